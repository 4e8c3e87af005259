package com.pelritro.parent.model.route;

import json.JsonField;

public class TripSupervisor extends BaseTrip
{
	@JsonField("S") public String school = "";
	/**
	 * stops is an empty array by default. id and name come from BaseTrip.
	 */
	@JsonField("ST") public TripStopSupervisor[] stops = new TripStopSupervisor[0];
}
