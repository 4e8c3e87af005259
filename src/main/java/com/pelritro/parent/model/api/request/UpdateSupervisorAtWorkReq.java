package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Carries a single flag under key AW.
 */
public class UpdateSupervisorAtWorkReq {
	@b_2("AW")
	private boolean atWork;

	public UpdateSupervisorAtWorkReq(boolean atWork) {
		this.atWork = atWork;
	}
}
