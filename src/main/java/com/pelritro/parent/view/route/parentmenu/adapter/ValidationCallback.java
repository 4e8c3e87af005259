/*
 * Carries a trip row holder and its trip into an API result callback, so the static handler knows
 * which row and trip a favourite or unfavourite result belongs to.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.BaseTrip;

public final class ValidationCallback implements APIHandler.ResultInterface {
    public final int switching_field;
    public final TripItemViewHolder2 holder;
    public final BaseTrip trip;

    public ValidationCallback(TripItemViewHolder2 tripItemViewHolder2, BaseTrip baseTrip, int kind) {
        this.switching_field = kind;
        this.holder = tripItemViewHolder2;
        this.trip = baseTrip;
    }

    @Override
    public final void responseData(Result result) {
        switch (this.switching_field) {
            case 0:
                // Kind 0 handles the result as a favourite response; any other kind handles it as
                // an unfavourite response.
                TripItemViewHolder2.handleFavouriteResult(this.holder, this.trip, result);
                return;
            default:
                TripItemViewHolder2.handleUnfavouriteResult(this.holder, this.trip, result);
                return;
        }
    }
}
