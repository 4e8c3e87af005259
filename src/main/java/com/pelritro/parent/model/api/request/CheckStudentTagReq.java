/*
 * Request body carrying a student tag number and a school code under the Gson keys TN and SC.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class CheckStudentTagReq {
	@SerializedName("TN")
	private String tagNumber;

	@SerializedName("SC")
	private String schoolCode;

	public CheckStudentTagReq(String tagNumber, String schoolCode) {
		this.tagNumber = tagNumber;
		this.schoolCode = schoolCode;
	}
}
