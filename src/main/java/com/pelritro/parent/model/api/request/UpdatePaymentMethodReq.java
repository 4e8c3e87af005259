package com.pelritro.parent.model.api.request;

import C3.b_2;

public class UpdatePaymentMethodReq {
	@b_2("AT")
	private boolean autoTopUp;

	@b_2("BL")
	private boolean billNow;

	@b_2("TU")
	private double topUpAmount;

	/**
	 * The amount comes first in the arguments, unlike the field order.
	 */
	public UpdatePaymentMethodReq(double topUpAmount, boolean autoTopUp, boolean billNow) {
		this.autoTopUp = autoTopUp;
		this.billNow = billNow;
		this.topUpAmount = topUpAmount;
	}

}
