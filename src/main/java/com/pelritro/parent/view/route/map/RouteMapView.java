/*
 * Operations the route map presenter calls on its screen: draw routes and regions, show and update
 * stop times, create, add and move bus markers, show alerts and the no-bus and telebus state, and
 * record trip names that arrive over SignalR. The presenter also relies on BaseView's showLoading,
 * hideLoading and showError.
 */
package com.pelritro.parent.view.route.map;

import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.view.base.BaseView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface RouteMapView extends BaseView {

  void addTripNameLookUp(int tripId, String tripName);

  void showStopTimes(boolean showScheduleMsg, String scheduleMsg);

  void displayAdditionalInformation(boolean hasNoBuses, String alerts);

  void updateStopTimes(StopTime[] stopTimes);

  void checkEnableTelebus(String telephone);

  void disableNoBusWarning();

  void addBusMarker(BusLocation busLocation);

  /**
   * Returns whether an existing marker was moved; on false, the presenter builds a BusLocation
   * from the same message and calls addBusMarker.
   */
  boolean updateBusLocation(List<LatLng> points,
                            int busId,
                            long duration,
                            int stopId,
                            long lastStopArriveTime, long lastStopDepartTime ,
                            long lastStopTime);

  void createBusMarkers(BusLocation[] busLocations);

  void displayTripRoutes(TripRoute[] routes);

  void displayRegions(Region[] regions);
}
