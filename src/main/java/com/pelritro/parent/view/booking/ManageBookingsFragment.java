/*
 * Implements ManageBookingsView for a screen with a calendar and a list of bookings. onCreateView
 * only looks up those two views by id. displayBookings keeps the array it is given in
 * tripBookings, and the loading and error callbacks have no effect here.
 */
package com.pelritro.parent.view.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;

import java.util.Date;

public class ManageBookingsFragment extends Fragment implements ManageBookingsView {

    private CalendarView calendarView;
    private RecyclerView recyclerView;
    private ManageBookingsPresenter presenter;
    private TripBooking[] tripBookings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_bookings, container, false);

        // Both ids must exist in fragment_manage_bookings.
        calendarView = view.findViewById(R.id.fmb_calendarView);
        recyclerView = view.findViewById(R.id.fmb_recyclerView);

        return view;
    }

    @Override
    public void displayBookings(TripBooking[] tripBookings) {

        // Keeps the caller's array reference; no copy is made.
        this.tripBookings = tripBookings;

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    private void getActiveBookings(Date date) {


    }
}
