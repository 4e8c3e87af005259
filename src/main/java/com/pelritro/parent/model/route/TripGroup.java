package com.pelritro.parent.model.route;

import json.JsonField;

public class TripGroup extends BaseTrip
{
	/**
	 * There are no defaults here, unlike Trip, so school and schoolLogo may stay null.
	 */
	@JsonField("SC") public String school;
	@JsonField("IM") public String schoolLogo;
}
