package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The field is public, so it can change after construction.
 */
public class DeallocateTripScheduleReq {
	@b_2("TSI")
	public int schoolTripScheduleId;

	public DeallocateTripScheduleReq(int schoolTripScheduleId) {
		this.schoolTripScheduleId = schoolTripScheduleId;
	}
}
