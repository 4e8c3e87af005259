/*
 * Request body that marks a student absent or present for either the morning trip or the other
 * trip, for the current day only.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.utils.FormatterUtil;

public class StudentAbsenceReq {
	@SerializedName("ID")
	private int studentId;

	@SerializedName("E")
	private boolean absent;

	@SerializedName("AM")
	private boolean isMorningTrip;

	@SerializedName("SAD")
	private String startDateString;

	@SerializedName("EAD")
	private String endDateString;

	@SerializedName("AD")
	private boolean isAbsentAllDay;

	public StudentAbsenceReq(int studentId, boolean absent, boolean isMorningTrip) {
		this.studentId = studentId;
		this.absent = absent;
		this.isMorningTrip = isMorningTrip;
		// The start and end dates both come from FormatterUtil.getTodaysDateString at
		// construction, so the range is a single day, and this constructor never sets
		// isAbsentAllDay to true.
		this.startDateString = FormatterUtil.getTodaysDateString();
		this.endDateString = FormatterUtil.getTodaysDateString();
		this.isAbsentAllDay = false;
	}
}
