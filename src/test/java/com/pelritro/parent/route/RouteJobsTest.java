package com.pelritro.parent.route;

import static com.pelritro.parent.AppTestSupport.PARENT_EMAIL;
import static com.pelritro.parent.AppTestSupport.PARENT_PASSWORD;
import static com.pelritro.parent.AppTestSupport.drawer;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.launch;
import static com.pelritro.parent.AppTestSupport.login;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.records;
import static com.pelritro.parent.AppTestSupport.row;
import static com.pelritro.parent.AppTestSupport.runFor;
import static com.pelritro.parent.AppTestSupport.startNext;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;
import com.pelritro.parent.R;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.standin.StandInServer;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteJobsTest {

    private static final int HOME_TAB = 2;

    /** Replies to this test's requests are let in before the next test resets the backend and its sessions. */
    @After
    public void repliesArrive() throws InterruptedException {
        Thread.sleep(500);
        idle();
    }

    @Test
    public void homeTabBrowsesSchoolsAndTripsAndOpensTheMap() {
        MainActivity main = loginAsParent();
        tab(main, HOME_TAB);
        RecyclerView list = main.findViewById(R.id.rmf_recycler_view);
        waitFor("the menu items", () -> visibleTexts(list).contains("School buses"));
        tapRow(list, "School buses");
        waitFor("the schools", () -> visibleTexts(list).contains("Hillcrest Primary School"));
        assertTrue(visibleTexts(list).contains("Riverside Secondary College"));
        tapRow(list, "Hillcrest Primary School");
        waitFor("the trips", () -> visibleTexts(list).contains("Hillcrest AM - North"));
        assertTrue(visibleTexts(list).contains("Hillcrest North"));
        assertTrue(visibleTexts(list).contains("Hillcrest PM - North"));
        View heart = row(list, "Hillcrest North").findViewById(R.id.tmi_button); // a trip group's heart
        heart.performClick();
        waitFor("the group favourited", () -> favouriteGroupIds().contains(11));
        runFor(300);
        heart.performClick();
        waitFor("the group unfavourited", () -> !favouriteGroupIds().contains(11));
        tapRow(list, "Hillcrest North");
        RouteMapFragment map = waitForMap(main);
        assertEquals("Hillcrest North", main.getTitle().toString());
        waitFor("both trips' lines and stops", () -> map(map).getPolylines().size() == 2 && stopMarkers(map).size() >= 6);

        main.onBackPressed();
        idle();
        RecyclerView trips = main.findViewById(R.id.rmf_recycler_view);
        waitFor("the trips", () -> visibleTexts(trips).contains("Hillcrest PM - North"));
        tapRow(trips, "Hillcrest PM - North"); // no bus runs it
        RouteMapFragment noBus = waitForMap(main);
        waitFor("the notice", () -> visibleTexts(noBus.requireView()).contains("No buses are running on this route"));
    }

    @Test
    public void favouriteTabOpensTheMapWithStopsLineTheBusTimetableAndStopServiceTimes() {
        MainActivity main = loginAsParent();
        RecyclerView favourites = main.findViewById(R.id.frf_recycler_view);
        waitFor("the favourite group", () -> visibleTexts(favourites).contains("Riverside East"));
        RouteMapFragment map = openFavouriteMap(main);
        waitFor("stops, line and bus", () -> stopMarkers(map).size() == 6 && hasBus(map, "1"));
        assertEquals(1, map(map).getPolylines().size());

        map(map).performMarkerClick(busMarker(map, "1"));
        RecyclerView timetable = map.requireView().findViewById(R.id.frm_bus_stop_timetable);
        waitFor("the bus timetable", () -> timetable.getAdapter().getItemCount() == 6);
        TextView busDetails = map.requireView().findViewById(R.id.frm_bottom_sheet_departure_time);
        assertTrue(busDetails.getText().toString(), busDetails.getText().toString().matches("Arriving at .+ at .+"));
        assertEquals("To Hillcrest Primary School", ((TextView) map.requireView().findViewById(R.id.frm_bottom_sheet_run_name)).getText().toString());

        Marker stop = stopMarker(map, 1012);
        map(map).performMarkerClick(stop);
        waitFor("the stop's service times", () -> windowTexts(map(map).getInfoWindowView()).contains("07:44"));
        assertTrue(windowTexts(map(map).getInfoWindowView()).contains("Stop ID: WB"));
        assertTrue(windowTexts(map(map).getInfoWindowView()).toString().contains("Wattle Rd"));
    }

    @Test
    public void charterBusWindowShowsOnlyThatBusAndRoute() {
        RouteMapFragment map = openCharterMapWithBuses();
        // No more live positions while the window is used: a bus that a live position brings in (again) is shown.
        synchronized (server().state()) {
            server().state().tickSeconds = 3600;
        }
        runFor(500); // the live positions already sent
        Marker bus = busMarker(map, "4");
        map(map).performMarkerClick(bus);
        View window = map(map).getInfoWindowView();
        assertTrue(windowTexts(window).contains("BUS-404"));
        assertTrue(windowTexts(window).contains("Excursion: Lake Park"));

        tapInWindow(map, bus, window.findViewById(R.id.iw_bus_show_only));
        assertFalse(bus.isInfoWindowShown());
        for (BusLocation b : map.activeBusLocations) {
            assertEquals(b.busId == 4, b.marker.isVisible());
        }
        for (Polyline line : map(map).getPolylines()) {
            assertTrue(line.isVisible());
        }

        map.requireView().findViewById(R.id.map_button_show_all_bus).performClick();
        for (BusLocation b : map.activeBusLocations) {
            assertTrue(b.marker.isVisible());
        }
    }

    @Test
    public void liveBusMovesOnTheMap() {
        MainActivity main = loginAsParent();
        RouteMapFragment map = openFavouriteMap(main);
        waitFor("the bus", () -> hasBus(map, "1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<LatLng> before = new ArrayList<>();
        for (Marker bus : busMarkers(map)) {
            before.add(bus.getPosition());
        }
        server().tick();
        waitFor("the bus to move", () -> {
            // little more map time than real time: a bus with no update for 2 map minutes is taken off
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Marker bus : busMarkers(map)) {
                if (!before.contains(bus.getPosition())) {
                    return true;
                }
            }
            return false;
        });
        // a refresh joins the hub afresh, leaving the connection before; leaving the map leaves the hub
        main.toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        runFor(2000); // the hub joined again
        assertEquals(1, server().hubConnections());
        main.onBackPressed();
        waitFor("the hub left", () -> server().hubConnections() == 0);
    }

    @Test
    public void stopCheckInSendsTheAccountsWheelchairChoice() {
        MainActivity main = loginAsParent();
        // My Account: wheelchair needed
        drawer(main, R.id.nav_settings);
        main.findViewById(R.id.wheelchairLayout).performClick();
        main.onBackPressed();
        idle();
        standAt(main, -37.5610, 143.8480);

        // the last stop of the trip, ahead of the bus
        RouteMapFragment map = openFavouriteMap(main);
        waitFor("the stops", () -> stopMarkers(map).size() == 6);
        Marker stop = stopMarker(map, 1016);
        map(map).performMarkerClick(stop);
        waitFor("the stop's service times", () -> windowTexts(map(map).getInfoWindowView()).contains("08:00"));
        tapInWindow(map, stop, checkInSwitch(map(map).getInfoWindowView(), "08:00"));
        waitFor("the passenger count", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        count.findViewById(R.id.addPassengerView).performClick();
        count.findViewById(R.id.iwsv_confirmPassengerCheckin).performClick();
        waitFor("the check-in", () -> "Checked in 2 passengers".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject checkin = lastRecord("checkins");
        assertEquals(1016, checkin.get("ID").getAsInt());
        assertEquals(1, checkin.get("CS").getAsInt());
        assertEquals(1, checkin.get("BID").getAsInt());
        assertTrue(checkin.get("WC").getAsBoolean());
        assertFalse(checkin.get("RP").getAsBoolean());
    }

    @Test
    public void stopCheckInIsRefusedFarFromTheStop() {
        MainActivity main = loginAsParent();
        standAt(main, -37.5350, 143.8420);
        RouteMapFragment map = openFavouriteMap(main);
        waitFor("the stops", () -> stopMarkers(map).size() == 6);
        Marker stop = stopMarker(map, 1016);
        map(map).performMarkerClick(stop);
        waitFor("the stop's service times", () -> windowTexts(map(map).getInfoWindowView()).contains("08:00"));
        tapInWindow(map, stop, checkInSwitch(map(map).getInfoWindowView(), "08:00"));
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You are 3 km from the stop"));
        assertEquals(0, records("checkins").size());
    }

    @Test
    public void ventura3WindowChecksInAtTheLastStop() {
        MainActivity main = loginWithSetting(30, "0"); // enhanced check-in options off: the Ventura3 window
        standAt(main, -37.5610, 143.8480);
        RouteMapFragment map = openFavouriteMap(main);
        waitFor("the stops", () -> stopMarkers(map).size() == 6);
        Marker stop = stopMarker(map, 1016);
        map(map).performMarkerClick(stop);
        waitFor("the stop's times", () -> windowTexts(map(map).getInfoWindowView()).toString().contains("08:00"));
        tapInWindow(map, stop, map(map).getInfoWindowView().findViewById(R.id.checkin_button));
        waitFor("the check-in", () -> "Checked in".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1016, lastRecord("checkins").get("ID").getAsInt());
        assertTrue(windowTexts(map(map).getInfoWindowView()).contains("CHECK-OUT"));
    }

    @Test
    public void rateTheDriverFromTheCharterBusWindow() {
        RouteMapFragment map = openCharterMapWithBuses();
        Marker bus = busMarker(map, "4");
        map(map).performMarkerClick(bus);
        tapInWindow(map, bus, map(map).getInfoWindowView().findViewById(R.id.iw_rate_button4));
        DialogFragment rate = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("Rate Dialog");
        AlertDialog dialog = (AlertDialog) rate.getDialog();
        ((TextInputLayout) dialog.findViewById(R.id.drCommentsInput)).getEditText().setText("Friendly driver");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView feedback = dialog.findViewById(R.id.drFeedbackText);
        waitFor("the thanks", () -> feedback.getText().toString().equals("Thank you. Your feedback has been received."));
        JsonObject rating = lastRecord("ratings");
        assertEquals(401, rating.get("ID").getAsInt());
        assertEquals(4, rating.get("DR").getAsInt());
        assertEquals("Friendly driver", rating.get("CM").getAsString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouriteStopFromItsWindowShowsTheFavouriteMarker() {
        MainActivity main = loginAsParent();
        RouteMapFragment map = openFavouriteMap(main);
        waitFor("the stops", () -> stopMarkers(map).size() == 6);
        Marker stop = stopMarker(map, 1013);
        map(map).performMarkerClick(stop);
        waitFor("the stop's service times", () -> windowTexts(map(map).getInfoWindowView()).contains("07:48"));
        tapInWindow(map, stop, map(map).getInfoWindowView().findViewById(R.id.iwsv_favourite));
        assertEquals(R.drawable.ic_favourite_stop_point, stop.getIcon().getResourceId());
        assertNotEquals(R.drawable.ic_favourite_stop_point, stopMarker(map, 1012).getIcon().getResourceId());

        // opened again (once the window is centred), the map shows the favourite and centres on it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        main.onBackPressed();
        idle();
        RouteMapFragment again = openFavouriteMap(main);
        waitFor("the stops and bus", () -> stopMarkers(again).size() == 6 && hasBus(again, "1"));
        assertEquals(R.drawable.ic_favourite_stop_point, stopMarker(again, 1013).getIcon().getResourceId());
        LatLng centre = map(again).getCameraPosition().target;
        assertEquals(-37.5448, centre.latitude, 1e-6);
        assertEquals(143.8439, centre.longitude, 1e-6);

        // another user logs in on this device, with the trip among his favourites: he has not that favourite stop
        StandInState.Account user = new StandInState.Account();
        user.id = 3;
        user.name = "Other Parent";
        user.email = "other@example.com";
        user.password = "other123";
        user.favouriteTripIds.add(101);
        synchronized (server().state()) {
            server().state().accounts.add(user);
        }
        pause(500); // the map's replies arrive before the logout
        idle();
        drawer(main, R.id.nav_logout);
        RouteMapFragment other = waitForMap(login(startNext(main), user.email, user.password)); // his one favourite
        waitFor("the stops", () -> stopMarkers(other).size() == 6);
        assertNotEquals(R.drawable.ic_favourite_stop_point, stopMarker(other, 1013).getIcon().getResourceId());
    }

    @Test
    public void liveChatOpensFromTheMapAndBackClosesItFirst() {
        MainActivity main = loginWithSetting(41, "true"); // SHOW_LIVE_CHAT, off in the seed
        RouteMapFragment map = openFavouriteMap(main);
        View chatButton = map.requireView().findViewById(R.id.map_button_show_live_chat);
        assertTrue(chatButton.isShown());
        ChatWindowView chat = main.findViewById(R.id.embedded_chat_window);
        chatButton.performClick();
        idle();
        assertTrue(chat.isShown());

        chat.deliverNewMessage(new NewMessageModel());
        idle();
        assertTrue(chatButton.getAnimation() != null);

        main.onBackPressed();
        idle();
        assertFalse(chat.isShown());
        assertTrue(map.isVisible());
        assertTrue(chatButton.getAnimation() == null);
    }

    // ---- helpers ----

    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static List<Integer> favouriteGroupIds() {
        StandInState state = server().state();
        synchronized (state) {
            return new ArrayList<>(state.account(PARENT_EMAIL).favouriteGroupIds);
        }
    }

    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (visibleTexts(row).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    /** From the launcher, with an app setting changed on the backend first, then the parent's login. */
    static MainActivity loginWithSetting(int id, String value) {
        Activity start = launch();
        StandInState state = server().state();
        synchronized (state) {
            for (StandInState.Setting s : state.appSettings) {
                if (s.id == id) {
                    s.value = value;
                }
            }
        }
        return login(start, PARENT_EMAIL, PARENT_PASSWORD);
    }

    /** Favourites tab (the start tab) → Hillcrest AM - North. */
    public static RouteMapFragment openFavouriteMap(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.frf_recycler_view);
        waitFor("the favourites", () -> visibleTexts(list).contains("Hillcrest AM - North"));
        tapRow(list, "Hillcrest AM - North");
        return waitForMap(main);
    }

    /** Buses 3 and 4 on the charter trip, then Home → Charter trips → group code login → its map. */
    static RouteMapFragment openCharterMapWithBuses() {
        return openCharterMapWithBuses(PARENT_EMAIL, PARENT_PASSWORD);
    }

    public static RouteMapFragment openCharterMapWithBuses(String email, String password) {
        Activity start = launch();
        StandInServer server = server();
        synchronized (server.state()) {
            server.state().bus(3).tripId = 401;
            server.state().bus(4).tripId = 401;
        }
        server.tick();
        MainActivity main = login(start, email, password);
        tab(main, HOME_TAB);
        RecyclerView list = main.findViewById(R.id.rmf_recycler_view);
        waitFor("the menu items", () -> visibleTexts(list).contains("Charter trips"));
        tapRow(list, "Charter trips");
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(R.id.dclInputUsername)).setText("LAKE24@charter");
        ((EditText) login.findViewById(R.id.dclInputPassword)).setText("lake");
        login.findViewById(R.id.dclLogin).performClick();
        // As on a busy device, a live position can come before the list of buses is shown: the main thread
        // takes one task at a time up to the map's routes (the list asked for); the list, then a position come.
        stepUntil("the route map", () -> shownMap(main) != null);
        RouteMapFragment map = shownMap(main);
        pause(1000);
        stepUntil("the routes", () -> RouteMapFragment.getTripRoutes(map) != null);
        pause(500);
        server.tick();
        pause(500);
        waitFor("the buses", () -> hasBus(map, "3") && hasBus(map, "4"));
        assertEquals("one marker a bus", 2, busMarkers(map).size());
        assertEquals("Excursion: Lake Park", main.getTitle().toString());
        return map;
    }

    /** Runs the main thread's due tasks one at a time until done holds; what comes meanwhile stays queued. */
    static void stepUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Real time passes while the main thread is busy (replies and live positions queue up). */
    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static RouteMapFragment waitForMap(MainActivity main) {
        waitFor("the route map", () -> shownMap(main) != null);
        return shownMap(main);
    }

    /** The route map shown, once its map is ready; else null. */
    static RouteMapFragment shownMap(MainActivity main) {
        RouteMapFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RouteMapFragment && f.isVisible()) {
                found = (RouteMapFragment) f;
            }
        }
        return found != null && RouteMapFragment.getGoogleMap(found) != null ? found : null;
    }

    public static GoogleMap map(RouteMapFragment fragment) {
        return RouteMapFragment.getGoogleMap(fragment);
    }

    static List<Marker> stopMarkers(RouteMapFragment fragment) {
        return markersTagged(fragment, StopTime.class);
    }

    /** The map's markers whose tag is of that type: stops carry a StopTime, buses their trip id. */
    private static List<Marker> markersTagged(RouteMapFragment fragment, Class<?> tag) {
        List<Marker> markers = new ArrayList<>();
        for (Marker m : map(fragment).getMarkers()) {
            if (tag.isInstance(m.getTag())) {
                markers.add(m);
            }
        }
        return markers;
    }

    static Marker stopMarker(RouteMapFragment fragment, int stopId) {
        for (Marker m : stopMarkers(fragment)) {
            if (((StopTime) m.getTag()).id == stopId) {
                return m;
            }
        }
        throw new AssertionError("no stop " + stopId);
    }

    public static List<Marker> busMarkers(RouteMapFragment fragment) {
        return markersTagged(fragment, Integer.class);
    }

    static boolean hasBus(RouteMapFragment fragment, String busId) {
        for (Marker m : busMarkers(fragment)) {
            if (busId.equals(m.getTitle())) {
                return true;
            }
        }
        return false;
    }

    public static Marker busMarker(RouteMapFragment fragment, String busId) {
        for (Marker m : busMarkers(fragment)) {
            if (busId.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no bus " + busId);
    }

    /** The check-in switch of the service row showing this time. */
    static View checkInSwitch(View window, String time) {
        RecyclerView rows = window.findViewById(R.id.myRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (windowTexts(rows.getChildAt(i)).contains(time)) {
                return rows.getChildAt(i).findViewById(R.id.checkin);
            }
        }
        throw new AssertionError("no row " + time + " in " + windowTexts(window));
    }

    /** The texts shown in an info window (drawn by the map, so not attached to the activity's window). */
    static List<String> windowTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(windowTexts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /**
     * A finger tap on target inside the open info window: the map's container (MapWrapperLayout) gets the touch
     * at the point where the map draws the window, centred above the marker, 40 dp up.
     */
    public static void tapInWindow(RouteMapFragment fragment, Marker marker, View target) {
        View window = map(fragment).getInfoWindowView();
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != window; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        Point at = map(fragment).getProjection().toScreenLocation(marker.getPosition());
        float offset = (int) (40 * fragment.getResources().getDisplayMetrics().density + 0.5f);
        x += at.x - window.getWidth() / 2f;
        y += at.y - window.getHeight() - offset;
        View wrapper = fragment.requireView().findViewById(R.id.map_relative_layout);
        long now = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Location allowed, and the device's last fix here. */
    static void standAt(Activity activity, double lat, double lng) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static JsonObject lastRecord(String kind) {
        List<JsonObject> all = records(kind);
        assertTrue("no " + kind + " stored", !all.isEmpty());
        return all.get(all.size() - 1);
    }
}
