/*
 * Request body holding the single school trip schedule id to deallocate, sent as TSI.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class DeallocateTripScheduleReq {
	@SerializedName("TSI")
	public int schoolTripScheduleId;

	public DeallocateTripScheduleReq(int schoolTripScheduleId) {
		this.schoolTripScheduleId = schoolTripScheduleId;
	}
}
