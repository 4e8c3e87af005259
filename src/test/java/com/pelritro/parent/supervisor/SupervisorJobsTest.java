package com.pelritro.parent.supervisor;

import static com.pelritro.parent.AppTestSupport.dialogTexts;
import static com.pelritro.parent.AppTestSupport.mapOf;
import static com.pelritro.parent.AppTestSupport.records;
import static com.pelritro.parent.AppTestSupport.rotate;
import static com.pelritro.parent.AppTestSupport.selectTab;
import static com.pelritro.parent.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelritro.parent.AppTestSupport;
import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.utils.TrackingService;
import com.pelritro.parent.route.RouteJobsTest;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.peoplecount.PeopleCountFragment;
import com.pelritro.parent.view.route.map.RouteMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The supervisor's tools, logged in as the seeded supervisor, against the stand-in backend. This flavour's tab
 * bar adds no supervisor tabs: their ids go to the tab bar's own listener, as selecting the tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class SupervisorJobsTest {

    private static final String EMAIL = "supervisor@example.com";
    private static final String PASSWORD = "super123";

    // ---- 1. supervisor map ----

    @Test
    public void supervisorMap_showsEachSupervisorOnlineOrOfflineAndMe() {
        grantLocation();
        deviceAt(-37.5602, 143.8501);
        MainActivity main = login();
        StandInState state = server().state();
        synchronized (state) {
            StandInState.SupervisorLocation recent = new StandInState.SupervisorLocation();
            recent.name = "Robin Lee";
            recent.lat = -37.56;
            recent.lng = 143.86;
            recent.at = LocalDateTime.now().minusMinutes(2);
            state.supervisorLocations.add(recent);
        }

        drawer(main, R.id.nav_life_tracking_supervisor);
        GoogleMap map = mapOf(main.findViewById(R.id.sm_map));
        waitFor("the supervisors' markers", () -> marker(map, "Robin Lee") != null && marker(map, "Alex Reed") != null);
        assertEquals(R.drawable.supervisorlogo, marker(map, "Robin Lee").getIcon().getResourceId());
        assertEquals(R.drawable.supervisorlogo_offline, marker(map, "Alex Reed").getIcon().getResourceId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Marker me = marker(map, "Me");
        assertNotNull("the own marker", me);
        assertEquals(-37.5602, me.getPosition().latitude, 1e-6);
    }

    // ---- 2. diversions ----

    @Test
    public void diversions_eachRowSwitchesItsOwnDiversion() {
        MainActivity main = login();
        drawer(main, R.id.nav_diversions);
        RecyclerView list = main.findViewById(R.id.fd_recycler_view);
        waitFor("the diversions", () -> rows(list, R.id.midDiversionName).size() == 2);
        assertFalse(((CompoundButton) row(list, R.id.midDiversionName, "Main St roadworks detour").findViewById(R.id.midSwitchDiversion)).isChecked());
        assertTrue(((CompoundButton) row(list, R.id.midDiversionName, "Creek Bridge closed: via Mill Rd").findViewById(R.id.midSwitchDiversion)).isChecked());

        // The server now lists them the other way round: on refresh each row is bound to the other diversion.
        StandInState state = server().state();
        synchronized (state) {
            Collections.reverse(state.diversions);
        }
        main.toolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        waitFor("the refreshed list", () -> rows(list, R.id.midDiversionName).get(0).equals("Creek Bridge closed: via Mill Rd"));
        row(list, R.id.midDiversionName, "Main St roadworks detour").findViewById(R.id.midSwitchDiversion).performClick();
        waitFor("diversion 1 on", () -> diversion(1));
        assertTrue(diversion(2));
        row(list, R.id.midDiversionName, "Creek Bridge closed: via Mill Rd").findViewById(R.id.midSwitchDiversion).performClick();
        waitFor("diversion 2 off", () -> !diversion(2));
        assertTrue(diversion(1));
    }

    // ---- 3. routes (tab 1) ----

    @Test
    public void routesTab_listsTripsAndSearchFiltersThem() {
        MainActivity main = login();
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.fprm_recycler_view);
        waitFor("the trips", () -> rows(list, R.id.tmi2_title).contains("Town Loop"));
        assertTrue(rows(list, R.id.tmi2_title).containsAll(List.of("Hillcrest AM - North", "Riverside PM - East")));

        search(main, R.id.action_search, "river");
        waitFor("the search result", () -> rows(list, R.id.tmi2_title).equals(List.of("Riverside AM - East", "Riverside PM - East")));
        // The search cleared: the rows are bound again, and the trip with an alert shows its warning.
        search(main, R.id.action_search, "");
        waitFor("the full list", () -> rows(list, R.id.tmi2_title).contains("Town Loop"));
        assertTrue(row(list, R.id.tmi2_title, "Hillcrest AM - North").findViewById(R.id.tmi2_warning).isShown());
    }

    @Test
    public void pickedBus_isForceAllocatedToTheTripTapped() {
        MainActivity main = login();
        tab(main, 5);
        RecyclerView buses = main.findViewById(R.id.fb_recyclerView);
        waitFor("the buses", () -> rows(buses, R.id.mibPlateNumber).size() == 4);
        row(buses, R.id.mibPlateNumber, "Rego: BUS-404").findViewById(R.id.mibChangeTrip).performClick();
        tab(main, 1); // the bus row selects tab 1, which this flavour's tab bar does not add

        RecyclerView trips = main.findViewById(R.id.fprm_recycler_view);
        waitFor("the trips", () -> rows(trips, R.id.tmi2_title).contains("Town Loop"));
        Button assign = row(trips, R.id.tmi2_title, "Town Loop").findViewById(R.id.tmi2_allocate_bus);
        assertEquals("Assign Fleet B - 14", assign.getText().toString());
        assign.performClick();
        assertTrue(dialogTexts().contains("Override Trip?"));
        press(DialogInterface.BUTTON_POSITIVE);

        waitFor("bus 4 on the Town Loop", () -> bus(4).tripId == 301);
        assertEquals(0, bus(3).tripId);
    }

    @Test
    public void runs_openTheRunTimetableAndDeallocateTheCurrentBus() {
        MainActivity main = login();
        startsIn(9005, -2); // the Town Loop run is under way
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.fprm_recycler_view);
        runsTab(main);
        waitFor("the runs", () -> rows(list, R.id.tmi2_run_title).contains("\tTown Loop runs"));
        waitFor("the run's bus", () -> "Rego: BUS-303".equals(text(row(list, R.id.tmi2_run_title, "\tTown Loop runs"), R.id.tmi2_run_plate_number)));

        row(list, R.id.tmi2_run_title, "\tTown Loop runs").findViewById(R.id.tmi2_run_deallocate).performClick();
        waitFor("the run without a bus", () -> bus(3).scheduleId == 0);
        waitFor("the row refreshed", () -> "Rego: ---".equals(text(row(list, R.id.tmi2_run_title, "\tTown Loop runs"), R.id.tmi2_run_plate_number)));

        row(list, R.id.tmi2_run_title, "\tHillcrest North runs").performClick();
        settle();
        RecyclerView timetables = main.findViewById(R.id.frt_recyclerView);
        assertEquals(List.of("Hillcrest AM - North", "Hillcrest PM - North"), rows(timetables, R.id.mirt_trip_name));
        assertEquals(List.of("Allocated Bus: 1", "Allocated Bus: 1"), rows(timetables, R.id.mirt_allocated_bus));

        // A supervisor without the right to allocate vehicles is offered no deallocation for a run with a bus.
        Activity launcher = AppTestSupport.launch();
        startsIn(9005, -2);
        StandInState state = server().state();
        synchronized (state) {
            state.account(EMAIL).settings.clear();
        }
        main = AppTestSupport.login(launcher, EMAIL, PASSWORD);
        tab(main, 1);
        RecyclerView runs = main.findViewById(R.id.fprm_recycler_view);
        runsTab(main);
        waitFor("the run's bus", () -> rows(runs, R.id.tmi2_run_title).contains("\tTown Loop runs")
                && "Rego: BUS-303".equals(text(row(runs, R.id.tmi2_run_title, "\tTown Loop runs"), R.id.tmi2_run_plate_number)));
        assertFalse(row(runs, R.id.tmi2_run_title, "\tTown Loop runs").findViewById(R.id.tmi2_run_deallocate).isShown());
    }

    // ---- 4. buses (tab 5), with a run's timetables allocated (AllocateTimetableFragment, override path) ----

    @Test
    public void busesTab_listsTheBusesAndAllocatesTheWaitingRunOverridingConflicts() {
        MainActivity main = login();
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.fprm_recycler_view);
        runsTab(main);
        waitFor("the runs", () -> rows(list, R.id.tmi2_run_title).contains("\tHillcrest North runs"));
        row(list, R.id.tmi2_run_title, "\tHillcrest North runs").findViewById(R.id.tmi2_run_allocate_bus).performClick();
        tab(main, 5); // the run row selects tab 5, which this flavour's tab bar does not add

        RecyclerView buses = main.findViewById(R.id.fb_recyclerView);
        waitFor("the bus rows offering the run", () -> rows(buses, R.id.mibAllocateRun).contains("Assign Hillcrest North runs"));
        assertEquals(List.of("Rego: BUS-101", "Rego: BUS-202", "Rego: BUS-303", "Rego: BUS-404"), rows(buses, R.id.mibPlateNumber));
        assertEquals("Hillcrest AM - North", text(row(buses, R.id.mibPlateNumber, "Rego: BUS-101"), R.id.mibLiveTripName));
        row(buses, R.id.mibPlateNumber, "Rego: BUS-404").findViewById(R.id.mibAllocateRun).performClick();
        settle();
        // Left before the answer comes: the late answer finds no screen to change.
        StandInState state = server().state();
        synchronized (state) {
            main.findViewById(R.id.fat_select_all).performClick();
            main.findViewById(R.id.fat_confirm).performClick();
            main.onBackPressed();
        }
        AppTestSupport.runFor(500);
        row(buses, R.id.mibPlateNumber, "Rego: BUS-404").findViewById(R.id.mibAllocateRun).performClick();
        settle();

        main.findViewById(R.id.fat_select_all).performClick();
        main.findViewById(R.id.fat_confirm).performClick();
        // bus 1 has the run's timetables: the conflicts turn into an override that takes them
        waitFor("the override screen", () -> main.findViewById(R.id.fat_override_warning).isShown());
        assertEquals(1, timetableBus(9001));
        main.findViewById(R.id.fat_override).performClick();
        waitFor("bus 4 on both timetables", () -> timetableBus(9001) == 4 && timetableBus(9002) == 4);
    }

    // ---- 5. scan (tab 6) ----

    @Test
    public void scanTab_anUnknownTagSaysSoThenABusTagSelectsThatBus() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = login();
        tab(main, 6);
        // A failed request says so, and scanning resumes once that is dismissed.
        StandInState state = server().state();
        Map<String, Integer> sessions;
        synchronized (state) { sessions = new HashMap<>(state.sessions); state.sessions.clear(); }
        BarcodeDetector.simulateScan("04CAFE00BEEF01");
        waitFor("the request's error", () -> dialogTexts().contains("Error"));
        synchronized (state) { state.sessions.putAll(sessions); }
        press(DialogInterface.BUTTON_POSITIVE);

        BarcodeDetector.simulateScan("NOT-A-BUS");
        waitFor("the error", () -> dialogTexts().contains("Bus Not Found"));
        press(DialogInterface.BUTTON_POSITIVE);

        BarcodeDetector.simulateScan("04CAFE00BEEF01");
        waitFor("the bus selected", () -> Globals.allocatingBus != null);
        assertEquals("BUS-303", Globals.allocatingBus.registration);
    }

    // ---- 6. waiting (tab 7) ----

    @Test
    public void waitingTab_opensAndCountsWithoutAStop() {
        MainActivity main = login();
        tab(main, 7);
        assertEquals("Stop:\nNo stop found", text(main, R.id.fpc_details));
        main.findViewById(R.id.fpc_increment_secondary).performClick();
        settle();
        assertEquals("5", text(main, R.id.fpc_people_count));
    }

    @Test
    public void busWindow_passengerCountIsReadAndSent() {
        RouteMapFragment map = RouteJobsTest.openCharterMapWithBuses(EMAIL, PASSWORD);
        Marker bus = RouteJobsTest.busMarker(map, "4");
        RouteJobsTest.map(map).performMarkerClick(bus);
        RouteJobsTest.tapInWindow(map, bus, RouteJobsTest.map(map).getInfoWindowView().findViewById(R.id.button));
        MainActivity main = (MainActivity) map.requireActivity();
        int onBoard = bus(4).onBoard;
        waitFor("the count on board read", () -> main.findViewById(R.id.fpc_people_count) != null
                && String.valueOf(onBoard).equals(text(main, R.id.fpc_people_count)));
        // The screen lies over the route map, which stays shown: it covers the map and takes its touches.
        View screen = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PeopleCountFragment).findFirst().get().requireView();
        assertTrue(map.isVisible() && screen.isClickable());
        assertEquals(PixelFormat.OPAQUE, screen.getBackground().getOpacity());
        main.findViewById(R.id.fpc_increment_main).performClick();
        waitFor("the count sent", () -> bus(4).onBoard == onBoard + 1);
        String details = text(main, R.id.fpc_details);
        synchronized (server().state()) {
            server().state().bus(4).onBoard = 20; // counted meanwhile on another device
        }
        MainActivity rotated = rotate(); // the screen is made again for bus 4 and reads its count again
        waitFor("the count read again", () -> "20".equals(text(rotated, R.id.fpc_people_count)));
        assertEquals(details, text(rotated, R.id.fpc_details));
    }

    // ---- 7. timetable (tab 9) and passenger counts ----

    @Test
    public void timetable_passengersCountOnAndOffThenTheBusDeparts() {
        workingStops(1012);
        grantLocation();
        MainActivity main = login();
        startsIn(9001, 5);
        StandInState state = server().state();
        double[] at;
        synchronized (state) {
            at = StandInState.pointAt(state.trip(101), state.bus(1).along);
        }
        deviceAt(at[0], at[1]); // beside bus 1

        tab(main, 9);
        RecyclerView list = main.findViewById(R.id.fst_recyclerView);
        waitFor("the departure", () -> rows(list, R.id.mist_stop_name).equals(List.of("Hillcrest AM - North - Wattle Rd / Banksia St")));
        waitFor("the bus in range", () -> rowViews(list).get(0).findViewById(R.id.mist_passengers).isEnabled());
        // The screen asks for the count before it is attached (in its constructor): the backend's answer is held
        // until the tap is over, as any network delay would hold it.
        synchronized (state) {
            rowViews(list).get(0).findViewById(R.id.mist_passengers).performClick();
        }
        waitFor("the count on board read", () -> main.findViewById(R.id.fpc2_edit_text_total_count) != null
                && "9".equals(text(main, R.id.fpc2_edit_text_total_count)));

        assertEquals("BUS-101", text(main, R.id.fpc2_text_view_title));
        // passenger mode: the on and off counts show, the waiting controls don't
        assertFalse(main.findViewById(R.id.fpc2_linear_layout_waiting).isShown());
        assertFalse(main.findViewById(R.id.fpc2_button_increase_waiting).isShown());
        assertTrue(main.findViewById(R.id.fpc2_number_picker_count_on).isShown());
        turn(main.findViewById(R.id.fpc2_number_picker_count_on), 3);
        turn(main.findViewById(R.id.fpc2_number_picker_count_off), 2);

        main.findViewById(R.id.fpc2_button_confirm_bus_departed).performClick();
        settle();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the departure sent", () -> lastCount() != null && lastCount().get("BD").getAsBoolean());
        assertEquals(10, lastCount().get("OBC").getAsInt());
        assertEquals(1012, lastCount().get("TSID").getAsInt());
        assertEquals(10, bus(1).onBoard);
    }

    @Test
    public void timetable_unexpectedBusIsReportedWithItsCount() {
        workingStops(1012);
        MainActivity main = login();
        startsIn(9001, 5);
        tab(main, 9);
        RecyclerView list = main.findViewById(R.id.fst_recyclerView);
        waitFor("the departure", () -> rows(list, R.id.mist_stop_name).size() == 1);

        main.findViewById(R.id.fst_unexpected_bus).performClick();
        settle();
        android.app.AlertDialog plate = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText rego = find(plate.getWindow().getDecorView(), EditText.class);
        rego.setText("XY");
        assertFalse(plate.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        rego.setText("XYZ123");
        plate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals("Unexpected Bus\nXYZ123", text(main, R.id.fpc2_text_view_title));
        main = rotate(); // the screen is made again for the same bus
        assertEquals("Unexpected Bus\nXYZ123", text(main, R.id.fpc2_text_view_title));
        turn(main.findViewById(R.id.fpc2_number_picker_count_on), 4);
        main.findViewById(R.id.fpc2_button_confirm_bus_departed).performClick();
        settle();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the report", () -> records("unknownBuses").size() == 1);
        assertEquals("XYZ123", records("unknownBuses").get(0).get("BR").getAsString());
        assertEquals(4, records("unknownBuses").get(0).get("PC").getAsInt());
    }

    @Test
    public void timetable_passengersNeedAtWork() {
        workingStops(1012);
        MainActivity main = login();
        startsIn(9001, 5);
        Globals.AtWork = false;
        tab(main, 9);
        RecyclerView list = main.findViewById(R.id.fst_recyclerView);
        waitFor("the departure", () -> rows(list, R.id.mist_stop_name).size() == 1);
        // The list is read again every minute while it shows: a run that has left drops out, one that is due comes back.
        startsIn(9001, -30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor("the first refresh", () -> rows(list, R.id.mist_stop_name).isEmpty());
        startsIn(9001, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor("the second refresh", () -> rows(list, R.id.mist_stop_name).size() == 1);
        rowViews(list).get(0).findViewById(R.id.mist_passengers).performClick();
        settle();
        assertTrue(dialogTexts().contains("Not at Work"));
    }

    // ---- 8. working stops ----

    @Test
    public void workingStops_subscribedNearestAndLoadedBack() {
        grantLocation();
        deviceAt(-37.5627, 143.8764); // at Creek Bridge
        MainActivity main = login();
        tab(main, 9);
        assertTrue(main.findViewById(R.id.fst_no_subscriptions).isShown());
        main.findViewById(R.id.fst_goto_working_stop).performClick();
        settle();
        RecyclerView stops = main.findViewById(R.id.fws_stops);
        waitFor("the stops", () -> stops.getAdapter() != null && rows(stops, R.id.mis_stop_name).size() == 26);

        stop(stops, "Hillcrest AM - North: Wattle Rd / Banksia St").findViewById(R.id.mis_set_stop).performClick();
        main.findViewById(R.id.fws_add_nearest_stops).performClick();
        settle();
        assertTrue(dialogTexts().contains("We found and added 2 stops to your subscribed stops!"));

        // A new start of the program reads the saved stops back.
        MainActivity again = login();
        drawer(again, R.id.nav_working_stop);
        RecyclerView loaded = again.findViewById(R.id.fws_stops);
        waitFor("the stops", () -> loaded.getAdapter() != null && rows(loaded, R.id.mis_stop_name).size() == 26);
        List<String> on = new ArrayList<>();
        for (View r : rowViews(loaded)) {
            if (((CompoundButton) r.findViewById(R.id.mis_set_stop)).isChecked()) {
                on.add(stopOf(r));
            }
        }
        on.sort(null);
        assertEquals(List.of("Hillcrest AM - North: Wattle Rd / Banksia St", "Riverside AM - East: Creek Bridge",
                "Riverside PM - East: Creek Bridge"), on);
    }

    @Test
    public void workingStops_nearestWithoutALocationPointsToTheSettings() {
        MainActivity main = login();
        drawer(main, R.id.nav_working_stop);
        main.findViewById(R.id.fws_add_nearest_stops).performClick();
        settle();
        assertTrue(dialogTexts().contains("Location Error"));
    }

    // ---- 9. availability ----

    @Test
    public void availability_daysAndDepotsAreSwitched() {
        MainActivity main = login();
        drawer(main, R.id.nav_availability);
        RecyclerView list = main.findViewById(R.id.fa_timetable_selection);
        assertEquals("Availability", main.getTitle().toString());
        assertEquals(15, list.getAdapter().getItemCount());
        CompoundButton earlyAm = rowViews(list).get(0).findViewById(R.id.mits_early_am);
        boolean was = earlyAm.isChecked();
        tap(earlyAm);

        main.findViewById(R.id.fa_depot_select).performClick();
        settle();
        assertEquals("Depot Availability", main.getTitle().toString());
        assertEquals(12, list.getAdapter().getItemCount());
        main.findViewById(R.id.fa_availability_select).performClick();
        settle();
        assertEquals(!was, ((CompoundButton) rowViews(list).get(0).findViewById(R.id.mits_early_am)).isChecked());
    }

    // ---- 10. at work ----

    @Test
    public void atWork_startsTrackingWhichSendsTheLocation() {
        grantLocation();
        deviceAt(-37.5501, 143.8466);
        MainActivity main = login();
        CompoundButton atWork = atWorkSwitch(main);
        assertTrue(atWork.isChecked());
        atWork.performClick();
        waitFor("off work", () -> !account().atWork);
        startedService(TrackingService.class);
        atWork.performClick();
        waitFor("at work", () -> account().atWork);
        Intent tracking = startedService(TrackingService.class);
        assertNotNull("TrackingService started", tracking);

        Robolectric.buildService(TrackingService.class, tracking).create().startCommand(0, 1);
        waitFor("the location sent", () -> account().lat != null);
        assertEquals(-37.5501, account().lat, 1e-6);
        assertEquals(143.8466, account().lng, 1e-6);
    }

    @Test
    public void atWork_locationPermissionResultStartsTrackingOnlyWhenGranted() {
        MainActivity main = login();
        startedService(TrackingService.class);
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        main.onRequestPermissionsResult(1, fine, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(startedService(TrackingService.class));
        grantLocation();
        main.onRequestPermissionsResult(1, fine, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNotNull(startedService(TrackingService.class));
    }

    // ---- 11. NFC ----

    @Test
    public void nfc_aBusTagSelectsThatBusAndItsRunIsAllocated() {
        nfcHardware();
        MainActivity main = login();
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.fprm_recycler_view);
        runsTab(main);
        waitFor("the runs", () -> rows(list, R.id.tmi2_run_title).contains("\tLake Park excursion"));

        tagDiscovered(main, new byte[] {0x04, (byte) 0xD0, 0x0D, 0x00, (byte) 0xD0, 0x0D, 0x04});
        waitFor("the bus selected", () -> Globals.allocatingBus != null);
        assertEquals(4, Globals.allocatingBus.id);
        waitFor("the runs offering the bus", () -> "Assign Fleet B - 14".equals(text(row(list, R.id.tmi2_run_title, "\tLake Park excursion"), R.id.tmi2_run_allocate_bus)));
        row(list, R.id.tmi2_run_title, "\tLake Park excursion").findViewById(R.id.tmi2_run_allocate_bus).performClick();
        settle();
        assertTrue(dialogTexts().contains("Assign?"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("bus 4 allocated to the excursion", () -> bus(4).scheduleId == 504 && timetableBus(9008) == 4);
    }

    @Test
    public void nfc_anUnknownTagOrNfcSwitchedOffSaysSo() {
        nfcHardware();
        // a parent (who allocates no buses) holds a card to the phone: no bus is looked up for it
        MainActivity parent = AppTestSupport.login(AppTestSupport.PARENT_EMAIL, AppTestSupport.PARENT_PASSWORD);
        tagDiscovered(parent, new byte[] {0x01, 0x02, 0x03, 0x04});
        AppTestSupport.runFor(500); // a reply, if any
        assertTrue(dialogTexts().toString(), dialogTexts().isEmpty());
        MainActivity main = login();
        tagDiscovered(main, new byte[] {0x01, 0x02, 0x03, 0x04});
        waitFor("the error", () -> dialogTexts().contains("Bus Not Found"));
        Globals.isNFCEnabled = false;
        tagDiscovered(main, new byte[] {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6});
        waitFor("the error", () -> dialogTexts().contains("NFC not enabled"));
        assertNull(Globals.allocatingBus);
    }

    // ---- helpers ----

    private static MainActivity login() {
        return AppTestSupport.login(EMAIL, PASSWORD);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The tab's id handed to the tab bar's own listener, as selecting that tab would. */
    private static void tab(MainActivity main, int id) {
        selectTab(main, id);
        settle();
    }

    /** A drawer item handed to the activity's drawer handler (shown or hidden). */
    private static void drawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
        settle();
    }

    /** The route list's "Runs" tab, which this flavour takes out of the tab layout, selected through its listener. */
    private static void runsTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.fprm_tab_layout);
        tabs.newTab().setText(R.string.vmtc_title_runs).select();
        settle();
    }

    private static CompoundButton atWorkSwitch(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(R.id.nav_at_work).getActionView().findViewById(R.id.switch_nav_menu);
    }

    private static void search(MainActivity main, int itemId, String query) {
        MenuItem item = main.toolbar.getMenu().findItem(itemId);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        settle();
    }

    private static void nfcHardware() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    private static void tagDiscovered(MainActivity main, byte[] id) {
        Tag tag = Tag.createMockTag(id, new int[] {1}, new Bundle[] {new Bundle()}, 0);
        shadowOf(NfcAdapter.getDefaultAdapter(main)).dispatchTagDiscovered(tag);
        settle();
    }

    /** The user turns the picker to value. */
    private static void turn(NumberPicker picker, int value) {
        picker.setValue(value);
        settle();
    }

    /** A finger on the switch: pressed, then clicked. */
    private static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    private static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private static void deviceAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Working stops as an earlier session saved them. */
    private static void workingStops(int... stopIds) {
        List<TripStopSupervisor> stops = new ArrayList<>();
        StandInState state = server().state();
        for (int id : stopIds) {
            TripStopSupervisor stop = new TripStopSupervisor();
            stop.id = id;
            synchronized (state) {
                stop.stopName = state.stop(id).name;
            }
            stops.add(stop);
        }
        app().getSharedPreferences("WorkingStops", Context.MODE_PRIVATE).edit()
                .putString("Stops", new Gson().toJson(stops)).commit();
    }

    /** Moves a timetable's start to minutes from now (the stand-in's timetables keep times of day, without a date). */
    private static void startsIn(int timetableId, int minutes) {
        assumeTrue("a start time of day that does not cross midnight",
                LocalTime.now().plusMinutes(minutes).isAfter(LocalTime.of(0, 20)) && LocalTime.now().isBefore(LocalTime.of(23, 40)));
        StandInState state = server().state();
        synchronized (state) {
            timetable(state, timetableId).start = LocalTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm"));
        }
    }

    private static StandInState.Timetable timetable(StandInState state, int timetableId) {
        for (StandInState.Schedule sc : state.schedules) {
            for (StandInState.Timetable tt : sc.timetables) {
                if (tt.id == timetableId) {
                    return tt;
                }
            }
        }
        throw new AssertionError("no timetable " + timetableId);
    }

    private static int timetableBus(int timetableId) {
        StandInState state = server().state();
        synchronized (state) {
            return timetable(state, timetableId).busId;
        }
    }

    private static StandInState.Bus bus(int id) {
        StandInState state = server().state();
        synchronized (state) {
            return state.bus(id);
        }
    }

    private static boolean diversion(int id) {
        StandInState state = server().state();
        synchronized (state) {
            return state.diversion(id).enabled;
        }
    }

    private static StandInState.Account account() {
        StandInState state = server().state();
        synchronized (state) {
            return state.account(EMAIL);
        }
    }

    private static JsonObject lastCount() {
        List<JsonObject> counts = records("passengerCounts");
        return counts.isEmpty() ? null : counts.get(counts.size() - 1);
    }

    /** The first start of this service among those started since the last look (Robolectric records them), or null. */
    private static Intent startedService(Class<?> service) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            if (found == null && next.getComponent().getClassName().equals(service.getName())) {
                found = next;
            }
        }
        return found;
    }

    private static Marker marker(GoogleMap map, String title) {
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /** The text of view id in each row of the list, every row laid out. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rowViews(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    private static List<View> rowViews(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 100_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row whose view id shows this text. */
    private static View row(RecyclerView list, int id, String text) {
        for (View row : rowViews(list)) {
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rows(list, id));
    }

    /** A working-stop row as "trip: stop", without the distance. */
    private static String stopOf(View row) {
        return text(row, R.id.mis_trip_name) + ": " + text(row, R.id.mis_stop_name).replaceAll(" - \\d+m$", "");
    }

    private static View stop(RecyclerView list, String tripAndStop) {
        for (View row : rowViews(list)) {
            if (stopOf(row).equals(tripAndStop)) {
                return row;
            }
        }
        throw new AssertionError("no stop " + tripAndStop);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        settle();
    }

    /** Runs the main looper, frames included, a little way on. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** As AppTestSupport.waitFor, letting frames run too (server replies arrive on other threads). */
    private static void waitFor(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            settle();
            return condition.getAsBoolean();
        });
    }
}
