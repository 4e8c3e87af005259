package com.pelritro.parent.model.history;

import json.JsonField;

/**
 * Counts are ints but amounts stay strings, so parse the amounts before doing any arithmetic or
 * summing.
 */
public class StudentTransactionSummary
{
    @JsonField("D")		private String date;
    @JsonField("TRC") 	private int tripCount;
    @JsonField("TRA") 	private String tripAmount;
    @JsonField("TUC")	private int topupCount;
    @JsonField("TUA")	private String topupAmount;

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
