/*
 * Registration request body holding the name, email and password as given. It adds a timestamp
 * taken at construction, written as epoch milliseconds in a decimal string. It also adds the
 * version and school ids copied from AppConstants.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.utils.AppConstants;

import java.util.Date;

public class RegisterUserReq {
	@SerializedName("NM")
	public String name;

	@SerializedName("EA")
	public String emailAddress;

	@SerializedName("PW")
	public String password;

	@SerializedName("TS")
	public String timestamp;

	@SerializedName("VI")
	public int versionId;

	@SerializedName("SC")
	public int schoolId;

	public RegisterUserReq(String name, String emailAddress, String password) {
		this.name = name;
		this.emailAddress = emailAddress;
		this.password = password;

		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		schoolId = AppConstants.SCHOOL_ID;
	}
}
