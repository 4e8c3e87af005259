package com.pelritro.parent.model.api.request;

/**
 * No field carries a SerializedName key; the id is read through getCharterId.
 */
public class GetCharterTripsReq {
	private String charterId;

	public GetCharterTripsReq(String charterIdIn) {
		charterId = charterIdIn;
	}

	public String getCharterId() {
		return charterId;
	}
}
