/*
 * Gson request model for one student's trip booking: student, trip, stop and booking-type ids plus
 * a list of TripBooking entries, each under a short key.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.booking.TripBooking;

import java.util.List;

/**
 * stopName and tripName carry no SerializedName key, unlike the other fields.
 */
public class AddStudentTrip2Req {
	@SerializedName("SID")
	public int studentId;

	@SerializedName("TID")
	public int tripId;

	@SerializedName("TSID")
	public int tripStopId;

	@SerializedName("BT")
	public int bookingTypeId;

	@SerializedName("B")
	public List<TripBooking> booking;

	public String stopName;
	public String tripName;

	/**
	 * Holds the same ids and the same booking list object, so changes to the list's contents show
	 * in both instances.
	 */
	public AddStudentTrip2Req copy() {
		AddStudentTrip2Req add = new AddStudentTrip2Req();
		add.studentId = studentId;
		add.tripId = tripId;
		add.tripStopId = tripStopId;
		add.booking = booking;

		return add;
	}
}
