/*
 * Shows the payment step for a set of trip bookings, lets a parent top up student balances, and
 * submits the bookings. Callers fill the students, per-student requests, route, stop and free flag
 * through the setters. onCreate then sums every booking cost into the total, or restores all of it
 * from saved state. onCreateView removes duplicate students, binds the views and builds one row
 * per student with an even share of the total. Book is enabled only while each student is covered,
 * and placing the order sends one request per student through the shared APIHandler.
 */
package com.pelritro.parent.view.booking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.AddStudentTrip2Req;
import com.pelritro.parent.model.api.request.AddStudentTrip3Req;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.utils.ShowFragment;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.payment.dialog.topup.TopUpDialog2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import util.TextInputUtil;

/**
 * Acts both as the completion target for top-ups and as the row click listener of its own student
 * list.
 */
public final class BookingPaymentFragment extends Fragment implements TopUpDialog2.TopUpCompletion, StudentTopUpClickListener {
    private int bookingTypeId;
    /**
     * When set, and AppConstants.isAllowToBookOnFreeTrip() is true, every student counts as
     * covered whatever the balance.
     */
    private boolean isFree;
    public Button placeOrderBtn;
    public RecyclerView recyclerView;
    public TextView routeLbl;
    public String routeName;
    public ShowFragment showFragment;
    public TextView stopLbl;
    private String stopName;
    public TextView stopTitleLbl;
    public ArrayList<Student> studentList;
    /**
     * Sum of all booking costs in tripBookingRequestList, computed once in onCreate or restored;
     * shown with a dollar sign and split evenly between students.
     */
    private double totalCost;
    public TextView totalCostLbl;
    public TextView totalTitleLbl;
    public TextView tripsPerStudentLbl;
    private List<TripBooking> tripBooking = new ArrayList();
    /**
     * Requests that each hold one student's bookings; must be set before onCreate, which sums
     * their costs.
     */
    private ArrayList<AddStudentTrip2Req> tripBookingRequestList = new ArrayList<>();
    /**
     * Row position of the student whose top-up dialog is open; -1 when none is pending.
     */
    private int lastSelectedStudentIndex = -1;

    /**
     * Bundle keys written in onSaveInstanceState and read back under the same names in onCreate.
     */
    private static final String STUDENTS_KEY = "students_key";
    private static final String REQUESTS_KEY = "requests_key";
    private static final String BOOKINGS_KEY = "bookings_key";
    private static final String ROUTE_KEY = "route_key";
    private static final String STOP_KEY = "stop_key";
    private static final String BOOKING_TYPE_KEY = "booking_type_key";
    private static final String FREE_KEY = "free_key";
    private static final String TOTAL_KEY = "total_key";
    private static final String SELECTED_KEY = "selected_key";

    private static void onPlaceOrderResult(BookingPaymentFragment bookingPaymentFragment, Result result) {
        // The answer can arrive after the fragment is gone; the Toast and popToRoot both need it
        // attached.
        if (!bookingPaymentFragment.isAdded()) {
            return;
        }
        if (!result.success) {
            Toast.makeText(bookingPaymentFragment.requireContext(), result.description, Toast.LENGTH_LONG).show();
            // The button was disabled on click; re-checking balances lets it come back if every
            // student is still covered.
            bookingPaymentFragment.checkFieldsFilled();
        } else {
            Toast.makeText(bookingPaymentFragment.requireContext(), "Successfully added bookings", Toast.LENGTH_LONG).show();
            bookingPaymentFragment.getShowFragment().popToRoot();
        }
    }

    private static void onPlaceOrderClicked(BookingPaymentFragment bookingPaymentFragment, View view) {
        // Disabled before sending, so further taps do nothing while the request is out.
        ExtensionsKt.setDisable(bookingPaymentFragment.getPlaceOrderBtn());
        bookingPaymentFragment.placeOrder();
    }

    // Builds a seven-character Sun..Sat map with 'Y' on the weekday of the given date.
    private final String getDayMapFromDate(String dateString) {
        Date date = ExtensionsKt.FormatToLocalTime(dateString);
        Iterator it = Arrays.asList(new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            String dayName = (String) it.next();
            // dayOfWeek formats with Locale.ENGLISH, so its names match this list; both sides are
            // lower-cased before comparing.
            if (dayName.toLowerCase(Locale.ROOT).equals(dayOfWeek(date).toLowerCase())) {
                break;
            }
            i++;
        }
        // Example: a Wednesday stops at index 3 and gives NNNYNNN; if no name matched, i is -1 and
        // all seven stay N.
        return i != -1 ? replace("NNNNNNN", i, 'Y') : "NNNNNNN";
    }

