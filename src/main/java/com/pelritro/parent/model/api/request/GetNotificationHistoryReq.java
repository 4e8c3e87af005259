package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Dates pass through as strings, so the caller picks their format.
 */
public class GetNotificationHistoryReq {
	@b_2("SD")
	private String startDate;

	@b_2("ED")
	private String endDate;

	public GetNotificationHistoryReq(String startDate, String endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}
}
