package com.pelritro.parent.model.route;

import json.JsonField;

import java.util.ArrayList;

public class StopTime
{
	@JsonField("AT")	public String		arrivedTime;
	@JsonField("DT")	public String		departedTime;
	@JsonField("ID")	public int          id;

						/**
						 * Only AT, DT and ID carry JsonField keys. The rest start at the defaults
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
