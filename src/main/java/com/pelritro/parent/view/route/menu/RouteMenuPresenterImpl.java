/*
 * Drives the route menu by setting listeners on the shared APIHandler before each request and
 * turning the responses into RouteMenuView calls. A root tap either opens the charter login dialog
 * or fetches schools, and a category with exactly one school skips the school list. A school tap
 * fetches trip groups first, then the school's own trips, and shows both merged in one list.
 */
package com.pelritro.parent.view.route.menu;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.school.School;

public class RouteMenuPresenterImpl implements RouteMenuPresenter {

    private RouteMenuView view;
    /**
     * Recorded on every school tap, including the automatic one made for a single-school category.
     */
    private School lastSchoolTapped;
    private String noScheduleMsg = "";
    private APIHandler api;
    private boolean showScheduleMsg = false;

    public RouteMenuPresenterImpl(RouteMenuView routeMenuView) {
        this.view = routeMenuView;
        api = APIHandler.getSingletonInstance();
        // Shows the root menu immediately, so the view must be able to handle showRootMenu while
        // this presenter is being constructed.
        retrieveRootMenu();
    }

    @Override
    public void onViewDisplay() {
        api.setResultListener(this::handleViewDisplayResult);
    }

    void handleViewDisplayResult(Result result) {
        view.hideLoading();
        if (!result.success) {
            view.showError(result.description);
        }
    }

    @Override
    public void onViewRefresh() {

    }

    @Override
    public void onViewWillDestroy() {

    }

    @Override
    public void schoolMenuItemTapped(School selectedItem) {
        view.showLoading();
        lastSchoolTapped = selectedItem;
        // The trips listener set on the next line shows a school's trips on their own.
        // fetchSchoolTrips sets it again to the merging version before it requests the school's
        // trips.
        api.setTripGroupsListener(trips -> fetchSchoolTrips(selectedItem, trips));
        api.setTripsListener(trips -> showTripsForSchool(selectedItem, trips));
        api.setResultListener(this::handleTripGroupsResult);
        api.getTripGroups(selectedItem.id);
    }

    @Override
    public void tripMenuItemTapped(Trip data) {
        // Show trip on map
        view.showTrip(data);
    }

    @Override
    public School getLastSchoolItemTapped() {
        return lastSchoolTapped;
    }

    @Override
    public void retrieveRootMenu() {
        // Menu items come from the login response stored on the API handler.
        view.showRootMenu(api.loginUserResp.menuItems);
    }

    @Override
    public void rootMenuItemTapped(MenuItem data) {
        view.showLoading();
        // The item with id 12 opens the charter login dialog instead of a school request;
        // showLoading has already run on both paths.
        if (data.id == 12) {
            view.showCharterLoginDialog(data);
        } else {
            performGetSchools(data);
        }
    }

    @Override
    public void performGetSchools(MenuItem category) {
        api.setSchoolsListener(schools -> showSchoolsOrSelect(category, schools));
        api.setResultListener(this::handleSchoolsResult);
        api.getSchools(category.id);
    }

    void handleSchoolsResult(Result result) {
        view.hideLoading();
        if (!result.success) {
            view.showError(result.description);
        }
    }

    private void showSchoolsOrSelect(MenuItem category, School[] schools) {
        // With one school, the presenter goes straight to that school's trips and the school list
        // is never shown.
        if (schools.length == 1) {
            schoolMenuItemTapped(schools[0]);
        } else {
            view.showSchoolMenu(schools, category.name);
        }
    }

    void handleTripGroupsResult(Result result) {
        view.hideLoading();
        if (!result.success) {
            view.showError(result.description);
        }
    }

    void showTripsForSchool(School school, Trip[] trips) {
        view.showTripMenu(trips, school.name);
    }

    void fetchSchoolTrips(School school, Trip[] trips) {
        for (Trip trip : trips) {
            // Group entries are flagged here; the school trips merged in later are not flagged by
            // this code.
            trip.isTripGroup = true;
        }
        // Trip groups are listed before the school's own trips
        api.setTripsListener(schoolTrips -> showMergedTrips(trips, school, schoolTrips));
        api.getSchoolTrips(school.id);
    }

    private void showMergedTrips(Trip[] groupTrips, School school, Trip[] schoolTrips) {
        // For example, 2 group trips and 3 school trips give a 5-slot array, with the groups at
        // indices 0-1 and the school trips at 2-4.
        Trip[] mergedTrips = new Trip[groupTrips.length + schoolTrips.length];
        int counter = 0;
        for (Trip trip : groupTrips) {
            mergedTrips[counter++] = trip;
        }
        for (Trip trip : schoolTrips) {
            mergedTrips[counter++] = trip;
        }
        view.showTripMenu(mergedTrips, school.name);
    }
}
