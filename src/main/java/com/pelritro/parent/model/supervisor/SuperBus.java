/*
 * Binds one bus from JSON, using -1, Unknown or empty defaults for absent keys, and builds display
 * text from those fields. changingTrip is local-only state. The getters turn the -1 and empty
 * defaults into readable placeholder text.
 */
package com.pelritro.parent.model.supervisor;

import com.google.gson.annotations.SerializedName;

public class SuperBus {

    @SerializedName("ID")
    public int id = -1;

    @SerializedName("REG")
    public String registration = "Unknown";

    @SerializedName("FLNM")
    public String fleetName = "Unknown";

    @SerializedName("FLN")
    public int fleetNumber = -1;

    @SerializedName("TN")
    public String tagNumber = "";

    @SerializedName("RID")
    public int runId = -1;

    @SerializedName("TID")
    public int tripId = -1;

    @SerializedName("TNM")
    public String tripName = "";

    @SerializedName("RTSID")
    public int runSchoolTripScheduleId = -1;

    @SerializedName("RTSNM")
    public String runSchoolTripScheduleName = "";

    @SerializedName("ATSID")
    public int allocatedSchoolTripScheduleId = -1;

    @SerializedName("ATSNM")
    public String allocatedSchoolTripScheduleName = "";


    /**
     * Has no SerializedName, so this is local state only.
     */
    public boolean changingTrip = false;

    /**
     * Joins fleet number, fleet name, registration and id, showing Unknown for a -1 number or id.
     * For example, fleetNumber 12, fleetName North, registration AB12 and id -1 give
     * 12-North-AB12(Unknown).
     */
    public String getName()
    {
        String fNum = "Unknown";
        if(fleetNumber != -1)
        {
            fNum = String.valueOf(fleetNumber);
        }


        String i = "Unknown";
        if(id != -1)
        {
            i = String.valueOf(id);
        }

        return fNum + "-" + fleetName + "-" + registration + "(" + i + ")";
    }

    /**
     * Returns the allocated schedule name, or No Allocated Run when it is empty; the name must be
     * non-null for the equals call.
     */
    public String getCurrentRun()
    {
        String currentRun = "No Allocated Run";
        if(!allocatedSchoolTripScheduleName.equals(""))
        {
            currentRun = allocatedSchoolTripScheduleName;
        }
        return currentRun;
    }


    public String getCurrentTrip()
    {
        String currentTrip = "No Running Trip On Device";
        if(!tripName.equals(""))
        {
            currentTrip = tripName;
        }
        return currentTrip;
    }


    /**
     * Builds two lines: first the allocated run or its placeholder, then the trip, prefixed by the
     * run schedule name and a dash when that name is set. An empty allocated name, run R2 and trip
     * T1 give No Allocated Run, a newline, then R2-T1.
     */
    public String getBusRunDetails()
    {
        String r = "";
        if(allocatedSchoolTripScheduleName.equals(""))
        {
            r += "No Allocated Run\n";
        }
        else
        {
            r += allocatedSchoolTripScheduleName + "\n";
        }

        if(tripName.equals(""))
        {
            r += "No Running Trip On Device";
        }
        else
        {
            if(!runSchoolTripScheduleName.equals(""))
            {
                r += runSchoolTripScheduleName + "-";
            }

            r += tripName;
        }


        return r;
    }
}