    private final void placeOrder() {
        for (AddStudentTrip2Req request : this.tripBookingRequestList) {
            for (TripBooking booking : request.booking) {
                // Every booking and request is sent with type 3 whatever bookingTypeId holds, and
                // each booking gets a one-day map from its own start date.
                booking.bookingTypeId = 3;
                booking.dayMap = getDayMapFromDate(booking.startDateString);
            }
            request.bookingTypeId = 3;
        }
        Iterable<AddStudentTrip2Req> requests = this.tripBookingRequestList;
        List<AddStudentTrip2Req> uniqueRequests = new ArrayList<>();
        // Keeps the first request for each studentId and drops later ones; e.g. requests for
        // students 7, 9, 7 send only the first 7 and the 9.
        for (AddStudentTrip2Req request : requests) {
            boolean alreadyAdded = false;
            for (AddStudentTrip2Req added : uniqueRequests) {
                if (added.studentId == request.studentId) {
                    alreadyAdded = true;
                }
            }
            if (!alreadyAdded) {
                uniqueRequests.add(request);
            }
        }
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        // The listener is registered before addTripBooking3 sends the order.
        singletonInstance.setResultListener(result -> onPlaceOrderResult(this, result));
        // The success message and popToRoot() wait for the server's answer in onPlaceOrderResult.
        singletonInstance.addTripBooking3(new AddStudentTrip3Req(uniqueRequests));
    }

    private final void setUpViews() {
        getRouteLbl().setText(getRouteName());
        getPlaceOrderBtn().setText("Book");
        getTotalCostLbl().setText("$" + this.totalCost);
        // Reads the first request, so at least one request must be present; its booking count is
        // shown as trips per student.
        getTripsPerStudentLbl().setText(String.valueOf(this.tripBookingRequestList.get(0).booking.size()));
        String stopName = this.stopName;
        // With no stop, both the stop value and its title are hidden but keep their layout space.
        if (stopName == null || stopName.equals("")) {
            getStopTitleLbl().setVisibility(View.INVISIBLE);
            getStopLbl().setVisibility(View.INVISIBLE);
        } else {
            getStopLbl().setText(this.stopName);
        }
        checkFieldsFilled();
    }

    public final void checkFieldsFilled() {
        // Each student's share is the total split evenly; e.g. a total of 20.0 over 2 students is
        // 10.0 each.
        double costPerStudent = this.totalCost / ((double) getStudentList().size());
        boolean isAllowToBookOnFreeTrip = AppConstants.isAllowToBookOnFreeTrip();
        int coveredCount = 0;
        for (Student student : getStudentList()) {
            // With a share of 10.0, balances of $12 and $8 cover one of two students, so the count
            // falls short and the button stays disabled.
            if (costPerStudent <= ExtensionsKt.withoutDollarSign(student.balance) || (this.isFree && isAllowToBookOnFreeTrip)) {
                coveredCount++;
            }
        }
        // Enabled only when the covered count equals the number of students.
        if (coveredCount == getStudentList().size()) {
            ExtensionsKt.setEnable(getPlaceOrderBtn());
        } else {
            ExtensionsKt.setDisable(getPlaceOrderBtn());
        }
    }

    public final String dayOfWeek(Date date) {
        // Returns short English names such as Mon, which getDayMapFromDate matches against.
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(Long.valueOf(date.getTime()));
    }

    public final int getBookingTypeId() {
        return this.bookingTypeId;
    }

    public final int getLastSelectedStudentIndex() {
        return this.lastSelectedStudentIndex;
    }

    /**
     * Each view getter throws until onCreateView has bound its view.
     */
    public final Button getPlaceOrderBtn() {
        Button button = this.placeOrderBtn;
        if (button != null) {
            return button;
        }
        throw new IllegalStateException("lateinit property placeOrderBtn has not been initialized");
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        throw new IllegalStateException("lateinit property recyclerView has not been initialized");
    }

    public final TextView getRouteLbl() {
        TextView textView = this.routeLbl;
        if (textView != null) {
            return textView;
        }
        throw new IllegalStateException("lateinit property routeLbl has not been initialized");
    }

    /**
     * Must be set before the view is created, since setUpViews reads it.
     */
    public final String getRouteName() {
        String routeName = this.routeName;
        if (routeName != null) {
            return routeName;
        }
        throw new IllegalStateException("lateinit property routeName has not been initialized");
    }

    public final ShowFragment getShowFragment() {
        ShowFragment showFragment = this.showFragment;
        if (showFragment != null) {
            return showFragment;
        }
        throw new IllegalStateException("lateinit property showFragment has not been initialized");
    }

    public final TextView getStopLbl() {
        TextView textView = this.stopLbl;
        if (textView != null) {
            return textView;
        }
        throw new IllegalStateException("lateinit property stopLbl has not been initialized");
    }

    public final String getStopName() {
        return this.stopName;
    }

