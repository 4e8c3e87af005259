/*
 * Request body rating a trip's driver: the trip id under ID, an integer rating under DR and
 * comment text under CM.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class RateTripDriverReq {
	@SerializedName("ID")
	private int tripId;

	@SerializedName("DR")
	private int driverRating;

	@SerializedName("CM")
	private String comments;

	public RateTripDriverReq(int tripId, int driverRating, String comments) {
		this.tripId = tripId;
		this.driverRating = driverRating;
		this.comments = comments;
	}
}
