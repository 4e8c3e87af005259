package com.pelritro.parent.model.api.request;

import C3.b_2;

import com.pelritro.parent.model.booking.TripBooking;

import java.util.List;

/**
 * stopName and tripName carry no b_2 key, unlike the other fields.
 */
public class AddStudentTrip2Req {
	@b_2("SID")
	public int studentId;

	@b_2("TID")
	public int tripId;

	@b_2("TSID")
	public int tripStopId;

	@b_2("BT")
	public int bookingTypeId;

	@b_2("B")
	public List<TripBooking> booking;

	public String stopName;
	public String tripName;

	/**
	 * bookingTypeId, stopName and tripName keep their defaults in the copy, and the booking list
	 * is shared, not cloned.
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
