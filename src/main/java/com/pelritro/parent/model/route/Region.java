/*
 * A region's encoded shape and its HTML shade colour, read through Gson.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class Region
{
	@SerializedName("ER") public String encodedRegion;
	@SerializedName("CL") public String htmlShadeColour;
}
