package com.pelritro.parent.model.student;

import json.JsonKey;

import com.pelritro.parent.model.booking.Absence;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.model.payment.PaymentAmount;

import java.util.ArrayList;

/**
 * The list fields have no initialiser and stay null until filled.
 */
public class Student {

    @JsonKey("ID")
    public int id;

    @JsonKey("NM")
    public String name;

    @JsonKey("SID")
    public int schoolId;

    @JsonKey("IM")
    public String profileUrl;

    /**
     * The balance is kept as text, while autoTopUpAmount is a double.
     */
    @JsonKey("BL")
    public String balance;

    @JsonKey("ABS")
    public ArrayList<Absence> absences;

    @JsonKey("SP")
    public boolean showPayments = false;

    @JsonKey("PA")
    public ArrayList<PaymentAmount> paymentAmounts;

    @JsonKey("AT")
    public boolean autoTopUp;

    @JsonKey("TU")
    public double autoTopUpAmount;

    @JsonKey("TB")
    public ArrayList<TripBooking> tripBookings;

    /**
     * Kept apart from tripBookings. Either list may be null.
     */
    @JsonKey("PTB")
    public ArrayList<TripBooking> pendingTripBookings;

    /**
     * The AM and PM absence flags are independent, so both can be true.
     */
    @JsonKey("AAM")
    public boolean isAbsentTodayAM;

    @JsonKey("APM")
    public boolean isAbsentTodayPM;

    @JsonKey("BPN")
    public String busPassTypeName;

    @JsonKey("BPTP")
    public boolean bussPassIsTermPass;

    @JsonKey("TI")
    public int tripId;

    @JsonKey("TNM")
    public String tripName;

    @JsonKey("SDT")
    public String startDateText;

    @JsonKey("OB")
    public boolean onBoard;

    @JsonKey("TM")
    public String tripMessage;

    @JsonKey("TT")
    public boolean travellingToday;

    @JsonKey("NT")
    public int[] notificationTypes;

    @JsonKey("BR")
    public String busRegistration;
}
