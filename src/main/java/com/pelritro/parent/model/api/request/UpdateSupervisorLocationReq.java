/*
 * Request body reporting the supervisor's latitude and longitude as doubles under LT and LG, with
 * the battery level under BT.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateSupervisorLocationReq {

	@SerializedName("LT")
	private double latitude;

	@SerializedName("LG")
	private double longitude;

	@SerializedName("BT")
	private int batteryLevel;

	public UpdateSupervisorLocationReq(double latitude, double longitude, int batteryLevel) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.batteryLevel = batteryLevel;
	}

}
