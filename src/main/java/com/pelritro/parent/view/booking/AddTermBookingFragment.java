/*
 * Builds a term booking for one student from a picked route, stop and bus pass, validates it and
 * hands the reply to the payment screen. Each picker click sets a selection flag and fetches data:
 * routes and stops arrive through APIHandler callbacks, and passes come from the student. Each
 * list opens in a GenericListFragment with this fragment as listener. onGenericRowSelected reads
 * the flags to learn which list a row index belongs to, writes the pick into the shared
 * TripBooking and re-checks the add button, whose click sends the booking for validation.
 */
package com.pelritro.parent.view.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.pelritro.parent.GenericAdapter;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.AddStudentTrip2Req;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.api.response.ValidateBookingResp;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.utils.ShowFragment;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AddTermBookingFragment extends Fragment implements GenericAdapter.GenericSelectedListener {
    /**
     * Argument keys: the student is stored as JSON and the booking type as a serializable Integer,
     * so both can be read back when the fragment is re-created.
     */
    private static final String STUDENT_KEY = "student_key";
    private static final String BOOKING_TYPE_KEY = "booking_type_key";
    private Student student;
    /**
     * Holds the route, stop, dates and booking type chosen here; validateBooking sends it and
     * showTerm copies ids from it. Each constructor makes a new one, so it lives only as long as
     * this instance.
     */
    private final TripBooking tripBooking;
    /**
     * Set from outside through setBookingType and copied into the booking by setUpViews, so it
     * needs to be set before the view is made.
     */
    private Integer bookingType;
    /**
     * Copied unchanged into the booking each time setUpViews runs.
     */
    private final String dayMap = "NYYYYYN";
    /**
     * Formats today's date for the default start and end dates as a two-digit day, two-digit month
     * and four-digit year with no separators, with a fixed locale so the digits don't depend on
     * device settings.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
    public ShowFragment showFragment;
    public ConstraintLayout routeView;
    public ConstraintLayout stopView;
    public ConstraintLayout busPassView;
    public TextView routeLbl;
    public TextView stopLbl;
    public TextView busPassLbl;
    public Button addBookingBtn;

    /**
     * Each array is kept in the same order as the names shown in its list screen, so a row index
     * from that screen picks the matching element.
     */
    public Trip[] routeList;
    public TripStop[] stopList;
    /**
     * Tell onGenericRowSelected which list is open. They are tested in the order route, stop, bus
     * pass, so each picker click clears the flags tested before its own, and a pick clears its own
     * flag.
     */
    private boolean routeViewSelected;
    private boolean stopViewSelected;
    private boolean busPassViewSelected;
    public PaymentAmount[] busPassList;
    /**
     * Label of the chosen pass, kept so setUpViews can put it back when the view is remade.
     */
    private String busPassText = "";
    /**
     * Amount of the chosen pass, passed to the payment screen as the total; it stays 0 until a
     * pass is picked.
     */
    private double termCost;

    /**
     * Used by the system when it re-creates the fragment; onCreate then reads the student and the
     * booking type back from the arguments.
     */
    public AddTermBookingFragment() {
        tripBooking = new TripBooking();
    }

    /**
     * Stores the student both in the field and, as JSON, in the arguments; the booking type
     * reaches the arguments only when setBookingType is called.
     */
    public AddTermBookingFragment(@NotNull final Student student) {
        this.student = student;
        tripBooking = new TripBooking();
        Bundle bundle = new Bundle();
        bundle.putString(STUDENT_KEY, new Gson().toJson(student));
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null student means this instance came from the student constructor. After
        // re-creation the no-arg constructor leaves it null, so both values are read back from the
        // arguments; bookingType is null if setBookingType was never called.
        if (student == null) {
            student = new Gson().fromJson(getArguments().getString(STUDENT_KEY), Student.class);
            bookingType = (Integer) getArguments().getSerializable(BOOKING_TYPE_KEY);
        }
        // Made in onCreate because it needs a context, which the constructors don't have.
        setShowFragment(new ShowFragment(requireContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_add_term_booking, container, false);
        setRouteView(view.findViewById(R.id.route_view));
        setStopView(view.findViewById(R.id.stop_view));
        setBusPassView(view.findViewById(R.id.bus_pass_view));
        setRouteLbl(view.findViewById(R.id.route_name_lbl));
        setStopLbl(view.findViewById(R.id.stop_name_lbl));
        setBusPassLbl(view.findViewById(R.id.bus_pass_lbl));
        setAddBookingBtn(view.findViewById(R.id.new_booking_btn));
        getAddBookingBtn().setOnClickListener(this::onAddBookingClicked);
        // Runs after every view field is set, since setUpViews reads the labels, the button and
        // the three picker views.
        setUpViews();

        return view;
    }

    /**
     * Only the two dates and the route name are checked, so stop and bus pass are optional; since
     * setUpViews fills both dates, in practice the route name decides.
     */
    private void checkAllFieldsFilled() {
        if (tripBooking.startDateString != null && tripBooking.endDateString != null && tripBooking.tripName != null) {
            ExtensionsKt.setEnable(getAddBookingBtn());
        } else {
            ExtensionsKt.setDisable(getAddBookingBtn());
        }
    }

    private void getTrips() {
        APIHandler apiHandler = APIHandler.getSingletonInstance();
        // On success populateRouteList receives the trip array; onGetTripsResult receives the
        // outcome and on failure only logs, so no list opens.
        apiHandler.getTrips(1, this::populateRouteList, this::onGetTripsResult);
    }

    private void onGetTripsResult(@NotNull Result result) {
        if (!result.success) {
            System.out.println("ERROR getting trips");
        }
    }

    private void getStops() {
        final Integer tripId = tripBooking.tripId;

        // With no route chosen, no request is made and no list opens, so stopViewSelected is
        // cleared.
        if (tripId == null) {
            stopViewSelected = false;
            return;
        }

        final APIHandler apiHandler = APIHandler.getSingletonInstance();
        // The singleton holds one trip-routes listener, so it is pointed at this fragment before
        // each request.
        apiHandler.setTripRoutesListener(this::populateStopList);
        apiHandler.getTripRoutes(tripId);
    }

    void onAddBookingClicked(View view) {
        validateBooking();
    }

    private void setUpViews() {
        tripBooking.bookingTypeId = bookingType;
        // Both dates default to today, so the add button effectively waits only on a route.
        // Picking a bus pass replaces these dates.
        // The view is made again each time a list screen closes, so the defaults are set only the
        // first time and a picked pass's dates stay.
        if (tripBooking.startDateString == null) {
            tripBooking.startDateString = dateFormat.format(new Date());
            tripBooking.endDateString = dateFormat.format(new Date());
        }
        tripBooking.dayMap = dayMap;

        // The labels are refilled from the booking and busPassText because the remade views start
        // empty.
        getRouteLbl().setText(tripBooking.tripName != null ? tripBooking.tripName : "");
        getStopLbl().setText(tripBooking.stopName != null ? tripBooking.stopName : "");
        getBusPassLbl().setText(busPassText);

        checkAllFieldsFilled();

        getRouteView().setOnClickListener(this::onRouteViewClicked);
        getStopView().setOnClickListener(this::onStopViewClicked);
        getBusPassView().setOnClickListener(this::onBusPassViewClicked);
    }

    void onRouteViewClicked(View view) {
        // Other flags aren't cleared here because onGenericRowSelected tests this one first.
        routeViewSelected = true;
        getTrips();
    }

    void onStopViewClicked(View view) {
        stopViewSelected = true;
        // routeViewSelected is tested before the stop flag, so it must be false for a row to be
        // read as a stop; the bus pass flag is tested after and needs no clearing.
        routeViewSelected = false;
        getStops();
    }

    void onBusPassViewClicked(View view) {
        busPassViewSelected = true;
        // Both earlier flags are cleared so a row index from the pass list is read as a pass.
        routeViewSelected = false;
        stopViewSelected = false;
        selectBusPass();
    }

    private void selectBusPass() {
        // Validations
        if (student.paymentAmounts == null) {
            return;
        }

        final List<PaymentAmount> paymentAmounts = new ArrayList<>();
        final List<String> busPass = new ArrayList<>();

        for (PaymentAmount paymentAmount : student.paymentAmounts) {
            System.out.println("GOT BusPass - " + (paymentAmount != null ? paymentAmount.description : null)
                    + " - termPass - " + (paymentAmount != null ? paymentAmount.termPass : null));

            // Only entries with a non-empty description and a termPass are offered; label and
            // entry are added together so their indexes match. Example: with A (described, term
            // pass), B (empty description) and C (described, term pass), row 1 is C.
            if (paymentAmount != null && paymentAmount.description != null && !paymentAmount.description.equals("")
                    && paymentAmount.termPass != null) {
                busPass.add(paymentAmount.description + " - $" + paymentAmount.amount);
                paymentAmounts.add(paymentAmount);
            }
        }

        setBusPassList(paymentAmounts.toArray(new PaymentAmount[0]));
        getShowFragment().show(this, new GenericListFragment(busPass, this));
    }

    private void populateStopList(@NotNull final GetTripRoutesResp tripRoutesResp) {
        final View view = getView();

        // The reply may arrive after the view is gone; then no list is shown.
        if (view == null) {
            return;
        }

        final List<TripStop> tripStops = new ArrayList<>();
        final List<String> tripStopNames = new ArrayList<>();

        // Stops of all routes are flattened in route order with names kept in step, so with routes
        // holding stops [a, b] and [c], row 2 picks c.
        for (TripRoute route : tripRoutesResp.routes) {
            tripStops.addAll(Arrays.asList(route.stops));

            for (TripStop stop : route.stops) {
                tripStopNames.add(stop.name);
            }
        }

        setStopList(tripStops.toArray(new TripStop[0]));
        getShowFragment().show(this, new GenericListFragment(tripStopNames, this));
    }

    private void populateRouteList(@Nullable final Trip[] trips) {
        final List<Trip> tempRoutes = new ArrayList<>();
        final List<String> routeNames = new ArrayList<>();

        // A null array leaves both lists empty, and the empty list screen still opens.
        if (trips != null) {
            for (Trip trip : trips) {
                System.out.println("GOT TRIP - " + (trip != null ? trip.name : null));

                // Null trips and trips with a null or empty name are left out of both lists
                // together so the row indexes match.
                if (trip != null && trip.name != null && !trip.name.equals("")) {
                    routeNames.add(trip.name);
                    tempRoutes.add(trip);
                }
            }
        }

        setRouteList(tempRoutes.toArray(new Trip[0]));
        getShowFragment().show(this, new GenericListFragment(routeNames, this));
    }

    private void showTerm(@NotNull final ValidateBookingResp validationResp) {
        // The reply's bookings serve both as what the payment screen shows and as the booking list
        // inside the request.
        final ArrayList<TripBooking> tripBookings = new ArrayList<>(Arrays.asList(validationResp.tripBooking));
        final BookingPaymentFragment bookingPaymentFragment = new BookingPaymentFragment();

        bookingPaymentFragment.setStudentList(new ArrayList<>(Arrays.asList(student)));
        bookingPaymentFragment.setTripBooking(tripBookings);
        // The payment screen books what its request list holds: one request for this student.
        final AddStudentTrip2Req request = new AddStudentTrip2Req();
        request.studentId = student.id;
        request.tripId = tripBooking.tripId;
        // With no stop chosen the request carries 0 as the stop id and the screen gets an empty
        // stop name.
        request.tripStopId = tripBooking.tripStopId != null ? tripBooking.tripStopId : 0;
        request.bookingTypeId = bookingType;
        request.booking = tripBookings;
        bookingPaymentFragment.setTripBookingRequestList(new ArrayList<>(Arrays.asList(request)));
        bookingPaymentFragment.setRouteName(tripBooking.tripName);
        bookingPaymentFragment.setStopName(tripBooking.stopName != null ? tripBooking.stopName : "");
        bookingPaymentFragment.setBookingTypeId(bookingType);
        // termCost is 0 here unless a bus pass was picked.
        bookingPaymentFragment.setTotalCost(termCost);
        bookingPaymentFragment.setFree(false);

        getShowFragment().show(this, bookingPaymentFragment);
    }

    private void validateBooking() {
        final APIHandler apiHandler = APIHandler.getSingletonInstance();
        // The singleton holds one validation listener; it is set before the request so the reply
        // reaches this fragment.
        apiHandler.setValidationListener(this::handleValidationResult);
        apiHandler.validateBooking(tripBooking);
    }

    @Override
    public void onGenericRowSelected(int index) {
        // The list screen is closed first. The label set below may belong to a view that is about
        // to be remade, so each pick is also kept in the booking or busPassText, which setUpViews
        // reads.
        getShowFragment().back();

        // How we determine what we're getting back
        if (routeViewSelected) {
            final Trip trip = getRouteList()[index];

            tripBooking.tripName = trip.name;
            tripBooking.tripId = trip.id;
            getRouteLbl().setText(trip.name);
            routeViewSelected = false;
        } else if (stopViewSelected) {
            final TripStop stop = getStopList()[index];

            tripBooking.stopName = stop.name;
            tripBooking.tripStopId = stop.id;
            getStopLbl().setText(stop.name);
            stopViewSelected = false;
        } else if (busPassViewSelected) {
            final PaymentAmount busPass = getBusPassList()[index];

            busPassText = busPass.description + " - $" + busPass.amount;
            getBusPassLbl().setText(busPassText);
            System.out.println(busPass.validFrom);
            // The pass's validity bounds replace the today defaults, passing through the
            // ExtensionsKt conversion helper before being stored.
            tripBooking.startDateString = ExtensionsKt.convert01Jan2022To01012021(busPass.validFrom);
            tripBooking.endDateString = ExtensionsKt.convert01Jan2022To01012021(busPass.validUntil);
            termCost = busPass.amount;
            busPassViewSelected = false;
        }

        checkAllFieldsFilled();
    }

    private void handleValidationResult(@NotNull final ValidateBookingResp validationResp) {
        final View view = getView();

        // If the view is gone when the reply comes, the payment screen is not opened.
        if (view == null) {
            return;
        }

        showTerm(validationResp);
    }

    // region getters/setters

    public Trip[] getRouteList() {
        return routeList;
    }

    public void setRouteList(Trip[] routeList) {
        this.routeList = routeList;
    }

    public TextView getBusPassLbl() {
        return busPassLbl;
    }

    public void setBusPassLbl(TextView busPassLbl) {
        this.busPassLbl = busPassLbl;
    }

    public PaymentAmount[] getBusPassList() {
        return busPassList;
    }

    public void setBusPassList(PaymentAmount[] busPassList) {
        this.busPassList = busPassList;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
        // Also written to the arguments so onCreate can restore it; the arguments must already
        // exist, as the student constructor creates them.
        getArguments().putSerializable(BOOKING_TYPE_KEY, bookingType);
    }

    public Button getAddBookingBtn() {
        return addBookingBtn;
    }

    public void setAddBookingBtn(Button addBookingBtn) {
        this.addBookingBtn = addBookingBtn;
    }

    public void setRouteViewSelected(boolean routeViewSelected) {
        this.routeViewSelected = routeViewSelected;
    }

    public void setStopViewSelected(boolean stopViewSelected) {
        this.stopViewSelected = stopViewSelected;
    }

    public TextView getRouteLbl() {
        return routeLbl;
    }

    public void setRouteLbl(TextView routeLbl) {
        this.routeLbl = routeLbl;
    }

    public TextView getStopLbl() {
        return stopLbl;
    }

    public void setStopLbl(TextView stopLbl) {
        this.stopLbl = stopLbl;
    }

    public ConstraintLayout getBusPassView() {
        return busPassView;
    }

    public void setBusPassView(ConstraintLayout busPassView) {
        this.busPassView = busPassView;
    }

    public ConstraintLayout getStopView() {
        return stopView;
    }

    public void setStopView(ConstraintLayout stopView) {
        this.stopView = stopView;
    }

    public ConstraintLayout getRouteView() {
        return routeView;
    }

    public void setRouteView(ConstraintLayout routeView) {
        this.routeView = routeView;
    }

    public boolean getStopViewSelected() {
        return stopViewSelected;
    }

    public boolean getRouteViewSelected() {
        return routeViewSelected;
    }

    public boolean getBusPassViewSelected() {
        return busPassViewSelected;
    }

    public void setBusPassViewSelected(boolean busPassViewSelected) {
        this.busPassViewSelected = busPassViewSelected;
    }

    public TripStop[] getStopList() {
        return stopList;
    }

    public void setStopList(TripStop[] stopList) {
        this.stopList = stopList;
    }

    public TripBooking getTripBooking() {
        // Returns the field itself, so changes made through it affect what is validated and
        // booked.
        return tripBooking;
    }

    public Student getStudent() {
        return student;
    }

    public String getBusPassText() {
        return busPassText;
    }

    public void setBusPassText(String busPassText) {
        this.busPassText = busPassText;
    }

    public double getTermCost() {
        return termCost;
    }

    public void setTermCost(double termCost) {
        this.termCost = termCost;
    }

    public ShowFragment getShowFragment() {
        return showFragment;
    }

    public void setShowFragment(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public String getDayMap() {
        return dayMap;
    }
// endregion getters/setters
}
