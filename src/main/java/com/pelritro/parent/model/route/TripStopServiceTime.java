package com.pelritro.parent.model.route;

import json.JsonField;

public class TripStopServiceTime extends TripStopSupervisor
{
	@JsonField("SN") public int stopNumber = -1;
	@JsonField("ST") public long scheduledTime = 0;
	/**
	 * Times are longs. arrivedTime and departureTime start at -1, while scheduledTime starts at 0.
	 */
	@JsonField("AT") public long arrivedTime = -1;
	@JsonField("DT") public long departureTime = -1;
	@JsonField("TID") public int tripId = -1;
	@JsonField("TTID") public int timetableId = -1;
	@JsonField("SC") public String stopCode = "";
	@JsonField("RC") public String routeCode = "";
	@JsonField("DS") public String destination = "";
	@JsonField("BID") public Integer busId = -1;

	/**
	 * The fields from here down carry no JsonField key. eta has no default and may be null.
	 */
	public Integer eta;
	public boolean isClosestStop = false;
	public boolean busArriving = false;
	public boolean busDeparted = false;
	public boolean busAtStop = false;
	public boolean checkin;
	public String schedule;
	public String depart;

	public boolean isSelected = false;
}
