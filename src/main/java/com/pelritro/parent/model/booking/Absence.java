package com.pelritro.parent.model.booking;

import json.JsonField;

public class Absence
{
	@JsonField("ID") 			public Integer		studentId;
								/**
								 * Aid has no JsonField key, unlike its neighbours, and is filled
								 * from the constructor's absenceId argument.
								 */
								public Integer 		Aid;
	@JsonField("SAD") 			public String 		startAbsentDate;
	@JsonField("EAD") 			public String 		endAbsentDate;
	@JsonField("AM") 			public Boolean 		isMorning;
	@JsonField("PM") 			public Boolean 		isAfternoon;
								public String 		dateName;
	@JsonField("E") 			public Boolean 		absent;

	/**
	 * The int ids are boxed into Integer fields, so studentId and Aid are not null right after
	 * construction.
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
