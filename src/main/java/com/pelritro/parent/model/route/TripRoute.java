/*
 * A trip's route, with its colour, line type, stop code, stops and settings. tripAppSettings
 * starts as an empty array, so it holds that array when the JSON omits it.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.setting.AppSetting;

public class TripRoute
{
	@SerializedName("NM")  public String name;
	@SerializedName("ID")  public int 	tripId;
	@SerializedName("RT")  public String route;
	@SerializedName("RC")  public String routeColour;
	@SerializedName("PT")  public int 	routeLineType;
	@SerializedName("SC")  public String stopCode;
	@SerializedName("ST")  public TripStop[] stops;
	@SerializedName("AST") public AppSetting[] tripAppSettings = new AppSetting[0];
}
