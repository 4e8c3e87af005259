/*
 * Lets the user pick one of a trip's routes and then opens the next booking step. The constructor
 * stores the trip, the routes and the showStops flag and also writes them as JSON into the
 * arguments; onCreate restores them from there only when the trip field is empty. onCreateView
 * lists the routes through RouteBookingSelectionAdapter with this fragment as the click listener.
 * A tap copies the chosen route's trip id and name into the trip and opens either stop selection
 * or the booking screen.
 */
package com.pelritro.parent.view.booking;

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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RouteSelectionBookingFragment extends Fragment implements RouteBookingSelectionAdapter.ItemClickListener {
    /**
     * Keys for the argument entries that hold the trip JSON, the routes JSON and the showStops
     * flag.
     */
    private static final String TRIP_KEY = "trip_key";
    private static final String ROUTES_KEY = "routes_key";
    private static final String SHOW_STOPS_KEY = "show_stops_key";
    private boolean showStops;
    private BaseTrip trip;
    private List<TripRoute> routes;

    /**
     * Used by the system when it re-creates the fragment; onCreate then reads the trip, the routes
     * and showStops back from the arguments.
     */
    public RouteSelectionBookingFragment() {
    }

    public RouteSelectionBookingFragment(BaseTrip trip, List<? extends TripRoute> routes, boolean showStops) {
        this.trip = trip;
        this.routes = (List<TripRoute>) routes;
        this.showStops = showStops;
        // Kept in the arguments too, so that they survive the system re-creating the fragment
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString(TRIP_KEY, gson.toJson(trip));
        bundle.putString(ROUTES_KEY, gson.toJson(routes));
        bundle.putBoolean(SHOW_STOPS_KEY, showStops);
        setArguments(bundle);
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
        // A null trip means the fragment came from the empty constructor, so the fields are
        // rebuilt from the arguments. Gson turns the routes JSON back into an array, and
        // Arrays.asList wraps it in a fixed-size list.
        if (this.trip == null) {
            Gson gson = new Gson();
            this.trip = gson.fromJson(getArguments().getString(TRIP_KEY), BaseTrip.class);
            this.routes = Arrays.asList(gson.fromJson(getArguments().getString(ROUTES_KEY), TripRoute[].class));
            this.showStops = getArguments().getBoolean(SHOW_STOPS_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_route_selection_booking, viewGroup, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        RouteBookingSelectionAdapter adapter = new RouteBookingSelectionAdapter(requireContext(), this.routes);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        ((MainActivity) getActivity()).setOnBackButtonListener(RouteSelectionBookingFragment::goBack);
        return rootView;
    }

    // Back button handler for this screen.
    public static void goBack() {
        MainActivity.showFragment.back();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter built on this same list, so it indexes the route
        // that was tapped.
        TripRoute tripRoute = this.routes.get(position);
        requireContext();
        // The trip object is changed in place, so the next screen gets this same trip now carrying
        // the selected route's id and name.
        this.trip.id = tripRoute.tripId;
        this.trip.name = tripRoute.name;
        // With showStops true and a route holding three stops, the list gets those three and stop
        // selection opens. With false, BookingFragment opens with null as its second argument.
        if (this.showStops) {
            ArrayList stops = new ArrayList();
            // Only the clicked route's stops are gathered. Its stops array must be non-null.
            for (TripStop tripStop : tripRoute.stops) {
                stops.add(tripStop);
            }
            new ShowFragment(requireContext()).show(this, new StopSelectionListBookingFragment(stops, this.trip));
        } else {
            new ShowFragment(requireContext()).show(this, new BookingFragment(this.trip, null));
        }
    }
}