    public final TextView getStopTitleLbl() {
        TextView textView = this.stopTitleLbl;
        if (textView != null) {
            return textView;
        }
        throw new IllegalStateException("lateinit property stopTitleLbl has not been initialized");
    }

    /**
     * Must be set by the caller or restored from saved state before onCreateView reads it.
     */
    public final ArrayList<Student> getStudentList() {
        ArrayList<Student> studentList = this.studentList;
        if (studentList != null) {
            return studentList;
        }
        throw new IllegalStateException("lateinit property studentList has not been initialized");
    }

    public final double getTotalCost() {
        return this.totalCost;
    }

    public final TextView getTotalCostLbl() {
        TextView textView = this.totalCostLbl;
        if (textView != null) {
            return textView;
        }
        throw new IllegalStateException("lateinit property totalCostLbl has not been initialized");
    }

    public final TextView getTotalTitleLbl() {
        TextView textView = this.totalTitleLbl;
        if (textView != null) {
            return textView;
        }
        throw new IllegalStateException("lateinit property totalTitleLbl has not been initialized");
    }

    public final List<TripBooking> getTripBooking() {
        return this.tripBooking;
    }

    public final ArrayList<AddStudentTrip2Req> getTripBookingRequestList() {
        return this.tripBookingRequestList;
    }

    public final TextView getTripsPerStudentLbl() {
        TextView textView = this.tripsPerStudentLbl;
        if (textView != null) {
            return textView;
        }
        throw new IllegalStateException("lateinit property tripsPerStudentLbl has not been initialized");
    }

    public final boolean isFree() {
        return this.isFree;
    }

