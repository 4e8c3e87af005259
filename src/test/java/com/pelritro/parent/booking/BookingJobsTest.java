package com.pelritro.parent.booking;

import static com.pelritro.parent.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationBarView;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionMapBookingFragment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.booking.AddTermBookingFragment;
import com.pelritro.parent.view.booking.BookingFragment;
import com.pelritro.parent.view.booking.GenericListFragment;
import com.pelritro.parent.view.booking.dialogs.DialogAddBooking;
import com.pelritro.parent.view.student.detailed.StudentFragment;
import com.pelritro.parent.view.booking.BookingPaymentFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment;
import com.pelritro.parent.view.booking.CurrentBookingRequestsFragment;
import com.pelritro.parent.view.booking.CurrentBookingsFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment2;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionListBookingFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @Test
    public void bookFromRouteMenu() throws Exception {
        MainActivity main = loginAsParent();
        StopSelectionListBookingFragment stops = bookTrip(main, "Hillcrest AM - North");
        row(stops.requireView().findViewById(R.id.stopsRv), "Elm Park").performClick();
        String day = bookAmelia(main);
        assertEquals("Successfully added bookings", ShadowToast.getTextOfLatestToast());
        assertBooked(day, 1013, 22.5);
    }

    /** The map's info-window Book button takes the tap, and the last stop of the trip can be booked. */
    @Test
    public void bookLastStopFromMap() throws Exception {
        MainActivity main = loginAsParent();
        bookTrip(main, "Hillcrest AM - North");
        shadowOf(main).clickMenuItem(R.id.mapView);
        StopSelectionMapBookingFragment map = await(main, StopSelectionMapBookingFragment.class);
        GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> google[0] = m);
        waitFor("the stops on the map", () -> google[0] != null && stopMarker(google[0], 1016) != null);
        Marker last = stopMarker(google[0], 1016);
        google[0].performMarkerClick(last);
        idle();
        tap(map.requireView().findViewById(R.id.map_relative_layout), google[0], last, R.id.booking_button);
        String day = bookAmelia(main);
        assertBooked(day, 1016, 22.5);
    }

    /** A student with a term pass: Create booking → Term → route, stop and bus pass → the payment screen books them. */
    @Test
    public void termBookingFromStudentScreen() {
        Activity start = launch();
        StandInState state = server().state();
        synchronized (state) {
            state.student(1002).termPass = true;
            state.student(1002).balance = 250;
        }
        MainActivity main = login(start, PARENT_EMAIL, PARENT_PASSWORD);
        StudentFragment noah = openStudent(main, "Noah Stone");
        noah.requireView().findViewById(R.id.add_booking_btn).performClick();
        idle();
        DialogAddBooking dialog = (DialogAddBooking) noah.getParentFragmentManager().findFragmentByTag("addBookingDialog");
        dialog.requireView().findViewById(R.id.termyYearlyBtn).performClick();
        AddTermBookingFragment term = await(main, AddTermBookingFragment.class);
        term.requireView().findViewById(R.id.route_view).performClick();
        pick(main, "Riverside AM - East");
        term.requireView().findViewById(R.id.stop_view).performClick();
        pick(main, "Creek Bridge");
        term.requireView().findViewById(R.id.bus_pass_view).performClick();
        pick(main, "Term pass - $120.0");
        System.out.println("DBG req " + term.getTripBooking().startDateString + ".." + term.getTripBooking().endDateString + " " + term.getTripBooking().tripId + " " + term.getTripBooking().tripStopId + " " + term.getBusPassText());
        await(main, AddTermBookingFragment.class).requireView().findViewById(R.id.new_booking_btn).performClick();
        BookingPaymentFragment payment = await(main, BookingPaymentFragment.class);
        System.out.println("DBG pay " + visibleTexts(payment.requireView()) + " n=" + payment.getTripBookingRequestList().get(0).booking.size());
        assertTrue(payment.getPlaceOrderBtn().isEnabled());
        payment.getPlaceOrderBtn().performClick();
        waitFor("the booking", () -> !(top(main) instanceof BookingPaymentFragment));
        synchronized (state) {
            StandInState.Student st = state.student(1002);
            System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " top=" + top(main) + " n=" + st.bookings.size());
            assertTrue(st.bookings.size() > 1);
            assertTrue(st.bookings.stream().allMatch(b -> b.tripId == 201 && b.stopId == 2013));
            assertEquals(250, st.balance, 0.001); // the term pass covers the trips
        }
    }

    /** Student screen → Create booking → route and stop → the calendar loads; a booked-out day stays red and can't be picked. */
    @Test
    public void casualBookingFromStudentScreen() {
        Activity start = launch();
        StandInState state = server().state();
        LocalDate full;
        synchronized (state) {
            StandInState.Trip trip = state.trip(101);
            full = LocalDate.now().plusDays(1);
            while (!trip.runsOn(full)) full = full.plusDays(1);
            for (int taken = 0; taken < trip.capacity; taken++) { // Isla (not on this account) takes every seat
                StandInState.Booking b = new StandInState.Booking();
                b.tripId = 101;
                b.date = full;
                state.student(1003).bookings.add(b);
            }
        }
        MainActivity main = login(start, PARENT_EMAIL, PARENT_PASSWORD);
        openStudent(main, "Amelia Stone").requireView().findViewById(R.id.add_booking_btn).performClick();
        CalendarAddBookingFragment calendar = await(main, CalendarAddBookingFragment.class);
        calendar.requireView().findViewById(R.id.routeView).performClick();
        pick(main, "Hillcrest AM - North");
        calendar.requireView().findViewById(R.id.stopView).performClick();
        pick(main, "Wattle Rd / Banksia St");
        waitFor("the seats", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("One or more of the bookings are unavailable. Booked Out", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(calendar.getCalendarEmpty());
        View fullCell = tapDay(calendar.requireView(), calendar::getDaysInMonth, full.format(DDMMYYYY));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), fullCell.findViewById(R.id.selectedBG).getBackground().getColorFilter());
        assertTrue(calendar.getSelectedDates().isEmpty());
        String day = calendar.getAllAvailableBookings().stream().filter(b -> b.isAvailable).map(b -> b.startDateString)
                .filter(d -> LocalDate.parse(d, DDMMYYYY).isAfter(LocalDate.now().plusDays(1))).findFirst().orElseThrow();
        tapDay(calendar.requireView(), calendar::getDaysInMonth, day);
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        await(main, BookingPaymentFragment.class).getPlaceOrderBtn().performClick();
        waitFor("the booking", () -> !(top(main) instanceof BookingPaymentFragment));
        assertBooked(day, 1012, 22.5);
    }

    /** Student screen → Manage schedule lists the bookings the server holds; Requests lists them too. */
    @Test
    public void manageSchedule() {
        MainActivity main = loginAsParent();
        openStudent(main, "Amelia Stone").requireView().findViewById(R.id.schedule_btn).performClick();
        CurrentBookingsFragment schedule = await(main, CurrentBookingsFragment.class);
        List<String> rows = visibleTexts(row(schedule.bookingsRv, "Hillcrest AM - North"));
        assertTrue(rows.toString(), rows.contains("Wattle Rd / Banksia St"));
        schedule.requestsBtn.performClick();
        CurrentBookingRequestsFragment requests = await(main, CurrentBookingRequestsFragment.class);
        rows = visibleTexts(row(requests.getBookingsRv(), "Hillcrest AM - North"));
        assertTrue(rows.toString(), rows.contains("Wattle Rd / Banksia St"));
    }

    /** Students tab → the student's row → the student screen. */
    static StudentFragment openStudent(MainActivity main, String name) {
        main.findViewById(TabBarFragment.STUDENTS_ID).performClick();
        RecyclerView list = main.findViewById(R.id.sf_students_recycler_view);
        waitFor("the students", () -> list.getAdapter().getItemCount() > 0);
        row(list, name).performClick();
        return await(main, StudentFragment.class);
    }

    /** Taps the row that shows text in the list screen (GenericListFragment) on top. */
    static void pick(MainActivity main, String text) {
        GenericListFragment list = await(main, GenericListFragment.class);
        row(list.requireView().findViewById(R.id.listRv), text).performClick();
        idle();
    }

    /** Home → route list (tab id 1, through the tab bar's listener) → the trip's Book button → its stop list. */
    static StopSelectionListBookingFragment bookTrip(MainActivity main, String trip) throws Exception {
        tab(main, TabBarFragment.ROUTE_ID);
        RecyclerView trips = main.findViewById(R.id.fprm_recycler_view);
        waitFor("the trips", () -> trips.getAdapter().getItemCount() > 0);
        row(trips, trip).findViewById(R.id.booking_button).performClick();
        return await(main, StopSelectionListBookingFragment.class);
    }

    /** Student picker → Amelia → Create booking → calendar → a free day → New booking → Book. */
    static String bookAmelia(MainActivity main) {
        BookingFragment students = await(main, BookingFragment.class);
        RecyclerView list = students.requireView().findViewById(R.id.sf_studentsRecyclerView);
        waitFor("the students", () -> list.getAdapter().getItemCount() > 0);
        row(list, "Amelia Stone").findViewById(R.id.select_student_switch).performClick();
        students.requireView().findViewById(R.id.create_booking_btn).performClick();
        CalendarAddBookingFragment2 calendar = await(main, CalendarAddBookingFragment2.class);
        String day = pickDay(calendar);
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        BookingPaymentFragment payment = await(main, BookingPaymentFragment.class);
        payment.requireView().findViewById(R.id.placeOrderBtn).performClick();
        waitFor("the booking", () -> !(top(main) instanceof BookingPaymentFragment));
        return day;
    }

    static void assertBooked(String day, int stopId, double balance) {
        StandInState state = server().state();
        synchronized (state) {
            StandInState.Student amelia = state.student(1001);
            assertTrue(amelia.bookings.stream().anyMatch(b -> b.tripId == 101 && b.stopId == stopId && b.date.format(DDMMYYYY).equals(day)));
            assertEquals(balance, amelia.balance, 0.001);
        }
    }

    static Marker stopMarker(GoogleMap map, int stopId) {
        return map.getMarkers().stream().filter(m -> m.getTag() instanceof StopTime && ((StopTime) m.getTag()).id == stopId).findFirst().orElse(null);
    }

    /** A finger tap on the button of the open info window, where the map draws it: centred above the marker. */
    static void tap(View mapLayout, GoogleMap map, Marker marker, int buttonId) {
        View window = map.getInfoWindowView();
        View button = window.findViewById(buttonId);
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        int offset = (int) (40 * mapLayout.getResources().getDisplayMetrics().density + 0.5f);
        float x = at.x - window.getWidth() / 2f + button.getLeft() + button.getWidth() / 2f;
        float y = at.y - window.getHeight() - offset + button.getTop() + button.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            mapLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    static final DateTimeFormatter DDMMYYYY = DateTimeFormatter.ofPattern("ddMMyyyy");

    /** Waits for the calendar's seats, then taps the first free day after tomorrow (moving on a month if needed). */
    static String pickDay(CalendarAddBookingFragment2 calendar) {
        waitFor("the calendar", () -> !calendar.getCalendarEmpty());
        String day = calendar.getAllAvailableBookings().stream().filter(b -> b.isAvailable)
                .map(b -> b.startDateString).filter(d -> LocalDate.parse(d, DDMMYYYY).isAfter(LocalDate.now().plusDays(1)))
                .findFirst().orElseThrow();
        tapDay(calendar.requireView(), calendar::getDaysInMonth, day);
        return day;
    }

    /** Taps the calendar cell of day (ddMMyyyy), paging on with Next until its month shows; returns the cell. */
    static View tapDay(View screen, Supplier<List<com.pelritro.parent.utils.Calendar.Date>> days, String day) {
        RecyclerView cells = screen.findViewById(R.id.calendarRecyclerView);
        for (int i = 0; i < days.get().size(); i++) {
            if (day.equals(days.get().get(i).getDateString())) {
                cells.scrollToPosition(i);
                idle();
                View cell = cells.findViewHolderForAdapterPosition(i).itemView;
                cell.performClick();
                idle();
                return cells.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        screen.findViewById(R.id.nextBtn).performClick();
        idle();
        return tapDay(screen, days, day);
    }

    /** Dispatches a tab id through the tab bar's own listener (this flavour adds no item for it). */
    static void tab(MainActivity main, int id) throws Exception {
        Field f = NavigationBarView.class.getDeclaredField("selectedListener");
        f.setAccessible(true);
        ((NavigationBarView.OnItemSelectedListener) f.get(main.tabBarFragment.tabBar)).onNavigationItemSelected(new RoboMenuItem(id));
        idle();
    }

    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    static <T extends Fragment> T await(MainActivity main, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top(main)) && top(main).isResumed());
        return screen.cast(top(main));
    }

    /** The shown row of the list that holds text (scrolled to, as a user would). */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && visibleTexts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static void dump(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " hidden=" + f.isHidden());
        System.out.println("TEXTS " + visibleTexts(main.getWindow().getDecorView()));
    }
}
