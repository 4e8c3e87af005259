/*
 * Wraps one bus-marker action on a RouteMapFragment so it can run later as a Runnable. kind
 * selects which static RouteMapFragment method receives the stored fragment and BusLocation.
 */
package com.pelritro.parent.view.route.map;

import com.pelritro.parent.model.bus.BusLocation;

public final class BusLocationRunnable implements Runnable {

  public final int            kind;
  public final RouteMapFragment fragment;
  public final BusLocation       location;

  public BusLocationRunnable(RouteMapFragment fragment, BusLocation busLocation, int kind) {

    this.kind     = kind;
    this.fragment = fragment;
    this.location = busLocation;
  }

  @Override
  public final void run() {

    // kind 0 animates an updated marker, kind 1 reanimates it, and any other value resumes the
    // marker animation.
    switch(kind) {
      case 0 :
          RouteMapFragment.animateUpdatedBusMarker(this.fragment, this.location);
        break;
      case 1 :
        RouteMapFragment.reanimateBusMarker(this.fragment, this.location);
        break;
      default: {
        RouteMapFragment.resumeBusMarkerAnimation(this.fragment, this.location);
      }
    }
  }
}
