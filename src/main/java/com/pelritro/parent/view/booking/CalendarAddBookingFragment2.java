/*
 * Shows a seven-column month calendar for one trip, lets the user toggle days that can be booked,
 * and turns the chosen days into one booking request per student for the payment screen.
 * onCreateView wires the buttons and swipe gestures, draws the current month with every cell
 * greyed, and on first load calls updateCalendar. That asks the shared APIHandler for availability
 * over the bookable range, marks full days and enables the cells. Taps go through onDaySelected
 * into selectedDates, which bindData reads to colour cells. requestBooking then matches
 * selectedDates against the availability reply and hands the per-student requests to
 * BookingPaymentFragment.
 */
package com.pelritro.parent.view.booking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.GenericAdapter;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.request.AddStudentTrip2Req;
import com.pelritro.parent.model.api.response.ValidateBookingResp;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.Calendar.CalendarAdapter;
import com.pelritro.parent.utils.Calendar.CalendarAdapterBinding;
import com.pelritro.parent.utils.Calendar.Date;
import com.pelritro.parent.utils.Calendar.RecyclerTouchListener;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.utils.ShowFragment;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalendarAddBookingFragment2 extends Fragment implements GenericAdapter.GenericSelectedListener, CalendarAdapter.CalendarSelectedListener {

    /**
     * Only swipes change the month here: a left swipe goes forward and a right swipe goes back,
     * while taps do nothing in this listener. Nothing is attached if the recycler view is not yet
     * found, so this must run after onCreateView looks it up.
     */
    private void initWidgets() {
        if (calendarRecyclerView != null) {
            Context context = requireContext();
            RecyclerTouchListener listener = new RecyclerTouchListener(context, calendarRecyclerView, new RecyclerTouchListener.OnTouchActionListener() {
                @Override
                public void onClick(View view, int position) {
                }

                @Override
                public void onLeftSwipe(View view, int position) {
                    nextMonthAction();
                }

                @Override
                public void onRightSwipe(View view, int position) {
                    previousMonthAction();
                }
            });
            calendarRecyclerView.addOnItemTouchListener(listener);
        }
    }

    /**
     * Registers its handler on the shared APIHandler singleton before sending the route request,
     * so the reply for this trip id comes back here. Stops from every route are flattened in route
     * order into stopList, with a parallel list of names for the picker.
     */
    private void getStops() {

        final int tripId = addTripBookingReq.tripId;
        final APIHandler apiHandler = APIHandler.getSingletonInstance();

        // Create the Success callback and a handler
        apiHandler.setTripRoutesListener(tripRoutesResp -> {

            // The reply can land after the view is destroyed; the list picker is then not shown.
            if (getView() == null) {
                return;
            }

            final ArrayList<TripStop> tripStopArrayList = new ArrayList<>();
            final ArrayList<String> stopsStringArrayList = new ArrayList<>();

            // Two routes with stops [A, B] and [C] give stopList [A, B, C] and names [A, B, C];
            // picking row 2 later reads stop C in onGenericRowSelected because both lists share
            // the same order.
            for (TripRoute route : tripRoutesResp.routes) {
                tripStopArrayList.addAll(Arrays.asList(route.stops));
                for (TripStop stop : route.stops) {
                    stopsStringArrayList.add(stop.name);
                }
            }

            setStopList(tripStopArrayList.toArray(new TripStop[0]));
            Fragment getRvFragment = new GenericListFragment(stopsStringArrayList, CalendarAddBookingFragment2.this);
            getShowFragment().show(CalendarAddBookingFragment2.this, getRvFragment);
        });
        apiHandler.getTripRoutes(tripId);

    }

    /**
     * Loads trips for the argument 1 and shows their names in a picker. routeList and the name
     * list are filled together, so a picked row index maps to the same trip. The second callback
     * only logs a failed request.
     */
    private void getTrips() {

        // Callback and handler when trips are loaded
        APIHandler.getSingletonInstance().getTrips(1, trips -> {

            final ArrayList<Trip> tripArrayList = new ArrayList<>();
            final ArrayList<String> tripsStringArrayList = new ArrayList<>();
            if (trips != null) {
                for (final Trip curTrip : trips) {
                    System.out.println("GOT TRIP - " + (curTrip == null ? null : curTrip.name));

                    // A null trip and a null name both become "", so the check below skips either
                    // case and no unnamed trip enters the picker.
                    String curTripName = curTrip == null ? null : curTrip.name;
                    if (curTripName == null) {
                        curTripName = "";
                    }
                    if (!curTripName.equals("")) {
                        tripsStringArrayList.add(curTrip.name);
                        tripArrayList.add(curTrip);
                    }
                }
            }
            setRouteList(tripArrayList.toArray(new Trip[0]));
            Fragment getRvFragment = new GenericListFragment(tripsStringArrayList, CalendarAddBookingFragment2.this);
            getShowFragment().show(CalendarAddBookingFragment2.this, getRvFragment);
        }, result -> {
            if (!result.success) {
                System.out.println("ERROR getting trips");
            }
        });

    }

    /**
     * Builds an availability query for every day of the week over the given range, asking for one
     * place per student in studentList, and sends it through the shared APIHandler. The completion
     * receives the TripBooking array only when the reply carries one; otherwise nothing is called
     * and the calendar stays greyed. studentList must be set before this runs.
     */
    public void getAvailableSeats(final int tripId, final String startDate, final String endDate, final Function1 completion) {
        final TripBooking tripBooking = new TripBooking();
        tripBooking.bookingTypeId = 3;
        tripBooking.schoolId = schoolId;
        tripBooking.startDateString = startDate;
        tripBooking.bookingCount = studentList.size();
        tripBooking.endDateString = endDate;
        tripBooking.tripId = tripId;
        tripBooking.dayMap = "YYYYYYY";

        final APIHandler apiHandler = APIHandler.getSingletonInstance();
        apiHandler.setValidationListener(validationResp -> {
            // The reply can arrive after the view is gone. Nothing is drawn then, and the next
            // view fetches availability again.
            if (getView() == null) {
                loaded = false;
                return;
            }
            TripBooking[] bookings = validationResp.tripBooking;
            if (bookings != null) {
                completion.invoke(bookings);
            }
        });

        apiHandler.validateBooking(tripBooking);
    }

    private void showCasual(ValidateBookingResp validateBookingResp){

    }

    /**
     * Calendar.add rolls the year, so moving forward from December shows January of the next year.
     * The grid and header are rebuilt even when no month is shown yet.
     */
    public void nextMonthAction() {
        if (selectedDate != null) {
            selectedDate.add(Calendar.MONTH, 1);
        }
        setMonthView();
    }

    public void previousMonthAction() {
        if (selectedDate != null) {
            selectedDate.add(Calendar.MONTH, -1);
        }
        setMonthView();
    }

    /**
     * A new adapter over a freshly built day list is set on each call; the 7-column grid makes
     * each row one week. This fragment is passed as the adapter's selection listener.
     */
    private void setMonthView() {
        monthYearText.setText(monthYearFromDate(selectedDate));
        setDaysInMonth(daysInMonthArray(selectedDate));
        CalendarAdapter calendarAdapter = new CalendarAdapter<>(getDaysInMonth(), R.layout.calendar_cell, bindingInterface, this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(requireContext(), 7);
        calendarRecyclerView.setLayoutManager(mLayoutManager);
        calendarRecyclerView.setAdapter(calendarAdapter);
    }

    private void setUpViews() {
        checkAllFieldsFilled();
    }

    /**
     * Builds the grid cells for the month of the given Calendar, or of the fragment's date when
     * none is given. Cells before the first day and after the last are blanks with empty strings.
     * Day cells carry a ddMMyyyy string plus day, month and year strings.
     */
    private ArrayList<Date> daysInMonthArray(Calendar date) {
        ArrayList<Date> daysInMonthArray = new ArrayList<>();

        Calendar c = getCalendarFromDate(this.date);

        if (date != null) {
            c.setTime(date.getTime());
        }

        // Read before the day is changed, so it is the length of the target month, such as 28 or
        // 29 for February depending on the year.
        int daysInMonth = c.getActualMaximum(Calendar.DATE);
        c.set(Calendar.DAY_OF_MONTH, 1);

        int firstDay = c.get(Calendar.DAY_OF_WEEK);

        // Maps the weekday so that Monday is 1 through Sunday 7, which is the number of blank
        // cells before day 1. A month starting on Wednesday (DAY_OF_WEEK 4) gets 3 blanks, so day
        // 1 lands in the fourth column and the first column is Sunday.
        if (firstDay == Calendar.SUNDAY) {
            firstDay = 7;
        } else {
            firstDay -= 1;
        }

        int curYear = c.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to get 1 for January.
        int curMonth = c.get(Calendar.MONTH) + 1;

        // Always produces 42 cells, six weeks of seven. For a 30-day month starting on Sunday,
        // firstDay is 7, cells 1 to 7 are blank, and days fill cells 8 to 37.
        for (int i = 1; i < 43; i++) {
            if (i <= firstDay || i > daysInMonth + firstDay) {
                daysInMonthArray.add(new Date("", "", "", ""));
            } else {
                int calendarDate = (i - firstDay);
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                c.set(Calendar.DAY_OF_MONTH, calendarDate);
                String dateStringToSet = dateFormat.format(c.getTime());
                daysInMonthArray.add(new Date(Objects.requireNonNull(dateStringToSet), String.valueOf(calendarDate), String.valueOf(curMonth), String.valueOf(curYear)));
            }
        }

        // Drop the first week row when it holds no day of this month
        if (Objects.requireNonNull(daysInMonthArray.subList(0, 7)).stream().allMatch(it -> Objects.equals(it.getDay(), ""))) {
            // Removing index 0 seven times shifts the list each time, so the first seven cells go
            // and the list drops to 35. Only a month starting on Sunday has an all-blank first
            // row.
            for (int i = 1; i < 8; i++) {
                daysInMonthArray.remove(0);
            }
        }

        return daysInMonthArray;
    }

    /**
     * Formats the full month name and four-digit year in the device locale for the header.
     */
    private String monthYearFromDate(Calendar date) {

        SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        return formatter.format(date != null ? date.getTime() : null);

    }

    /**
     * Returns a new Calendar in the default time zone set to the given instant, so callers can
     * change it without touching the fragment's date.
     */
    public Calendar getCalendarFromDate(java.util.Date tDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tDate);

        return calendar;

    }

    /**
     * Clears selections and full days, greys the calendar, then asks for availability from the
     * fragment's date to that date plus the permitted number of days. When the reply arrives, it
     * stores every booking, marks each unavailable start date as full and redraws.
     */
    public void updateCalendar(final int tripId) {
        resetCalendar();

        final Calendar startCalendar = getCalendarFromDate(date);
        startCalendar.setTime(date);

        if (AppConstants.bookingCutOffTime() != null) {
            final int startHouse = startCalendar.get(Calendar.HOUR_OF_DAY);

            // With a cut-off of 15, a date whose hour is 16 marks that day full, but hour 15 does
            // not, since the test is strictly greater.
            if (startHouse > AppConstants.bookingCutOffTime().intValue()) {
                // An entry in busFullDates only blocks a cell when it equals that cell's date
                // string exactly.
                busFullDates.add(ExtensionsKt.FormatToLocalTime(date));
            }
        }


        final Calendar calendar = getCalendarFromDate(date);
        calendar.setTime(date);
        // With a limit of 30 days, the query ends 30 days after the fragment's date, matching the
        // range onDaySelected and bindData allow.
        calendar.add(Calendar.DATE, (int) AppConstants.getMaxDaysForPerm());
        java.util.Date newDate = calendar.getTime();

        // The raw Kotlin Function1 takes an Object, so this bridge casts it to the booking array
        // and returns Unit as Kotlin expects.
        getAvailableSeats(tripId, ExtensionsKt.standardFormat(date), ExtensionsKt.standardFormat(newDate), new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((TripBooking[]) o);
                return Unit.INSTANCE;
            }

            public final void invoke(TripBooking[] tripBookings) {
                if (tripBookings != null) {
                    setAllAvailableBookings(new ArrayList<>(Arrays.asList(tripBookings)));
                    for (TripBooking tripBooking : tripBookings) {
                        System.out.println("DAY MAP - " + tripBooking.dayMap);

                        if (!tripBooking.isAvailable) {
                            busFullDates.add(tripBooking.startDateString);
                        }
                    }
                    loadCalendar();
                }

            }
        });
    }

    /**
     * Clearing calendarEmpty first lets bindData colour cells and onDaySelected accept taps. The
     * month is then rebuilt and the button state updated.
     */
    private void loadCalendar() {
        calendarEmpty = false;
        RecyclerView.Adapter adapter = calendarRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setMonthView();
        checkAllFieldsFilled();
    }

    /**
     * The lists are replaced rather than cleared, so a list obtained earlier from a getter keeps
     * its old entries.
     */
    public void resetCalendar() {
        calendarEmpty = true;
        selectedDates = new ArrayList<>();
        busFullDates = new ArrayList<>();
        RecyclerView.Adapter adapter = calendarRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps each available booking whose start date string equals a selected date and prices it at
     * the trip's fee. These are the same objects held in allAvailableBookings, so their cost is
     * changed in place. The result follows availability order, not the order the days were tapped.
     */
    public void requestBooking() {
        final ArrayList<TripBooking> tripBookings = new ArrayList<>();
        tripBookingRequestList = new ArrayList<>();
        for (TripBooking tripBooking : allAvailableBookings) {
            for (String date : selectedDates) {
                if (Objects.equals(date, tripBooking.startDateString)) {
                    tripBooking.cost = trip.bookingFee;
                    tripBookings.add(tripBooking);
                }
            }
        }

        // Falls back to type 1 when no booking type was set.
        addTripBookingReq.bookingTypeId = bookingType != null ? bookingType : 1;

        // The trip id always comes from the fragment's trip, replacing any id onGenericRowSelected
        // stored earlier.
        addTripBookingReq.tripId = trip.id.intValue();

        addTripBookingReq.booking = tripBookings;

        if (stop != null) {
            addTripBookingReq.tripStopId = stop.id.intValue();
        }

        // One request per student, differing only in studentId: two students and three chosen days
        // give two requests, each listing those three bookings.
        for (Student student : studentList) {
            AddStudentTrip2Req studentTripReq = addTripBookingReq.copy();

            studentTripReq.studentId = student.id;

            tripBookingRequestList.add(studentTripReq);
        }

        checkOutBooking();
    }

    /**
     * Reapplies the stop id to each request and, for a free trip, sets the cost of every listed
     * booking to zero before showing the payment screen. A null isFreeTrip counts as not free,
     * both here and when passed on.
     */
    private void checkOutBooking() {

        if (this.stop != null) {
            if(this.stop.id != null){
                for (AddStudentTrip2Req req : tripBookingRequestList) {
                    req.tripStopId = stop.id.intValue();
                    if (Boolean.TRUE.equals(trip.isFreeTrip)) {
                        for(TripBooking booking : req.booking){
                            booking.cost = 0.0;
                        }
                    }
                }
            }
        }

        BookingPaymentFragment frag = new BookingPaymentFragment();
        frag.setStudentList(studentList);
        frag.setTripBookingRequestList(tripBookingRequestList);
        frag.setRouteName(trip.name);
        frag.setStopName(stop == null || stop.name == null ? "" : stop.name);
        frag.setFree(trip.isFreeTrip == null ? false : trip.isFreeTrip);
        // Passes bookingType as stored, which can be null even though the request itself fell back
        // to 1.
        frag.setBookingTypeId(bookingType);
        getShowFragment().show(this, frag);
    }

    /**
     * A tap only toggles a day when the cell holds a date, availability has loaded, the day lies
     * within the allowed range and it is not full. Each toggle adds or removes the day's string in
     * selectedDates, updates the button and redraws just that cell.
     */
    @Override
    public void onDaySelected(final int daySelected) {

        // Check if date cell is selectable
        Date date = getDaysInMonth().get(daySelected);
        if (date.getDate() == null) {
            return;
        }

        if (calendarEmpty) {
            return;
        }

        final long maxDaysForPerm = AppConstants.getMaxDaysForPerm();

        // With a limit of 14 days, taps on cells later than 14 days after the fragment's date are
        // ignored, as are cells before the date itself.
        final Calendar calculatedMaxCalender = getCalendarFromDate(this.date);
        calculatedMaxCalender.add(Calendar.DAY_OF_YEAR, (int) maxDaysForPerm);

        final Calendar calculatedMinCalender = getCalendarFromDate(this.date);

        final Calendar dateCalander = getCalendarFromDate(this.date);
        dateCalander.setTime(date.getDate());

        if (dateCalander.after(calculatedMaxCalender)) {
            return;
        }

        if (dateCalander.before(calculatedMinCalender)) {
            return;
        }

        if (busFullDates.contains(date.getDateString())) {
            return;
        }

        if (Objects.equals(date.getDay(), "")) {
            return;
        }

        // The cell object is flipped first, so the following check reads its new state.
        getDaysInMonth().get(daySelected).setSelected(!date.getSelected());
        if (date.getSelected()) {
            selectedDates.add(date.getDateString());
        } else {
            selectedDates.remove(date.getDateString());
        }

        checkAllFieldsFilled();

        RecyclerView.Adapter adapter = calendarRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(daySelected);
        }
    }

    /**
     * Closes the picker, then uses whichever flag is set to decide whether the index refers to
     * routeList or stopList. A route choice stores the trip's name and id and reloads availability
     * for it; a stop choice stores the stop. The used flag is cleared, and onResume is called
     * directly to refresh the button.
     */
    @Override
    public void onGenericRowSelected(int position) {
        getShowFragment().back();
        if (routeViewSelected) {
            BaseTrip selectedTrip = getRouteList()[position];
            addTripBookingReq.tripName = selectedTrip.name;
            addTripBookingReq.tripId = selectedTrip.id.intValue();
            updateCalendar(selectedTrip.id.intValue());
            routeViewSelected = false;
        } else if (stopViewSelected) {
            TripStop selectedStop = getStopList()[position];
            addTripBookingReq.stopName = selectedStop.name;
            addTripBookingReq.tripStopId = selectedStop.id;
            stopViewSelected = false;
        }
        onResume();
    }

    /**
     * Re-evaluates the button each time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkAllFieldsFilled();
    }

    /**
     * The book button is enabled only while at least one day is selected; no other field is
     * checked.
     */
    private void checkAllFieldsFilled() {
        int tripId = addTripBookingReq.tripId;
        if (selectedDates.isEmpty()) {
            ExtensionsKt.setDisable(getAddBookingBtn());
        } else {
            ExtensionsKt.setEnable(getAddBookingBtn());
        }
    }

    /**
     * SRC_ATOP tints only the drawn area of the cell background, so its shape stays and only the
     * colour changes.
     */
    private void changeCellBackground(ConstraintLayout cellLayout, int colour) {
        cellLayout.getBackground().setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Used by the system when it re-creates the fragment. The fields stay unset here, and onCreate
     * reads them back from the arguments.
     */
    public CalendarAddBookingFragment2() {
        // Nulls and zero leave trip null, which is the case onCreate checks before reading values
        // back from the arguments.
        this(null, 0, null, null, null, null);
    }

    public CalendarAddBookingFragment2(List<Student> studentList, int schoolId, BaseTrip trip, TripStop stop, java.util.Date date, String dateText) {

        // The cast needs the list passed in to be an ArrayList at runtime; any other List type
        // throws ClassCastException.
        this.studentList = (ArrayList<Student>) studentList;
        this.trip = trip;
        this.stop = stop;
        this.date = date;
        this.dateText = dateText;
        this.schoolId = schoolId;

        // Kept in the arguments too, so that they survive the system re-creating the fragment
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        // The student list, trip and stop are stored as Gson JSON strings, and onCreate parses
        // them back. The student list comes back as an array wrapped in a new ArrayList.
        bundle.putString(STUDENT_LIST_KEY, gson.toJson(studentList));
        bundle.putInt(SCHOOL_ID_KEY, schoolId);
        bundle.putString(TRIP_KEY, gson.toJson(trip));
        bundle.putString(STOP_KEY, gson.toJson(stop));
        // java.util.Date is Serializable, so it goes into the bundle directly.
        bundle.putSerializable(DATE_KEY, date);
        bundle.putString(DATE_TEXT_KEY, dateText);
        setArguments(bundle);

        // The selectable range is based on the fragment's date: the one given at construction, or
        // the one onCreate reads back from the arguments after the system re-creates the fragment
        this.bindingInterface = new CalendarAdapterBinding<Date>() {
            @Override
            public void bindData(Date item, View view, int position) {

                final TextView dayOfMonth = view.findViewById(R.id.cellDayText);
                final ConstraintLayout layout = view.findViewById(R.id.selectedBG);

                dayOfMonth.setText(item.getDay());
                dayOfMonth.setTextColor(Color.WHITE);

                //EMPTY
                if (item.getDate() == null) {
                    changeCellBackground(layout, Color.WHITE);
                    return;
                }

                //EMPTY
                if (getCalendarEmpty()) {
                    dayOfMonth.setTextColor(Color.LTGRAY);
                    changeCellBackground(layout, Color.WHITE);
                    return;
                }

                // setMonthView builds new day objects, so a day chosen before switching months is
                // marked selected again here from selectedDates.
                if (selectedDates.contains(item.getDateString())) {
                    item.setSelected(true);
                    getDaysInMonth().get(position).setSelected(true);
                }

                final Calendar firstDay = getCalendarFromDate(getDate());

                final Calendar lastDay = getCalendarFromDate(getDate());
                lastDay.add(Calendar.DATE, (int) AppConstants.getMaxDaysForPerm());

                final Calendar itemCalendar = getCalendarFromDate(getDate());
                itemCalendar.setTime(item.getDate());

                if (itemCalendar.after(lastDay)) {
                    changeCellBackground(layout, Color.WHITE);
                    dayOfMonth.setTextColor(Color.LTGRAY);
                } else if (itemCalendar.before(firstDay)) {
                    changeCellBackground(layout, Color.WHITE);
                    dayOfMonth.setTextColor(Color.LTGRAY);
                } else if (busFullDates.contains(item.getDateString())) {
                    changeCellBackground(layout, Color.RED);
                } else {
                    changeCellBackground(layout, item.getSelected() ? Color.BLUE : Color.parseColor("#00ba0c"));
                }
            }
        };
    }

    /**
     * After the system re-creates the fragment, the constructor's state and the booking type are
     * read back from the arguments.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Trip is null only after the no-argument constructor, so the values are restored just in
        // that case.
        if (trip == null) {
            Gson gson = new Gson();
            studentList = new ArrayList<>(Arrays.asList(gson.fromJson(getArguments().getString(STUDENT_LIST_KEY), Student[].class)));
            schoolId = getArguments().getInt(SCHOOL_ID_KEY);
            trip = gson.fromJson(getArguments().getString(TRIP_KEY), BaseTrip.class);
            stop = gson.fromJson(getArguments().getString(STOP_KEY), TripStop.class);
            date = (java.util.Date) getArguments().getSerializable(DATE_KEY);
            dateText = getArguments().getString(DATE_TEXT_KEY);
            // This is null when setBookingType was never called, because nothing else writes this
            // key.
            bookingType = (Integer) getArguments().getSerializable(BOOKING_TYPE_KEY);
        }

        // Built here rather than in the constructor because it needs the attached context.
        setShowFragment(new ShowFragment(requireContext()));

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Views are looked up before the listeners and the month view use them.
        final View inflated = layoutInflater.inflate(R.layout.fragment_calendar_add_booking2, viewGroup, false);
        calendarRecyclerView = inflated.findViewById(R.id.calendarRecyclerView);
        monthYearText = inflated.findViewById(R.id.monthYearTV);
        setAddBookingBtn(inflated.findViewById(R.id.newBookingBtn));

        getAddBookingBtn().setOnClickListener(v -> requestBooking());
        Button nextBtn = inflated.findViewById(R.id.nextBtn);
        Button backBtn = inflated.findViewById(R.id.backBtn);
        nextBtn.setOnClickListener(v -> nextMonthAction());
        backBtn.setOnClickListener(v -> previousMonthAction());

        setUpViews();
        initWidgets();

        // Each new view starts at the month of the fragment's date, so a month reached by swiping
        // is not kept.
        selectedDate = getCalendarFromDate(date);
        // The grid is drawn at once with greyed cells, since calendarEmpty stays true until
        // availability arrives.
        setMonthView();

        // loaded stops availability from being fetched again each time the view is recreated;
        // getAvailableSeats clears it when a reply finds no view.
        if (loaded == false) {
            updateCalendar(trip.id.intValue());
            loaded = true;
        }

        return inflated;
    }

    public Button getAddBookingBtn() {
        return addBookingBtn;
    }

    public AddStudentTrip2Req getAddTripBookingReq() {
        return addTripBookingReq;
    }

    public List<TripBooking> getAllAvailableBookings() {
        return allAvailableBookings;
    }

    public CalendarAdapterBinding<Date> getBindingInterface() {
        return bindingInterface;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    /**
     * Getters return the live lists, so callers see later changes until resetCalendar replaces
     * them.
     */
    public List<String> getBusFullDates() {
        return busFullDates;
    }

    public boolean getCalendarEmpty() {
        return calendarEmpty;
    }

    public java.util.Date getDate() {
        return date;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public String getDateText() {
        return dateText;
    }

    public ArrayList<Date> getDaysInMonth() {
        return daysInMonth;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public Trip[] getRouteList() {
        return routeList;
    }

    public boolean getRouteViewSelected() {
        return routeViewSelected;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public List<String> getSelectedDates() {
        return selectedDates;
    }

    public ShowFragment getShowFragment() {
        return showFragment;
    }

    public TripStop getStop() {
        return stop;
    }

    public TripStop[] getStopList() {
        return stopList;
    }

    public boolean getStopViewSelected() {
        return stopViewSelected;
    }

    public ArrayList<Student> getStudentList() {
        return studentList;
    }

    public BaseTrip getTrip() {
        return trip;
    }

    public ArrayList<AddStudentTrip2Req> getTripBookingRequestList() {
        return tripBookingRequestList;
    }

    public void setAddBookingBtn(Button addBookingBtn) {
        this.addBookingBtn = addBookingBtn;
    }

    public void setAddTripBookingReq(AddStudentTrip2Req addTripBookingReq) {
        this.addTripBookingReq = addTripBookingReq;
    }

    public void setAllAvailableBookings(List<TripBooking> allAvailableBookings) {
        this.allAvailableBookings = allAvailableBookings;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
        // Also written into the arguments so onCreate can restore it; the arguments bundle set by
        // the constructor must exist.
        getArguments().putSerializable(BOOKING_TYPE_KEY, bookingType);
    }

    public void setBusFullDates(List<String> busFullDates) {
        this.busFullDates = busFullDates;
    }

    public void setCalendarEmpty(boolean calendarEmpty) {
        this.calendarEmpty = calendarEmpty;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setDaysInMonth(ArrayList<Date> daysInMonth) {
        this.daysInMonth = daysInMonth;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setRouteList(Trip[] routeList) {
        this.routeList = routeList;
    }

    public void setRouteViewSelected(boolean routeViewSelected) {
        this.routeViewSelected = routeViewSelected;
    }

    public void setSelectedDates(List<String> selectedDates) {
        this.selectedDates = selectedDates;
    }

    public void setShowFragment(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    public void setStop(TripStop stop) {
        this.stop = stop;
    }

    public void setStopList(TripStop[] stopList) {
        this.stopList = stopList;
    }

    public void setStopViewSelected(boolean stopViewSelected) {
        this.stopViewSelected = stopViewSelected;
    }

    public void setTripBookingRequestList(ArrayList<AddStudentTrip2Req> tripBookingRequestList) {
        this.tripBookingRequestList = tripBookingRequestList;
    }

    /**
     * Bundle keys used by the constructor and setBookingType to write values and by onCreate to
     * read them back.
     */
    private static final String STUDENT_LIST_KEY = "student_list_key";
    private static final String SCHOOL_ID_KEY = "school_id_key";
    private static final String TRIP_KEY = "trip_key";
    private static final String STOP_KEY = "stop_key";
    private static final String DATE_KEY = "date_key";
    private static final String DATE_TEXT_KEY = "date_text_key";
    private static final String BOOKING_TYPE_KEY = "booking_type_key";

    /**
     * The month currently shown, moved by the month buttons and swipes; it is separate from date,
     * which anchors the bookable range.
     */
    private Calendar selectedDate;
    private TextView monthYearText;
    private RecyclerView calendarRecyclerView;
    private Integer bookingType;
    private int schoolId;
    private TripStop stop;
    private BaseTrip trip;
    private ArrayList<Student> studentList;
    public Button addBookingBtn;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
    public Trip[] routeList;
    public TripStop[] stopList;
    private java.util.Date date;
    private String dateText;
    private boolean routeViewSelected;
    private boolean stopViewSelected;
    public ShowFragment showFragment;
    private AddStudentTrip2Req addTripBookingReq = new AddStudentTrip2Req();
    private ArrayList<AddStudentTrip2Req> tripBookingRequestList = new ArrayList<>();
    private List<TripBooking> allAvailableBookings = new ArrayList<>();
    /**
     * True from reset until the availability reply loads, while every cell is grey and taps are
     * ignored.
     */
    private boolean calendarEmpty = true;
    /**
     * Date strings of the chosen days, taken from the cells and matched against each booking's
     * start date in requestBooking.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Date strings drawn red and refused by onDaySelected: days past the cut-off hour and days the
     * availability reply marks unavailable.
     */
    private List<String> busFullDates = new ArrayList<>();
    private boolean loaded;
    /**
     * Cells for the month shown, rebuilt by each setMonthView; onDaySelected indexes it by adapter
     * position.
     */
    public ArrayList<Date> daysInMonth;
    /**
     * Final and set in the constructor, so every adapter built by setMonthView shares this binding
     * and the fragment state it reads.
     */
    private final CalendarAdapterBinding<Date> bindingInterface;

}
