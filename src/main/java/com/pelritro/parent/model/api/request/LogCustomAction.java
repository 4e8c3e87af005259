/*
 * Request body logging a custom action: an action id under LA and a free-text message under MSG.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class LogCustomAction {
	@SerializedName("LA")
	public int id;

	@SerializedName("MSG")
	public String message;

	/**
	 * Known action ids, for use as the constructor's id argument.
	 */
	public static int SHOW_BUS_FLEET_NUM = 1;
	public static int SHOW_BUS_LARGE_ICON = 2;
	public static int SHOW_SIDE_MENU = 3;

	public LogCustomAction(int id, String msg) {
		this.id = id;
		this.message = msg;
	}
}
