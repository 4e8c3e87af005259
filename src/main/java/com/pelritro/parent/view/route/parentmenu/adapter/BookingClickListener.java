/*
 * Starts booking for a row's trip. A click requests the trip's routes from the API, and the
 * response decides which booking screen opens in the main activity's tab bar. With more than one
 * route, it looks for a route whose tripId equals the trip's id: with no match it shows route
 * selection, otherwise stop selection or the booking form. With one or zero routes, it gathers
 * stops from every route. AppConstants.forceStopsForBooking() chooses between stop-based screens
 * and the booking form on every path.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.view.View;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.booking.BookingFragment;
import com.pelritro.parent.view.booking.RouteSelectionBookingFragment;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionListBookingFragment;
import com.pelritro.parent.view.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

class BookingClickListener implements View.OnClickListener {
    final TripItemViewHolder2 holder;
    final APIHandler api;

    /**
     * Static bridge called by the routes listener registered in onClick.
     */
    public static void handleTripRoutes(BookingClickListener listener, GetTripRoutesResp resp) {
        listener.openRouteBooking(resp);
    }

    public BookingClickListener(TripItemViewHolder2 holder, APIHandler handler) {
        this.holder = holder;
        api = handler;
    }

    private void openRouteBooking(GetTripRoutesResp resp) {
        TripRoute[] tripRoutes = resp.routes;
        // resp.routes must be non-null. A length of 0 or 1 takes the final else branch.
        if (resp.routes.length > 1) {
            TripRoute tripRoute = null;
            for (TripRoute route : tripRoutes) {
                // There is no break, so when several routes carry the trip id the last one wins.
                // Example: tripIds 4, 7, 7 for trip 7 select the third route.
                if (route.tripId == TripItemViewHolder2.getTrip(holder).id) {
                    tripRoute = route;
                }
            }
            if (tripRoute == null) {

                // The two branches differ only in the boolean passed to the route selection
                // fragment, which mirrors the flag.
                if (AppConstants.forceStopsForBooking()) {

                    MainActivity.showFragment.show(((MainActivity) TripItemViewHolder2.getFragment(holder).getActivity()).tabBarFragment, new RouteSelectionBookingFragment(TripItemViewHolder2.getTrip(holder), Arrays.asList(resp.routes), true));

                } else {

                    MainActivity.showFragment.show(((MainActivity) TripItemViewHolder2.getFragment(holder).getActivity()).tabBarFragment, new RouteSelectionBookingFragment(TripItemViewHolder2.getTrip(holder), Arrays.asList(resp.routes), false));

                }

            } else {

                // Stops are gathered from the matching route only, and a route with null stops is
                // skipped.
                ArrayList<TripStop> stops = new ArrayList<TripStop>();

                if (tripRoute.stops != null) {
                    stops.addAll(Arrays.asList(tripRoute.stops));
                }

                if (AppConstants.forceStopsForBooking()) {
                    MainActivity.showFragment.show(((MainActivity) TripItemViewHolder2.getFragment(holder).getActivity()).tabBarFragment, new StopSelectionListBookingFragment(stops, TripItemViewHolder2.getTrip(holder)));
                } else {
                    // The stops gathered above go unused here; the form is given the trip and a
                    // null second argument.
                    MainActivity.showFragment.show(((MainActivity) TripItemViewHolder2.getFragment(holder).getActivity()).tabBarFragment, new BookingFragment(TripItemViewHolder2.getTrip(holder), null));
                }

            }
        } else {

            if (AppConstants.forceStopsForBooking()) {

                ArrayList<TripStop> stops = new ArrayList<TripStop>();

                // With one route this yields exactly its stops. With zero routes the list is
                // empty, and the stop selection screen still opens.
                for (TripRoute route : tripRoutes) {

                    if (route.stops != null) {
                        stops.addAll(Arrays.asList(route.stops));
                    }

                }

                MainActivity.showFragment.show(((MainActivity) TripItemViewHolder2.getFragment(holder).getActivity()).tabBarFragment, new StopSelectionListBookingFragment(stops, TripItemViewHolder2.getTrip(holder)));

            } else {

                MainActivity.showFragment.show(((MainActivity) TripItemViewHolder2.getFragment(holder).getActivity()).tabBarFragment, new BookingFragment(TripItemViewHolder2.getTrip(holder), null));

            }

        }
    }

    @Override
    public void onClick(View v) {
        // For student logins, only trips flagged studentLoginCanBook proceed; otherwise the click
        // does nothing and no request is sent. loginUserResp must already be set.
        if (api.loginUserResp.isStudent) {
            if (!TripItemViewHolder2.getTrip(holder).studentLoginCanBook) {
                return;
            }
        }

        // Registered before the request so the reply is routed to this row. It replaces any
        // earlier routes listener on the shared handler.
        api.setTripRoutesListener(resp -> handleTripRoutes(this, resp));

        api.getTripRoutes(TripItemViewHolder2.getTrip(holder).id);
    }
}
