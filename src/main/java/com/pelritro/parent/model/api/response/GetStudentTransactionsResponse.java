/*
 * Reply holding the Result and a list of student transactions, kept private and read through
 * getters.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.StudentTransaction;

import java.util.ArrayList;

public class GetStudentTransactionsResponse {
    @SerializedName("R")
    private Result result;
    @SerializedName("T")
    private ArrayList<StudentTransaction> transactions;

    public Result getResult() {
        return result;
    }
    /**
     * Hands back the stored list rather than a copy; it is null when key T is missing from the
     * reply.
     */
    public ArrayList<StudentTransaction> getTransactions() {
        return transactions;
    }
}
