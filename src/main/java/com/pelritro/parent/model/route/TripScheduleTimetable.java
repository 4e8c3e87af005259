package com.pelritro.parent.model.route;

import json.JsonField;

public class TripScheduleTimetable
{
    /**
     * -1 marks ids and counts never assigned. Strings default to empty and stops to an empty
     * array.
     */
    @JsonField("TTID")	public int timetableId         = -1;
    @JsonField("TID") 	public int tripId              = -1;
    @JsonField("TN")	public String tripName         = "";
    @JsonField("S") 	public TimetableStop[] stops   = new TimetableStop[0];
    @JsonField("FSN") 	public String firstStopName    = "";
    @JsonField("FST") 	public String firstStopTime    = "";
    @JsonField("LSN") 	public String lastStopName     = "";
    @JsonField("LST") 	public String lastStopTime     = "";
    @JsonField("BID") 	public int busId               = -1;
    @JsonField("BC") 	public int busCapacity         = -1;
    @JsonField("PN") 	public String plateNumber      = "";

    /**
     * runName has no JsonField key and starts as No Run Name, unlike the stop's No Allocated Run.
     */
    public String runName = "No Run Name";
    public boolean isSelected = false;
}
