/*
 * Request body holding a school id under key SI, used to ask for that school's trip groups.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class GetTripGroups {
	@SerializedName("SI")
	private int schoolId;

	public GetTripGroups(int schoolId) {
		this.schoolId = schoolId;
	}
}
