package com.pelritro.parent.model.route;

import json.JsonField;

import map.MapMarker;

public class TripStop
{
	@JsonField("ID") public Integer id;
	@JsonField("NA") public String name;
	@JsonField("ST") public String scheduledTime;
	@JsonField("LT") public Double latitude;
	@JsonField("LG") public Double longitude;
	@JsonField("ETA") public Integer eta;
	@JsonField("SC") public String stopCode;
	@JsonField("NU") public Integer stopNumber;
	@JsonField("TP")  public Boolean isTimingPoint = false;
	@JsonField("CLSD") public Boolean isClosed = false;
	/**
	 * Unlike the two flags above, favourite has no default, so it may be null and unboxing it
	 * would throw.
	 */
	@JsonField("FV") public Boolean favourite;

	public MapMarker marker;
}
