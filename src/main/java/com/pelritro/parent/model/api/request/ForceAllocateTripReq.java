package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Both ids are stored as given, with no range checks.
 */
public class ForceAllocateTripReq {
	@b_2("BID")
	private int busId;

	@b_2("TID")
	private int tripId;

	public ForceAllocateTripReq(int busId, int tripId) {
		this.busId = busId;
		this.tripId = tripId;
	}
}
