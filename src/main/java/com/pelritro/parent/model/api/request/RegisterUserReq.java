package com.pelritro.parent.model.api.request;

import C3.b_2;

import com.pelritro.parent.utils.AppConstants;

import java.util.Date;

/**
 * The school id comes from AppConstants, not the caller, and is an int under SC.
 */
public class RegisterUserReq {
	@b_2("NM")
	public String name;

	@b_2("EA")
	public String emailAddress;

	@b_2("PW")
	public String password;

	@b_2("TS")
	public String timestamp;

	@b_2("VI")
	public int versionId;

	@b_2("SC")
	public int schoolId;

	public RegisterUserReq(String name, String emailAddress, String password) {
		this.name = name;
		this.emailAddress = emailAddress;
		this.password = password;

		// Epoch milliseconds as a decimal string, set at construction.
		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		schoolId = AppConstants.SCHOOL_ID;
	}
}
