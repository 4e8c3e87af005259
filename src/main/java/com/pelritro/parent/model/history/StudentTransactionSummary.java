/*
 * Totals of trips and top-ups for one date, read through Gson into private fields that have only
 * getters. Counts are ints, but both amounts stay strings as received, so any arithmetic on them
 * must parse them first.
 */
package com.pelritro.parent.model.history;

import com.google.gson.annotations.SerializedName;

public class StudentTransactionSummary
{
    @SerializedName("D")		private String date;
    @SerializedName("TRC") 	private int tripCount;
    @SerializedName("TRA") 	private String tripAmount;
    @SerializedName("TUC")	private int topupCount;
    @SerializedName("TUA")	private String topupAmount;

    public String getDate() {
        return date;
    }

    public String getTopupAmount() {
        return topupAmount;
    }

    public int getTopupCount() {
        return topupCount;
    }

    public String getTripAmount() {
        return tripAmount;
    }

    public int getTripCount() {
        return tripCount;
    }
}
