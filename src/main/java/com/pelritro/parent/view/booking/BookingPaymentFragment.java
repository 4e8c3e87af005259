package com.pelritro.parent.view.booking;

import android.content.Context;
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
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import util.TextInputUtil;

public final class BookingPaymentFragment extends Fragment implements TopUpDialog2.TopUpCompletion, StudentTopUpClickListener {
    private int bookingTypeId;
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
    private double totalCost;
    public TextView totalCostLbl;
    public TextView totalTitleLbl;
    public TextView tripsPerStudentLbl;
    private List<TripBooking> tripBooking = new ArrayList();
    private ArrayList<AddStudentTrip2Req> tripBookingRequestList = new ArrayList<>();
    private int lastSelectedStudentIndex = -1;

    private static void onPlaceOrderResult(BookingPaymentFragment bookingPaymentFragment, Result result) {
        if (!bookingPaymentFragment.isAdded()) {
            return;
        }
        if (!result.success) {
            Toast.makeText(bookingPaymentFragment.requireContext(), result.description, 1).show();
            bookingPaymentFragment.checkFieldsFilled();
        } else {
            Toast.makeText(bookingPaymentFragment.requireContext(), "Successfully added bookings", 1).show();
            bookingPaymentFragment.getShowFragment().popToRoot();
        }
    }

    private static void onPlaceOrderClicked(BookingPaymentFragment bookingPaymentFragment, View view) {
        ExtensionsKt.setDisable(bookingPaymentFragment.getPlaceOrderBtn());
        bookingPaymentFragment.placeOrder();
    }

    // Builds a seven-character Sun..Sat map with 'Y' on the weekday of the given date.
    private final String getDayMapFromDate(String str) {
        Date date = ExtensionsKt.FormatToLocalTime(str);
        // The index into this Sun..Sat list is the position of 'Y'. For example, a Wednesday gives
        // index 3 and "NNNYNNN". With no match the map stays all 'N'.
        Iterator it = Arrays.asList(new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            String dayName = (String) it.next();
            String lowerCase = dayName.toLowerCase(Locale.ROOT);
            String lowerCase2 = dayOfWeek(date).toLowerCase();
            if (lowerCase.equals(lowerCase2)) {
                break;
            }
            i++;
        }
        return i != -1 ? replace("NNNNNNN", i, 'Y') : "NNNNNNN";
    }

    private final void placeOrder() {
        // Every booking and request is sent with booking type 3, whatever bookingTypeId holds.
        // Each booking's day map is built from its own start date.
        for (AddStudentTrip2Req request : this.tripBookingRequestList) {
            for (TripBooking booking : request.booking) {
                booking.bookingTypeId = 3;
                booking.dayMap = getDayMapFromDate(booking.startDateString);
            }
            request.bookingTypeId = 3;
        }
        // Keeps only the first request for each studentId. Later requests for the same student are
        // dropped and never sent.
        Iterable<AddStudentTrip2Req> iterable = this.tripBookingRequestList;
        List<AddStudentTrip2Req> arrayList = new ArrayList<>();
        for (AddStudentTrip2Req request : iterable) {
            boolean alreadyAdded = false;
            for (AddStudentTrip2Req added : arrayList) {
                if (added.studentId == request.studentId) {
                    alreadyAdded = true;
                }
            }
            if (!alreadyAdded) {
                arrayList.add(request);
            }
        }
        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        singletonInstance.setResultListener(result -> onPlaceOrderResult(this, result));
        // The success message and popToRoot() wait for the server's answer in onPlaceOrderResult.
        singletonInstance.addTripBooking3(new AddStudentTrip3Req(arrayList));
    }

    private final void setUpViews() {
        getRouteLbl().setText((CharSequence) getRouteName());
        getPlaceOrderBtn().setText("Book");
        TextView totalCostLbl2 = getTotalCostLbl();
        // This shows the raw double, so 12.5 becomes "$12.5" and 10 becomes "$10.0".
        totalCostLbl2.setText("$" + this.totalCost);
        // Reads the first request's booking count, so this throws if the request list is empty.
        getTripsPerStudentLbl().setText(String.valueOf(this.tripBookingRequestList.get(0).booking.size()));
        String str = this.stopName;
        if (str == null || str.equals("")) {
            // Visibility 4 hides the stop rows but keeps their space in the layout.
            getStopTitleLbl().setVisibility(4);
            getStopLbl().setVisibility(4);
        } else {
            getStopLbl().setText((CharSequence) this.stopName);
        }
        checkFieldsFilled();
    }

