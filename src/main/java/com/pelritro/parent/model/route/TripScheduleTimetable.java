/*
 * One timetable of a trip, with its stops, the first and last stop names and times, and the
 * allocated bus. Every Gson field starts at -1 or an empty value, so a key missing from the JSON
 * leaves that default in place.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class TripScheduleTimetable
{
    @SerializedName("TTID")	public int timetableId         = -1;
    @SerializedName("TID") 	public int tripId              = -1;
    @SerializedName("TN")	public String tripName         = "";
    @SerializedName("S") 	public TimetableStop[] stops   = new TimetableStop[0];
    @SerializedName("FSN") 	public String firstStopName    = "";
    @SerializedName("FST") 	public String firstStopTime    = "";
    @SerializedName("LSN") 	public String lastStopName     = "";
    @SerializedName("LST") 	public String lastStopTime     = "";
    @SerializedName("BID") 	public int busId               = -1;
    @SerializedName("BC") 	public int busCapacity         = -1;
    @SerializedName("PN") 	public String plateNumber      = "";

    /**
     * runName has no SerializedName key and starts as No Run Name, unlike the stop's No Allocated Run.
     */
    public String runName = "No Run Name";
    /**
     * isSelected has no SerializedName key and starts false for each new timetable.
     */
    public boolean isSelected = false;
}
