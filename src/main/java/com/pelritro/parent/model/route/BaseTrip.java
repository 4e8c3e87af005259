/*
 * Fields shared by every trip kind that extends this class, mapped through Gson keys. favourite
 * starts false and activeAlerts starts as an empty list, so both keep these values when the JSON
 * omits them.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseTrip
{
	@SerializedName("ID")	public Integer	id;
	@SerializedName("NM") 	public String 	name;
	@SerializedName("DS")  	public String 	description;
	@SerializedName("FV")    public boolean favourite = false;
	@SerializedName("SID")	public int		schoolId;
	@SerializedName("TG")  	public Boolean 	isTripGroup;
	@SerializedName("CBK")  	public Boolean 	isBookable;
	@SerializedName("BKF")  	public double 	bookingFee;

	@SerializedName("AL1") public List<String> activeAlerts = new ArrayList<>();

	@SerializedName("isType") public int isType;
	@SerializedName("ISFT")  public Boolean isFreeTrip;
	@SerializedName("SLCB")  public Boolean studentLoginCanBook;

}
