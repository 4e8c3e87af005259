/*
 * Runs the screen where a parent picks a trip, optionally a stop, and travel days on a month grid,
 * then hands one booking request per student to the payment screen. A route tap fetches the first
 * student's trips and shows the bookable ones in a list picker. Picking a trip stores it in the
 * shared request and asks the server for seats from today to the permitted horizon, which colours
 * the grid. Day taps fill selectedDates, and the add button matches those dates against the
 * returned bookings. The picker's rows are read through routeViewSelected and stopViewSelected. A
 * stop lookup reads the trip id already stored, so the route is chosen first.
 */
package com.pelritro.parent.view.booking;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.GenericAdapter;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.AddStudentTrip2Req;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.api.response.ValidateBookingResp;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.setting.AppSetting;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.Calendar.CalendarAdapter;
import com.pelritro.parent.utils.Calendar.CalendarAdapterBinding;
import com.pelritro.parent.utils.Calendar.Date;
import com.pelritro.parent.utils.Calendar.RecyclerTouchListener;
import com.pelritro.parent.BMUtils;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.utils.ShowFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives list-picker rows through GenericSelectedListener and calendar day taps through
 * CalendarSelectedListener, both routed back into the shared request and date lists held here.
 */
public final class CalendarAddBookingFragment extends Fragment implements GenericAdapter.GenericSelectedListener, CalendarAdapter.CalendarSelectedListener {
    /**
     * Every student in this list gets its own copy of the request, and its size is the seat count
     * each day must cover; getTrips reads index 0, so the list must not be empty.
     */
    private final ArrayList<Student> studentList;
    /**
     * Taken from the chosen trip and written into the cost of each booking that requestBooking
     * keeps.
     */
    private double bookingFee;
    public TextView routeLbl;
    public ConstraintLayout routeView;
    /**
     * Set when the route picker is opened so onGenericRowSelected reads the row index against
     * routeList.
     */
    private boolean routeViewSelected;
    public TextView stopLbl;
    public ConstraintLayout stopView;
    /**
     * Set by a stop tap (which also clears the route flag) so the picked row is read against
     * stopList.
     */
    private boolean stopViewSelected;
    /**
     * Template request that accumulates trip name, trip id, stop name and stop id; requestBooking
     * copies it once per student.
     */
    private AddStudentTrip2Req addTripBookingReq = new AddStudentTrip2Req();
    private ArrayList<AddStudentTrip2Req> tripBookingRequestList = new ArrayList<>();
    /**
     * Holds only named, bookable trips in the same order as the names shown in the picker, so a
     * row index maps straight to a trip.
     */
    public Trip[] routeList;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
    /**
     * The bookings returned by the last seat check; requestBooking keeps those whose
     * startDateString equals a selected date.
     */
    private List<TripBooking> allAvailableBookings = new ArrayList();
    /**
     * True until a trip's seats have loaded; while true every cell is grey and day taps are
     * ignored.
     */
    private boolean calendarEmpty = true;
    /**
     * ddMMyyyy strings of the chosen days; bindData re-marks cells from this list, so it drives
     * what shows as selected across month changes.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Start dates of bookings with too few seats or a status other than Available; these draw red
     * and cannot be tapped.
     */
    private List<String> busFullDates = new ArrayList<>();
    /**
     * The month on display; month navigation moves it in place, and it stays null until
     * onCreateView sets it.
     */
    private Calendar selectedDate;
    private TextView monthYearText;
    /**
     * Cells behind the grid, rebuilt on each month change, so their selected flags start fresh
     * each time.
     */
    public ArrayList<Date> daysInMonth;
    private RecyclerView calendarRecyclerView;
    public Button addBookingBtn;
    public TripStop[] stopList;
    public ShowFragment showFragment;
    /**
     * When null, 1 is used as the booking type id in the request and on the payment screen.
     */
    private Integer bookingType;
    /**
     * Colours one cell. Blank cells are white; when the calendar is empty every day is grey.
     * Otherwise the cell is grey past the horizon or before now, red when full, blue when
     * selected, else green, checked in that order.
     */
    private final CalendarAdapterBinding<Date> bindingInterface = new CalendarAdapterBinding<Date>() {
        @Override
        public void bindData(Date item, View view, int index) {
            TextView textView = view.findViewById(R.id.cellDayText);
            ConstraintLayout constraintLayout = view.findViewById(R.id.selectedBG);
            textView.setText(item.getDay());
            textView.setTextColor(Color.WHITE);
            if (item.getDate() == null) {
                changeCellBackground(constraintLayout, Color.WHITE);
                return;
            }
            if (CalendarAddBookingFragment.this.getCalendarEmpty()) {
                textView.setTextColor(Color.LTGRAY);
                changeCellBackground(constraintLayout, Color.WHITE);
                return;
            }
            // The cell list is rebuilt per month, so a day picked in another month regains its
            // flag here from selectedDates.
            if (CalendarAddBookingFragment.this.getSelectedDates().contains(item.getDateString())) {
                item.setSelected(true);
                CalendarAddBookingFragment.this.getDaysInMonth().get(index).setSelected(true);
            }
            // The bookable window runs from this moment to getMaxDaysForPerm days ahead; with the
            // default of 30, a day 31 days out is grey.
            Calendar now = Calendar.getInstance();
            Calendar lastDay = Calendar.getInstance();
            lastDay.add(Calendar.DATE, CalendarAddBookingFragment.this.getMaxDaysForPerm());
            Calendar itemCalendar = Calendar.getInstance();
            itemCalendar.setTime(item.getDate());
            if (itemCalendar.after(lastDay)) {
                changeCellBackground(constraintLayout, Color.WHITE);
                textView.setTextColor(Color.LTGRAY);
            } else if (itemCalendar.before(now)) {
                changeCellBackground(constraintLayout, Color.WHITE);
                textView.setTextColor(Color.LTGRAY);
            } else if (CalendarAddBookingFragment.this.getBusFullDates().contains(item.getDateString())) {
                changeCellBackground(constraintLayout, Color.RED);
            } else if (item.getSelected()) {
                changeCellBackground(constraintLayout, Color.BLUE);
            } else {
                changeCellBackground(constraintLayout, Color.parseColor("#00ba0c"));
            }
        }
    };

