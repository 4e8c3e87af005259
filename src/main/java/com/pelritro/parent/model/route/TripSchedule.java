/*
 * A BaseTrip with an occupation id and name and its timetables, which start as an empty array.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class TripSchedule extends BaseTrip
{
	@SerializedName("OID") public int occupationId = 0;
	@SerializedName("ONM") public String occupationName = "";
	@SerializedName("TT") public TripScheduleTimetable[] timetables = new TripScheduleTimetable[0];
}
