package com.pelritro.parent.model.route;

import json.JsonField;

public class Region
{
	/**
	 * The outline stays as the encoded string received. The colour is an HTML colour string.
	 */
	@JsonField("ER") public String encodedRegion;
	@JsonField("CL") public String htmlShadeColour;
}
