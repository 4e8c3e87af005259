/*
 * Carries a School alongside a trips callback, so the presenter receives both the school the
 * request was made for and the returned trips. Action 0 sends them to fetchSchoolTrips and any
 * other code to showTripsForSchool.
 */
package com.pelritro.parent.view.route.menu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.school.School;

// Routes received trips for a school to the presenter handler chosen by action.
public final class RouteMenuTripsListener implements APIHandler.TripGroupsInterface, APIHandler.TripsInterface {
    public final int action;
    public final RouteMenuPresenterImpl presenter;
    /**
     * Captured once and passed unchanged with every response, so the handler knows which school
     * the trips belong to.
     */
    public final School school;

    public RouteMenuTripsListener(RouteMenuPresenterImpl routeMenuPresenterImpl, School school, int i) {
        this.action = i;
        this.presenter = routeMenuPresenterImpl;
        this.school = school;
    }

    @Override // com.pelritro.parent.model.api.APIHandler.TripsInterface
    public final void responseData(Trip[] stateTrips) {
        switch (this.action) {
            case 0:
                this.presenter.fetchSchoolTrips(this.school, stateTrips);
                return;
            default:
                this.presenter.showTripsForSchool(this.school, stateTrips);
                return;
        }
    }
}
