package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The amount is a double and is sent exactly as passed.
 */
public class TopUpStudentReq {
	@b_2("SID")
	private int studentId;

	@b_2("PID")
	private int paymentMethodId;

	@b_2("TU")
	private double topUpAmount;

	@b_2("AT")
	private boolean autoTopUp;


	public TopUpStudentReq(int studentId, int paymentMethodId, double topUpAmount, boolean autoTopUp) {
		this.studentId = studentId;
		this.paymentMethodId = paymentMethodId;
		this.topUpAmount = topUpAmount;
		this.autoTopUp = autoTopUp;
	}
}
