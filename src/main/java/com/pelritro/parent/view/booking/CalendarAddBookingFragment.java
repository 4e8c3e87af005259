package com.pelritro.parent.view.booking;

import android.app.AlertDialog;
import android.content.Context;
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
 * This lets the user pick a route, a stop and dates that apply to every student in studentList,
 * then hands the requests to BookingPaymentFragment.
 */
public final class CalendarAddBookingFragment extends Fragment implements GenericAdapter.GenericSelectedListener, CalendarAdapter.CalendarSelectedListener {
    private final ArrayList<Student> studentList;
    private double bookingFee;
    public TextView routeLbl;
    public ConstraintLayout routeView;
    private boolean routeViewSelected;
    public TextView stopLbl;
    public ConstraintLayout stopView;
    private boolean stopViewSelected;
    private AddStudentTrip2Req addTripBookingReq = new AddStudentTrip2Req();
    private ArrayList<AddStudentTrip2Req> tripBookingRequestList = new ArrayList<>();
    public Trip[] routeList;
    /**
     * Date keys compared across this class use the ddMMyyyy pattern. Server start dates must use
     * the same pattern to match the calendar cells.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
    private List<TripBooking> allAvailableBookings = new ArrayList();
    private boolean calendarEmpty = true;
    private List<String> selectedDates = new ArrayList<>();
    private List<String> busFullDates = new ArrayList<>();
    private Calendar selectedDate;
    private TextView monthYearText;
    public ArrayList<Date> daysInMonth;
    private RecyclerView calendarRecyclerView;
    public Button addBookingBtn;
    public TripStop[] stopList;
    public ShowFragment showFragment;
    private Integer bookingType;
    private final CalendarAdapterBinding<Date> bindingInterface = new CalendarAdapterBinding<Date>() {
        @Override
        public void bindData(Date item, View view, int index) {
            TextView textView = (TextView) view.findViewById(R.id.cellDayText);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.selectedBG);
            textView.setText(item.getDay());
            textView.setTextColor(Color.WHITE);
            // Padding cells have no date and are drawn blank.
            if (item.getDate() == null) {
                changeCellBackground(constraintLayout, Color.WHITE);
                return;
            }
            // Until availability has loaded, every real day uses the same text colour as days
            // outside the window.
            if (CalendarAddBookingFragment.this.getCalendarEmpty()) {
                textView.setTextColor(-3355444);
                changeCellBackground(constraintLayout, Color.WHITE);
                return;
            }
            // daysInMonth is rebuilt on every month change, so the selection lives in
            // selectedDates, keyed by date string, and is re-applied here. It only ever sets the
            // flag to true; deselection happens in onDaySelected.
            if (CalendarAddBookingFragment.this.getSelectedDates().contains(item.getDateString())) {
                item.setSelected(true);
                CalendarAddBookingFragment.this.getDaysInMonth().get(index).setSelected(true);
            }
            // The bookable window runs from now to now plus getMaxDaysForPerm() days.
            // onDaySelected repeats the same checks, so the two must change together or cells will
            // look tappable when they are not. Order matters: out-of-window beats full, full beats
            // selected, and selected beats available.
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.add(5, CalendarAddBookingFragment.this.getMaxDaysForPerm());
            Calendar calendar3 = Calendar.getInstance();
            java.util.Date date = item.getDate();
            calendar3.setTime(date);
            if (calendar3.after(calendar2)) {
                changeCellBackground(constraintLayout, Color.WHITE);
                textView.setTextColor(-3355444);
            } else if (calendar3.before(calendar)) {
                changeCellBackground(constraintLayout, Color.WHITE);
                textView.setTextColor(-3355444);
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

    public CalendarAddBookingFragment(ArrayList<Student> arrayList) {
        super();
        this.studentList = arrayList;
    }

    public final ConstraintLayout getRouteView() {
        return this.routeView;
    }

    public final void setRouteView(ConstraintLayout constraintLayout) {
        this.routeView = constraintLayout;
    }

    public final ConstraintLayout getStopView() {
        return this.stopView;
    }

    public final void setStopView(ConstraintLayout constraintLayout) {
        this.stopView = constraintLayout;
    }

    public final TextView getRouteLbl() {
        return this.routeLbl;
    }

    public final void setRouteLbl(TextView textView) {
        this.routeLbl = textView;
    }

    public final TextView getStopLbl() {
        return this.stopLbl;
    }

    public final void setStopLbl(TextView textView) {
        this.stopLbl = textView;
    }

    public final boolean getRouteViewSelected() {
        return this.routeViewSelected;
    }

    public final void setRouteViewSelected(boolean z) {
        this.routeViewSelected = z;
    }

    public final boolean getStopViewSelected() {
        return this.stopViewSelected;
    }

    public final void setStopViewSelected(boolean z) {
        this.stopViewSelected = z;
    }

    public final AddStudentTrip2Req getAddTripBookingReq() {
        return this.addTripBookingReq;
    }

    public final void setAddTripBookingReq(AddStudentTrip2Req addStudentTrip2Req) {
        this.addTripBookingReq = addStudentTrip2Req;
    }

    public final ArrayList<AddStudentTrip2Req> getTripBookingRequestList() {
        return this.tripBookingRequestList;
    }

    public final void setTripBookingRequestList(ArrayList<AddStudentTrip2Req> arrayList) {
        this.tripBookingRequestList = arrayList;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    public final List<TripBooking> getAllAvailableBookings() {
        return this.allAvailableBookings;
    }

    public final void setAllAvailableBookings(List<TripBooking> list) {
        this.allAvailableBookings = list;
    }

    public final boolean getCalendarEmpty() {
        return this.calendarEmpty;
    }

    public final void setCalendarEmpty(boolean z) {
        this.calendarEmpty = z;
    }

    public final List<String> getSelectedDates() {
        return this.selectedDates;
    }

    public final void setSelectedDates(List<String> list) {
        this.selectedDates = list;
    }

    public final List<String> getBusFullDates() {
        return this.busFullDates;
    }

    public final void setBusFullDates(List<String> list) {
        this.busFullDates = list;
    }

    public final ArrayList<Date> getDaysInMonth() {
        return this.daysInMonth;
    }

    public final void setDaysInMonth(ArrayList<Date> arrayList) {
        this.daysInMonth = arrayList;
    }

    public final Button getAddBookingBtn() {
        return this.addBookingBtn;
    }

    public final void setAddBookingBtn(Button button) {
        this.addBookingBtn = button;
    }

    public final double getBookingFee() {
        return this.bookingFee;
    }

    public final void setBookingFee(double d) {
        this.bookingFee = d;
    }

    public final TripStop[] getStopList() {
        return this.stopList;
    }

    public final void setStopList(TripStop[] tripStopArr) {
        this.stopList = tripStopArr;
    }

    public final Trip[] getRouteList() {
        return this.routeList;
    }

    public final void setRouteList(Trip[] tripArr) {
        this.routeList = tripArr;
    }

    public final ArrayList<Student> getStudentList() {
        return this.studentList;
    }

    public final Integer getBookingType() {
        return this.bookingType;
    }

    public final void setBookingType(Integer num) {
        this.bookingType = num;
    }

    public final CalendarAdapterBinding<Date> getBindingInterface() {
        return this.bindingInterface;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        setShowFragment(new ShowFragment(context));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_calendar_add_booking, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.routeView);
        setRouteView((ConstraintLayout) findViewById);
        View findViewById2 = inflate.findViewById(R.id.stopView);
        setStopView((ConstraintLayout) findViewById2);
        View findViewById3 = inflate.findViewById(R.id.routeNameLbl);
        setRouteLbl((TextView) findViewById3);
        View findViewById4 = inflate.findViewById(R.id.stopNameLbl);
        setStopLbl((TextView) findViewById4);
        this.calendarRecyclerView = inflate.findViewById(R.id.calendarRecyclerView);
        this.monthYearText = inflate.findViewById(R.id.monthYearTV);
        View findViewById5 = inflate.findViewById(R.id.newBookingBtn);
        setAddBookingBtn((Button) findViewById5);
        getAddBookingBtn().setOnClickListener(new CalendarAddBookingClickRouter(this, 0));
        Button button = (Button) inflate.findViewById(R.id.nextBtn);
        Button button2 = (Button) inflate.findViewById(R.id.backBtn);
        button.setOnClickListener(new CalendarAddBookingClickRouter(this, 1));
        button2.setOnClickListener(new CalendarAddBookingClickRouter(this, 2));
        // setUpViews and initWidgets use the views found above, so they must run after those
        // lookups.
        setUpViews();
        initWidgets();
        // selectedDate must be set before setMonthView, which reads it for the month title.
        this.selectedDate = Calendar.getInstance();
        setMonthView();
        return inflate;
    }

    private final void setUpViews() {
        getRouteLbl().setText("");
        getStopLbl().setText("");
        checkAllFieldsFilled();
        getRouteView().setOnClickListener(new CalendarAddBookingClickRouter(this, 3));
        getStopView().setOnClickListener(new CalendarAddBookingClickRouter(this, 4));
    }

    public static void onStopViewClicked(CalendarAddBookingFragment calendarAddBookingFragment, View view) {
        calendarAddBookingFragment.stopViewSelected = true;
        calendarAddBookingFragment.routeViewSelected = false;
        calendarAddBookingFragment.getStops();
    }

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
        // This needs at least one student. Trips are looked up for the first student only.
        singletonInstance.getStudentTrips(this.studentList.get(0).id, calendarAddBookingResponseHandler, CalendarAddBookingFragment::onTripsError);
    }

    public static void onTripsReceived(CalendarAddBookingFragment calendarAddBookingFragment, Trip[] tripArr) {
        // Both lists are filled in the same order. That lets the row index from
        // GenericListFragment index routeList directly in onGenericRowSelected. Null trips, trips
        // with blank names and trips that are not bookable are all dropped.
        ArrayList<Trip> arrayList = new ArrayList<>();
        List<String> arrayList2 = new ArrayList<>();
        if (tripArr != null) {
            for (Trip trip : tripArr) {
                String name = trip != null ? trip.name : null;
                System.out.println((Object) ("GOT TRIP - " + name));
                String str = trip != null ? trip.name : null;
                if (str == null) {
                    str = "";
                }
                if (!str.equals("")) {
                    Boolean bool = trip != null ? trip.isBookable : null;
                    if (bool == null ? false : bool.booleanValue()) {
                        arrayList2.add(trip.name);
                        arrayList.add(trip);
                    }
                }
            }
        }
        calendarAddBookingFragment.setRouteList((Trip[]) arrayList.toArray(new Trip[0]));
        calendarAddBookingFragment.getShowFragment().show(calendarAddBookingFragment, new GenericListFragment(arrayList2, calendarAddBookingFragment));
    }

    public static void onTripsError(Result result) {
        if (!result.success) {
            System.out.println((Object) "ERROR getting trips");
        }
    }

    private final void getStops() {
        // This uses the trip id stored by the route picker, so stops are for the currently chosen
        // route.
        int i = addTripBookingReq.tripId;
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        singletonInstance.setTripRoutesListener(new CalendarAddBookingResponseHandler(this));
        singletonInstance.getTripRoutes(i);
    }

    public static void onStopsReceived(CalendarAddBookingFragment calendarAddBookingFragment, GetTripRoutesResp getTripRoutesResp) {
        // The list is not shown if the fragment's view no longer exists.
        if (calendarAddBookingFragment.getView() == null) {
            return;
        }
        // Stops from every route are flattened in order, so the index of a name matches its index
        // in stopList.
        ArrayList<TripStop> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        TripRoute[] routes = getTripRoutesResp.routes;
        for (TripRoute tripRoute : routes) {
            TripStop[] stops = tripRoute.stops;
            Collections.addAll(arrayList, stops);
            TripStop[] stops2 = tripRoute.stops;
            for (TripStop tripStop : stops2) {
                String name = tripStop.name;
                arrayList2.add(name);
            }
        }
        calendarAddBookingFragment.setStopList((TripStop[]) arrayList.toArray(new TripStop[0]));
        calendarAddBookingFragment.getShowFragment().show(calendarAddBookingFragment, new GenericListFragment(arrayList2, calendarAddBookingFragment));
    }

    public final void updateCalendar(int i) {
        Function1 completion = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((TripBooking[]) obj);
                return Unit.INSTANCE;
            }

            public void invoke(TripBooking[] tripBookingArr) {
                String str;
                // The reply can arrive after the view is gone; nothing is drawn then.
                if (tripBookingArr != null && getView() != null) {
                    CalendarAddBookingFragment calendarAddBookingFragment = CalendarAddBookingFragment.this;
                    calendarAddBookingFragment.setAllAvailableBookings(new ArrayList<>(Arrays.asList(tripBookingArr)));
                    int length = tripBookingArr.length;
                    int i = 0;
                    boolean z = true;
                    str = "";
                    while (i < length) {
                        TripBooking tripBooking = tripBookingArr[i];
                        System.out.println((Object) ("DAY MAP - " + tripBooking.dayMap));
                        Integer seatsLeft = tripBooking.seatsLeft;
                        int intValue = seatsLeft != null ? seatsLeft.intValue() : 0;
                        // A missing seat count counts as zero. A trip is treated as full when
                        // there are fewer seats than students, for example 3 seats for 4 students,
                        // or when its status is anything other than "Available".
                        if (intValue - calendarAddBookingFragment.getStudentList().size() < 0 || !"Available".equals(tripBooking.status)) {
                            List<String> busFullDates = calendarAddBookingFragment.getBusFullDates();
                            String str2 = tripBooking.startDateString;
                            busFullDates.add(str2);
                            z = false;
                            str = tripBooking.status;
                        }
                        i++;
                    }
                    // The calendar is enabled at once when every returned booking is available.
                    // Otherwise it stays greyed out until the dialog's Okay loads it, with the
                    // full dates in red.
                    if (z) {
                        calendarAddBookingFragment.loadCalendar();
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(calendarAddBookingFragment.getContext(), R.style.AlertDialogCustom));
                    // str holds the status of the last unavailable booking seen in the loop.
                    builder.setMessage("One or more of the bookings are unavailable. " + str).setTitle("Booking Error");
                    builder.setPositiveButton("Okay", (dialog, which) -> calendarAddBookingFragment.loadCalendar());
                    builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                    builder.create().show();
                }
            }
        };
        // Selections and full dates are cleared, and the calendar is greyed out, before the
        // request is sent. Nothing becomes selectable until the completion calls loadCalendar.
        resetCalendar();
        Calendar instance = Calendar.getInstance();
        // The end of the validation range matches the last selectable day in bindData.
        instance.add(5, getMaxDaysForPerm());
        String format = new SimpleDateFormat("ddMMyyyy", Locale.US).format(instance.getTime());
        String standardFormat = ExtensionsKt.standardFormat(new java.util.Date());
        getAvailableSeats(i, standardFormat, format, completion);
    }

    public static void onAvailableSeatsReceived(Function1 completion, ValidateBookingResp validateBookingResp) {
        TripBooking[] tripBookingArr = validateBookingResp.tripBooking;
        // The completion, and with it loadCalendar, only runs when the response carries bookings.
        // A null list leaves the calendar greyed out.
        if (tripBookingArr != null) {
            completion.invoke(tripBookingArr);
        }
    }

    private final void showCasual(ValidateBookingResp validateBookingResp) {
    }

    /**
     * This enables the cells and rebuilds the adapter for the current month.
     */
    final void loadCalendar() {
        this.calendarEmpty = false;
        RecyclerView recyclerView = this.calendarRecyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setMonthView();
        checkAllFieldsFilled();
    }

