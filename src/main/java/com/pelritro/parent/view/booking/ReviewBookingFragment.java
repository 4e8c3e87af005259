/*
 * Reviews the trip bookings chosen for one student, shows the student's balance and a total, then
 * hands everything to BookingPaymentFragment. The caller sets the student, route and stop names,
 * bookings, total and booking type through the setters before the view is built, since setUpViews
 * and the row binding read those fields directly. setUpViews adds bookingFee to the total for
 * every booking marked "Available", after first removing the fee it added the last time. Rows are
 * drawn by the binding built in the constructor, which styles each card by booking status and
 * restores default price styling on reused rows.
 */
package com.pelritro.parent.view.booking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.GenericAdapter;
import com.pelritro.parent.GenericAdapterBinding;
import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.ExtensionsKt;
import com.pelritro.parent.utils.ShowFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ReviewBookingFragment extends Fragment implements GenericAdapter.GenericSelectedListener {
    public Button addMoreTripsBtn;
    public Button nextBtn;
    public RecyclerView recyclerView;
    public TextView totalLbl;
    public Student student;
    public TextView studentBalLbl;
    public String routeName;
    public String stopName;
    public ShowFragment showFragment;
    /**
     * Charged once per "Available" booking and shown as the price on each such row.
     */
    private double bookingFee;
    /**
     * Total given by the caller; after setUpViews it also includes feeTotal, and that value goes
     * to the payment screen.
     */
    private double totalCost;
    /**
     * Fee amount last added to totalCost, kept so the next setUpViews can take it back out before
     * recounting.
     */
    private double feeTotal;
    /**
     * Starts as an empty list from the constructor until setBookingList replaces it.
     */
    private List<TripBooking> bookingList;
    private int bookingTypeId;
    private final GenericAdapterBinding<TripBooking> bindingInterface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.requireContext();
        // ShowFragment needs a context, which requireContext only provides once the fragment is
        // attached, so it cannot be built in the constructor.
        this.setShowFragment(new ShowFragment(context));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_booking, container, false);
        View addMoreTripsView = view.findViewById(R.id.addMoreTripsBtn);
        this.setAddMoreTripsBtn((Button)addMoreTripsView);
        View nextView = view.findViewById(R.id.nextBtn);
        this.setNextBtn((Button)nextView);
        View totalView = view.findViewById(R.id.totalLbl);
        this.setTotalLbl((TextView)totalView);
        View studentBalView = view.findViewById(R.id.studentBalLbl);
        this.setStudentBalLbl((TextView)studentBalView);
        View recyclerViewView = view.findViewById(R.id.recyclerView);
        this.setRecyclerView((RecyclerView)recyclerViewView);
        this.getAddMoreTripsBtn().setOnClickListener((v) -> {
            // Goes back to pick more trips; the booking list is left as it is.
            getShowFragment().back();
        });
        this.getNextBtn().setOnClickListener((v) -> {
            BookingPaymentFragment bookingPaymentFragment = new BookingPaymentFragment();
            // The payment screen takes a list of students; this one student is wrapped in a
            // mutable ArrayList.
            bookingPaymentFragment.setStudentList(new ArrayList<>(Collections.singletonList(this.getStudent())));
            // Passes the same list object, not a copy.
            bookingPaymentFragment.setTripBooking(this.bookingList);
            // By now totalCost includes the fees counted in setUpViews.
            bookingPaymentFragment.setTotalCost(totalCost);
            bookingPaymentFragment.setRouteName(this.getRouteName());
            bookingPaymentFragment.setStopName(this.getStopName());
            bookingPaymentFragment.setFree(false);
            bookingPaymentFragment.setBookingTypeId(this.bookingTypeId);
            this.getShowFragment().show(this, bookingPaymentFragment);
        });
        this.setUpViews();
        return view;
    }


    @Override
    public void onGenericRowSelected(int position) {
    }
    private void setUpViews() {
        ArrayList<TripBooking> bookingItems = new ArrayList<>();
        // The adapter gets a copy of the bookings in a new ArrayList.
        Collections.addAll(bookingItems, this.bookingList.toArray(new TripBooking[0]));
        GenericAdapter bookingAdapter = new GenericAdapter(bookingItems, R.layout.adapter_add_booking, this.bindingInterface, (GenericAdapter.GenericSelectedListener)this);
        // Orientation 1 is DividerItemDecoration.VERTICAL.
        this.getRecyclerView().addItemDecoration(new DividerItemDecoration(this.requireContext(), 1));
        this.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.getRecyclerView().setAdapter((RecyclerView.Adapter)bookingAdapter);
        // Shows the incoming total; it is overwritten below once fees are recounted.
        this.getTotalLbl().setText("$" + this.totalCost);
        TextView studentBalLbl = this.getStudentBalLbl();
        String balance = this.getStudent().balance;
        // A student with no balance value shows "$0".
        if (balance == null) {
            balance = "$0";
        }

        studentBalLbl.setText(balance);
        Iterator<TripBooking> iterator = this.bookingList.iterator();
        // Removing the previous fees first keeps repeated view builds from stacking them. With
        // totalCost 20.0, bookingFee 2.5 and two Available bookings, the first build gives 20.0 -
        // 0 + 5.0 = 25.0, and a rebuild gives 25.0 - 5.0 + 5.0 = 25.0, not 30.0.
        this.totalCost -= this.feeTotal;
        this.feeTotal = 0.0D;

        while(iterator.hasNext()) {
            TripBooking booking = iterator.next();
            // Only "Available" bookings are charged; "Booked Out" and other statuses add nothing.
            if ("Available".equals(booking.status)) {
                this.feeTotal += this.bookingFee;
            }
        }
        this.totalCost += this.feeTotal;

        this.getTotalLbl().setText("$" + this.totalCost);
        // Next is disabled when there is nothing to pay: no bookings, or a total of exactly 0.0.
        // Its background color is changed as well.
        if (this.bookingList.size() == 0 || this.totalCost == 0.0D) {
            this.getNextBtn().setEnabled(false);
            this.getNextBtn().setBackgroundColor(-3355444);
        }

    }

    public final Button getAddMoreTripsBtn() {
        return this.addMoreTripsBtn;
    }

    public final GenericAdapterBinding<TripBooking> getBindingInterface() {
        return this.bindingInterface;
    }

    public final double getBookingFee() {
        return this.bookingFee;
    }

    public final List<TripBooking> getBookingList() {
        return this.bookingList;
    }

    public final int getBookingTypeId() {
        return this.bookingTypeId;
    }

    public final Button getNextBtn() {
        return this.nextBtn;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @NonNull
    public final String getRouteName() {
        return this.routeName;
    }

    @NonNull
    public final ShowFragment getShowFragment() {
        return this.showFragment;
    }

    @NonNull
    public final String getStopName() {
        return this.stopName;
    }

    @NonNull
    public final Student getStudent() {
        return this.student;
    }

    public final TextView getStudentBalLbl() {
        return this.studentBalLbl;
    }

    public final double getTotalCost() {
        return this.totalCost;
    }

    public final TextView getTotalLbl() {
        return this.totalLbl;
    }

    public final void setAddMoreTripsBtn(@NonNull Button addMoreTripsBtn) {
        this.addMoreTripsBtn = addMoreTripsBtn;
    }

    public final void setBookingFee(double bookingFee) {
        this.bookingFee = bookingFee;
    }

    public final void setBookingList(@NonNull List<TripBooking> bookingList) {
        this.bookingList = bookingList;
    }

    public final void setBookingTypeId(int bookingTypeId) {
        this.bookingTypeId = bookingTypeId;
    }

    public final void setNextBtn(@NonNull Button nextBtn) {
        this.nextBtn = nextBtn;
    }

    public final void setRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setRouteName(@NonNull String routeName) {
        this.routeName = routeName;
    }

    public final void setShowFragment(@NonNull ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    public final void setStopName(@NonNull String stopName) {
        this.stopName = stopName;
    }

    public final void setStudent(@NonNull Student student) {
        this.student = student;
    }

    public final void setStudentBalLbl(@NonNull TextView studentBalLbl) {
        this.studentBalLbl = studentBalLbl;
    }

    public final void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public final void setTotalLbl(@NonNull TextView totalLbl) {
        this.totalLbl = totalLbl;
    }

    /**
     * The fee is fixed per instance; the list and the row binding are created here, and only the
     * list can be replaced later, through setBookingList.
     */
    public ReviewBookingFragment(double bookingFee) {
        this.bookingFee = bookingFee;
        this.bookingList = new ArrayList<>();
        this.bindingInterface = new GenericAdapterBinding<TripBooking>() {
            @Override
            public void bindData(@NonNull TripBooking item, @NonNull View view) {
                TextView routeLbl = (TextView)view.findViewById(R.id.route_lbl);
                TextView stopLbl = (TextView)view.findViewById(R.id.stop_lbl);
                TextView dateLbl = (TextView)view.findViewById(R.id.date_lbl);
                TextView seatsLeftLbl = (TextView)view.findViewById(R.id.available_lbl);
                TextView priceLbl = (TextView)view.findViewById(R.id.cost_lbl);
                View rowStatusBtn = (Button)view.findViewById(R.id.remove_btn);
                CardView bookingCard = (CardView)view.findViewById(R.id.bookingCardView);
                // RecyclerView reuses row views, so on a view's first bind the price label's own
                // gravity, text color and typeface are saved in its tag. The "Available" branch
                // restores them after an earlier "Booked Out" styling.
                if (priceLbl.getTag() == null) {
                    priceLbl.setTag(new Object[]{priceLbl.getGravity(), priceLbl.getCurrentTextColor(), priceLbl.getTypeface()});
                }
                Object[] priceDefaults = (Object[])priceLbl.getTag();
                // Both no-seat statuses get the same look: a red card, a hidden seats count and
                // remove button, and the status itself in the price label, centered and bold.
                if ("Booked Out".equals(item.status) ||
                        "There are no seats available".equals(item.status)) {
                    seatsLeftLbl.setVisibility(8);
                    rowStatusBtn.setVisibility(8);
                    priceLbl.setTextColor(Color.parseColor("#ffffff"));
                    priceLbl.setText(item.status);
                    priceLbl.setGravity(17);
                    priceLbl.setTypeface((Typeface)null, 1);
                    bookingCard.setBackgroundColor(Color.parseColor("#c73a3a"));
                } else if ("Available".equals(item.status)) {
                    seatsLeftLbl.setVisibility(View.VISIBLE);
                    rowStatusBtn.setVisibility(View.VISIBLE);
                    priceLbl.setGravity((Integer)priceDefaults[0]);
                    priceLbl.setTextColor((Integer)priceDefaults[1]);
                    priceLbl.setTypeface((Typeface)priceDefaults[2]);
                    // For seatsLeft 3 this reads "3 Available".
                    seatsLeftLbl.setText(item.seatsLeft + " " + item.status);
                    rowStatusBtn.setBackgroundColor(Color.parseColor("#c73a3a"));
                    bookingCard.setBackgroundColor(Color.parseColor("#60cc5c"));
                    // The row price is the booking fee, not a trip price.
                    priceLbl.setText("$" + getBookingFee());
                }

                // Route and stop come from this fragment's fields, so every row shows the same
                // ones.
                routeLbl.setText(getRouteName());
                stopLbl.setText(getStopName());
                String date = item.startDateString;
                // The start date string goes through FormatToLocalTime and then convertToJan012022
                // before display.
                dateLbl.setText(ExtensionsKt.convertToJan012022(ExtensionsKt.FormatToLocalTime(date)));
            }
        };
    }

}
