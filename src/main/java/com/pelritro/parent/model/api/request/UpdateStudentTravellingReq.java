package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * No constructor, so fields are set directly, and the id array is null until assigned.
 */
public class UpdateStudentTravellingReq {
	@b_2("SI")
	public int studentId;

	@b_2("TT")
	public boolean travellingToday;

	@b_2("NT")
	public int[] enabledNotificationIds;
}
