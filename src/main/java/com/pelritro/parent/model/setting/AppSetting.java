package com.pelritro.parent.model.setting;

import json.JsonKey;

/**
 * The value is held as text whatever the setting id is.
 */
public class AppSetting {

	@JsonKey("ID")
	public int id;

	@JsonKey("V")
	public String value;

}
