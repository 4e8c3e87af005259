package com.pelritro.parent.model.booking;

import json.JsonField;

public class Checkin
{
	@JsonField("ID")
	public Integer tripStopId;

	@JsonField("LT")
	public float latitude;

	@JsonField("LG")
	public float longitude;

	@JsonField("CS")
	public Integer checkinStatus;

	@JsonField("BID")
	public Integer busId;

	@JsonField("WC")
	public boolean wheelchairRequired;

	@JsonField("RP")
	public boolean rampRequired;

	/**
	 * tripStopId and checkinStatus are passed as int and start non-null. busId is passed as
	 * Integer and may be null.
	 */
	public Checkin(int tripStopId, float latitude, float longitude, int checkinStatus, Integer busId, boolean wheelchair, boolean ramp)
	{
		this.tripStopId  = tripStopId;
		this.latitude    = latitude;
		this.longitude   = longitude;
		this.checkinStatus = checkinStatus;
		this.busId = busId;
		this.wheelchairRequired = wheelchair;
		this.rampRequired = ramp;
	}
}
