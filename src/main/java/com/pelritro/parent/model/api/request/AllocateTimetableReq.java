package com.pelritro.parent.model.api.request;

import C3.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Both id lists are kept by reference, not copied.
 */
public class AllocateTimetableReq {
	@b_2("BID")
	private int busId;

	@b_2("TSID")
	private int tripScheduleId;

	@b_2("TTID")
	private ArrayList<Integer> timetables;

	@b_2("OTTID")
	private ArrayList<Integer> overrideTimetables;

	@b_2("D")
	private String date;

	public AllocateTimetableReq(int busId, int tripScheduleId, ArrayList<Integer> timetables, ArrayList<Integer> overrideTimetables) {
		this.busId = busId;
		this.tripScheduleId = tripScheduleId;
		this.timetables = timetables;
		this.overrideTimetables = overrideTimetables;

		// Eight digits, year then month then day, with no separators, in the device's default time
		// zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		date = formatter.format(new Date());
	}
}
