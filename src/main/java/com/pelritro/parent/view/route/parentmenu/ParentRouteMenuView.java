/*
 * Adds trip display and a no-trips message to the BaseView loading and error calls that the
 * presenter makes.
 */
package com.pelritro.parent.view.route.parentmenu;

import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.view.base.BaseView;

public interface ParentRouteMenuView extends BaseView {

    void showTrips(Trip[] trips);

    void showFeedbackNoTrips();
}
