/*
 * Request body with no constructor: callers set the public student id, travelling-today flag and
 * notification id array directly.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateStudentTravellingReq {
	@SerializedName("SI")
	public int studentId;

	@SerializedName("TT")
	public boolean travellingToday;

	@SerializedName("NT")
	public int[] enabledNotificationIds;
}
