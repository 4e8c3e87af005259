/*
 * One transaction of a student, read through Gson into private fields that only getters expose.
 * getTransactionType folds the many type ids into three kinds: top-up, trip or unknown.
 */
package com.pelritro.parent.model.history;

import com.google.gson.annotations.SerializedName;

public class StudentTransaction
{
    /**
     * These three kind codes, 0, 1 and 2, are what getTransactionType returns, not the raw type
     * ids.
     */
    public final static int TRANSACTION_UNKNOWN_ID = 0;
    public final static int TRANSACTION_TOPUP_ID = 1;
    public final static int TRANSACTION_TRIP_ID = 2;

    @SerializedName("D")		private String date;
    @SerializedName("P")		private String price;
    @SerializedName("RID")	private int runId;
    @SerializedName("TOFFD") private String touchOffDate;
    @SerializedName("TOND")	private String touchOnDate;
    @SerializedName("TID") 	private int tripId;
    @SerializedName("TN") 	private String tripName;
    @SerializedName("TY") 	private int typeId;
    @SerializedName("TYN") 	private String typeName;


    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public int getRunId() {
        return runId;
    }

    public String getTouchOffDate() {
        return touchOffDate;
    }

    public String getTouchOnDate() {
        return touchOnDate;
    }

    /**
     * Ids 1, 3 to 7, 9 and 10 count as top-ups, and 2 and 8 count as trips. Any other id,
     * including the default 0, falls through to TRANSACTION_UNKNOWN_ID. For example, typeId 8
     * returns 2 and typeId 11 returns 0.
     */
    public int getTransactionType()
    {
        switch (typeId)
        {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                return TRANSACTION_TOPUP_ID;

            case 2:
            case 8:
                return TRANSACTION_TRIP_ID;
        }

        return TRANSACTION_UNKNOWN_ID;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripName() {
        return tripName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
