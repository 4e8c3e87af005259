package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The school id is sent under key SI, not SC.
 */
public class GetTripGroups {
	@b_2("SI")
	private int schoolId;

	public GetTripGroups(int schoolId) {
		this.schoolId = schoolId;
	}
}
