package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StopTime
{
	@SerializedName("AT")	public String		arrivedTime;
	@SerializedName("DT")	public String		departedTime;
	@SerializedName("ID")	public int          id;

						/**
						 * Only AT, DT and ID carry SerializedName keys. The rest start at the defaults
						 * shown.
						 */
						public TripStop		stop;
						public String		stopTitle;
						public String		stopSubtitle;
						public String		scheduledTime;
						public ArrayList<Integer>   tripId         = new ArrayList<>();
						public boolean 		isTimingPoint = false;
						public boolean		showETA       = false;
}
