package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.StudentTransaction;

import java.util.ArrayList;

/**
 * No setters; getTransactions returns the stored list itself, which may be null.
 */
public class GetStudentTransactionsResponse {
    @JsonKey("R")
    private Result result;
    @JsonKey("T")
    private ArrayList<StudentTransaction> transactions;

    public Result getResult() {
        return result;
    }
    public ArrayList<StudentTransaction> getTransactions() {
        return transactions;
    }
}
