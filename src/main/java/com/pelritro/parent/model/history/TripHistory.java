/*
 * One past trip of a student, as read through Gson. Price, distance and minutes on the bus stay
 * strings as received, and canRate is a plain boolean flag taken from the JSON.
 */
package com.pelritro.parent.model.history;

import com.google.gson.annotations.SerializedName;

public class TripHistory
{
    @SerializedName("ID")	    public int tripHistoryId;
    @SerializedName("SN")		public String studentName;
    @SerializedName("TD") 	    public String tripDate;
    @SerializedName("TN")	    public String tripName;
    @SerializedName("PR")	    public String price;
    @SerializedName("RI")	    public int runId;
    @SerializedName("SD")	    public String touchOnDate;
    @SerializedName("ED") 		public String touchOffDate;
    @SerializedName("DI")		public String distance;
    @SerializedName("TB")		public String minutesOnBus;
    @SerializedName("RT")		public String routeString;
    @SerializedName("CR") 		public boolean canRate;
}
