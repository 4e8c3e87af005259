/*
 * Top-up request body naming the student and the payment method, with the amount as a double under
 * TU and an auto top-up flag under AT.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class TopUpStudentReq {
	@SerializedName("SID")
	private int studentId;

	@SerializedName("PID")
	private int paymentMethodId;

	@SerializedName("TU")
	private double topUpAmount;

	@SerializedName("AT")
	private boolean autoTopUp;


	public TopUpStudentReq(int studentId, int paymentMethodId, double topUpAmount, boolean autoTopUp) {
		this.studentId = studentId;
		this.paymentMethodId = paymentMethodId;
		this.topUpAmount = topUpAmount;
		this.autoTopUp = autoTopUp;
	}
}
