package com.pelritro.parent.model.route;

import json.JsonField;

import com.pelritro.parent.model.setting.AppSetting;

public class TripRoute
{
	@JsonField("NM")  public String name;
	@JsonField("ID")  public int 	tripId;
	@JsonField("RT")  public String route;
	@JsonField("RC")  public String routeColour;
	@JsonField("PT")  public int 	routeLineType;
	@JsonField("SC")  public String stopCode;
	@JsonField("ST")  public TripStop[] stops;
	/**
	 * tripAppSettings starts as an empty array, while stops has no default and may be null.
	 */
	@JsonField("AST") public AppSetting[] tripAppSettings = new AppSetting[0];
}
