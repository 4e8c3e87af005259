/*
 * Actions a trip row can request: mark or unmark a trip as a favourite.
 */
package com.pelritro.parent.view.route.menu.tripitemviewholder;

import com.pelritro.parent.model.route.Trip;

public interface TripItemPresenter {

    void favouriteTrip(Trip itemTrip);
    void unfavouriteTrip(Trip itemTrip);
}
