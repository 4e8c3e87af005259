/*
 * Login request body that adds device and app details to the supplied email and password at
 * construction: the country code, an epoch-millisecond timestamp, version and domain ids from
 * AppConstants, OS code 2, the OS release and the device model. The three-argument constructor
 * also sets schoolCode and a fixed appVersion. The two-argument constructor leaves both fields
 * null.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import android.os.Build;

import com.pelritro.parent.utils.AppConstants;

import java.util.Date;
import java.util.Locale;

public class LoginUserReq {
	@SerializedName("LC")
	private String locale;

	@SerializedName("EA")
	private String emailAddress;

	@SerializedName("TS")
	public String timestamp;

	@SerializedName("VI")
	public int versionId;

	@SerializedName("SC")
	private String schoolCode;

	@SerializedName("DI")
	private int domainId;

	@SerializedName("OS")
	private int operatingSystem;

	@SerializedName("SV")
	private String softwareVersion;

	@SerializedName("AV")
	private String appVersion;

	@SerializedName("OSV")
	private String operatingSystemVersion;

	@SerializedName("LT")
	private Double latitude;

	@SerializedName("LG")
	private Double longitude;

	@SerializedName("MN")
	private String deviceModel;

	@SerializedName("PW")
	private String password;

	public LoginUserReq(String emailAddress, String password) {
		this.emailAddress = emailAddress;
		this.password = password;

		// getCountry gives the region code of the default locale, such as "US", or an empty string
		// when that locale has no region.
		locale = Locale.getDefault().getCountry();
		// Milliseconds since the epoch as a decimal string, taken once when the request is built,
		// so a reused object sends a stale timestamp.
		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		domainId = AppConstants.DOMAIN_ID;
		operatingSystem = 2; //Android
		softwareVersion = AppConstants.SOFTWARE_VERSION;
		operatingSystemVersion = Build.VERSION.RELEASE;
		latitude = 0000.0000;
		longitude = 0000.0000;
		deviceModel = Build.MODEL;
	}

	public LoginUserReq(String emailAddress, String password, String schoolCode) {
		this.emailAddress = emailAddress;
		this.password = password;
		this.schoolCode = schoolCode;

		locale = Locale.getDefault().getCountry();
		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		domainId = AppConstants.DOMAIN_ID;
		operatingSystem = 2; //Android
		softwareVersion = AppConstants.SOFTWARE_VERSION;
		appVersion = "2.4.0";
		operatingSystemVersion = Build.VERSION.RELEASE;
		latitude = 0000.0000;
		longitude = 0000.0000;
		deviceModel = Build.MODEL;
	}

}
