/*
 * Request body updating payment settings: a top-up amount as a double, an auto top-up flag and a
 * bill-now flag.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePaymentMethodReq {
	@SerializedName("AT")
	private boolean autoTopUp;

	@SerializedName("BL")
	private boolean billNow;

	@SerializedName("TU")
	private double topUpAmount;

	/**
	 * Arguments run amount, autoTopUp, billNow, which is not the field order.
	 */
	public UpdatePaymentMethodReq(double topUpAmount, boolean autoTopUp, boolean billNow) {
		this.autoTopUp = autoTopUp;
		this.billNow = billNow;
		this.topUpAmount = topUpAmount;
	}

}
