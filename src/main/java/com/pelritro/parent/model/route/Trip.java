package com.pelritro.parent.model.route;

import json.JsonField;

import com.pelritro.parent.model.charter.CharterTrip;

public class Trip extends BaseTrip
{
	@JsonField("SC") public String school = "";
	@JsonField("IM") public String schoolLogo  = "";

	@JsonField("AP") public String accessPin  = "";
	@JsonField("TT") public int 	tripTypeId;

	@JsonField("LT") public double	startLatitude;
	@JsonField("LG") public double	startLongitude;
	@JsonField("AL") public int	    alerts;

	@JsonField("PLT") public double	pickupLatitude;
	@JsonField("PLG") public double	pickupLongitude;
	@JsonField("DLT") public double	destinationLatitude;
	@JsonField("DLG") public double	destinationLongitude;
	@JsonField("PA")  public String startAddress = "";
	@JsonField("PT")  public String startTime = "";
	@JsonField("DA")  public String endAddress;
	@JsonField("DT")  public String endTime = "";

	/**
	 * This hides BaseTrip.isTripGroup. Code holding the object as a BaseTrip reads the other,
	 * Boolean field.
	 */
	@JsonField("isTripGroup") public boolean isTripGroup = false;

	public Trip() {}

	/**
	 * Copies only id, name, description and startTime. Every other field keeps its default.
	 */
	public Trip(CharterTrip trip)
	{
		this.id = trip.id;
		this.name = trip.name;
		this.description = trip.description;
		this.startTime = trip.startTime;
	}

	public Trip(String name, String description)
	{
		this.name = name;
		this.description = description;
	}

	/**
	 * This is a static factory, not a constructor, despite its name. The result is always marked
	 * favourite and takes its id from tripId. alerts may be -1.
	 */
	public static Trip Trip(FavouriteTrip trip)
	{
		Trip def = new Trip();
		def.id = trip.tripId;
		def.alerts = trip.alerts;
		def.description = trip.description;
		def.name = trip.name;
		def.school = trip.school;
		def.schoolLogo = trip.schoolLogo;
		def.favourite = true;

		return def;
	}
}
