package com.pelritro.parent.model.api.request;

/**
 * No field carries a b_2 key; the id is read through getCharterId.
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
