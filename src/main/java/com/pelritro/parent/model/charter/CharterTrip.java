package com.pelritro.parent.model.charter;

import json.JsonField;

import com.pelritro.parent.model.route.BaseTrip;

public class CharterTrip extends BaseTrip
{
	/**
	 * startTime defaults to an empty string. Trip(CharterTrip) copies it into Trip.startTime.
	 */
	@JsonField("ST")	public String	startTime = "";
}
