/*
 * Request body holding one trip group id, which Gson sends under key ID.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class GetTripGroup {
	@SerializedName("ID")
	private int tripGroupId;

	public GetTripGroup(int tripGroupId) {
		this.tripGroupId = tripGroupId;
	}
}
