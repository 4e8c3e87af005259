package com.pelritro.parent.model.booking;

import json.JsonField;

import com.pelritro.parent.model.student.Student;

public class TripBooking
{
	/**
	 * The values overlap: ONCEOFF and ATTENDING are both 1, and WEEKLY and ABSENT are both 2. The
	 * number alone does not say which code set a field holds.
	 */
	public static int ONCEOFF =1;
	public static int WEEKLY = 2;
	public static int ABSENT = 2;
	public static int FORTNIGHTLY = 3;
	public static int MONTHLY = 4;
	public static int ATTENDING = 1;

	@JsonField("ID") 			public Integer		Id;
	@JsonField("TID")			public Integer		tripId;
	@JsonField("TNM")			public String		tripName;
	@JsonField("SNM")			public String		stopName;

	@JsonField("SID")           public Integer		schoolId;
	@JsonField("RT") 			public Integer		repeatTypeId;
	@JsonField("BT") 			public Integer		bookingTypeId;
	@JsonField("TSID")			public Integer		tripStopId;
	@JsonField("DM") 			public String 		dayMap;
	@JsonField("BC") 			public Integer 		bookingCount;
	@JsonField("CT") 			public Double 		cost;
	@JsonField("SPA")			public Integer		schoolPaymentMethod;
	@JsonField("SD") 			public String 		startDateString;
	@JsonField("ED") 			public String 		endDateString;
	@JsonField("SL")			public Integer		seatsLeft;
	@JsonField("ST")		    public String 		status;
	@JsonField("IA")			public boolean 		isAvailable;
								/**
								 * student has no JsonField key.
								 */
								public Student 		student;
}
