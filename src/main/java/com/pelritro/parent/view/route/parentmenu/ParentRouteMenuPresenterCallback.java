/*
 * Adapts APIHandler callbacks to the presenter's static entry points. A Trip[] response goes to
 * onTripsLoaded, which shows the trips in the view. A Result goes to onTripsResult, which hides
 * loading and shows the description when success is false.
 */
package com.pelritro.parent.view.route.parentmenu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Trip;

/*
    Passes the APIHandler's trips and result responses on to the presenter.
 */
public final class ParentRouteMenuPresenterCallback implements APIHandler.TripsInterface, APIHandler.ResultInterface {
    public final ParentRouteMenuPresenterImpl presenter;

    public ParentRouteMenuPresenterCallback(ParentRouteMenuPresenterImpl presenter){
        this.presenter = presenter;
    }

    @Override
    public void responseData(Result result) {
        ParentRouteMenuPresenterImpl.onTripsResult(presenter, result);
    }

    @Override
    public void responseData(Trip[] trips) {
        ParentRouteMenuPresenterImpl.onTripsLoaded(presenter, trips);
    }
}
