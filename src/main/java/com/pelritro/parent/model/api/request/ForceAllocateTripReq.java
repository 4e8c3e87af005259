/*
 * Request body pairing a bus id and a trip id under the Gson keys BID and TID.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class ForceAllocateTripReq {
	@SerializedName("BID")
	private int busId;

	@SerializedName("TID")
	private int tripId;

	public ForceAllocateTripReq(int busId, int tripId) {
		this.busId = busId;
		this.tripId = tripId;
	}
}
