/*
 * Request body pairing a bus id with a school trip schedule id, which Gson sends under the keys BI
 * and TSI.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class AllocateBusToTripScheduleReq {
	@SerializedName("BI")
	private int busId;

	@SerializedName("TSI")
	private int schoolTripScheduleId;

	public AllocateBusToTripScheduleReq(int busId, int schoolTripScheduleId) {
		this.busId = busId;
		this.schoolTripScheduleId = schoolTripScheduleId;
	}
}
