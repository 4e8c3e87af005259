/*
 * Pairs a trip id, held as text, and a bus id with the bus's last Android Location; it has no JSON
 * bindings.
 */
package com.pelritro.parent.model.supervisor;

import android.location.Location;

public class FeedSuperBus {

    public String tripId;
    public int busId;
    public Location lastBuslocation;

    public FeedSuperBus(String tripId, int busId, Location location)
    {
        this.busId = busId;
        this.tripId = tripId;
        this.lastBuslocation = location;
    }
}
