/*
 * Binds a school's id, name and list of app settings from JSON, each field keyed by its
 * SerializedName annotation.
 */
package com.pelritro.parent.model.school;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.setting.AppSetting;

public class SchoolAppSettings {

	@SerializedName("SID")
	public Integer schoolId;

	@SerializedName("SN")
	public String schoolName;

	@SerializedName("AS")
	public AppSetting[] appSettings;
}
