package com.pelritro.parent.model.route;

import json.JsonField;

import java.util.ArrayList;
import java.util.List;

public class BaseTrip
{
	@JsonField("ID")	public Integer	id;
	@JsonField("NM") 	public String 	name;
	@JsonField("DS")  	public String 	description;
	@JsonField("FV")    public boolean favourite = false;
	@JsonField("SID")	public int		schoolId;
	/**
	 * Trip declares its own boolean isTripGroup under key isTripGroup, which hides this field when
	 * accessed through a Trip.
	 */
	@JsonField("TG")  	public Boolean 	isTripGroup;
	@JsonField("CBK")  	public Boolean 	isBookable;
	@JsonField("BKF")  	public double 	bookingFee;

	@JsonField("AL1") public List<String> activeAlerts = new ArrayList<>();

	@JsonField("isType") public int isType;
	@JsonField("ISFT")  public Boolean isFreeTrip;
	@JsonField("SLCB")  public Boolean studentLoginCanBook;

}
