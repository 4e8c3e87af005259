/*
 * Runnable that passes one bus location to a static stopped-marker method on either the booking
 * fragment or the route map fragment.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.view.route.map.RouteMapFragment;

public final class BusLocationMapTask implements Runnable {
    public final int kind;
    public final BusLocation location;
    public BusLocationMapTask(BusLocation location, int kind) {
        this.kind = kind;this.location = location;
    }

    @Override public final void run() {
        // Only kind 0 reaches the booking fragment; every other value goes to the route map.
        switch (kind) {
            default: RouteMapFragment.hideStoppedBusMarker(location); return;
            case 0: StopSelectionMapBookingFragment.clearStoppedBusMarker(location); return;
        }
    }
}
