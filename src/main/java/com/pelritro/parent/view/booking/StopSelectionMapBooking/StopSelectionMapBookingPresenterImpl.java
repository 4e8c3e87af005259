/*
 * Loads a trip's details for the booking stop map through the shared APIHandler, then hands
 * routes, regions, buses, alerts and stop times to the view. getTripDetails picks one of three
 * request paths from the trip's type; each response handler then fetches stop times, and the
 * plain-trip path also fetches bus locations separately. Listeners are installed on the API
 * singleton just before each request, and every response handler returns early once
 * onViewWillDestroy has cleared the view.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetRouteLocationsResp;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripGroup;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.signalr.SignalRImpl;

import java.util.ArrayList;
import java.util.Calendar;

public class StopSelectionMapBookingPresenterImpl implements StopSelectionMapBookingPresenter {
    /**
     * Null after onViewWillDestroy; each response handler checks it before touching the screen.
     */
    private StopSelectionMapBookingView view;
    private BaseTrip trip;

    private APIHandler api;
    private SignalRImpl signalR;

    /**
     * Kept from the latest routes response or trip-group details.
     */
    private TripRoute[] tripRoutes;

    private String noScheduleMessage;
    private boolean showScheduleMsg = false;

    public StopSelectionMapBookingPresenterImpl(StopSelectionMapBookingView view, BaseTrip trip) {
        this.trip = trip;
        this.view = view;


        api = APIHandler.getSingletonInstance();
        // The lambda reads this.view when a result arrives, not now, so results after destroy see
        // null and are dropped.
        api.setResultListener(result -> handleResult(this.view, result));
    }


    // No live connection is opened on this screen.
    private void setupSignalR(String hubUrl, boolean populateBusMarkers) {
    }



    /**
     * Used only on the plain-trip path; trip-group responses carry their buses already.
     */
    private void getInitialBusLocations() {
        view.showLoading();

        api.setRouteLocationsListener(new APIHandler.RouteLocationsInterface() {
            @Override
            public void responseData(GetRouteLocationsResp resp) {
            handleRouteLocations(StopSelectionMapBookingPresenterImpl.this, resp); }
        });

        api.getRouteLocations(trip.id);
    }

    /**
     * Called after every details response, so each refresh reloads stop times.
     */
    private void getStopTimes() {
        view.showLoading();

        api.setStopTimesListener(new APIHandler.StopTimesInterface() {
            @Override
            public void responseData(StopTime[] times) { handleStopTimes(StopSelectionMapBookingPresenterImpl.this, times); }
        });

        api.getStopTimes(trip.id);
    }

    /**
     * The static bridges take the presenter explicitly, so the shared listener class can route
     * responses to a given instance.
     */
    public static void handleStopTimes(StopSelectionMapBookingPresenterImpl inst, StopTime[] times) { inst.onStopTimes(times); }

    public static void handleTripDetailsWithSignalR(StopSelectionMapBookingPresenterImpl inst, String signalRUrl, TripRoute[] tripRoutes, Region[] regions, BusLocation[] buses, boolean tripsEnabled, String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) { inst.onTripGroupDetails(signalRUrl, tripRoutes, regions, buses, tripsEnabled, telebusEnabled, noScheduleMessage, showStopSchedules); }

    public static void handleResult(StopSelectionMapBookingView view, Result result) { onResult(view, result); }

    public static void handleTripDetails(StopSelectionMapBookingPresenterImpl inst, String signalRUrl, TripRoute[] tripRoutes, Region[] regions, BusLocation[] buses, boolean tripsEnabled, String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) { inst.onGroupedTripDetails(signalRUrl, tripRoutes, regions, buses, tripsEnabled, telebusEnabled, noScheduleMessage, showStopSchedules); }

    public static void handleTripRoutes(StopSelectionMapBookingPresenterImpl inst, GetTripRoutesResp resp) { inst.onTripRoutes(resp); }

    public static void handleRouteLocations(StopSelectionMapBookingPresenterImpl inst, GetRouteLocationsResp resp) { inst.onRouteLocations(resp); }

    /**
     * Alerts are joined with a comma and space, e.g. Delay and Detour give "Delay, Detour"; no
     * alerts give an empty string.
     */
    private void presentInfoWindow(boolean noBusesRunning) {

            String message = "";
            if (trip.activeAlerts.size() != 0) {
                for(int i = 0; i < trip.activeAlerts.size() - 1; i++) {
                    message += trip.activeAlerts.get(i) + ", ";
                }
                message += trip.activeAlerts.get(trip.activeAlerts.size() - 1);
            }
            view.displayAdditionalInformation(noBusesRunning, message);
    }

    /**
     * Trip-group path: records routes, sets up the view, calls the empty live-connection setup,
     * then shows buses and requests stop times.
     */
    private void onTripGroupDetails(String signalRUrl, TripRoute[] tripRoutes, Region[] regions, BusLocation[] buses, boolean tripsEnabled, String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) {
        if (view == null) return;
        view.hideLoading();
        this.tripRoutes = tripRoutes;

        // The no-bus warning is turned off when the response says trips are disabled.
        if (!tripsEnabled) {
            view.disableNoBusWarning();
        }

        view.showStopTimes(showStopSchedules, noScheduleMessage);

        view.checkEnableTelebus(telebusEnabled);
        view.displayTripRoutes(tripRoutes);
        view.displayRegions(regions);

        setupSignalR(signalRUrl, true);

        // Buses are shown from this response itself; no separate location request is made here.
        onRecievedInitialBusLocations(buses);
        getStopTimes();
    }

    /**
     * Plain-trip path: routes come without buses, so locations and stop times are requested next,
     * each showing loading again.
     */
    private void onTripRoutes(GetTripRoutesResp resp) {
        if (view == null) return;
        view.hideLoading();
        tripRoutes = resp.routes;

        view.displayTripRoutes(resp.routes);
        view.displayRegions(resp.regions);
        getInitialBusLocations();
        getStopTimes();
    }

    private static void onResult(StopSelectionMapBookingView view, Result result) {
        if(view == null) {
            return;
        }
        // Loading is hidden for every result, and only a failed one shows its description.
        view.hideLoading();
        if (!result.success) view.showError(result.description);
    }

    private void onRouteLocations(GetRouteLocationsResp resp) {
        if (view == null) return;
        view.hideLoading();

        // Alerts are added before the success check, so a response with error code 2 still puts
        // them in the info text.
        for(String s : resp.alerts) {
            trip.activeAlerts.add(s);
        }

        if (resp.result.success) {
            for (BusLocation b : resp.busLocations) {
                // Converts the server's age into an absolute time, e.g. 30 seconds old gives now
                // minus 30000 ms.
                b.timeLastUpdated = Calendar.getInstance().getTimeInMillis() - b.secondsFromLastUpdate * 1000;

            }

            view.createBusMarkers(resp.busLocations);
            presentInfoWindow(false);

        } else if (resp.result.errorCode == 2) {

            // Error code 2 reports no buses running; other failures show no info text here.
            presentInfoWindow(true);
        }
    }

    private void onRecievedInitialBusLocations(BusLocation[] buses) {
        // An empty array means no buses running; otherwise each bus gets the same age-to-time
        // conversion as on the plain-trip path.
        if (buses.length > 0) {

            for (BusLocation b : buses) {

                b.timeLastUpdated = Calendar.getInstance().getTimeInMillis() - b.secondsFromLastUpdate * 1000; }

                view.createBusMarkers(buses);

            presentInfoWindow(false);

        } else {

            presentInfoWindow(true);
        }
    }

    /**
     * Same steps as onTripGroupDetails except that no live-connection setup is called.
     */
    private void onGroupedTripDetails(String signalRUrl, TripRoute[] tripRoutes, Region[] regions, BusLocation[] buses, boolean tripsEnabled, String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) {
        if (view == null) return;
        view.hideLoading();
        this.tripRoutes = tripRoutes;
        if (!tripsEnabled) {
            view.disableNoBusWarning();
        }

        view.showStopTimes(showStopSchedules, noScheduleMessage);

        view.checkEnableTelebus(telebusEnabled);
        view.displayTripRoutes(tripRoutes);
        view.displayRegions(regions);
        onRecievedInitialBusLocations(buses);
        getStopTimes();
    }

    private void onStopTimes(StopTime[] times) {
        if (view == null) return;
        view.updateStopTimes(times);
    }

    @Override
    public void getTripDetails() {
        // A fresh alerts list on each load keeps a refresh from repeating earlier alerts.
        trip.activeAlerts = new ArrayList<String>();

        // TripGroup objects take the SignalR-named handler, a Trip flagged as a group uses the
        // grouped handler, and any other trip asks for routes.
        if (trip instanceof TripGroup) {

            view.showLoading();

            api.setTripGroupListener(new APIHandler.TripGroupInterface() {
                @Override
                public void responseData(String signalRUrl, TripRoute[] tripRoutes, Region[] regions, BusLocation[] buses, boolean tripsEnabled, String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) {
                    handleTripDetailsWithSignalR(StopSelectionMapBookingPresenterImpl.this, signalRUrl, tripRoutes, regions, buses, tripsEnabled, telebusEnabled, noScheduleMessage, showStopSchedules);
                }
            });

            api.getTripGroup(trip.id);
        } else if (trip instanceof Trip && ((Trip) trip).isTripGroup) {
            view.showLoading();
            api.setTripGroupListener(new APIHandler.TripGroupInterface() {
                @Override
                public void responseData(String signalRUrl, TripRoute[] tripRoutes, Region[] regions, BusLocation[] buses, boolean tripsEnabled, String telebusEnabled, String noScheduleMessage, boolean showStopSchedules) {
                    handleTripDetails(StopSelectionMapBookingPresenterImpl.this, signalRUrl, tripRoutes, regions, buses, tripsEnabled, telebusEnabled, noScheduleMessage, showStopSchedules);
                }
            });

            api.getTripGroup(trip.id);
        } else {
            view.showLoading();

            api.setTripRoutesListener(new APIHandler.TripRoutesInterface() {
                @Override
                public void responseData(GetTripRoutesResp resp) { handleTripRoutes(StopSelectionMapBookingPresenterImpl.this, resp); }
            });

            api.getTripRoutes(trip.id);
        }
    }

    /**
     * A refresh reruns the full load, including a new alerts list.
     */
    @Override
    public void onViewRefresh() {
        getTripDetails();
    }

    /**
     * Clearing the view makes late responses return early instead of touching a destroyed screen.
     */
    @Override
    public void onViewWillDestroy() {
        if (signalR != null) signalR.stopHubConnection();
        view = null;
    }



    /**
     * Reattaches a view so responses resume updating it.
     */
    @Override
    public void updateViewReference(StopSelectionMapBookingView view) {
        this.view = view;
    }
}
