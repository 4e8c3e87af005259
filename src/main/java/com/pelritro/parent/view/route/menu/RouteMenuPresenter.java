/*
 * Declares the actions the route menu fragment forwards to its presenter: taps on root, school and
 * trip items, a return to the root, and re-registering listeners when the view is shown again.
 */
package com.pelritro.parent.view.route.menu;

import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.school.School;
import com.pelritro.parent.view.base.BasePresenter;

public interface RouteMenuPresenter extends BasePresenter {

    void schoolMenuItemTapped(School selectedItem);

    void tripMenuItemTapped(Trip data);

    School getLastSchoolItemTapped();

    void onViewDisplay();

    void retrieveRootMenu();

    void rootMenuItemTapped(MenuItem data);

    void performGetSchools(MenuItem data);
}
