/*
 * Removes the bus allocation from a row's trip schedule. A click registers a result listener on
 * the API singleton and requests deallocation by the trip's id. Any reply then reloads the adapter
 * of the holder's fragment, which is cast to ParentRouteMenuFragment.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.view.View;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;

class DeallocateClickListener implements View.OnClickListener {
    final TripItemViewHolder2 holder;

    public static void refreshOnResult(DeallocateClickListener listener, Result result) {
        listener.refreshAdapterOnResult(result);
    }

    public DeallocateClickListener(TripItemViewHolder2 holder) {
        this.holder = holder;
    }

    private void refreshAdapterOnResult(Result result) {
        ((ParentRouteMenuFragment) TripItemViewHolder2.getFragment(holder)).adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        APIHandler api = APIHandler.getSingletonInstance();
        // Set before the request so its reply reaches this row, replacing any earlier result
        // listener on the singleton.
        api.setResultListener(result -> refreshOnResult(this, result));
        api.deallocateTripSchedule(TripItemViewHolder2.getTrip(holder).id);
    }
}
