package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.StudentTransactionSummary;

import java.util.ArrayList;

/**
 * Fields are private without setters; getSummary returns the stored list itself, so changes to it
 * show here.
 */
public class GetStudentTransactionSummaryResponse {
    @JsonKey("R")
    private Result result;
    @JsonKey("S")
    private ArrayList<StudentTransactionSummary> summary;

    public Result getResult() {
        return result;
    }
    public ArrayList<StudentTransactionSummary> getSummary() {
        return summary;
    }
}
