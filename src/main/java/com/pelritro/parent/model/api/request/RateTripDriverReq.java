package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The rating is stored as given, with no range check.
 */
public class RateTripDriverReq {
	@b_2("ID")
	private int tripId;

	@b_2("DR")
	private int driverRating;

	@b_2("CM")
	private String comments;

	public RateTripDriverReq(int tripId, int driverRating, String comments) {
		this.tripId = tripId;
		this.driverRating = driverRating;
		this.comments = comments;
	}
}
