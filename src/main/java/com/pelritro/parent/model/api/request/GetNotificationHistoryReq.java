/*
 * Request body carrying a start date string and an end date string under the keys SD and ED; the
 * strings are sent as given.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class GetNotificationHistoryReq {
	@SerializedName("SD")
	private String startDate;

	@SerializedName("ED")
	private String endDate;

	public GetNotificationHistoryReq(String startDate, String endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}
}
