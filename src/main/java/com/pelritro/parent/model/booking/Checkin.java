/*
 * Describes one check-in at a trip stop, with its position, status, bus and wheelchair or ramp
 * needs, sent as JSON through Gson keys.
 */
package com.pelritro.parent.model.booking;

import com.google.gson.annotations.SerializedName;

public class Checkin
{
	@SerializedName("ID")
	public Integer tripStopId;

	@SerializedName("LT")
	public float latitude;

	@SerializedName("LG")
	public float longitude;

	@SerializedName("CS")
	public Integer checkinStatus;

	@SerializedName("BID")
	public Integer busId;

	@SerializedName("WC")
	public boolean wheelchairRequired;

	@SerializedName("RP")
	public boolean rampRequired;

	/**
	 * busId is an Integer and is stored as given, so a null stays null; wheelchair and ramp fill
	 * the two required flags.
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
