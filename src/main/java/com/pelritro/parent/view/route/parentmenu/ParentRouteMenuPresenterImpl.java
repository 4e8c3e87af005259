package com.pelritro.parent.view.route.parentmenu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.Trip;

/**
 * Drives ParentRouteMenuView from APIHandler responses. The loading state ends only when the
 * Result arrives, not when the trips arrive.
 */
public class ParentRouteMenuPresenterImpl implements ParentRouteMenuPresenter {
    private ParentRouteMenuView view;

    /**
     * These static entry points let the callback reach the private handlers without making them
     * public.
     */
    public static void onTripsLoaded(ParentRouteMenuPresenterImpl presenter, Trip[] trips) {
        presenter.showLoadedTrips(trips);
    }

    public static void onTripsResult(ParentRouteMenuPresenterImpl presenter, Result result) {
        presenter.handleTripsResult(result);
    }

    public ParentRouteMenuPresenterImpl(ParentRouteMenuView view){
        this.view = view;
    }


    private void showLoadedTrips(Trip[] trips) {
        view.showTrips(trips);
    }

    private void handleTripsResult(Result result) {
        // Hidden whether or not the request succeeded, so a failure still clears the loading
        // state.
        view.hideLoading();
        // we know if something happened or not:
        if(!result.success){
            // if there had been an error, lets show it:
            view.showError(result.description);
        }
    }

    @Override
    public void getTrips() {
        APIHandler apiHandler = APIHandler.getSingletonInstance();

        // show loading while the api request runs:
        view.showLoading();

        // page 1, with one callback object handling both the trips and the result:
        apiHandler.getTrips(1, new ParentRouteMenuPresenterCallback(this), new ParentRouteMenuPresenterCallback(this));
    }
}
