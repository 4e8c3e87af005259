package com.pelritro.parent.view.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.utils.ShowFragment;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionListBookingFragment;
import com.pelritro.parent.view.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick one route for the trip, then opens stop selection or the booking screen
 * depending on showStops.
 */
public final class RouteSelectionBookingFragment extends Fragment implements RouteBookingSelectionAdapter.ItemClickListener {
    private final boolean showStops;
    private final BaseTrip trip;
    private final List<TripRoute> routes;

    public RouteSelectionBookingFragment(BaseTrip baseTrip, List<? extends TripRoute> list, boolean z4) {
        this.trip = baseTrip;
        // Kept by reference, so the adapter built in onCreateView shares the same list.
        this.routes = (List<TripRoute>) list;
        this.showStops = z4;
    }

    public final List<TripRoute> getRoutes() {
        return this.routes;
    }

    public final boolean getShowStops() {
        return this.showStops;
    }

    public final BaseTrip getTrip() {
        return this.trip;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_route_selection_booking, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        RouteBookingSelectionAdapter routeBookingSelectionAdapter = new RouteBookingSelectionAdapter(requireContext(), this.routes);
        routeBookingSelectionAdapter.setClickListener(this);
        recyclerView.setAdapter(routeBookingSelectionAdapter);
        // The host activity must be a MainActivity; any other host throws ClassCastException here.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setOnBackButtonListener(RouteSelectionBookingFragment::goBack);
        return inflate;
    }

    // Back button handler for this screen.
    public static void goBack() {
        MainActivity.showFragment.back();
    }

    @Override
    public void onItemClick(View view, int i4) {
        TripRoute tripRoute = this.routes.get(i4);
        // The result is unused, but the call throws IllegalStateException if the fragment is
        // detached, so the trip is left untouched.
        requireContext();
        // The shared trip object is changed in place, so later screens see the chosen route's id
        // and name.
        this.trip.id = tripRoute.tripId;
        this.trip.name = tripRoute.name;
        if (this.showStops) {
            ArrayList arrayList = new ArrayList();
            // Only the clicked route's stops are gathered. Its stops array must be non-null.
            for (TripRoute tripRoute2 : Collections.singletonList(tripRoute)) {
                TripStop[] tripStopArr = tripRoute2.stops;
                for (TripStop tripStop : tripStopArr) {
                    arrayList.add(tripStop);
                }
            }
            Context requireContext2 = requireContext();
            new ShowFragment(requireContext2).show(this, new StopSelectionListBookingFragment(arrayList, this.trip));
        } else {
            Context requireContext3 = requireContext();
            // Passes null as the second argument to BookingFragment.
            new ShowFragment(requireContext3).show(this, new BookingFragment(this.trip, null));
        }
    }
}
