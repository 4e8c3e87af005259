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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.pelritro.parent.R;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.utils.Calendar.Date;
import com.pelritro.parent.view.booking.AddTermBookingFragment;
import com.pelritro.parent.view.booking.BookingFragment;
import com.pelritro.parent.view.booking.BookingPaymentFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment2;
import com.pelritro.parent.view.booking.CurrentBookingRequestsFragment;
import com.pelritro.parent.view.booking.CurrentBookingsFragment;
import com.pelritro.parent.view.booking.GenericListFragment;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionListBookingFragment;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionMapBookingFragment;
import com.pelritro.parent.view.booking.dialogs.DialogAddBooking;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;
import com.pelritro.parent.view.student.detailed.StudentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Supplier;

/** The booking jobs, started from the launcher with the parent's login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    static final DateTimeFormatter DDMMYYYY = DateTimeFormatter.ofPattern("ddMMyyyy");

    /** Route list → a trip's Book button → stop list → student → calendar → payment: stored and charged. */
    @Test
    public void bookFromRouteMenu() {
        MainActivity main = loginAsParent();
        StopSelectionListBookingFragment stops = bookTrip(main, "Hillcrest AM - North");
        main = rotate(); // the stop list is made again, its stops and trip read back
        stops = await(main, StopSelectionListBookingFragment.class);
        assertTrue(screen(main).containsAll(List.of("Northgate Shops", "Elm Park", "Hillcrest Primary School")));
        row(stops.requireView().findViewById(R.id.stopsRv), "Elm Park").performClick();
        String day = toPayment(main);
        pay(main);
        assertEquals("Successfully added bookings", ShadowToast.getTextOfLatestToast());
        assertBooked(day, 1013, 22.5);
    }

    /** On the stop map the info window's Book button takes the tap, and the trip's last stop can be booked. */
    @Test
    public void bookLastStopFromMap() {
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
        String day = toPayment(main);
        pay(main);
        assertBooked(day, 1016, 22.5);
    }

    /** The balance ran low after the payment screen opened: the server refuses, its reason is shown, nothing is booked. */
    @Test
    public void lowBalanceRefusedByServerIsShown() {
        MainActivity main = loginAsParent();
        StopSelectionListBookingFragment stops = bookTrip(main, "Hillcrest AM - North");
        row(stops.requireView().findViewById(R.id.stopsRv), "Elm Park").performClick();
        String day = toPayment(main);
        main.onBackPressed(); // back to the calendar, which the rotation makes again from its arguments
        main = rotate();
        CalendarAddBookingFragment2 calendar = await(main, CalendarAddBookingFragment2.class);
        waitFor("the calendar", () -> !calendar.getCalendarEmpty());
        assertEquals(day, freeDay(calendar.getAllAvailableBookings())); // same trip, start day and students
        tapDay(calendar.requireView(), calendar::getDaysInMonth, day);
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        StandInState state = server().state();
        synchronized (state) {
            state.student(1001).balance = 1;
        }
        View book = await(main, BookingPaymentFragment.class).getPlaceOrderBtn();
        book.performClick();
        assertFalse("no second booking while the first is sent", book.isEnabled());
        waitFor("the refusal", () -> "Amelia Stone needs $2.50 but has $1.00".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(main) instanceof BookingPaymentFragment);
        assertTrue(book.isEnabled());
        synchronized (state) {
            assertEquals(1, state.student(1001).bookings.size());
            assertEquals(1, state.student(1001).balance, 0.001);
        }
    }

    /** A student with a term pass: Create booking → Term → route, stop and bus pass → the payment screen books the term, charging what it quoted. */
    @Test
    public void termBookingFromStudentScreen() {
        Activity start = launch();
        StandInState state = server().state();
        synchronized (state) {
            state.student(1002).termPass = true;
            state.student(1002).balance = 250; // the payment screen asks the pass price plus the trips' fares
        }
        MainActivity main = login(start, PARENT_EMAIL, PARENT_PASSWORD);
        StudentFragment noah = openStudent(main, "Noah Stone");
        noah.requireView().findViewById(R.id.add_booking_btn).performClick();
        idle();
        main = rotate(); // the dialog is made again for Noah, over his screen made again
        noah = await(main, StudentFragment.class);
        DialogAddBooking dialog = (DialogAddBooking) noah.getParentFragmentManager().findFragmentByTag("addBookingDialog");
        dialog.requireView().findViewById(R.id.termyYearlyBtn).performClick();
        AddTermBookingFragment term = await(main, AddTermBookingFragment.class);
        assertTrue(noah.isHidden());
        main = rotate(); // the term screen is made again for Noah: the job goes on from there
        term = await(main, AddTermBookingFragment.class);
        assertEquals("Noah Stone", term.getStudent().name);
        assertEquals(Integer.valueOf(2), term.getBookingType());
        term.requireView().findViewById(R.id.route_view).performClick();
        pick(main, "Riverside AM - East");
        term.requireView().findViewById(R.id.stop_view).performClick();
        pick(main, "Creek Bridge");
        term.requireView().findViewById(R.id.bus_pass_view).performClick();
        pick(main, "Term pass - $120.0");
        await(main, AddTermBookingFragment.class).requireView().findViewById(R.id.new_booking_btn).performClick();
        String quoted = await(main, BookingPaymentFragment.class).getTotalCostLbl().getText().toString();
        pay(main);
        synchronized (state) {
            StandInState.Student noahOnServer = state.student(1002);
            assertTrue(noahOnServer.bookings.size() > 5); // every school day the pass covers, within the booking window
            assertTrue(noahOnServer.bookings.stream().allMatch(b -> b.tripId == 201 && b.stopId == 2013));
            assertEquals("$" + (120 + 3.0 * noahOnServer.bookings.size()), quoted);
            assertEquals(250 - Double.parseDouble(quoted.substring(1)), noahOnServer.balance, 0.001);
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
            while (!trip.runsOn(full)) {
                full = full.plusDays(1);
            }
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
        View fullDay = tapDay(calendar.requireView(), calendar::getDaysInMonth, full.format(DDMMYYYY));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), fullDay.findViewById(R.id.selectedBG).getBackground().getColorFilter());
        assertTrue(calendar.getSelectedDates().isEmpty());
        String day = freeDay(calendar.getAllAvailableBookings());
        tapDay(calendar.requireView(), calendar::getDaysInMonth, day);
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        await(main, BookingPaymentFragment.class);
        main.onBackPressed(); // back to the calendar: a second day, and New booking again
        String later = freeDay(calendar.getAllAvailableBookings(), LocalDate.parse(day, DDMMYYYY));
        tapDay(await(main, CalendarAddBookingFragment.class).requireView(), calendar::getDaysInMonth, later);
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        pay(main);
        assertBooked(day, 1012, 20);
        assertBooked(later, 1012, 20);
    }

    /** Student screen → Manage schedule lists the bookings the server holds; Requests lists them too. */
    @Test
    public void manageSchedule() {
        Activity start = launch();
        StandInState state = server().state();
        synchronized (state) {
            StandInState.Booking b = new StandInState.Booking();
            b.id = 3;
            b.tripId = 201;
            b.stopId = 2012;
            b.dayMap = "NYYYYYN";
            b.date = LocalDate.now().plusDays(3);
            state.student(1001).bookings.add(b);
        }
        MainActivity main = login(start, PARENT_EMAIL, PARENT_PASSWORD);
        openStudent(main, "Amelia Stone").requireView().findViewById(R.id.schedule_btn).performClick();
        CurrentBookingsFragment schedule = await(main, CurrentBookingsFragment.class);
        main = rotate(); // the schedule is made again, Amelia's bookings read back
        schedule = await(main, CurrentBookingsFragment.class);
        List<String> booking = visibleTexts(row(schedule.bookingsRv, "Hillcrest AM - North"));
        assertTrue(booking.toString(), booking.contains("Wattle Rd / Banksia St"));
        schedule.requestsBtn.performClick();
        CurrentBookingRequestsFragment requests = await(main, CurrentBookingRequestsFragment.class);
        main = rotate(); // and the requests screen
        requests = await(main, CurrentBookingRequestsFragment.class);
        booking = visibleTexts(row(requests.getBookingsRv(), "Hillcrest AM - North"));
        assertTrue(booking.toString(), booking.contains("Wattle Rd / Banksia St"));
        main.onBackPressed();
        List<String> left = deleteFirst(await(main, CurrentBookingsFragment.class).bookingsRv); // tomorrow's
        assertTrue(left.toString(), left.contains("Riverside AM - East") && !left.contains("Hillcrest AM - North"));
    }

    /** The Bookings tab (id 10, through the tab bar's listener) lists the upcoming bookings of every student. */
    @Test
    public void allBookingsTab() {
        Activity start = launch();
        StandInState state = server().state();
        synchronized (state) {
            StandInState.Booking b = new StandInState.Booking();
            b.tripId = 201;
            b.stopId = 2012;
            b.date = LocalDate.now().plusDays(3);
            state.student(1002).bookings.add(b);
        }
        MainActivity main = login(start, PARENT_EMAIL, PARENT_PASSWORD);
        selectTab(main, TabBarFragment.BOOKING_ID);
        RecyclerView list = main.findViewById(R.id.bookings_rv);
        waitFor("the bookings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        List<String> amelia = visibleTexts(row(list, "Amelia Stone"));
        assertTrue(amelia.toString(), amelia.contains("Hillcrest AM - North"));
        List<String> noah = visibleTexts(row(list, "Noah Stone"));
        assertTrue(noah.toString(), noah.contains("Riverside AM - East"));
        List<String> left = deleteFirst(list); // Amelia's, tomorrow: the row left is Noah's
        assertTrue(left.toString(), left.contains("Noah Stone") && !left.contains("Amelia Stone"));
        synchronized (state) {
            assertTrue(state.student(1001).bookings.isEmpty());
        }
    }

    /** Taps the delete button of the list's first row and Yes; returns the texts of the rows left. */
    static List<String> deleteFirst(RecyclerView list) {
        int left = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_trip_booking).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == left);
        return visibleTexts(list);
    }

    /** Route list (tab id 1, through the tab bar's listener) → the trip's Book button → its stop list. */
    public static StopSelectionListBookingFragment bookTrip(MainActivity main, String trip) {
        selectTab(main, TabBarFragment.ROUTE_ID);
        RecyclerView trips = main.findViewById(R.id.fprm_recycler_view);
        waitFor("the trips", () -> trips.getAdapter().getItemCount() > 0);
        row(trips, trip).findViewById(R.id.booking_button).performClick();
        return await(main, StopSelectionListBookingFragment.class);
    }

    /** Student picker → Amelia → Create booking → calendar → the first free day after tomorrow → New booking; returns the day. */
    public static String toPayment(MainActivity main) {
        BookingFragment students = await(main, BookingFragment.class);
        RecyclerView list = students.requireView().findViewById(R.id.sf_studentsRecyclerView);
        waitFor("the students", () -> list.getAdapter().getItemCount() > 0);
        row(list, "Amelia Stone").findViewById(R.id.select_student_switch).performClick();
        students.requireView().findViewById(R.id.create_booking_btn).performClick();
        CalendarAddBookingFragment2 calendar = await(main, CalendarAddBookingFragment2.class);
        waitFor("the calendar", () -> !calendar.getCalendarEmpty());
        String day = freeDay(calendar.getAllAvailableBookings());
        tapDay(calendar.requireView(), calendar::getDaysInMonth, day);
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        await(main, BookingPaymentFragment.class);
        return day;
    }

    /** Taps Book on the payment screen (a user can tap it only while it is enabled) and waits for the screen to close. */
    static void pay(MainActivity main) {
        BookingPaymentFragment payment = await(main, BookingPaymentFragment.class);
        assertTrue(payment.getPlaceOrderBtn().isEnabled());
        payment.getPlaceOrderBtn().performClick();
        waitFor("the booking", () -> !(top(main) instanceof BookingPaymentFragment));
    }

    static void assertBooked(String day, int stopId, double balance) {
        StandInState state = server().state();
        synchronized (state) {
            StandInState.Student amelia = state.student(1001);
            assertTrue(amelia.bookings.stream().anyMatch(b -> b.tripId == 101 && b.stopId == stopId && b.date.format(DDMMYYYY).equals(day)));
            assertEquals(balance, amelia.balance, 0.001);
        }
    }

    /** The first day the server says is free, after tomorrow (Amelia is booked tomorrow already). */
    static String freeDay(List<com.pelritro.parent.model.booking.TripBooking> seats) {
        return freeDay(seats, LocalDate.now().plusDays(1));
    }

    static String freeDay(List<com.pelritro.parent.model.booking.TripBooking> seats, LocalDate after) {
        return seats.stream().filter(b -> b.isAvailable).map(b -> b.startDateString)
                .filter(d -> LocalDate.parse(d, DDMMYYYY).isAfter(after)).findFirst().orElseThrow();
    }

    /** Taps the calendar cell of day (ddMMyyyy), paging on with Next until its month shows; returns the cell. */
    static View tapDay(View screen, Supplier<List<Date>> days, String day) {
        RecyclerView cells = screen.findViewById(R.id.calendarRecyclerView);
        for (int i = 0; i < days.get().size(); i++) {
            if (day.equals(days.get().get(i).getDateString())) {
                cells.scrollToPosition(i);
                idle();
                cells.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return cells.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        screen.findViewById(R.id.nextBtn).performClick();
        idle();
        return tapDay(screen, days, day);
    }

    /** Students tab → the student's row → the student screen. */
    static StudentFragment openStudent(MainActivity main, String name) {
        main.findViewById(TabBarFragment.STUDENTS_ID).performClick();
        RecyclerView list = main.findViewById(R.id.sf_students_recycler_view);
        waitFor("the students", () -> list.getAdapter().getItemCount() > 0);
        row(list, name).performClick();
        return await(main, StudentFragment.class);
    }

    /** Taps the row that shows text on the list screen (GenericListFragment) on top. */
    static void pick(MainActivity main, String text) {
        GenericListFragment list = await(main, GenericListFragment.class);
        row(list.requireView().findViewById(R.id.listRv), text).performClick();
        idle();
    }

    static Marker stopMarker(GoogleMap map, int stopId) {
        return map.getMarkers().stream().filter(m -> m.getTag() instanceof StopTime && ((StopTime) m.getTag()).id == stopId).findFirst().orElse(null);
    }

    /** A finger tap on a button of the open info window, where the map draws the window: centred above the marker. */
    static void tap(View mapLayout, GoogleMap map, Marker marker, int buttonId) {
        View window = map.getInfoWindowView();
        View button = window.findViewById(buttonId);
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        int offset = (int) (40 * mapLayout.getResources().getDisplayMetrics().density + 0.5f); // as the screen sets it
        float x = at.x - window.getWidth() / 2f + button.getLeft() + button.getWidth() / 2f;
        float y = at.y - window.getHeight() - offset + button.getTop() + button.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            mapLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

}
