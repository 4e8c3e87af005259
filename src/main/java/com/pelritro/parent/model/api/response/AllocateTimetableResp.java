/*
 * Reply to a timetable allocation, holding a Result and the timetable ids reported as already
 * allocated.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;

import java.util.ArrayList;

public class AllocateTimetableResp {
    /**
     * Keyed "Result", not the "R" that most replies here use.
     */
    @SerializedName("Result")
    public Result result;
    @SerializedName("AlreadyAllocatedTimetableIds")
    public ArrayList<Integer> alreadyAllocatedTimetableIds;
}
