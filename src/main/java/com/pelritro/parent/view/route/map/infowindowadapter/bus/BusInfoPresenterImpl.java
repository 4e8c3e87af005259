/*
 * Derives a bus info window's texts once, at construction: the title and subtitle come from the
 * trip route name, and the description comes from the seconds since the last update.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.bus;

import com.pelritro.parent.model.route.TripRoute;

import util.TextInputUtil;

public class BusInfoPresenterImpl implements BusInfoPresenter {

    TripRoute tripRoute;
    String title;
    String subtitle;
    String description;

    public BusInfoPresenterImpl(TripRoute tripRoute, int secondsSinceLastUpdate){

        this.tripRoute = tripRoute;
        // Splits on a literal pipe, so "Route 5|Express" gives the title "Route 5" and the
        // subtitle "Express"; a name with no pipe, or with two or more pipes, gets an empty
        // subtitle.
        String[] splitServicenName = tripRoute.name.split("\\|");
        this.title = splitServicenName[0];
        if (splitServicenName.length==2){
            this.subtitle = splitServicenName[1];
        } else {
            this.subtitle = "";
        }
        this.description = TextInputUtil.concat(secondsSinceLastUpdate,"Last updated ", " seconds ago");

    }

    @Override
    public String getBusTitle() {
        return title;
    }

    @Override
    public String getBusSubtitle() {
        return subtitle;
    }

    @Override
    public String getBusDescription() {
        return description;
    }
}
