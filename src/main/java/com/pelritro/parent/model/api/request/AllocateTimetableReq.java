/*
 * Request body that allocates a bus to a trip schedule with a list of timetable ids and a list of
 * override timetable ids, stamped with the date on which the object is built.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AllocateTimetableReq {
	@SerializedName("BID")
	private int busId;

	@SerializedName("TSID")
	private int tripScheduleId;

	@SerializedName("TTID")
	private ArrayList<Integer> timetables;

	@SerializedName("OTTID")
	private ArrayList<Integer> overrideTimetables;

	@SerializedName("D")
	private String date;

	public AllocateTimetableReq(int busId, int tripScheduleId, ArrayList<Integer> timetables, ArrayList<Integer> overrideTimetables) {
		this.busId = busId;
		this.tripScheduleId = tripScheduleId;
		this.timetables = timetables;
		this.overrideTimetables = overrideTimetables;

		// The date is fixed at construction as eight digits, year then month then day, in the
		// device's default time zone; Locale.US keeps the digits ASCII.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
		date = formatter.format(new Date());
	}
}
