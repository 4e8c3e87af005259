/*
 * Drives the route map screen. getTripDetails picks a request by trip type, responses come back
 * through RouteMapCallbacks into the static entry points, and the presenter pushes routes,
 * regions, bus markers, stop times and alerts to the RouteMapView. Trip groups get everything from
 * one getTripGroup call, then open SignalR with the group ids and request stop times. Single trips
 * open SignalR first, then request trip routes, followed by route locations and stop times.
 * onViewWillDestroy nulls view and each response handler checks it, so late responses are dropped
 * until updateViewReference reattaches a view.
 */
package com.pelritro.parent.view.route.map;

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
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteMapPresenterImpl implements RouteMapPresenter {

  private RouteMapView view;
  private APIHandler   api;
  private SignalRImpl  signalR;
  /**
   * trip.activeAlerts is recreated in getTripDetails and appended to by route-locations responses;
   * that reset must come before any response that reads it.
   */
  private BaseTrip     trip;
  /**
   * Kept so GPS messages for buses not yet on the map can look up their route colour; it stays
   * null until the first details or routes response arrives.
   */
  private TripRoute[]  tripRoutes;
  private String       noScheduleMessage;
  private boolean showScheduleMsg = false;

  /******************************************************
   * CALLBACK ENTRY POINTS
  ******************************************************/

  public static void onRouteLocationsReceived(RouteMapPresenterImpl presenter, GetRouteLocationsResp response) {

    presenter.processInitialBusLocations(response);
  }

  public static void onStartReceived(RouteMapPresenterImpl presenter, String arg) {

    presenter.addTripNameFromSignalR(arg);
  }

  public static void onResultReceived(RouteMapView view, Result result) {

    hideLoadingAndReportError(view, result);
  }

  public static void onTripGroupDetailsReceived(RouteMapPresenterImpl presenter, String tripIdsBsonArray,
                                                TripRoute[] tripRoutes, Region[] regions,
                                                BusLocation[] busLocations, boolean hasNoBuses,
                                                String telebusPhone, String noScheduleMessage,
                                                boolean showScheduleMsg) {

    presenter.applyTripGroupDetails(tripIdsBsonArray, tripRoutes, regions, busLocations, hasNoBuses, telebusPhone, noScheduleMessage, showScheduleMsg);
  }

  public static void onGPSReceived(RouteMapPresenterImpl presenter, String arg) {

    presenter.applyGpsUpdate(arg);
  }

  public static void onTripDetailsReceived(RouteMapPresenterImpl presenter, String tripIdsBsonArray,
                                           TripRoute[] tripRoutes, Region[] regions,
                                           BusLocation[] busLocations, boolean hasNoBuses,
                                           String telebusPhone, String noScheduleMessage,
                                           boolean showScheduleMsg) {

    presenter.applyTripDetails(tripIdsBsonArray, tripRoutes, regions, busLocations, hasNoBuses, telebusPhone, noScheduleMessage, showScheduleMsg);
  }

  public static void onStopTimesReceived(RouteMapPresenterImpl presenter, StopTime[] stopTimes) {

    presenter.updateStopTimes(stopTimes);
  }

  public static void onTripRoutesReceived(RouteMapPresenterImpl presenter, GetTripRoutesResp response) {

    presenter.applyTripRoutes(response);
  }

  public RouteMapPresenterImpl(RouteMapView view, BaseTrip trip) {

    this.trip = trip;
    this.view = view;
    this.api = APIHandler.getSingletonInstance();

    // The lambda reads this.view when it runs, not when it is created, so results that arrive
    // after onViewWillDestroy reach hideLoadingAndReportError with null and are ignored.
    this.api.setResultListener(result -> onResultReceived(this.view, result));
  }

  /******************************************************
   * HTTP CALLS
  ******************************************************/

  private void getInitialBusLocations() {

    view.showLoading();
    // A new callback is registered before each request, so the response comes back tagged with
    // this presenter and kind 4.
    api.setRouteLocationsListener(new RouteMapCallbacks(this, 4));
    api.getRouteLocations(trip.id);
  }

  private void getStopTimes() {

    view.showLoading();
    api.setStopTimesListener(new RouteMapCallbacks(this, 0));
    api.getStopTimes(trip.id);
  }

  /******************************************************
   * VIEW INTERRACTOR HELPERS
  ******************************************************/

  private void presentInfoWindow(boolean hasNoBuses) {

    // build alert from list
    String alerts = "";
    // Joins the alerts with ", ": for ["A","B","C"] the loop adds "A, B, " and the final step adds
    // "C", giving "A, B, C"; an empty list leaves "".
    if (trip.activeAlerts.size() != 0) {
      for (int i=0; i<trip.activeAlerts.size()-1; i++) {
        alerts += trip.activeAlerts.get(i) +", ";
      }
      alerts += trip.activeAlerts.get(trip.activeAlerts.size()-1);
    }

    view.displayAdditionalInformation(hasNoBuses, alerts);
  }

  private void processInitialBusLocations(GetRouteLocationsResp response) {

    if (view == null) {
      return;
    }

    view.hideLoading();

    // Alerts are added before the success check, so they are kept even when the result failed.
    for (String alert : response.alerts) {
      trip.activeAlerts.add(alert);
    }

    if (response.result.success) {

      for (BusLocation busLocation : response.busLocations) {
        // Back-dates the last update: with the clock at 1,000,000 ms and secondsFromLastUpdate 30,
        // timeLastUpdated becomes 970,000.
        busLocation.timeLastUpdated = Calendar.getInstance().getTimeInMillis() - (busLocation.secondsFromLastUpdate * 1000);
      }

      view.createBusMarkers(response.busLocations);
      presentInfoWindow(false);

    } else if (response.result.errorCode == 2) {

      // errorCode 2 reports that there are no buses; any other failure only hides loading here.
      presentInfoWindow(true);
    }
  }

  private void updateStopTimes(StopTime[] stopTimes) {

    if (view == null) {
      return;
    }
    view.updateStopTimes(stopTimes);
  }

  private void applyTripGroupDetails(String tripIdsBsonArray,
                                     TripRoute[] tripRoutes,
                                     Region[] regions,
                                     BusLocation[] busLocations,
                                     boolean hasNoBuses,
                                     String telebusPhone,
                                     String noScheduleMessage,
                                     boolean showScheduleMsg) {

    if (view == null) {
      return;
    }

    view.hideLoading();

    // Stored before SignalR starts, so GPS messages can find route colours as soon as they arrive.
    this.tripRoutes = tripRoutes;


    if (!hasNoBuses) {
      view.disableNoBusWarning();
    }

    view.showStopTimes(showScheduleMsg, noScheduleMessage);
    view.checkEnableTelebus(telebusPhone);
    view.displayTripRoutes(tripRoutes);
    view.displayRegions(regions);

    // init signalr
    setupSignalR(tripIdsBsonArray, true);

    // The group response already carries bus locations, so no getRouteLocations call is made; stop
    // times are requested last.
    onRecievedInitialBusLocations(busLocations);
    getStopTimes();
  }

  private void applyTripDetails(String tripIdsBsonArray,
                                TripRoute[] tripRoutes,
                                Region[] regions,
                                BusLocation[] busLocations,
                                boolean hasNoBuses,
                                String telebusPhone,
                                String noScheduleMessage,
                                boolean showScheduleMsg) {

    if (view == null) {
      return;
    }

    view.hideLoading();

    this.tripRoutes = tripRoutes;

    if (!hasNoBuses) {
      view.disableNoBusWarning();
    }

    view.showStopTimes(showScheduleMsg, noScheduleMessage);
    view.checkEnableTelebus(telebusPhone);
    view.displayTripRoutes(tripRoutes);
    view.displayRegions(regions);

    // init signalr
    setupSignalR(tripIdsBsonArray, true);

    onRecievedInitialBusLocations(busLocations);
    // Same order as the group handler: show details, start SignalR with isGroup true, place buses,
    // then request stop times.
    getStopTimes();
  }

  private void applyTripRoutes(GetTripRoutesResp response) {

    if (view == null) {
      return;
    }

    view.hideLoading();

    // In the single-trip path routes arrive here, then bus locations and stop times are requested
    // as two separate calls, each showing loading again.
    tripRoutes = response.routes;

    view.displayTripRoutes(tripRoutes);
    view.displayRegions(response.regions);

    getInitialBusLocations();
    getStopTimes();
  }

  private static void hideLoadingAndReportError(RouteMapView view, Result result) {

    if (view == null) {
      return;
    }

    view.hideLoading();

    // Loading is hidden for every result, but an error is shown only when success is false.
    if (!result.success) {
      view.showError(result.description);
    }
  }

  /******************************************************
   * DATA HELPERS
  ******************************************************/

  private void addTripNameFromSignalR(String tripLookup) {

    if(view == null) {
      return;
    }

    JSONObject data;
    try {
      data = new JSONObject(tripLookup);
      // getInt and getString throw JSONException when TripId or TripName is missing; the catch
      // swallows it, so no name is recorded.
      int id = data.getInt("TripId");

      String name = data.getString("TripName");

      if (name != null) {
        view.addTripNameLookUp(id, name);
      }

    } catch (JSONException e) {
      e.getLocalizedMessage();
    }
  }

  private void applyGpsUpdate(String arg) {

    if (view == null) {
      return;
    }

    JSONObject trackerData;
    // Defaults for optional keys: stopId and the three stop times stay -1 when absent, and
    // duration stays 0.
    int tripId, busId, stopId = -1;
    long duration = 0, lastStopDepartTime = -1, lastStopArriveTime = -1, lastStopTime = -1;
    String encodedPolys, registration;
    try {
      trackerData = new JSONObject(arg);

      // TID, BID, ER and RG are required; if any is missing, the outer catch abandons the whole
      // update.
      tripId = trackerData.getInt("TID");
      busId = trackerData.getInt("BID");
      encodedPolys = trackerData.getString("ER");
      registration = trackerData.getString("RG");

      try {
        duration = trackerData.getLong("PL");
      } catch (JSONException je) {
      }

      try {
        stopId = trackerData.getInt("LSID");
      } catch (JSONException je) {
      }

      try {
        lastStopArriveTime = trackerData.getLong("LSAT");
      } catch (JSONException je) {
         lastStopArriveTime = -1 ;
      }

      try {
        lastStopDepartTime = trackerData.getLong("LSDT");
      } catch (JSONException je) {
        lastStopDepartTime = -1 ;
      }

      try {
        lastStopTime = trackerData.getLong("LSST");
      } catch (JSONException je) {
        
      }

      // ER is a Google encoded polyline, which PolyUtil decodes into the bus's recent points.
      ArrayList<LatLng> points = new ArrayList<>(PolyUtil.decode(encodedPolys));
      points.toString();

      boolean updated = false;

      // false from the view makes this method build a new BusLocation and add it as a fresh
      // marker.
      updated =  view.updateBusLocation(points, busId, duration, stopId, lastStopArriveTime, lastStopDepartTime, lastStopTime);

      if (!updated) {
        BusLocation busLocation = new BusLocation();
        busLocation.busId = busId;
        busLocation.tripId = tripId;
        busLocation.locationEncoded = encodedPolys;
        busLocation.busRegistration = registration;

        busLocation.lastTripStopId = stopId;
        busLocation.lastStopId = stopId;
        busLocation.lastStopArriveTime = lastStopArriveTime;
        busLocation.lastStopDepartedTime = lastStopDepartTime;

        ArrayList<LatLng> list = new ArrayList<>(PolyUtil.decode(encodedPolys));

        // The first decoded point becomes the marker position; an empty polyline leaves latitude
        // and longitude at their defaults.
        if (list.size() > 0) {
          busLocation.latitude = list.get(0).latitude;
          busLocation.longitude = list.get(0).longitude;
        }

        if (duration != 0) {
          // PL is scaled by 1000, so 12 becomes 12000; a missing or zero PL leaves duration unset.
          busLocation.duration = duration * 1000;
        }

        boolean hasColour = false;
        // A null tripRoutes is treated as empty; if several routes match, the last match's colour
        // wins, and with no match the marker falls back to "#ff0000".
        for (TripRoute route : tripRoutes != null ? tripRoutes : new TripRoute[0]) {

          if (route.tripId == busLocation.tripId) {
            busLocation.htmlRouteColour = route.routeColour;
            hasColour = true;
          }
        }

        if (!hasColour) {
          busLocation.htmlRouteColour = "#ff0000";
        }

        view.addBusMarker(busLocation);
      }

    } catch (JSONException e) {
      e.getLocalizedMessage();
    }
  }

  private void onRecievedInitialBusLocations(BusLocation[] busLocations) {

    // An empty array shows the info window with hasNoBuses true and creates no markers.
    if (busLocations.length > 0) {

      for (BusLocation busLocation : busLocations) {
        busLocation.timeLastUpdated = Calendar.getInstance().getTimeInMillis() - (busLocation.secondsFromLastUpdate * 1000);
      }

      view.createBusMarkers(busLocations);
      presentInfoWindow(false);

    } else {
      presentInfoWindow(true);
    }
  }

  private void setupSignalR(String ids, boolean isGroup) {

    // Any earlier hub connection is stopped before it is replaced, so the presenter never holds
    // two live connections.
    if (signalR != null) signalR.stopHubConnection();
    signalR = new SignalRImpl(ids, isGroup);
    signalR.setStartListener(new RouteMapCallbacks(this, 5));
    signalR.setGPSListener(new RouteMapCallbacks(this, 6));
  }

  /***************************************
   * BASEPRESENTER IMPLMENTATION
   ***************************************/

  @Override
  public void getTripDetails() {

    // Alerts are reset on every load, so a refresh does not repeat alerts from the previous load.
    trip.activeAlerts = new ArrayList<>();

    // TripGroup instances and Trips flagged isTripGroup both call getTripGroup; they differ only
    // in callback kind, 1 versus 2, which RouteMapCallbacks routes to different handlers.
    if (trip instanceof TripGroup) {

      view.showLoading();

      api.setTripGroupListener(new RouteMapCallbacks(this, 1));
      api.getTripGroup(trip.id);

    } else if (trip instanceof Trip && ((Trip) trip).isTripGroup) {

      view.showLoading();

      api.setTripGroupListener(new RouteMapCallbacks(this, 2));
      api.getTripGroup(trip.id);

    } else {

      // For a single trip, SignalR is opened with the trip id as a string and isGroup false before
      // routes are requested.
      setupSignalR(String.valueOf(trip.id), false);

      view.showLoading();

      api.setTripRoutesListener(new RouteMapCallbacks(this, 3));
      api.getTripRoutes(trip.id);
    }
  }

  @Override
  public void onViewRefresh() {

    getTripDetails();
  }

  @Override
  public void onViewWillDestroy() {

    if(signalR != null) {
      signalR.stopHubConnection();
    }
    // After this, every response handler returns early until updateViewReference supplies a new
    // view.
    view = null;
  }

  @Override
  public void updateViewReference(RouteMapView view) {

    this.view = view;
  }
}
