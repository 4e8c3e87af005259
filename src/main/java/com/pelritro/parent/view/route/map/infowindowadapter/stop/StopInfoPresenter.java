/*
 * Declares an interface for stop info with no members.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.stop;

public interface StopInfoPresenter {
}
