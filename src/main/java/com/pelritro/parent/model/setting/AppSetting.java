/*
 * Binds one app setting from JSON as an id and a text value.
 */
package com.pelritro.parent.model.setting;

import com.google.gson.annotations.SerializedName;

public class AppSetting {

	@SerializedName("ID")
	public int id;

	@SerializedName("V")
	public String value;

}
