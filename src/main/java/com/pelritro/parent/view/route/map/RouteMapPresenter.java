/*
 * Presenter contract for the route map screen: load trip details and reattach a view.
 */
package com.pelritro.parent.view.route.map;

import com.pelritro.parent.view.base.BasePresenter;

public interface RouteMapPresenter extends BasePresenter {

  void getTripDetails();
  void updateViewReference(RouteMapView view);
}
