package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Stores arguments as given, with no null or format checks.
 */
public class CheckStudentTagReq {
	@b_2("TN")
	private String tagNumber;

	@b_2("SC")
	private String schoolCode;

	public CheckStudentTagReq(String tagNumber, String schoolCode) {
		this.tagNumber = tagNumber;
		this.schoolCode = schoolCode;
	}
}
