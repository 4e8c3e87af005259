package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Same fields and keys as GetStudentTransactionsReq; only the class differs.
 */
public class GetStudentTransactionSummaryReq {
	@b_2("SI")
	private int studentId;

	@b_2("SD")
	private String startDate;

	@b_2("ED")
	private String endDate;

	public GetStudentTransactionSummaryReq(int studentId, String startDate, String endDate) {
		this.studentId = studentId;
		this.startDate = startDate;
		this.endDate = endDate;
	}
}
