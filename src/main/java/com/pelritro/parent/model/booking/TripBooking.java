package com.pelritro.parent.model.booking;

import com.google.gson.annotations.SerializedName;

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

	@SerializedName("ID") 			public Integer		Id;
	@SerializedName("TID")			public Integer		tripId;
	@SerializedName("TNM")			public String		tripName;
	@SerializedName("SNM")			public String		stopName;

	@SerializedName("SID")           public Integer		schoolId;
	@SerializedName("RT") 			public Integer		repeatTypeId;
	@SerializedName("BT") 			public Integer		bookingTypeId;
	@SerializedName("TSID")			public Integer		tripStopId;
	@SerializedName("DM") 			public String 		dayMap;
	@SerializedName("BC") 			public Integer 		bookingCount;
	@SerializedName("CT") 			public Double 		cost;
	@SerializedName("SPA")			public Integer		schoolPaymentMethod;
	@SerializedName("SD") 			public String 		startDateString;
	@SerializedName("ED") 			public String 		endDateString;
	@SerializedName("SL")			public Integer		seatsLeft;
	@SerializedName("ST")		    public String 		status;
	@SerializedName("IA")			public boolean 		isAvailable;
								/**
								 * student has no SerializedName key. It points back to the student
								 * that holds this booking, so it is transient and JSON leaves it
								 * out: the JSON of that student would otherwise never end.
								 */
								public transient Student 		student;
}
