package com.pelritro.parent.model.api.request;

import C3.b_2;

import android.os.Build;

import com.pelritro.parent.utils.AppConstants;

import java.util.Date;
import java.util.Locale;

/**
 * Sends no location or school code, unlike LoginUserReq.
 */
public class ResetPasswordReq {
	@b_2("PEA")
	public String prefsEmailAddress;

	@b_2("EA")
	public String emailAddress;

	@b_2("TS")
	public String timestamp;

	@b_2("VI")
	public int versionId;

	@b_2("LC")
	private String locale;

	@b_2("OS")
	private int operatingSystem;

	@b_2("SV")
	private String softwareVersion;

	@b_2("AV")
	private String appVersion;

	@b_2("OSV")
	private String operatingSystemVersion;

	@b_2("MN")
	private String deviceModel;

	@b_2("DI")
	private int domainId;

	/**
	 * emailAddress comes first in the arguments, although prefsEmailAddress is assigned first.
	 */
	public ResetPasswordReq(String emailAddress, String prefsEmailAddress) {
		this.prefsEmailAddress = prefsEmailAddress;
		this.emailAddress = emailAddress;

		timestamp = "" + (new Date()).getTime();
		versionId = AppConstants.VERSION_ID;
		locale = Locale.getDefault().getCountry();
		operatingSystem = 2; //Android
		softwareVersion = AppConstants.SOFTWARE_VERSION;
		// The same fixed literal as LoginUserReq, so change both together.
		appVersion = "2.4.0";
		operatingSystemVersion = Build.VERSION.RELEASE;
		deviceModel = Build.MODEL;
		domainId = AppConstants.DOMAIN_ID;
	}
}
