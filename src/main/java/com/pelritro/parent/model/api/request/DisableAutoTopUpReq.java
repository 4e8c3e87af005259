package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Takes only the student id and nothing about a payment method.
 */
public class DisableAutoTopUpReq {
	@b_2("SID")
	private int studentId;

	public DisableAutoTopUpReq(int studentId) {
		this.studentId = studentId;
	}
}
