/*
 * Request body for a student's transactions, with the same SI, SD and ED keys and the same field
 * layout as the summary request.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class GetStudentTransactionsReq {
	@SerializedName("SI")
	private int studentId;

	@SerializedName("SD")
	private String startDate;

	@SerializedName("ED")
	private String endDate;

	public GetStudentTransactionsReq(int studentId, String startDate, String endDate) {
		this.studentId = studentId;
		this.startDate = startDate;
		this.endDate = endDate;
	}
}
