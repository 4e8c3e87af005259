/*
 * Routes the shared APIHandler's array responses to the adapter by overload: Trip[] to
 * onRoutesLoaded, TripSupervisor[] to onSupervisorRoutesLoaded and TripSchedule[] to onRunsLoaded.
 * Each of these swaps the matching list and notifies. The adapter creates a new instance for each
 * route, run and supervisor request, while favourites use a lambda instead.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripSupervisor;

public final class ParentRouteMenuAdapterCallback implements APIHandler.TripsInterface, APIHandler.GetTripSchedulesListener, APIHandler.GetSupervisorTripsListener {
    public final ParentRouteMenuAdapter2 adapter;

    public ParentRouteMenuAdapterCallback(ParentRouteMenuAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void responseData(Trip[] trips) {
        ParentRouteMenuAdapter2.onRoutesLoaded(adapter, trips);
    }

    @Override
    public void responseData(TripSupervisor[] result) {
        ParentRouteMenuAdapter2.onSupervisorRoutesLoaded(adapter, result);
    }

    @Override
    public void responseData(TripSchedule[] result) {
        ParentRouteMenuAdapter2.onRunsLoaded(adapter, result);
    }
}
