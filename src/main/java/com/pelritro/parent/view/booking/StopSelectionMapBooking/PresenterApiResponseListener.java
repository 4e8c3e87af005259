/*
 * Single listener that can stand in for four APIHandler callback interfaces, forwarding each
 * response to the presenter's matching static handler with the held presenter as argument. Route
 * location, trip route and stop time responses always reach the same handler; only the trip group
 * response looks at kind.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetRouteLocationsResp;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripRoute;

public final class PresenterApiResponseListener implements APIHandler.TripGroupInterface, APIHandler.TripRoutesInterface, APIHandler.StopTimesInterface, APIHandler.RouteLocationsInterface {
    public final int kind;
    /**
     * Every forwarded response acts on this presenter, whose handlers return early once its view
     * has been dropped.
     */
    public final StopSelectionMapBookingPresenterImpl presenter;
    public PresenterApiResponseListener(StopSelectionMapBookingPresenterImpl presenter, int kind) {
        this.kind = kind;this.presenter = presenter;
    }

    @Override public void responseData(GetRouteLocationsResp resp) {
        StopSelectionMapBookingPresenterImpl.handleRouteLocations(presenter, resp);
    }

    @Override
    public void responseData(GetTripRoutesResp resp) { StopSelectionMapBookingPresenterImpl.handleTripRoutes(presenter, resp); }

    @Override public void responseData(String signalRUrl,
                                       TripRoute[] tripRoutes, Region[] regions,
                                       BusLocation[] buses, boolean tripsEnabled,
                                       String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) {
        // Kind 0 takes the SignalR-named path, which also calls the presenter's live-connection
        // setup before loading buses and stop times; any other kind takes the grouped path, which
        // skips that setup.
        switch (kind) {
            default: StopSelectionMapBookingPresenterImpl.handleTripDetails(presenter, signalRUrl, tripRoutes, regions, buses, tripsEnabled, telebusEnabled, noScheduleMessage, showStopSchedules); return;
            case 0: StopSelectionMapBookingPresenterImpl.handleTripDetailsWithSignalR(presenter, signalRUrl, tripRoutes, regions, buses, tripsEnabled, telebusEnabled, noScheduleMessage, showStopSchedules); return;
        }
    }

    @Override
    public void responseData(StopTime[] times) { StopSelectionMapBookingPresenterImpl.handleStopTimes(presenter, times); }

}
