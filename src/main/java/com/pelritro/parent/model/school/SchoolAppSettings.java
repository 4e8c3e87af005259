package com.pelritro.parent.model.school;

import json.JsonKey;

import com.pelritro.parent.model.setting.AppSetting;

public class SchoolAppSettings {

	/**
	 * Boxed Integer, unlike the int ids elsewhere, so it can be null.
	 */
	@JsonKey("SID")
	public Integer schoolId;

	@JsonKey("SN")
	public String schoolName;

	@JsonKey("AS")
	public AppSetting[] appSettings;
}
