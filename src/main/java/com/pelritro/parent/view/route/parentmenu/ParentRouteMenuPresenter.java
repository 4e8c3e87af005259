/*
 * Contract for loading trips; the implementation shows loading, then requests page one.
 */
package com.pelritro.parent.view.route.parentmenu;

public interface ParentRouteMenuPresenter {
    void getTrips();
}
