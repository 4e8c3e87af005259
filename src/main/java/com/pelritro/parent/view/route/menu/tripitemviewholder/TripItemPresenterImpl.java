/*
 * Sends favourite and unfavourite requests for a trip through the shared APIHandler singleton.
 * When a result arrives, it updates the row view and patches the logged-in user's cached
 * favouriteTrips array, so the local list follows the change without a reload. Each request sets
 * its result listener on the handler before it issues the call. The listener installs an empty one
 * after it runs.
 */
package com.pelritro.parent.view.route.menu.tripitemviewholder;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.route.Trip;

public class TripItemPresenterImpl implements TripItemPresenter {

    private TripItemView view;
    private APIHandler api;

    public TripItemPresenterImpl(TripItemView view) {
        this.view = view;
        this.api = APIHandler.getSingletonInstance();
    }

    @Override
    public void favouriteTrip(Trip itemTrip) {
        // The response value is not inspected; receiving the result is enough to flip the row and
        // update the cache.
        APIHandler.ResultInterface resultListener = resp -> {
            view.favouriteTrip();

            addFavTrip(itemTrip);

            // An empty listener is swapped in so that a later result delivered through the same
            // handler does not repeat the view update and cache insert.
            api.setResultListener(resp12 -> {
            });
        };

        api.setResultListener(resultListener);
        // The first argument is null for trip groups and the trip id otherwise; the second is
        // always the trip id.
        api.favouriteTrip(itemTrip.isTripGroup ? null : itemTrip.id, itemTrip.id);


    }

    @Override
    public void unfavouriteTrip(Trip itemTrip) {
        APIHandler.ResultInterface unfavouriteTripResultListener = resp -> {
            view.unfavouriteTrip();

            deleteFavTrip(itemTrip);

            api.setResultListener(resp1 -> {
            });
        };

        api.setResultListener(unfavouriteTripResultListener);
        api.unfavouriteTrip(itemTrip.isTripGroup ? null : itemTrip.id, itemTrip.id);

    }

    private void addFavTrip(Trip itemTrip) {
        // Builds an array one longer than the cache, copies the existing entries and appends a new
        // entry whose id is one more than the largest id found. For example, ids 3 and 7 give 8,
        // and an empty cache gives 1.
        FavouriteTrip[] trips = new FavouriteTrip[api.loginUserResp.favouriteTrips.length + 1];

        int max = 0;
        for (int i = 0; i < api.loginUserResp.favouriteTrips.length; i++) {
            trips[i] = api.loginUserResp.favouriteTrips[i];

            if (trips[i] != null && max < trips[i].id) {
                max = trips[i].id;
            }
        }

        trips[api.loginUserResp.favouriteTrips.length] = new FavouriteTrip(++max, itemTrip);

        api.loginUserResp.favouriteTrips = trips;
    }

    private void deleteFavTrip(Trip itemTrip) {
        // Returning here also avoids allocating an array of length -1 below, which would throw.
        if (api.loginUserResp.favouriteTrips.length == 0) {
            return;
        }

        // Keeps every favourite whose tripId differs from the trip. For tripIds [4, 9], removing 9
        // leaves [4]. Removing 5 instead hits i - deleted == 1 at the second entry and returns,
        // leaving the cache unchanged.
        FavouriteTrip[] trips = new FavouriteTrip[api.loginUserResp.favouriteTrips.length - 1];

        int deleted = 0;
        for (int i = 0; (i < api.loginUserResp.favouriteTrips.length) && (i != api.loginUserResp.favouriteTrips.length || deleted != 0); i++) {
            if (itemTrip.id != api.loginUserResp.favouriteTrips[i].tripId) {
                if (i - deleted == trips.length) {
                    return;
                }
                trips[i - deleted] = api.loginUserResp.favouriteTrips[i];
            } else {
                deleted++;
            }
        }

        api.loginUserResp.favouriteTrips = trips;
    }
}
