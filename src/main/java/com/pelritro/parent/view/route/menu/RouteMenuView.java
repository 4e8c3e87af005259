/*
 * Lists the screens the route menu can show: the root menu, a school list, a trip list, a single
 * trip, the charter login dialog, and a charter trip list with its group code.
 */
package com.pelritro.parent.view.route.menu;

import com.pelritro.parent.model.charter.CharterTrip;
import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.school.School;
import com.pelritro.parent.view.base.BaseView;

import java.util.ArrayList;

/**
 * Generic interface for subclasses of the main route menu.
 */

public interface RouteMenuView extends BaseView {

    void showRootMenu(MenuItem[] menuItems);

    void showSchoolMenu(School[] schools, String categoryTitle);

    void showTripMenu(Trip[] trips, String title);

    void showTrip(Trip trip);

    void showCharterLoginDialog(MenuItem item);

    void showCharterTripMenu(ArrayList<CharterTrip> trips, String title, String charterCode);

}
