/*
 * Runnable holding a bus location and target coordinates, which it passes to a static marker-move
 * method on one of two fragments chosen by kind.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.view.route.map.RouteMapFragment;

public final class BusLocationPositionTask implements Runnable {
    public final int kind;
    public final BusLocation location;
    public final double latitude;
    public final double longitude;
    public BusLocationPositionTask(BusLocation location, double latitude, double longitude, int kind) {
        this.kind = kind;this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override public final void run() {
        // Kind 0 uses the booking fragment, any other value the route map; the coordinates are
        // fixed when the task is built.
        switch (kind) {
            default: RouteMapFragment.moveBusMarker(location, latitude, longitude); return;
            case 0: StopSelectionMapBookingFragment.moveBusMarkerTo(location, latitude, longitude); return;
        }
    }
}
