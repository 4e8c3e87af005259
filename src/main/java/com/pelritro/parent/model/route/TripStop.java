package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import com.google.android.gms.maps.model.Marker;

public class TripStop
{
	@SerializedName("ID") public Integer id;
	@SerializedName("NA") public String name;
	@SerializedName("ST") public String scheduledTime;
	@SerializedName("LT") public Double latitude;
	@SerializedName("LG") public Double longitude;
	@SerializedName("ETA") public Integer eta;
	@SerializedName("SC") public String stopCode;
	@SerializedName("NU") public Integer stopNumber;
	@SerializedName("TP")  public Boolean isTimingPoint = false;
	@SerializedName("CLSD") public Boolean isClosed = false;
	/**
	 * Unlike the two flags above, favourite has no default, so it may be null and unboxing it
	 * would throw.
	 */
	@SerializedName("FV") public Boolean favourite;

	/**
	 * The map's marker for this stop, not data, so it is transient and JSON leaves it out.
	 */
	public transient Marker marker;
}
