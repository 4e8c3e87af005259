/*
 * Request body for adding a student: name, tag number and school code, which Gson sends under the
 * keys NM, TN and SC.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class AddStudentReq {
	@SerializedName("NM")
	private String name;

	@SerializedName("TN")
	private String tagNumber;

	@SerializedName("SC")
	private String schoolCode;

	public AddStudentReq(String name, String tagNumber, String schoolCode) {
		this.name = name;
		this.tagNumber = tagNumber;
		this.schoolCode = schoolCode;
	}
}
