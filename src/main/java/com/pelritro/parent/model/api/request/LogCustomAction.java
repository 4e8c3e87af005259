package com.pelritro.parent.model.api.request;

import C3.b_2;

public class LogCustomAction {
	@b_2("LA")
	public int id;

	@b_2("MSG")
	public String message;

	/**
	 * These statics are not final, so any code can reassign them.
	 */
	public static int SHOW_BUS_FLEET_NUM = 1;
	public static int SHOW_BUS_LARGE_ICON = 2;
	public static int SHOW_SIDE_MENU = 3;

	public LogCustomAction(int id, String msg) {
		this.id = id;
		this.message = msg;
	}
}
