/*
 * Callbacks a trip row exposes so its presenter can switch the favourite state and the alert icon.
 */
package com.pelritro.parent.view.route.menu.tripitemviewholder;

import com.pelritro.parent.model.route.Trip;

public interface TripItemView {


    void favouriteTrip();

    void hideWarning();

    void setTrip(Trip trip);

    void showWarning();

    void unfavouriteTrip();
}
