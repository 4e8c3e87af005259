package com.pelritro.parent.model.api.request;

import C3.b_2;

import com.pelritro.parent.utils.FormatterUtil;

/**
 * Covers a single day. Start and end are both today, and all-day is never set here.
 */
public class StudentAbsenceReq {
	@b_2("ID")
	private int studentId;

	@b_2("E")
	private boolean absent;

	@b_2("AM")
	private boolean isMorningTrip;

	@b_2("SAD")
	private String startDateString;

	@b_2("EAD")
	private String endDateString;

	@b_2("AD")
	private boolean isAbsentAllDay;

	public StudentAbsenceReq(int studentId, boolean absent, boolean isMorningTrip) {
		this.studentId = studentId;
		this.absent = absent;
		this.isMorningTrip = isMorningTrip;
		// Each call reads today's date separately.
		this.startDateString = FormatterUtil.getTodaysDateString();
		this.endDateString = FormatterUtil.getTodaysDateString();
		this.isAbsentAllDay = false;
	}
}
