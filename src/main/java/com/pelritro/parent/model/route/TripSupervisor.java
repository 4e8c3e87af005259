/*
 * A BaseTrip with a school name and a stops array that starts empty.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class TripSupervisor extends BaseTrip
{
	@SerializedName("S") public String school = "";
	@SerializedName("ST") public TripStopSupervisor[] stops = new TripStopSupervisor[0];
}
