package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Coordinates and battery level are stored exactly as passed.
 */
public class UpdateSupervisorLocationReq {

	@b_2("LT")
	private double latitude;

	@b_2("LG")
	private double longitude;

	@b_2("BT")
	private int batteryLevel;

	public UpdateSupervisorLocationReq(double latitude, double longitude, int batteryLevel) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.batteryLevel = batteryLevel;
	}

}
