/*
 * Request body holding one flag, under key AW, that tells whether the supervisor is at work.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateSupervisorAtWorkReq {
	@SerializedName("AW")
	private boolean atWork;

	public UpdateSupervisorAtWorkReq(boolean atWork) {
		this.atWork = atWork;
	}
}
