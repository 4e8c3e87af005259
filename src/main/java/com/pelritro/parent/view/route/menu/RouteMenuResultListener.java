/*
 * One callback class serves view-display, school and trip-group requests to the presenter. The
 * action code given at construction tells the responses apart, so each result reaches its own
 * presenter handler.
 */
package com.pelritro.parent.view.route.menu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

// Routes an API result to the presenter handler chosen by action.
public final class RouteMenuResultListener implements APIHandler.ResultInterface {
    public final int action;
    public final RouteMenuPresenterImpl presenter;

    public RouteMenuResultListener(RouteMenuPresenterImpl routeMenuPresenterImpl, int i) {
        this.action = i;
        this.presenter = routeMenuPresenterImpl;
    }

    @Override // com.pelritro.parent.model.api.APIHandler.ResultInterface
    public final void responseData(Result result) {
        switch (this.action) {
            case 0:
                this.presenter.handleViewDisplayResult(result);
                return;
            case 1:
                this.presenter.handleSchoolsResult(result);
                return;
            // Any code other than 0 or 1 lands in handleTripGroupsResult.
            default:
                this.presenter.handleTripGroupsResult(result);
                return;
        }
    }
}
