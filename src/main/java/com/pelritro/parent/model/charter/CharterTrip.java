/*
 * A BaseTrip with a start time that starts as an empty string.
 */
package com.pelritro.parent.model.charter;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.route.BaseTrip;

public class CharterTrip extends BaseTrip
{
	@SerializedName("ST")	public String	startTime = "";
}
