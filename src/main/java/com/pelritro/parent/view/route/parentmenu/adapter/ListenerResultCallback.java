/*
 * Hands API results back to the click listener that started the request, calling a static handler
 * on that listener's class chosen by kind.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.view.View;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetTripRoutesResp;

public final class ListenerResultCallback implements APIHandler.ResultInterface, APIHandler.TripRoutesInterface {
    public final int switching_field;
    public final View.OnClickListener listener;

    public ListenerResultCallback(View.OnClickListener onClickListener, int kind) {
        this.switching_field = kind;
        this.listener = onClickListener;
    }

    @Override
    public void responseData(Result result) {
        switch (this.switching_field) {
            case 0:
                // The listener is cast to a concrete class: kind 0 needs a TripItemViewHolder2$1
                // and any other kind a TripItemViewHolder2$3, or the cast throws
                // ClassCastException.
                TripItemViewHolder2$1.refreshOnResult((TripItemViewHolder2$1) this.listener, result);
                return;
            default:
                TripItemViewHolder2$3.refreshOnResult((TripItemViewHolder2$3) this.listener, result);
                return;
        }
    }

    @Override
    public void responseData(GetTripRoutesResp getTripRoutesResp) {
        // Trip route responses ignore the kind and always expect a TripItemViewHolder2$4 listener.
        TripItemViewHolder2$4.handleTripRoutes((TripItemViewHolder2$4) this.listener, getTripRoutesResp);
    }
}
