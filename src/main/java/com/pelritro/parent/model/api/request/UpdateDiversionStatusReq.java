/*
 * Request body enabling or disabling a diversion, with the diversion id under ID and the flag
 * under E.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateDiversionStatusReq {
	@SerializedName("ID")
	private int diversionId;

	@SerializedName("E")
	private boolean enabled;

	public UpdateDiversionStatusReq(int diversionId, boolean enabled) {
		this.diversionId = diversionId;
		this.enabled = enabled;
	}
}