    /**
     * Enables the order button only when every student's balance covers an equal share of the
     * total, or when the trip is free and free bookings are allowed. For example, a total of 30
     * across 3 students gives 10 each, so a balance of "$8.00" blocks the order. With no students
     * the count 0 equals the size 0, so the button is enabled.
     */
    public final void checkFieldsFilled() {
        double costPerStudent = this.totalCost / ((double) getStudentList().size());
        boolean isAllowToBookOnFreeTrip = AppConstants.isAllowToBookOnFreeTrip();
        int i = 0;
        for (Student student : getStudentList()) {
            String balance = student.balance;
            if (costPerStudent <= ExtensionsKt.withoutDollarSign(balance) || (this.isFree && isAllowToBookOnFreeTrip)) {
                i++;
            }
        }
        if (i == getStudentList().size()) {
            ExtensionsKt.setEnable(getPlaceOrderBtn());
        } else {
            ExtensionsKt.setDisable(getPlaceOrderBtn());
        }
    }

    /**
     * Locale.ENGLISH keeps the abbreviations matching the Sun..Sat names whatever the device
     * language is.
     */
    public final String dayOfWeek(Date date) {
        String format = new SimpleDateFormat("EEE", Locale.ENGLISH).format(Long.valueOf(date.getTime()));
        return format;
    }

    public final int getBookingTypeId() {
        return this.bookingTypeId;
    }

    public final int getLastSelectedStudentIndex() {
        return this.lastSelectedStudentIndex;
    }

