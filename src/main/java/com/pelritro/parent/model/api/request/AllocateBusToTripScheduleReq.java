package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The schedule id uses key TSI here but TSID in AllocateTimetableReq.
 */
public class AllocateBusToTripScheduleReq {
	@b_2("BI")
	private int busId;

	@b_2("TSI")
	private int schoolTripScheduleId;

	public AllocateBusToTripScheduleReq(int busId, int schoolTripScheduleId) {
		this.busId = busId;
		this.schoolTripScheduleId = schoolTripScheduleId;
	}
}
