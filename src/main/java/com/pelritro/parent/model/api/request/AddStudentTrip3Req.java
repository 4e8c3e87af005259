/*
 * Wraps several AddStudentTrip2Req bookings into one request body under key B.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddStudentTrip3Req {
	@SerializedName("B")
	public List<AddStudentTrip2Req> bookings;

	public AddStudentTrip3Req(List<AddStudentTrip2Req> bookings) {
		this.bookings = bookings;
	}

	/**
	 * The copy shares the same list object, so adding to one instance's list affects the other.
	 */
	public AddStudentTrip3Req copy() {
		return new AddStudentTrip3Req(this.bookings);
	}

}