    public final Button getPlaceOrderBtn() {
        Button button = this.placeOrderBtn;
        if (button != null) {
            return button;
        }
        throw new IllegalStateException("lateinit property placeOrderBtn has not been initialized");
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            return recyclerView2;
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

    public final String getRouteName() {
        String str = this.routeName;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("lateinit property routeName has not been initialized");
    }

    public final ShowFragment getShowFragment() {
        ShowFragment showFragment2 = this.showFragment;
        if (showFragment2 != null) {
            return showFragment2;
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

    public final ArrayList<Student> getStudentList() {
        ArrayList<Student> arrayList = this.studentList;
        if (arrayList != null) {
            return arrayList;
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
        // Two school ids get alternating row styling. All others get the divider drawable.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            RecyclerView recyclerView2 = getRecyclerView();
            if (recyclerView2 != null) {
                recyclerView2.addItemDecoration(new AlternatingItemDecoration());
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider);
            RecyclerView recyclerView2 = getRecyclerView();
            if (recyclerView2 != null) {
                TextInputUtil.addDivider(drawable, recyclerView2);
            }
        }
        RecyclerView recyclerView3 = getRecyclerView();
        if (recyclerView3 != null) {
            recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView recyclerView4 = getRecyclerView();
        if (recyclerView4 != null) {
            // The per-student cost uses the same division as checkFieldsFilled(), so the rows and
            // the button check agree.
            recyclerView4.setAdapter(new BookingStudentPaymentAdapter(getStudentList(), this.totalCost / ((double) getStudentList().size()), this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context requireContext = requireContext();
        setShowFragment(new ShowFragment(requireContext));
        // Adds to whatever totalCost already holds. The request list must be set before onCreate,
        // because a later setTripBookingRequestList() does not update the total.
        for (AddStudentTrip2Req request : this.tripBookingRequestList) {
            for (TripBooking booking : request.booking) {
                double d = this.totalCost;
                this.totalCost = d + booking.cost.doubleValue();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_booking_payment, viewGroup, false);
        // Removes duplicate students by id, keeping the first one. This has to happen before
        // buildRecyclerView() and setUpViews(), since the per-student cost divides by this list's
        // size.
        ArrayList<Student> arrayList = new ArrayList<>();
        for (Student student : getStudentList()) {
            boolean alreadyAdded = false;
            for (Student added : arrayList) {
                if (added.id == student.id) {
                    alreadyAdded = true;
                }
            }
            if (!alreadyAdded) {
                arrayList.add(student);
            }
        }
        setStudentList(arrayList);
        View findViewById = inflate.findViewById(R.id.routeLbl);
        setRouteLbl((TextView) findViewById);
        View findViewById2 = inflate.findViewById(R.id.stopLbl);
        setStopLbl((TextView) findViewById2);
        View findViewById3 = inflate.findViewById(R.id.stopTitle);
        setStopTitleLbl((TextView) findViewById3);
        View findViewById4 = inflate.findViewById(R.id.cost_lbl);
        setTotalCostLbl((TextView) findViewById4);
        View findViewById5 = inflate.findViewById(R.id.placeOrderBtn);
        setPlaceOrderBtn((Button) findViewById5);
        View findViewById6 = inflate.findViewById(R.id.totalTitleLbl);
        setTotalTitleLbl((TextView) findViewById6);
        View findViewById7 = inflate.findViewById(R.id.studentsRecyclerView);
        setRecyclerView((RecyclerView) findViewById7);
        View findViewById8 = inflate.findViewById(R.id.tripsPerStudentLbl);
        setTripsPerStudentLbl((TextView) findViewById8);
        getPlaceOrderBtn().setOnClickListener(view -> onPlaceOrderClicked(this, view));
        buildRecyclerView();
        setUpViews();
        return inflate;
    }

    /**
     * Throws if i is outside 0 to str.length() - 1.
     */
    public final String replace(String str, int i, char c) {
        char[] charArray = str.toCharArray();
        charArray[i] = c;
        return new String(charArray);
    }

    public final void send() {
    }

    public final void setBookingTypeId(int i) {
        this.bookingTypeId = i;
    }

    public final void setFree(boolean z) {
        this.isFree = z;
    }

    public final void setLastSelectedStudentIndex(int i) {
        this.lastSelectedStudentIndex = i;
    }

    public final void setPlaceOrderBtn(Button button) {
        this.placeOrderBtn = button;
    }

    public final void setRecyclerView(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    public final void setRouteLbl(TextView textView) {
        this.routeLbl = textView;
    }

    public final void setRouteName(String str) {
        this.routeName = str;
    }

    public final void setShowFragment(ShowFragment showFragment2) {
        this.showFragment = showFragment2;
    }

    public final void setStopLbl(TextView textView) {
        this.stopLbl = textView;
    }

    public final void setStopName(String str) {
        this.stopName = str;
    }

    public final void setStopTitleLbl(TextView textView) {
        this.stopTitleLbl = textView;
    }

    public final void setStudentList(ArrayList<Student> arrayList) {
        this.studentList = arrayList;
    }

    public final void setTotalCost(double d) {
        this.totalCost = d;
    }

    public final void setTotalCostLbl(TextView textView) {
        this.totalCostLbl = textView;
    }

    public final void setTotalTitleLbl(TextView textView) {
        this.totalTitleLbl = textView;
    }

    public final void setTripBooking(List<TripBooking> list) {
        this.tripBooking = list;
    }

    public final void setTripBookingRequestList(ArrayList<AddStudentTrip2Req> arrayList) {
        this.tripBookingRequestList = arrayList;
    }

    public final void setTripsPerStudentLbl(TextView textView) {
        this.tripsPerStudentLbl = textView;
    }

    @Override
    public void successfullyToppedUp(String str) {
        // Uses the index saved by topUpClicked(). If that index is still -1, this throws. The
        // index points into the de-duplicated studentList, which is the same list the adapter
        // shows.
        getStudentList().get(this.lastSelectedStudentIndex).balance = str;
        // Resetting to -1 means a second completion without a new click fails instead of updating
        // the wrong student.
        this.lastSelectedStudentIndex = -1;
        RecyclerView.Adapter<?> adapter = getRecyclerView().getAdapter();
        if (adapter != null) {
            // Redraws the rows so they show the new balance, then rechecks whether the order can
            // now be placed.
            adapter.notifyDataSetChanged();
        }
        checkFieldsFilled();
    }

    @Override
    public void topUpClicked(Student student, int i) {
        // Saved so successfullyToppedUp() knows which student's balance to replace.
        this.lastSelectedStudentIndex = i;
        int studentId = student.id;
        Boolean bool = Boolean.TRUE;
        String balance = student.balance;
        Float balanceValue = ExtensionsKt.withoutDollarSign(balance);
        TopUpDialog2 dialog = new TopUpDialog2(studentId, this, bool, balanceValue);
        Collection paymentAmounts = student.paymentAmounts;
        dialog.paymentAmounts = (PaymentAmount[]) paymentAmounts.toArray(new PaymentAmount[0]);
        dialog.show(getChildFragmentManager(), "TopUpDialog Student Dialog");
    }
}
