/*
 * Password-reset request body carrying the entered email under EA and the stored preference email
 * under PEA. Device details are filled in at construction: an epoch-millisecond timestamp, the
 * country code, OS code 2, the software version and a fixed app version, the OS release, the
 * device model, and version and domain ids from AppConstants.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import android.os.Build;

import com.pelritro.parent.utils.AppConstants;

import java.util.Date;
import java.util.Locale;

public class ResetPasswordReq {
	@SerializedName("PEA")
	public String prefsEmailAddress;

	@SerializedName("EA")
	public String emailAddress;

	@SerializedName("TS")
	public String timestamp;

	@SerializedName("VI")
	public int versionId;

	@SerializedName("LC")
	private String locale;

	@SerializedName("OS")
	private int operatingSystem;

	@SerializedName("SV")
	private String softwareVersion;

	@SerializedName("AV")
	private String appVersion;

	@SerializedName("OSV")
	private String operatingSystemVersion;

	@SerializedName("MN")
	private String deviceModel;

	@SerializedName("DI")
	private int domainId;

	/**
	 * Arguments come in as emailAddress then prefsEmailAddress, the reverse of the field order
	 * above, so callers pass the entered email first.
	 */
	public ResetPasswordReq(String emailAddress, String prefsEmailAddress) {
		this.prefsEmailAddress = prefsEmailAddress;
		this.emailAddress = emailAddress;

		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		locale = Locale.getDefault().getCountry();
		operatingSystem = 2; //Android
		softwareVersion = AppConstants.SOFTWARE_VERSION;
		appVersion = "2.4.0";
		operatingSystemVersion = Build.VERSION.RELEASE;
		deviceModel = Build.MODEL;
		domainId = AppConstants.DOMAIN_ID;
	}
}
