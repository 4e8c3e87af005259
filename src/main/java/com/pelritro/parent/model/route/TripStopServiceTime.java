/*
 * A TripStopSupervisor extended with the service times of one bus at one stop, plus display flags.
 * The times are longs: scheduledTime starts at 0, while arrivedTime and departureTime start at -1.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class TripStopServiceTime extends TripStopSupervisor
{
	@SerializedName("SN") public int stopNumber = -1;
	@SerializedName("ST") public long scheduledTime = 0;
	@SerializedName("AT") public long arrivedTime = -1;
	@SerializedName("DT") public long departureTime = -1;
	@SerializedName("TID") public int tripId = -1;
	@SerializedName("TTID") public int timetableId = -1;
	@SerializedName("SC") public String stopCode = "";
	@SerializedName("RC") public String routeCode = "";
	@SerializedName("DS") public String destination = "";
	@SerializedName("BID") public Integer busId = -1;

	/**
	 * The fields from here down carry no SerializedName key. eta has no default and may be null.
	 */
	public Integer eta;
	public boolean isClosestStop = false;
	public boolean busArriving = false;
	public boolean busDeparted = false;
	public boolean busAtStop = false;
	/**
	 * checkin has no initialiser, so it starts false, like any boolean field.
	 */
	public boolean checkin;
	public String schedule;
	public String depart;

	public boolean isSelected = false;
}
