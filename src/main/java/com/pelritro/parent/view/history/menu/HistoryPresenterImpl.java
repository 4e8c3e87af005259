package com.pelritro.parent.view.history.menu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.TripHistory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * HistoryPresenterImpl acts as an intermediate between the {@link HistoryFragment} and the model.
 */

public class HistoryPresenterImpl
{



    private HistoryFragment fragment;
    private APIHandler api;

    /**
     * Initialize the history view and the singleton {@link APIHandler} for the presenter.
     * @param menuView Instance of the history view.
     */
    public HistoryPresenterImpl(HistoryFragment menuView)
    {
        this.fragment = menuView;
        api = APIHandler.getSingletonInstance();
    }

    /**
     * transactions must not be null, since Arrays.asList throws on null; the copy is a mutable
     * list the adapter holds.
     */
    public void onTripHistoryLoaded(TripHistory[] transactions) {
        fragment.buildRecyclerView(new ArrayList<TripHistory>(Arrays.asList(transactions)));
    }

    public void onTripHistoryResult(Result r)
    {
        // Loading ends on every result, success or not; the list itself is built only in
        // onTripHistoryLoaded.
        fragment.hideLoading();
        if(!r.success)fragment.showError(r.description);
    }

    /**
     * Requests the trip history and passes the response to the view.
     */
    public void getTripHistory()
    {
        fragment.showLoading();

        // Two separate callback objects are made, one per interface, and both report back to this
        // presenter.
        APIHandler.TripHistoryInterface tripHistoryInterface = new HistoryPresenterCallback(this);
        APIHandler.ResultInterface resultInterface = new HistoryPresenterCallback(this);

        api.getTripHistory(tripHistoryInterface, resultInterface);
    }
}
