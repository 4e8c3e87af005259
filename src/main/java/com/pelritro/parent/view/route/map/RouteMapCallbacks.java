/*
 * Implements the APIHandler and SignalRImpl listener interfaces in one class and forwards each
 * callback to the matching static entry point on RouteMapPresenterImpl, passing along the stored
 * presenter. The presenter creates a separate instance for each request or hub listener, tagging
 * each with a kind number. Only the trip-details response uses kind, to choose between trip-group
 * and single-trip handling; every other callback ignores it.
 */
package com.pelritro.parent.view.route.map;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetRouteLocationsResp;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.signalr.SignalRImpl;

public final class RouteMapCallbacks implements APIHandler.StopTimesInterface, APIHandler.TripGroupInterface, APIHandler.TripRoutesInterface, APIHandler.RouteLocationsInterface, SignalRImpl.StartListener, SignalRImpl.GPSListener {

  public final RouteMapPresenterImpl presenter;

  /**
   * The presenter passes 0 for stop times, 1 and 2 for trip groups, 3 for trip routes, 4 for route
   * locations, 5 for hub start and 6 for GPS; only 1 changes routing here.
   */
  public final int kind;

  public RouteMapCallbacks(RouteMapPresenterImpl presenter, int kind) {

    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void responseData(String tripIdsBsonArray, TripRoute[] routeLocations, Region[] regions,
                                 BusLocation[] busLocation, boolean hasNoBuses, String telebusPhone, String scheduleMsg, boolean showScheduleMsg) {
    // kind 1 goes to onTripGroupDetailsReceived; every other kind goes to onTripDetailsReceived,
    // including 2, which the presenter also registers for getTripGroup.
    switch (this.kind) {
      case 1 :
          RouteMapPresenterImpl.onTripGroupDetailsReceived(this.presenter, tripIdsBsonArray, routeLocations, regions, busLocation, hasNoBuses, telebusPhone, scheduleMsg, showScheduleMsg);
        break;
      default: {
        RouteMapPresenterImpl.onTripDetailsReceived(this.presenter, tripIdsBsonArray, routeLocations, regions, busLocation, hasNoBuses, telebusPhone, scheduleMsg, showScheduleMsg);
      }
    }
  }

  @Override
  public final void responseData(StopTime[] stopTimes) {

    RouteMapPresenterImpl.onStopTimesReceived(this.presenter, stopTimes);
  }

  @Override
  public final void responseData(GetTripRoutesResp res) {

    RouteMapPresenterImpl.onTripRoutesReceived(this.presenter, res);
  }

  @Override
  public final void responseData(GetRouteLocationsResp response) {

    RouteMapPresenterImpl.onRouteLocationsReceived(this.presenter, response);
  }

  @Override
  public final void onGPSReceived(String arg) {

    RouteMapPresenterImpl.onGPSReceived(this.presenter, arg);
  }

  @Override
  public final void onStartReceived(String arg) {

    RouteMapPresenterImpl.onStartReceived(this.presenter, arg);
  }
}
