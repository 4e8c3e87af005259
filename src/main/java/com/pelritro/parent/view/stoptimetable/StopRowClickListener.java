/*
 * Handles a tap on a stop row by opening the route map for the trip the stop belongs to. onClick
 * checks the fragment's isLoadingMap flag, then searches the route menu's cached supervisor_routes
 * list. When that list is absent or empty, it asks the shared APIHandler singleton for supervisor
 * trips and finishes in openRouteForStop or openRouteForStopFromList. A trip matches when its id,
 * as an int, equals the stop's currentTripId. The flag is cleared on every local path and in both
 * fetch callbacks, so a later tap is accepted again.
 */
package com.pelritro.parent.view.stoptimetable;

import android.view.View;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.TimetableStop;
import com.pelritro.parent.model.route.TripSupervisor;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;

import java.util.ArrayList;

/**
 * One instance is built per bound row by StopTimetableHolder.setTimetable. It holds the holder, to
 * reach the host fragment and activity, and the stop to match.
 */
class StopRowClickListener  implements android.view.View.OnClickListener {

	final StopTimetableHolder holder;
	final TimetableStop stop;

	public StopRowClickListener(StopTimetableHolder holder, TimetableStop stop) {
		this.holder = holder;
		this.stop = stop;
	}

	@Override
	public void onClick(View v) {
        // Repeated taps are ignored while the flag is set. The flag is cleared when a map is
        // shown, when the cached or fetched list has no match, or on a fetch result.
        if(((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap)
            return;

		((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = true;

        // The route menu fragment is reached only through MainActivity's tab bar. When it is null
        // there is no cache to search, so the else branch fetches instead.
        if(((MainActivity) StopTimetableHolder.getFragment(holder).getActivity()).tabBarFragment.getParentRouteMenuFragment() != null){
            ArrayList<BaseTrip> routes = ((MainActivity) StopTimetableHolder.getFragment(holder).getActivity()).tabBarFragment.getParentRouteMenuFragment().adapter.supervisor_routes;

            // An empty cache is handled like a missing one: it falls back to a fetch whose trips
            // go to openRouteForStop.
            if(routes == null || routes.size() == 0){

                APIHandler api = APIHandler.getSingletonInstance();
                // Both listeners are set on the shared singleton before the request is sent. The
                // trips listener opens the map; the result listener clears the loading flag.
                api.setResultListener(new APIHandler.ResultInterface() {
                    @Override
                    public void responseData(Result result) {
                        ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;
                        ignoreRouteResult(result);
                    }
                });
                api.setGetSupervisorTripsListener(new APIHandler.GetSupervisorTripsListener() {
                    @Override
                    public void responseData(TripSupervisor[] tripsSupervisor) {
                        openRouteForStop(stop, tripsSupervisor);
                    }
                });
                // The call returns before any response arrives, so the flag stays set until one of
                // the two listeners runs.
                api.getSupervisorTrips();
            }else{
                // Only the first matching cached trip is shown, because the loop returns as soon
                // as it finds it.
                for(BaseTrip trp: routes){
                    if(stop.currentTripId == trp.id.intValue()){

                        // Cached trips are marked with isType 0 before being passed to the map,
                        // while fetched trips are marked with 3 below.
                        trp.isType = 0;
                        ((MainActivity) StopTimetableHolder.getFragment(holder).getActivity()).showOnMainContainer(RouteMapFragment.newInstance(trp));
                        ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;

                        return;
                    }
                }
                ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;

            }
        }else{

            // This is the same request as in the empty-cache branch, but the fetched trips go to
            // openRouteForStopFromList.
            APIHandler api = APIHandler.getSingletonInstance();
            api.setResultListener(new APIHandler.ResultInterface() {
                @Override
                public void responseData(Result result) {
                    ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;
                    ignoreSupervisorResult(result);
                }
            });
            api.setGetSupervisorTripsListener(new APIHandler.GetSupervisorTripsListener() {
                @Override
                public void responseData(TripSupervisor[] tripsSupervisor) {
                    openRouteForStopFromList(stop, tripsSupervisor);
                }
            });
            api.getSupervisorTrips();
        }
	}

    /**
     * Scans every fetched trip, marks each match with isType 3 and shows it. The flag is cleared
     * after the loop even when nothing matches, for example when the stop's currentTripId is
     * absent from the array.
     */
    void openRouteForStop(TimetableStop stop, TripSupervisor[] tripsSupervisor){
        for (BaseTrip trp : tripsSupervisor){
            if(stop.currentTripId == trp.id.intValue()){

                trp.isType = 3;
                ((MainActivity) StopTimetableHolder.getFragment(holder).getActivity()).showOnMainContainer(RouteMapFragment.newInstance(trp));
                ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;
            }
        }
        ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;
    }

    /**
     * Matches trips the same way as openRouteForStop; it is used when no route menu fragment
     * exists.
     */
    void openRouteForStopFromList(TimetableStop stop, TripSupervisor[] tripsSupervisor){
        for (BaseTrip trp: tripsSupervisor){
            if(stop.currentTripId == trp.id.intValue()){

                trp.isType = 3;
                ((MainActivity) StopTimetableHolder.getFragment(holder).getActivity()).showOnMainContainer(RouteMapFragment.newInstance(trp));
                ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;
            }
        }
        ((StopTimetableFragment)StopTimetableHolder.getFragment(holder)).isLoadingMap = false;
    }

    /**
     * The body is empty, so of the result callback's work only the flag reset done by the caller
     * has an effect.
     */
    static void ignoreRouteResult(Result result) {
    }

    static void ignoreSupervisorResult(Result result) {
    }
}
