/*
 * Request body naming the student whose auto top-up is turned off, by id under key SID.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class DisableAutoTopUpReq {
	@SerializedName("SID")
	private int studentId;

	public DisableAutoTopUpReq(int studentId) {
		this.studentId = studentId;
	}
}