    /**
     * New lists are created rather than cleared, so references taken earlier keep their old
     * contents.
     */
    public final void resetCalendar() {
        this.calendarEmpty = true;
        this.selectedDates = new ArrayList();
        this.busFullDates = new ArrayList();
        RecyclerView recyclerView = this.calendarRecyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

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

    private final void changeCellBackground(ConstraintLayout constraintLayout, int i) {
        constraintLayout.getBackground().setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * This rebuilds the day list and creates a new adapter on each month change. Selection
     * survives only through selectedDates.
     */
    private final void setMonthView() {
        TextView textView = this.monthYearText;
        textView.setText(monthYearFromDate(this.selectedDate));
        setDaysInMonth(daysInMonthArray(this.selectedDate));
        ArrayList<Date> daysInMonth = getDaysInMonth();
        CalendarAdapterBinding<Date> bindingInterface = getBindingInterface();
        CalendarAdapter calendarAdapter = new CalendarAdapter(daysInMonth, R.layout.calendar_cell, bindingInterface, this);
        requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 7);
        RecyclerView recyclerView = this.calendarRecyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView recyclerView2 = this.calendarRecyclerView;
        recyclerView2.setAdapter(calendarAdapter);
    }

    private final ArrayList<Date> daysInMonthArray(Calendar calendar) {
        ArrayList<Date> arrayList = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        // A null calendar falls back to the current month.
        if (calendar != null) {
            java.util.Date time = calendar.getTime();
            instance.setTime(time);
        }
        int actualMaximum = instance.getActualMaximum(5);
        instance.set(5, 1);
        int i = instance.get(7);
        // Sunday (1) maps to 7 rather than 0. This is what produces the all-blank first row that
        // is trimmed after the loop.
        int i2 = i == 1 ? 7 : i - 1;
        int i3 = instance.get(1);
        int i4 = instance.get(2) + 1;
        int i5 = 1;
        // The grid is six rows of seven cells, 42 in all, with Sunday in the first column. The
        // blank-cell count i2 comes from DAY_OF_WEEK: a month starting on Wednesday (4) gets 3
        // blanks, so day 1 lands in cell 4. A Sunday start (1) maps to 7 and fills the whole first
        // row with blanks.
        for (int i6 = 1; i6 < 43; i6++) {
            if (i6 <= i2 || i6 > actualMaximum + i2) {
                arrayList.add(new Date("", "", "", ""));
            } else {
                int i7 = i6 - i2;
                DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                // This moves the shared calendar to the day being formatted. It stays inside the
                // same month, so the year and month read before the loop remain correct.
                instance.set(5, i7);
                java.util.Date time2 = instance.getTime();
                String format = dateFormat.format(time2);
                arrayList.add(new Date(format, String.valueOf(i7), String.valueOf(i4), String.valueOf(i3)));
            }
        }
        // Drop the first row when it holds no day of the month.
        List<Date> firstWeek = arrayList.subList(0, 7);
        for (Date day : firstWeek) {
            if (!"".equals(day.getDay())) {
                return arrayList;
            }
        }
        // This removes exactly seven cells, the blank first row, leaving 35. It is only reached
        // when a month starts on Sunday.
        while (i5 < 8) {
            arrayList.remove(0);
            i5++;
        }
        return arrayList;
    }

    private final String monthYearFromDate(Calendar calendar) {
        DateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        java.util.Date time = calendar.getTime();
        String format = dateFormat.format(time);
        return format;
    }

    @Override
    public void onDaySelected(int i) {
        // The position comes from the adapter over daysInMonth, so it indexes that list directly.
        Date date = getDaysInMonth().get(i);
        Date date2 = date;
        if (date2.getDate() == null || this.calendarEmpty) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(5, getMaxDaysForPerm());
        Calendar calendar3 = Calendar.getInstance();
        java.util.Date date3 = date2.getDate();
        calendar3.setTime(date3);
        // This mirrors the colouring rules in bindData. Padding cells, days outside the window and
        // full days can never be toggled.
        if (calendar3.after(calendar2) || calendar3.before(calendar) || this.busFullDates.contains(date2.getDateString()) || "".equals(date2.getDay())) {
            return;
        }
        date2.getDateString();
        // This toggles the flag on the list entry and keeps selectedDates in step. Because every
        // add is paired with a later remove, a date appears at most once.
        getDaysInMonth().get(i).setSelected(!date2.getSelected());
        if (date2.getSelected()) {
            this.selectedDates.add(date2.getDateString());
        } else {
            this.selectedDates.remove(date2.getDateString());
        }
        RecyclerView recyclerView = this.calendarRecyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * These navigation actions do nothing until selectedDate has been set in onCreateView.
     */
    public final void previousMonthAction() {
        Calendar calendar = this.selectedDate;
        if (calendar != null) {
            calendar.add(2, -1);
            setMonthView();
        }
    }

    public final void nextMonthAction() {
        Calendar calendar = this.selectedDate;
        if (calendar != null) {
            calendar.add(2, 1);
            setMonthView();
        }
    }

    @Override
    public void onGenericRowSelected(int i) {
        // One handler serves both pickers. The flag set by the click handler decides which request
        // field is filled; the route flag is checked first and then cleared.
        getShowFragment().back();
        String str = null;
        if (this.routeViewSelected) {
            Trip trip = getRouteList()[i];
            AddStudentTrip2Req addStudentTrip2Req = this.addTripBookingReq;
            if (trip != null) {
                str = trip.name;
            }
            addStudentTrip2Req.tripName = str;
            AddStudentTrip2Req addStudentTrip2Req2 = this.addTripBookingReq;
            Number number = trip.id;
            addStudentTrip2Req2.tripId = number.intValue();
            Number number2 = trip.id;
            // Picking a route resets the calendar, which drops any dates already selected.
            updateCalendar(number2.intValue());
            this.bookingFee = trip.bookingFee;
            this.routeViewSelected = false;
        } else if (this.stopViewSelected) {
            TripStop tripStop = getStopList()[i];
            this.addTripBookingReq.stopName = tripStop.name;
            AddStudentTrip2Req addStudentTrip2Req3 = this.addTripBookingReq;
            Integer num = tripStop.id;
            addStudentTrip2Req3.tripStopId = num;
            this.stopViewSelected = false;
        }
        // This is called directly to refresh the route and stop labels and the state of the
        // booking button.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView routeLbl = getRouteLbl();
        String str = this.addTripBookingReq.tripName;
        if (str == null) {
            str = "";
        }
        routeLbl.setText(str);
        TextView stopLbl = getStopLbl();
        String str2 = this.addTripBookingReq.stopName;
        stopLbl.setText(str2 != null ? str2 : "");
        checkAllFieldsFilled();
    }

    private final void checkAllFieldsFilled() {
        int i = this.addTripBookingReq.tripId;
        // When stops are forced, the button needs a non-empty stop name. Otherwise it is always
        // enabled, whatever the route and dates.
        if (AppConstants.forceStopsForBooking()) {
            String str2 = this.addTripBookingReq.stopName;
            if (str2 != null) {
                if (!str2.equals("")) {
                    ExtensionsKt.setEnable(getAddBookingBtn());
                    return;
                }
            }
            ExtensionsKt.setDisable(getAddBookingBtn());
            return;
        }
        ExtensionsKt.setEnable(getAddBookingBtn());
    }

    public final void getAvailableSeats(int i, String str, String str2, Function1 completion) {
        TripBooking tripBooking = new TripBooking();
        tripBooking.bookingTypeId = 3;
        tripBooking.startDateString = str;
        tripBooking.endDateString = str2;
        tripBooking.tripId = i;
        // The request spans every date in the range, with a fixed booking type of 3.
        tripBooking.dayMap = "YYYYYYY";
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        singletonInstance.setValidationListener(response -> onAvailableSeatsReceived(completion, response));
        singletonInstance.validateBooking(tripBooking);
    }

    public final void requestBooking() {
        ArrayList<TripBooking> arrayList = new ArrayList<>();
        // Bookings are matched to selected dates by start-date string. Each match has its cost set
        // to the trip's fee on the shared object in allAvailableBookings.
        for (TripBooking tripBooking : this.allAvailableBookings) {
            for (String str : this.selectedDates) {
                if (Objects.equals(str, tripBooking.startDateString)) {
                    tripBooking.cost = this.bookingFee;
                    arrayList.add(tripBooking);
                }
            }
        }
        AddStudentTrip2Req addStudentTrip2Req = this.addTripBookingReq;
        Integer num = this.bookingType;
        // A missing booking type defaults to 1, the same default checkOutBooking uses.
        addStudentTrip2Req.bookingTypeId = num != null ? num.intValue() : 1;
        this.addTripBookingReq.booking = arrayList;
        // One request copy is made per student, and each carries the same booking list and trip
        // and stop details.
        this.tripBookingRequestList = new ArrayList<>();
        for (Student student : this.studentList) {
            AddStudentTrip2Req copy = this.addTripBookingReq.copy();
            copy.studentId = student.id;
            this.tripBookingRequestList.add(copy);
        }
        checkOutBooking();
    }

    private final void checkOutBooking() {
        BookingPaymentFragment bookingPaymentFragment = new BookingPaymentFragment();
        bookingPaymentFragment.setStudentList(this.studentList);
        bookingPaymentFragment.setTripBookingRequestList(this.tripBookingRequestList);
        String str = this.addTripBookingReq.tripName;
        bookingPaymentFragment.setRouteName(str);
        String str2 = this.addTripBookingReq.stopName;
        if (str2 == null) {
            str2 = "";
        }
        bookingPaymentFragment.setStopName(str2);
        Integer num = this.bookingType;
        bookingPaymentFragment.setBookingTypeId(num != null ? num.intValue() : 1);
        bookingPaymentFragment.setFree(false);
        getShowFragment().show(this, bookingPaymentFragment);
    }

    /**
     * The default is 30 days. It is also returned when the matching setting is not an integer;
     * only the first setting with the matching id is used.
     */
    public final int getMaxDaysForPerm() {
        AppSetting[] appSettingArr = APIHandler.getSingletonInstance().loginUserResp.appSettings;
        int i = 30;
        for (AppSetting appSetting : appSettingArr) {
            if (appSetting.id == AppConstants.maxDaysForPerm) {
                String str = appSetting.value;
                if (BMUtils.isInteger(str)) {
                    i = Integer.parseInt(str);
                }
                return i;
            }
        }
        return 30;
    }
}
