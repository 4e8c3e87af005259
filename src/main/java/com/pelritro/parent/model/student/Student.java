/*
 * Holds one student parsed from JSON, with each field bound to the key in its SerializedName
 * annotation. It covers balance, absences, payment amounts, auto top-up, trip bookings and the
 * state of today's trip.
 */
package com.pelritro.parent.model.student;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.booking.Absence;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.payment.PaymentAmount;

import java.util.ArrayList;

public class Student {

    @SerializedName("ID")
    public int id;

    @SerializedName("NM")
    public String name;

    @SerializedName("SID")
    public int schoolId;

    @SerializedName("IM")
    public String profileUrl;

    /**
     * The balance arrives as text, not as a number.
     */
    @SerializedName("BL")
    public String balance;

    @SerializedName("ABS")
    public ArrayList<Absence> absences;

    /**
     * Stays false when the JSON has no SP key, since Gson keeps the field initializer for this
     * class.
     */
    @SerializedName("SP")
    public boolean showPayments = false;

    @SerializedName("PA")
    public ArrayList<PaymentAmount> paymentAmounts;

    @SerializedName("AT")
    public boolean autoTopUp;

    @SerializedName("TU")
    public double autoTopUpAmount;

    /**
     * Holds confirmed bookings; pending ones are kept apart in pendingTripBookings.
     */
    @SerializedName("TB")
    public ArrayList<TripBooking> tripBookings;

    @SerializedName("PTB")
    public ArrayList<TripBooking> pendingTripBookings;

    /**
     * Today's absence is kept separately for morning and afternoon.
     */
    @SerializedName("AAM")
    public boolean isAbsentTodayAM;

    @SerializedName("APM")
    public boolean isAbsentTodayPM;

    @SerializedName("BPN")
    public String busPassTypeName;

    @SerializedName("BPTP")
    public boolean bussPassIsTermPass;

    @SerializedName("TI")
    public int tripId;

    @SerializedName("TNM")
    public String tripName;

    @SerializedName("SDT")
    public String startDateText;

    @SerializedName("OB")
    public boolean onBoard;

    @SerializedName("TM")
    public String tripMessage;

    @SerializedName("TT")
    public boolean travellingToday;

    @SerializedName("NT")
    public int[] notificationTypes;

    @SerializedName("BR")
    public String busRegistration;
}
