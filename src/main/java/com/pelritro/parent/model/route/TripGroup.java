/*
 * A BaseTrip that also carries a school name and logo.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class TripGroup extends BaseTrip
{
	@SerializedName("SC") public String school;
	@SerializedName("IM") public String schoolLogo;
}
