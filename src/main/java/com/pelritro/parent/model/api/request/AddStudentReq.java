package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Shares the TN and SC keys with CheckStudentTagReq.
 */
public class AddStudentReq {
	@b_2("NM")
	private String name;

	@b_2("TN")
	private String tagNumber;

	@b_2("SC")
	private String schoolCode;

	public AddStudentReq(String name, String tagNumber, String schoolCode) {
		this.name = name;
		this.tagNumber = tagNumber;
		this.schoolCode = schoolCode;
	}
}
