/*
 * Carries one student's absence over a date range, with morning and afternoon flags, for Gson to
 * read or write. The only constructor sets every field at once.
 */
package com.pelritro.parent.model.booking;

import com.google.gson.annotations.SerializedName;

public class Absence
{
	@SerializedName("ID") 			public Integer		studentId;
								/**
								 * Aid has no SerializedName key, unlike its neighbours, and is filled
								 * from the constructor's absenceId argument.
								 */
								public Integer 		Aid;
	@SerializedName("SAD") 			public String 		startAbsentDate;
	@SerializedName("EAD") 			public String 		endAbsentDate;
	@SerializedName("AM") 			public Boolean 		isMorning;
	@SerializedName("PM") 			public Boolean 		isAfternoon;
								/**
								 * dateName, like Aid, has no SerializedName key, so Gson uses the
								 * field name itself as its key.
								 */
								public String 		dateName;
	@SerializedName("E") 			public Boolean 		absent;

	/**
	 * The int ids are boxed into Integer fields: absenceId goes into Aid, and startDate and
	 * endDate go into the two absent-date fields.
	 */
	public Absence(int studentId, int absenceId, String startDate, String endDate, Boolean isMorning, Boolean isAfternoon, String dateName, Boolean absent)
	{
		this.studentId        = studentId;
		this.Aid              = absenceId;
		this.startAbsentDate  = startDate;
		this.endAbsentDate    = endDate;
		this.isMorning        = isMorning;
		this.isAfternoon      = isAfternoon;
		this.dateName         = dateName;
		this.absent           = absent;
	}
}
