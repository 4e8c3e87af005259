package com.pelritro.parent.model.history;

import json.JsonField;

public class TripHistory
{
    @JsonField("ID")	    public int tripHistoryId;
    @JsonField("SN")		public String studentName;
    @JsonField("TD") 	    public String tripDate;
    @JsonField("TN")	    public String tripName;
    @JsonField("PR")	    public String price;
    @JsonField("RI")	    public int runId;
    /**
     * Key SD holds the touch-on date and ED the touch-off date. Distance and minutes on the bus
     * stay as strings.
     */
    @JsonField("SD")	    public String touchOnDate;
    @JsonField("ED") 		public String touchOffDate;
    @JsonField("DI")		public String distance;
    @JsonField("TB")		public String minutesOnBus;
    @JsonField("RT")		public String routeString;
    @JsonField("CR") 		public boolean canRate;
}
