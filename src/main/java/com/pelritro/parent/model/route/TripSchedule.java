package com.pelritro.parent.model.route;

import json.JsonField;

public class TripSchedule extends BaseTrip
{
	@JsonField("OID") public int occupationId = 0;
	@JsonField("ONM") public String occupationName = "";
	/**
	 * The empty-array default means a fresh schedule iterates zero timetables.
	 */
	@JsonField("TT") public TripScheduleTimetable[] timetables = new TripScheduleTimetable[0];
}
