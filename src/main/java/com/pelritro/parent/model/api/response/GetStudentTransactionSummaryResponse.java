/*
 * Reply holding the Result and a list of student transaction summaries, kept private and exposed
 * only through getters.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.StudentTransactionSummary;

import java.util.ArrayList;

public class GetStudentTransactionSummaryResponse {
    @SerializedName("R")
    private Result result;
    @SerializedName("S")
    private ArrayList<StudentTransactionSummary> summary;

    public Result getResult() {
        return result;
    }
    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show in this
     * object; it is null when key S is absent.
     */
    public ArrayList<StudentTransactionSummary> getSummary() {
        return summary;
    }
}