    public final ShowFragment getShowFragment() {
        return this.showFragment;
    }

    public final void setShowFragment(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    /**
     * Keeps the caller's list as is; the students cannot be changed later through this fragment.
     */
    public CalendarAddBookingFragment(ArrayList<Student> studentList) {
        super();
        this.studentList = studentList;
    }

    public final ConstraintLayout getRouteView() {
        return this.routeView;
    }

    public final void setRouteView(ConstraintLayout routeView) {
        this.routeView = routeView;
    }

    public final ConstraintLayout getStopView() {
        return this.stopView;
    }

    public final void setStopView(ConstraintLayout stopView) {
        this.stopView = stopView;
    }

    public final TextView getRouteLbl() {
        return this.routeLbl;
    }

    public final void setRouteLbl(TextView routeLbl) {
        this.routeLbl = routeLbl;
    }

    public final TextView getStopLbl() {
        return this.stopLbl;
    }

    public final void setStopLbl(TextView stopLbl) {
        this.stopLbl = stopLbl;
    }

    public final boolean getRouteViewSelected() {
        return this.routeViewSelected;
    }

    public final void setRouteViewSelected(boolean routeViewSelected) {
        this.routeViewSelected = routeViewSelected;
    }

    public final boolean getStopViewSelected() {
        return this.stopViewSelected;
    }

    public final void setStopViewSelected(boolean stopViewSelected) {
        this.stopViewSelected = stopViewSelected;
    }

    public final AddStudentTrip2Req getAddTripBookingReq() {
        return this.addTripBookingReq;
    }

    public final void setAddTripBookingReq(AddStudentTrip2Req addTripBookingReq) {
        this.addTripBookingReq = addTripBookingReq;
    }

    public final ArrayList<AddStudentTrip2Req> getTripBookingRequestList() {
        return this.tripBookingRequestList;
    }

    public final void setTripBookingRequestList(ArrayList<AddStudentTrip2Req> tripBookingRequestList) {
        this.tripBookingRequestList = tripBookingRequestList;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    public final List<TripBooking> getAllAvailableBookings() {
        return this.allAvailableBookings;
    }

    public final void setAllAvailableBookings(List<TripBooking> allAvailableBookings) {
        this.allAvailableBookings = allAvailableBookings;
    }

    public final boolean getCalendarEmpty() {
        return this.calendarEmpty;
    }

    public final void setCalendarEmpty(boolean calendarEmpty) {
        this.calendarEmpty = calendarEmpty;
    }

    public final List<String> getSelectedDates() {
        return this.selectedDates;
    }

    public final void setSelectedDates(List<String> selectedDates) {
        this.selectedDates = selectedDates;
    }

    public final List<String> getBusFullDates() {
        return this.busFullDates;
    }

    public final void setBusFullDates(List<String> busFullDates) {
        this.busFullDates = busFullDates;
    }

    public final ArrayList<Date> getDaysInMonth() {
        return this.daysInMonth;
    }

    public final void setDaysInMonth(ArrayList<Date> daysInMonth) {
        this.daysInMonth = daysInMonth;
    }

    public final Button getAddBookingBtn() {
        return this.addBookingBtn;
    }

    public final void setAddBookingBtn(Button addBookingBtn) {
        this.addBookingBtn = addBookingBtn;
    }

    public final double getBookingFee() {
        return this.bookingFee;
    }

    public final void setBookingFee(double bookingFee) {
        this.bookingFee = bookingFee;
    }

    public final TripStop[] getStopList() {
        return this.stopList;
    }

    public final void setStopList(TripStop[] stopList) {
        this.stopList = stopList;
    }

    public final Trip[] getRouteList() {
        return this.routeList;
    }

    public final void setRouteList(Trip[] routeList) {
        this.routeList = routeList;
    }

    public final ArrayList<Student> getStudentList() {
        return this.studentList;
    }

    public final Integer getBookingType() {
        return this.bookingType;
    }

    public final void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public final CalendarAdapterBinding<Date> getBindingInterface() {
        return this.bindingInterface;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper that pushes the picker and payment fragments needs a context, so it is built
        // once the fragment is attached.
        setShowFragment(new ShowFragment(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are looked up first because setUpViews and checkAllFieldsFilled write to the
        // labels and the add button.
        View rootView = layoutInflater.inflate(R.layout.fragment_calendar_add_booking, viewGroup, false);
        setRouteView(rootView.findViewById(R.id.routeView));
        setStopView(rootView.findViewById(R.id.stopView));
        setRouteLbl(rootView.findViewById(R.id.routeNameLbl));
        setStopLbl(rootView.findViewById(R.id.stopNameLbl));
        this.calendarRecyclerView = rootView.findViewById(R.id.calendarRecyclerView);
        this.monthYearText = rootView.findViewById(R.id.monthYearTV);
        setAddBookingBtn(rootView.findViewById(R.id.newBookingBtn));
        // Each button gets the same router class with its own index, which picks the action for
        // that control.
        getAddBookingBtn().setOnClickListener(new CalendarAddBookingClickRouter(this, 0));
        Button nextBtn = rootView.findViewById(R.id.nextBtn);
        Button backBtn = rootView.findViewById(R.id.backBtn);
        nextBtn.setOnClickListener(new CalendarAddBookingClickRouter(this, 1));
        backBtn.setOnClickListener(new CalendarAddBookingClickRouter(this, 2));
        // Needs the labels and button found above; initWidgets needs the RecyclerView.
        setUpViews();
        initWidgets();
        // setMonthView formats and lays out this calendar, so it must be set before the first
        // draw.
        this.selectedDate = Calendar.getInstance();
        setMonthView();
        return rootView;
    }

    /**
     * Clears both labels, sets the add button state, and wires the route and stop rows.
     */
    private final void setUpViews() {
        getRouteLbl().setText("");
        getStopLbl().setText("");
        checkAllFieldsFilled();
        getRouteView().setOnClickListener(new CalendarAddBookingClickRouter(this, 3));
        getStopView().setOnClickListener(new CalendarAddBookingClickRouter(this, 4));
    }

    /**
     * Clears the route flag too, so the next picked row is read as a stop.
     */
    public static void onStopViewClicked(CalendarAddBookingFragment calendarAddBookingFragment, View view) {
        calendarAddBookingFragment.stopViewSelected = true;
        calendarAddBookingFragment.routeViewSelected = false;
        calendarAddBookingFragment.getStops();
    }

    /**
     * Leaves stopViewSelected untouched; onGenericRowSelected checks the route flag first, so the
     * route wins.
     */
    public static void onRouteViewClicked(CalendarAddBookingFragment calendarAddBookingFragment, View view) {
        calendarAddBookingFragment.routeViewSelected = true;
        calendarAddBookingFragment.getTrips();
    }

    public static void onNextMonthClicked(CalendarAddBookingFragment calendarAddBookingFragment, View view) {
        calendarAddBookingFragment.nextMonthAction();
    }

    public static void onPreviousMonthClicked(CalendarAddBookingFragment calendarAddBookingFragment, View view) {
        calendarAddBookingFragment.previousMonthAction();
    }

    public static void onAddBookingClicked(CalendarAddBookingFragment calendarAddBookingFragment, View view) {
        calendarAddBookingFragment.requestBooking();
    }

    private final void getTrips() {
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        CalendarAddBookingResponseHandler calendarAddBookingResponseHandler = new CalendarAddBookingResponseHandler(this);
        // Trips are asked for the first student only; the same trip is then booked for all
        // students.
        singletonInstance.getStudentTrips(this.studentList.get(0).id, calendarAddBookingResponseHandler, CalendarAddBookingFragment::onTripsError);
    }

    /**
     * Keeps trips with a non-empty name whose isBookable is true; a null trip, name or flag drops
     * the trip. Names and trips are added together so picker rows and routeList stay aligned.
     */
    public static void onTripsReceived(CalendarAddBookingFragment calendarAddBookingFragment, Trip[] trips) {
        ArrayList<Trip> bookableTrips = new ArrayList<>();
        List<String> tripNames = new ArrayList<>();
        if (trips != null) {
            for (Trip trip : trips) {
                System.out.println("GOT TRIP - " + (trip != null ? trip.name : null));
                String tripName = trip != null ? trip.name : null;
                if (tripName == null) {
                    tripName = "";
                }
                if (!tripName.equals("")) {
                    Boolean isBookable = trip != null ? trip.isBookable : null;
                    if (isBookable == null ? false : isBookable.booleanValue()) {
                        tripNames.add(trip.name);
                        bookableTrips.add(trip);
                    }
                }
            }
        }
        calendarAddBookingFragment.setRouteList(bookableTrips.toArray(new Trip[0]));
        // The picker reports the chosen row back through onGenericRowSelected.
        calendarAddBookingFragment.getShowFragment().show(calendarAddBookingFragment, new GenericListFragment(tripNames, calendarAddBookingFragment));
    }

    /**
     * Only logs, and only when the result is not a success; the picker is not shown then.
     */
    public static void onTripsError(Result result) {
        if (!result.success) {
            System.out.println("ERROR getting trips");
        }
    }

    /**
     * Uses the trip id already stored by a route pick. The listener is set on the shared handler
     * before the request so the reply reaches this fragment.
     */
    private final void getStops() {
        int tripId = addTripBookingReq.tripId;
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        singletonInstance.setTripRoutesListener(new CalendarAddBookingResponseHandler(this));
        singletonInstance.getTripRoutes(tripId);
    }

    /**
     * Drops the reply if the view is gone. Stops from every route are flattened in route order,
     * with names kept parallel to stopList so the picked row maps to a stop.
     */
    public static void onStopsReceived(CalendarAddBookingFragment calendarAddBookingFragment, GetTripRoutesResp getTripRoutesResp) {
        if (calendarAddBookingFragment.getView() == null) {
            return;
        }
        ArrayList<TripStop> allStops = new ArrayList<>();
        ArrayList<String> stopNames = new ArrayList<>();
        for (TripRoute tripRoute : getTripRoutesResp.routes) {
            Collections.addAll(allStops, tripRoute.stops);
            for (TripStop tripStop : tripRoute.stops) {
                stopNames.add(tripStop.name);
            }
        }
        calendarAddBookingFragment.setStopList(allStops.toArray(new TripStop[0]));
        calendarAddBookingFragment.getShowFragment().show(calendarAddBookingFragment, new GenericListFragment(stopNames, calendarAddBookingFragment));
    }

    /**
     * Clears the old grid state, then asks for seats over today to the horizon; the callback below
     * marks full days and enables the grid.
     */
    public final void updateCalendar(int tripId) {
        Function1 completion = new Function1() {
            @Override
            public Object invoke(Object bookings) {
                invoke((TripBooking[]) bookings);
                return Unit.INSTANCE;
            }

            public void invoke(TripBooking[] bookings) {
                String lastStatus;
                // The reply can arrive after the view is gone; nothing is drawn then.
                if (bookings != null && getView() != null) {
                    CalendarAddBookingFragment calendarAddBookingFragment = CalendarAddBookingFragment.this;
                    calendarAddBookingFragment.setAllAvailableBookings(new ArrayList<>(Arrays.asList(bookings)));
                    int length = bookings.length;
                    int i = 0;
                    boolean allAvailable = true;
                    lastStatus = "";
                    while (i < length) {
                        TripBooking tripBooking = bookings[i];
                        System.out.println("DAY MAP - " + tripBooking.dayMap);
                        Integer seatsLeft = tripBooking.seatsLeft;
                        int seatCount = seatsLeft != null ? seatsLeft.intValue() : 0;
                        // A day is full when seats cannot cover every student or its status is not
                        // Available; 3 seats for 2 students leaves 1 and passes, while 1 seat for
                        // 2 gives -1. A null seatsLeft counts as 0.
                        if (seatCount - calendarAddBookingFragment.getStudentList().size() < 0 || !"Available".equals(tripBooking.status)) {
                            calendarAddBookingFragment.getBusFullDates().add(tripBooking.startDateString);
                            allAvailable = false;
                            lastStatus = tripBooking.status;
                        }
                        i++;
                    }
                    // The calendar is enabled at once when every returned booking is available.
                    // Otherwise it stays greyed out until the dialog's Okay loads it, with the
                    // full dates in red.
                    if (allAvailable) {
                        calendarAddBookingFragment.loadCalendar();
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(calendarAddBookingFragment.getContext(), R.style.AlertDialogCustom));
                    // lastStatus holds the status of the last unavailable booking seen in the loop.
                    builder.setMessage("One or more of the bookings are unavailable. " + lastStatus).setTitle("Booking Error");
                    builder.setPositiveButton("Okay", (dialog, which) -> calendarAddBookingFragment.loadCalendar());
                    builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                    builder.create().show();
                }
            }
        };
        // Run before the request so the previous trip's picks and full dates are gone and the grid
        // stays grey while waiting.
        resetCalendar();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DATE, getMaxDaysForPerm());
        // Horizon end in ddMMyyyy, matching the cell date strings; with 30 allowed days this is 30
        // days from today.
        String endDate = new SimpleDateFormat("ddMMyyyy", Locale.US).format(endCalendar.getTime());
        String startDate = ExtensionsKt.standardFormat(new java.util.Date());
        getAvailableSeats(tripId, startDate, endDate, completion);
    }

    /**
     * A null booking array never reaches the callback, so the grid then stays grey.
     */
    public static void onAvailableSeatsReceived(Function1 completion, ValidateBookingResp validateBookingResp) {
        TripBooking[] bookings = validateBookingResp.tripBooking;
        if (bookings != null) {
            completion.invoke(bookings);
        }
    }

    private final void showCasual(ValidateBookingResp validateBookingResp) {
    }

    /**
     * Clears the empty flag, redraws, rebuilds the month with a fresh adapter, and re-evaluates
     * the add button.
     */
    final void loadCalendar() {
        this.calendarEmpty = false;
        RecyclerView.Adapter adapter = this.calendarRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setMonthView();
        checkAllFieldsFilled();
    }

    /**
     * New lists replace the old ones, so any earlier references to them stop tracking this
     * fragment.
     */
    public final void resetCalendar() {
        this.calendarEmpty = true;
        this.selectedDates = new ArrayList();
        this.busFullDates = new ArrayList();
        RecyclerView.Adapter adapter = this.calendarRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A left swipe moves to the next month and a right swipe to the previous one; taps are ignored
     * here because day taps come through onDaySelected.
     */
    private final void initWidgets() {
        RecyclerView recyclerView = this.calendarRecyclerView;
        if (recyclerView != null) {
            RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(requireContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
                @Override
                public void onClick(View view, int position) {
                }

                @Override
                public void onLeftSwipe(View view, int position) {
                    CalendarAddBookingFragment.this.nextMonthAction();
                }

                @Override
                public void onRightSwipe(View view, int position) {
                    CalendarAddBookingFragment.this.previousMonthAction();
                }
            });
            recyclerView.addOnItemTouchListener(recyclerTouchListener);
        }
    }

    /**
     * SRC_ATOP tints the cell's background drawable in place rather than replacing it.
     */
    private final void changeCellBackground(ConstraintLayout cellLayout, int colour) {
        cellLayout.getBackground().setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds a new adapter and a seven-column grid on each call, so the cells match selectedDate's
     * month.
     */
    private final void setMonthView() {
        this.monthYearText.setText(monthYearFromDate(this.selectedDate));
        setDaysInMonth(daysInMonthArray(this.selectedDate));
        CalendarAdapter calendarAdapter = new CalendarAdapter(getDaysInMonth(), R.layout.calendar_cell, getBindingInterface(), this);
        requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 7);
        this.calendarRecyclerView.setLayoutManager(gridLayoutManager);
        this.calendarRecyclerView.setAdapter(calendarAdapter);
    }

    private final ArrayList<Date> daysInMonthArray(Calendar calendar) {
        ArrayList<Date> days = new ArrayList<>();
        Calendar monthCalendar = Calendar.getInstance();
        if (calendar != null) {
            monthCalendar.setTime(calendar.getTime());
        }
        // Read before moving to day 1; the month length decides where trailing blank cells start.
        int actualMaximum = monthCalendar.getActualMaximum(Calendar.DATE);
        monthCalendar.set(Calendar.DATE, 1);
        int firstDayOfWeek = monthCalendar.get(Calendar.DAY_OF_WEEK);
        int blankCells = firstDayOfWeek == 1 ? 7 : firstDayOfWeek - 1;
        int year = monthCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to store the calendar month.
        int month = monthCalendar.get(Calendar.MONTH) + 1;
        int removal = 1;
        // The grid is six rows of seven cells, 42 in all, with Sunday in the first column. The
        // blankCells count comes from DAY_OF_WEEK: a month starting on Wednesday (4) gets 3
        // blanks, so day 1 lands in cell 4. A Sunday start (1) maps to 7 and fills the whole first
        // row with blanks.
        for (int cell = 1; cell < 43; cell++) {
            if (cell <= blankCells || cell > actualMaximum + blankCells) {
                days.add(new Date("", "", "", ""));
            } else {
                int dayOfMonth = cell - blankCells;
                // Same pattern as selectedDates and busFullDates so string comparison against them
                // works.
                DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                monthCalendar.set(Calendar.DATE, dayOfMonth);
                String dateString = dateFormat.format(monthCalendar.getTime());
                days.add(new Date(dateString, String.valueOf(dayOfMonth), String.valueOf(month), String.valueOf(year)));
            }
        }
        // Drop the first row when it holds no day of the month.
        List<Date> firstWeek = days.subList(0, 7);
        for (Date day : firstWeek) {
            if (!"".equals(day.getDay())) {
                return days;
            }
        }
        // Removes the first seven cells one by one, leaving 35.
        while (removal < 8) {
            days.remove(0);
            removal++;
        }
        return days;
    }

    private final String monthYearFromDate(Calendar calendar) {
        // The title uses the device's language while stored date strings stay in the US locale.
        DateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Ignores blanks, taps before seats load, days outside the window and full days. Otherwise it
     * flips the cell's flag and adds or removes its date string, so a second tap undoes the first.
     */
    @Override
    public void onDaySelected(int position) {
        Date date = getDaysInMonth().get(position);
        if (date.getDate() == null || this.calendarEmpty) {
            return;
        }
        Calendar now = Calendar.getInstance();
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DATE, getMaxDaysForPerm());
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date.getDate());
        if (dateCalendar.after(lastDay) || dateCalendar.before(now) || this.busFullDates.contains(date.getDateString()) || "".equals(date.getDay())) {
            return;
        }
        date.getDateString();
        getDaysInMonth().get(position).setSelected(!date.getSelected());
        if (date.getSelected()) {
            this.selectedDates.add(date.getDateString());
        } else {
            this.selectedDates.remove(date.getDateString());
        }
        RecyclerView.Adapter adapter = this.calendarRecyclerView.getAdapter();
        if (adapter != null) {
            // Only this cell is redrawn; bindData reads the updated flag and colours it blue or
            // green.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Does nothing before onCreateView sets selectedDate; otherwise the shared calendar is moved
     * back and the grid rebuilt.
     */
    public final void previousMonthAction() {
        Calendar calendar = this.selectedDate;
        if (calendar != null) {
            calendar.add(Calendar.MONTH, -1);
            setMonthView();
        }
    }

    /**
     * Same as previousMonthAction, one month forward.
     */
    public final void nextMonthAction() {
        Calendar calendar = this.selectedDate;
        if (calendar != null) {
            calendar.add(Calendar.MONTH, 1);
            setMonthView();
        }
    }

    /**
     * Closes the picker, then reads the row by which flag is set. A route pick stores the trip,
     * loads its seats and fee; a stop pick stores the stop. onResume is called directly to refresh
     * the labels and button.
     */
    @Override
    public void onGenericRowSelected(int position) {
        getShowFragment().back();
        String tripName = null;
        if (this.routeViewSelected) {
            Trip trip = getRouteList()[position];
            if (trip != null) {
                tripName = trip.name;
            }
            this.addTripBookingReq.tripName = tripName;
            this.addTripBookingReq.tripId = trip.id.intValue();
            updateCalendar(trip.id.intValue());
            this.bookingFee = trip.bookingFee;
            this.routeViewSelected = false;
        } else if (this.stopViewSelected) {
            TripStop tripStop = getStopList()[position];
            this.addTripBookingReq.stopName = tripStop.name;
            this.addTripBookingReq.tripStopId = tripStop.id;
            this.stopViewSelected = false;
        }
        onResume();
    }

    /**
     * Labels are refilled from the request, so returning to this fragment shows the current trip
     * and stop.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView routeLbl = getRouteLbl();
        String tripName = this.addTripBookingReq.tripName;
        if (tripName == null) {
            tripName = "";
        }
        routeLbl.setText(tripName);
        TextView stopLbl = getStopLbl();
        String stopName = this.addTripBookingReq.stopName;
        stopLbl.setText(stopName != null ? stopName : "");
        checkAllFieldsFilled();
    }

    /**
     * When AppConstants.forceStopsForBooking() is true, the button is enabled only with a
     * non-empty stop name; otherwise it is enabled whatever was picked.
     */
    private final void checkAllFieldsFilled() {
        int tripId = this.addTripBookingReq.tripId;
        if (AppConstants.forceStopsForBooking()) {
            String stopName = this.addTripBookingReq.stopName;
            if (stopName != null) {
                if (!stopName.equals("")) {
                    ExtensionsKt.setEnable(getAddBookingBtn());
                    return;
                }
            }
            ExtensionsKt.setDisable(getAddBookingBtn());
            return;
        }
        ExtensionsKt.setEnable(getAddBookingBtn());
    }

    /**
     * Builds a probe booking of type 3 with the dayMap string below and sends it to validation.
     * Setting the listener replaces the handler's previous one, so only the latest request's
     * callback runs.
     */
    public final void getAvailableSeats(int tripId, String startDate, String endDate, Function1 completion) {
        TripBooking tripBooking = new TripBooking();
        tripBooking.bookingTypeId = 3;
        tripBooking.startDateString = startDate;
        tripBooking.endDateString = endDate;
        tripBooking.tripId = tripId;
        tripBooking.dayMap = "YYYYYYY";
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        singletonInstance.setValidationListener(response -> onAvailableSeatsReceived(completion, response));
        singletonInstance.validateBooking(tripBooking);
    }

    /**
     * Each returned booking whose start date was selected gets the trip fee as cost and is kept;
     * the booking objects are changed in place. With two selected days that both came back, two
     * bookings go into the request.
     */
    public final void requestBooking() {
        ArrayList<TripBooking> bookings = new ArrayList<>();
        for (TripBooking tripBooking : this.allAvailableBookings) {
            for (String date : this.selectedDates) {
                if (Objects.equals(date, tripBooking.startDateString)) {
                    tripBooking.cost = this.bookingFee;
                    bookings.add(tripBooking);
                }
            }
        }
        Integer type = this.bookingType;
        this.addTripBookingReq.bookingTypeId = type != null ? type.intValue() : 1;
        this.addTripBookingReq.booking = bookings;
        // Rebuilt each time, so pressing the button twice does not double the requests.
        this.tripBookingRequestList = new ArrayList<>();
        // One copy per student, each carrying that student's id and the same trip, stop and
        // bookings.
        for (Student student : this.studentList) {
            AddStudentTrip2Req copy = this.addTripBookingReq.copy();
            copy.studentId = student.id;
            this.tripBookingRequestList.add(copy);
        }
        checkOutBooking();
    }

    /**
     * Passes the requests, route and stop names, and booking type to the payment screen, marked as
     * not free.
     */
    private final void checkOutBooking() {
        BookingPaymentFragment bookingPaymentFragment = new BookingPaymentFragment();
        bookingPaymentFragment.setStudentList(this.studentList);
        bookingPaymentFragment.setTripBookingRequestList(this.tripBookingRequestList);
        bookingPaymentFragment.setRouteName(this.addTripBookingReq.tripName);
        String stopName = this.addTripBookingReq.stopName;
        if (stopName == null) {
            stopName = "";
        }
        bookingPaymentFragment.setStopName(stopName);
        Integer type = this.bookingType;
        bookingPaymentFragment.setBookingTypeId(type != null ? type.intValue() : 1);
        bookingPaymentFragment.setFree(false);
        getShowFragment().show(this, bookingPaymentFragment);
    }

    /**
     * Looks for the app setting whose id matches AppConstants.maxDaysForPerm. A value of "14"
     * gives 14; a non-integer value or a missing setting gives 30. bindData calls this for each
     * cell, so the scan runs per cell.
     */
    public final int getMaxDaysForPerm() {
        AppSetting[] appSettings = APIHandler.getSingletonInstance().loginUserResp.appSettings;
        int maxDays = 30;
        for (AppSetting appSetting : appSettings) {
            if (appSetting.id == AppConstants.maxDaysForPerm) {
                String value = appSetting.value;
                if (BMUtils.isInteger(value)) {
                    maxDays = Integer.parseInt(value);
                }
                return maxDays;
            }
        }
        return 30;
    }
}
