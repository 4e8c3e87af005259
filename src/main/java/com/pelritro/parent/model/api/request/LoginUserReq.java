package com.pelritro.parent.model.api.request;

import C3.b_2;

import android.os.Build;

import com.pelritro.parent.utils.AppConstants;

import java.util.Date;
import java.util.Locale;

/**
 * Both constructors fill device and build fields at construction; only the second sets schoolCode
 * and appVersion.
 */
public class LoginUserReq {
	@b_2("LC")
	private String locale;

	@b_2("EA")
	private String emailAddress;

	@b_2("TS")
	public String timestamp;

	@b_2("VI")
	public int versionId;

	@b_2("SC")
	private String schoolCode;

	@b_2("DI")
	private int domainId;

	@b_2("OS")
	private int operatingSystem;

	@b_2("SV")
	private String softwareVersion;

	@b_2("AV")
	private String appVersion;

	@b_2("OSV")
	private String operatingSystemVersion;

	@b_2("LT")
	private Double latitude;

	@b_2("LG")
	private Double longitude;

	@b_2("MN")
	private String deviceModel;

	@b_2("PW")
	private String password;

	/**
	 * schoolCode and appVersion stay null here.
	 */
	public LoginUserReq(String emailAddress, String password) {
		this.emailAddress = emailAddress;
		this.password = password;

		// Only the country part of the default locale, which may be empty.
		locale = Locale.getDefault().getCountry();
		// Epoch milliseconds as a decimal string.
		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		domainId = AppConstants.DOMAIN_ID;
		operatingSystem = 2; //Android
		softwareVersion = AppConstants.SOFTWARE_VERSION;
		operatingSystemVersion = Build.VERSION.RELEASE;
		// The literal equals 0.0; no location is looked up.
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
		// A literal, not taken from AppConstants; ResetPasswordReq repeats the same value.
		appVersion = "2.4.0";
		operatingSystemVersion = Build.VERSION.RELEASE;
		latitude = 0000.0000;
		longitude = 0000.0000;
		deviceModel = Build.MODEL;
	}

}
