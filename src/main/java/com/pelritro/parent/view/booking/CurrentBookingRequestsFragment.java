/*
 * The student comes either from the one-argument constructor or, after the system re-creates the
 * fragment, from JSON in its arguments; onCreate parses that JSON only when the field is still
 * null. onCreateView binds the tab button and the list before setupViews runs, because setupViews
 * reads the list through getBookingsRv. setupViews shows the student's trip bookings through
 * BookingRequestAdapter. The tab button returns to the previous screen through
 * MainActivity.showFragment.
 */
package com.pelritro.parent.view.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.view.booking.adapters.BookingRequestAdapter;
import com.pelritro.parent.view.main.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows one student's trip booking requests. The student is passed in at construction and also
 * kept in the arguments, for when the system re-creates the fragment.
 */
public final class CurrentBookingRequestsFragment extends Fragment {

    /**
     * Assigned in onCreateView; null before the view exists.
     */
    public Button bookingsBtn;
    public RecyclerView bookingsRv;
    private Student student;
    /**
     * Arguments key holding the student as a Gson JSON string; the constructor writes it and
     * onCreate reads it.
     */
    private static final String STUDENT_KEY = "student_key";

    /**
     * Used by the system when it re-creates the fragment; onCreate then reads the student back from
     * the arguments.
     */
    public CurrentBookingRequestsFragment() {
    }

    /**
     * Stores the student directly and also in the arguments, so both this instance and a
     * re-created one can find it.
     */
    public CurrentBookingRequestsFragment(@NonNull Student student) {
        this.student = student;
        Bundle bundle = new Bundle();
        bundle.putString(STUDENT_KEY, new Gson().toJson(student));
        setArguments(bundle);
    }

    public final Button getBookingsBtn() {
        return this.bookingsBtn;
    }

    public final RecyclerView getBookingsRv() {
        return this.bookingsRv;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.student == null) {
            // Relies on the arguments written by the one-argument constructor, which the system
            // keeps across re-creation.
            this.student = new Gson().fromJson(getArguments().getString(STUDENT_KEY), Student.class);
        }
    }
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_booking_requests, container, false);
        View bookingsBtnView = view.findViewById(R.id.bookingsTab);
        this.setBookingsBtn((Button)bookingsBtnView);
        View bookingsRvView = view.findViewById(R.id.bookingsRv);
        this.setBookingsRv((RecyclerView)bookingsRvView);
        this.getBookingsBtn().setOnClickListener(v -> { new CurrentBookingsFragment(this.student);
        // Leaves this screen by going back through the shared MainActivity.showFragment.
        MainActivity.showFragment.back(); });
        this.setupViews();
        return view;
    }
    private void setupViews() {
        // With null trip bookings no divider, layout manager or adapter is attached, so the list
        // stays empty.
        if (this.student.tripBookings != null) {
            // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
            // LinearLayoutManager set next.
            this.getBookingsRv().addItemDecoration(new DividerItemDecoration(this.requireContext(), 1));
            this.getBookingsRv().setLayoutManager(new LinearLayoutManager(this.requireContext()));
            RecyclerView bookingsRv = this.getBookingsRv();
            Context context = this.requireContext();
            ArrayList<TripBooking> tripBookings = this.student.tripBookings;
            bookingsRv.setAdapter(new BookingRequestAdapter(context, tripBookings));
        }

    }

    public final Student getStudent() {
        return this.student;
    }

    public final void setBookingsBtn(@NonNull Button bookingsBtn) {
        this.bookingsBtn = bookingsBtn;
    }

    public final void setBookingsRv(@NonNull RecyclerView bookingsRv) {
        this.bookingsRv = bookingsRv;
    }

    public final void setStudent(@NonNull Student student) {
        this.student = student;
    }
}
