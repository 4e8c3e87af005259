/*
 * Runnable that makes one of three booking-fragment calls for one bus location, picked by a kind
 * fixed at construction.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import com.pelritro.parent.model.bus.BusLocation;

public final class BusLocationFragmentTask implements Runnable {
    public final int kind;
    public final BusLocation location;
    public final StopSelectionMapBookingFragment fragment;
    public BusLocationFragmentTask(StopSelectionMapBookingFragment fragment, BusLocation location, int kind) {
        this.kind = kind;this.fragment = fragment;
        this.location = location;
    }

    @Override public final void run() {
        // Kind 0 updates, kind 1 animates deferred, and every other value, negative ones included,
        // repeats the animation.
        switch (kind) {
            case 0: fragment.updateBusLocationFor(location); return;
            case 1: fragment.animateBusMarkerDeferred(location); return;
            default: fragment.animateBusMarkerAgainFor(location); return;
        }
    }
}
