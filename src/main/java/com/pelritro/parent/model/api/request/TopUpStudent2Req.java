/*
 * Top-up request body naming the student, the payment method and a school payment id, with an auto
 * top-up flag. Unlike TopUpStudentReq it carries no amount.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class TopUpStudent2Req {
	@SerializedName("SID")
	private int studentId;

	@SerializedName("PID")
	private int paymentMethodId;

	@SerializedName("SPID")
	private int schoolPaymentId;

	@SerializedName("AT")
	private boolean autoTopUp;

	public TopUpStudent2Req(int studentId, int paymentMethodId, int schoolPaymentId, boolean autoTopUp) {
		this.studentId = studentId;
		this.paymentMethodId = paymentMethodId;
		this.schoolPaymentId = schoolPaymentId;
		this.autoTopUp = autoTopUp;
	}
}
