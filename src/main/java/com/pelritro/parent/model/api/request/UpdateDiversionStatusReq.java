package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The flag is sent under key E, as in StudentAbsenceReq.
 */
public class UpdateDiversionStatusReq {
	@b_2("ID")
	private int diversionId;

	@b_2("E")
	private boolean enabled;

	public UpdateDiversionStatusReq(int diversionId, boolean enabled) {
		this.diversionId = diversionId;
		this.enabled = enabled;
	}
}
