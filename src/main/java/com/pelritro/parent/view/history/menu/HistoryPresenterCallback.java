/*
 * Forwards both API callbacks to the presenter: a Result goes to onTripHistoryResult and a
 * TripHistory array goes to onTripHistoryLoaded. The presenter creates one instance for each
 * interface.
 */
package com.pelritro.parent.view.history.menu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.TripHistory;

public final class HistoryPresenterCallback implements APIHandler.TripHistoryInterface, APIHandler.ResultInterface {

    public final HistoryPresenterImpl presenter;

    public HistoryPresenterCallback(HistoryPresenterImpl p)
    {
        presenter = p;
    }

    @Override public void responseData(Result r)
    {
        presenter.onTripHistoryResult(r);
    }

    @Override
    public void responseData(TripHistory[] transactions) {
        presenter.onTripHistoryLoaded(transactions);
    }
}
