/*
 * Declares getters for a bus info window's title, subtitle and description text.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.bus;

public interface BusInfoPresenter {

    String getBusTitle();

    String getBusSubtitle();

    String getBusDescription();
}
