package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The group id is sent under key ID.
 */
public class GetTripGroup {
	@b_2("ID")
	private int tripGroupId;

	public GetTripGroup(int tripGroupId) {
		this.tripGroupId = tripGroupId;
	}
}
