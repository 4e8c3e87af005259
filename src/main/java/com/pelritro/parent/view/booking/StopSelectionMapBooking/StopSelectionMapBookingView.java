/*
 * Screen contract for the booking stop map: drawing routes, regions and bus markers, showing stop
 * times and alert text, and toggling the no-bus warning and telebus option.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.view.base.BaseView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface StopSelectionMapBookingView extends BaseView {
    void displayTripRoutes(TripRoute[] routes);
    void displayRegions(Region[] regions);
    void showStopTimes(boolean show, String message);
    void disableNoBusWarning();
    void checkEnableTelebus(String telebusID);
    void createBusMarkers(BusLocation[] buses);
    void updateStopTimes(StopTime[] stopTime);
    /**
     * The presenter passes true for error code 2 or an empty bus list, with alerts joined by
     * commas or empty.
     */
    void displayAdditionalInformation(boolean noBusesRunning, String alerts);
    void addTripNameLookUp(int refreshCount, String tripName);
    void addBusMarker(BusLocation bus);
    boolean updateBusLocation(List<LatLng> route, int id, long timeRemaining, int routeIndex, long startTime, long timeRequired);
}
