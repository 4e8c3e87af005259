package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Sends a school payment id in place of the amount TopUpStudentReq sends.
 */
public class TopUpStudent2Req {
	@b_2("SID")
	private int studentId;

	@b_2("PID")
	private int paymentMethodId;

	@b_2("SPID")
	private int schoolPaymentId;

	@b_2("AT")
	private boolean autoTopUp;

	public TopUpStudent2Req(int studentId, int paymentMethodId, int schoolPaymentId, boolean autoTopUp) {
		this.studentId = studentId;
		this.paymentMethodId = paymentMethodId;
		this.schoolPaymentId = schoolPaymentId;
		this.autoTopUp = autoTopUp;
	}
}
