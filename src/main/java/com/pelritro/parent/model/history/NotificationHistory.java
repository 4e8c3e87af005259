/*
 * A past notification's text and date; getNotificationType turns its numeric type id into a label.
 */
package com.pelritro.parent.model.history;

import com.google.gson.annotations.SerializedName;

public class NotificationHistory
{
	@SerializedName("N")  	public String 	notification;
	@SerializedName("D")     public String 	date = "";
	/**
	 * typeId is private and has no setter, so only Gson fills it; if it is left unset it is 0,
	 * which reads as Unknown.
	 */
	@SerializedName("TID")  	private int 	typeId;

	public String getNotificationType()
	{
		switch (typeId)
		{
			case 1: return "Boarding";
			case 2: return "Boarding - Wrong Stop";
			case 3: return "Boarding - Wrong Trip";

			case 4: return "Unboarding";
			case 5: return "Unboarding - Wrong Stop";
			case 6: return "Unboarding - Wrong Trip";

			case 7: return "Trip Delays";
			case 8: return "General";

			default: return "Unknown";
		}
	}

}