    private final void buildRecyclerView() {
        // The app name resource picks the row styling: the two listed names get alternating rows,
        // any other name a divider drawable.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.addItemDecoration(new AlternatingItemDecoration());
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider);
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                TextInputUtil.addDivider(drawable, recyclerView);
            }
        }
        RecyclerView layoutTarget = getRecyclerView();
        if (layoutTarget != null) {
            layoutTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView adapterTarget = getRecyclerView();
        if (adapterTarget != null) {
            // Each row is offered the same share of the total that checkFieldsFilled checks
            // against, using the count of the deduplicated list.
            adapterTarget.setAdapter(new BookingStudentPaymentAdapter(getStudentList(), this.totalCost / ((double) getStudentList().size()), this));
        }
    }

    /**
     * What the callers set, and the total already summed in onCreate, go with the saved state, for
     * when the system re-creates the screen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();
        // Lists are stored as Gson JSON and read back as arrays in onCreate, so each model must
        // survive a Gson round trip.
        outState.putString(STUDENTS_KEY, gson.toJson(this.studentList));
        outState.putString(REQUESTS_KEY, gson.toJson(this.tripBookingRequestList));
        outState.putString(BOOKINGS_KEY, gson.toJson(this.tripBooking));
        outState.putString(ROUTE_KEY, this.routeName);
        outState.putString(STOP_KEY, this.stopName);
        outState.putInt(BOOKING_TYPE_KEY, this.bookingTypeId);
        outState.putBoolean(FREE_KEY, this.isFree);
        outState.putDouble(TOTAL_KEY, this.totalCost);
        outState.putInt(SELECTED_KEY, this.lastSelectedStudentIndex);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowFragment(new ShowFragment(requireContext()));
        // Saved state is passed only when the system has re-created the screen; its total is
        // already summed.
        if (bundle != null) {
            Gson gson = new Gson();
            // Reads back every value saved in onSaveInstanceState; the return skips the summing
            // loop so the restored total is not increased again.
            this.studentList = new ArrayList<>(Arrays.asList(gson.fromJson(bundle.getString(STUDENTS_KEY), Student[].class)));
            this.tripBookingRequestList = new ArrayList<>(Arrays.asList(gson.fromJson(bundle.getString(REQUESTS_KEY), AddStudentTrip2Req[].class)));
            this.tripBooking = new ArrayList<>(Arrays.asList(gson.fromJson(bundle.getString(BOOKINGS_KEY), TripBooking[].class)));
            this.routeName = bundle.getString(ROUTE_KEY);
            this.stopName = bundle.getString(STOP_KEY);
            this.bookingTypeId = bundle.getInt(BOOKING_TYPE_KEY);
            this.isFree = bundle.getBoolean(FREE_KEY);
            this.totalCost = bundle.getDouble(TOTAL_KEY);
            this.lastSelectedStudentIndex = bundle.getInt(SELECTED_KEY);
            return;
        }
        for (AddStudentTrip2Req request : this.tripBookingRequestList) {
            for (TripBooking booking : request.booking) {
                // Example: two requests of two bookings at 5.0 each give a total of 20.0.
                this.totalCost = this.totalCost + booking.cost.doubleValue();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_booking_payment, viewGroup, false);
        // Students with the same id are collapsed, keeping the first, before anything counts them;
        // the even share and the covered check both divide by this count.
        ArrayList<Student> uniqueStudents = new ArrayList<>();
        for (Student student : getStudentList()) {
            boolean alreadyAdded = false;
            for (Student added : uniqueStudents) {
                if (added.id == student.id) {
                    alreadyAdded = true;
                }
            }
            if (!alreadyAdded) {
                uniqueStudents.add(student);
            }
        }
        // Replaces the caller's list, so the saved state holds the deduplicated one.
        setStudentList(uniqueStudents);
        setRouteLbl(rootView.findViewById(R.id.routeLbl));
        setStopLbl(rootView.findViewById(R.id.stopLbl));
        setStopTitleLbl(rootView.findViewById(R.id.stopTitle));
        setTotalCostLbl(rootView.findViewById(R.id.cost_lbl));
        setPlaceOrderBtn(rootView.findViewById(R.id.placeOrderBtn));
        setTotalTitleLbl(rootView.findViewById(R.id.totalTitleLbl));
        setRecyclerView(rootView.findViewById(R.id.studentsRecyclerView));
        setTripsPerStudentLbl(rootView.findViewById(R.id.tripsPerStudentLbl));
        getPlaceOrderBtn().setOnClickListener(view -> onPlaceOrderClicked(this, view));
        // buildRecyclerView needs the views bound above, and setUpViews ends with
        // checkFieldsFilled, which needs the button.
        buildRecyclerView();
        setUpViews();
        return rootView;
    }

    /**
     * Throws if index is outside 0 to text.length() - 1.
     */
    public final String replace(String text, int index, char replacement) {
        char[] charArray = text.toCharArray();
        charArray[index] = replacement;
        return new String(charArray);
    }

    public final void send() {
    }

    public final void setBookingTypeId(int bookingTypeId) {
        this.bookingTypeId = bookingTypeId;
    }

    public final void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public final void setLastSelectedStudentIndex(int lastSelectedStudentIndex) {
        this.lastSelectedStudentIndex = lastSelectedStudentIndex;
    }

    public final void setPlaceOrderBtn(Button placeOrderBtn) {
        this.placeOrderBtn = placeOrderBtn;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setRouteLbl(TextView routeLbl) {
        this.routeLbl = routeLbl;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public final void setShowFragment(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    public final void setStopLbl(TextView stopLbl) {
        this.stopLbl = stopLbl;
    }

    public final void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public final void setStopTitleLbl(TextView stopTitleLbl) {
        this.stopTitleLbl = stopTitleLbl;
    }

    public final void setStudentList(ArrayList<Student> studentList) {
        this.studentList = studentList;
    }

    public final void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public final void setTotalCostLbl(TextView totalCostLbl) {
        this.totalCostLbl = totalCostLbl;
    }

    public final void setTotalTitleLbl(TextView totalTitleLbl) {
        this.totalTitleLbl = totalTitleLbl;
    }

    public final void setTripBooking(List<TripBooking> tripBooking) {
        this.tripBooking = tripBooking;
    }

    public final void setTripBookingRequestList(ArrayList<AddStudentTrip2Req> tripBookingRequestList) {
        this.tripBookingRequestList = tripBookingRequestList;
    }

    public final void setTripsPerStudentLbl(TextView tripsPerStudentLbl) {
        this.tripsPerStudentLbl = tripsPerStudentLbl;
    }

    @Override
    public void successfullyToppedUp(String newBalance) {
        // Relies on topUpClicked having stored the position first; with -1 the get throws.
        getStudentList().get(this.lastSelectedStudentIndex).balance = newBalance;
        // Reset so a later callback cannot reuse this position.
        this.lastSelectedStudentIndex = -1;
        RecyclerView.Adapter<?> adapter = getRecyclerView().getAdapter();
        if (adapter != null) {
            // Redraws the rows so the new balance shows before the button state is checked again.
            adapter.notifyDataSetChanged();
        }
        checkFieldsFilled();
    }

    @Override
    public void topUpClicked(Student student, int position) {
        // Remembered so successfullyToppedUp knows whose balance to replace.
        this.lastSelectedStudentIndex = position;
        int studentId = student.id;
        Boolean bookingPage = Boolean.TRUE;
        // The dialog gets the balance without its dollar sign, and the student's payment amounts
        // as an array; paymentAmounts must not be null.
        Float balanceValue = ExtensionsKt.withoutDollarSign(student.balance);
        TopUpDialog2 dialog = new TopUpDialog2(studentId, this, bookingPage, balanceValue);
        dialog.paymentAmounts = student.paymentAmounts.toArray(new PaymentAmount[0]);
        dialog.show(getChildFragmentManager(), "TopUpDialog Student Dialog");
    }
}
