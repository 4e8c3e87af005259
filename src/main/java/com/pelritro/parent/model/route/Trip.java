/*
 * A full trip, either read through Gson or built from a CharterTrip, a name and description, or a
 * FavouriteTrip. It extends BaseTrip with school, access pin, coordinates, addresses and times.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.charter.CharterTrip;

public class Trip extends BaseTrip
{
	@SerializedName("SC") public String school = "";
	@SerializedName("IM") public String schoolLogo  = "";

	@SerializedName("AP") public String accessPin  = "";
	@SerializedName("TT") public int 	tripTypeId;

	@SerializedName("LT") public double	startLatitude;
	@SerializedName("LG") public double	startLongitude;
	@SerializedName("AL") public int	    alerts;

	@SerializedName("PLT") public double	pickupLatitude;
	@SerializedName("PLG") public double	pickupLongitude;
	@SerializedName("DLT") public double	destinationLatitude;
	@SerializedName("DLG") public double	destinationLongitude;
	@SerializedName("PA")  public String startAddress = "";
	@SerializedName("PT")  public String startTime = "";
	@SerializedName("DA")  public String endAddress;
	@SerializedName("DT")  public String endTime = "";

	/**
	 * Hides BaseTrip's Boolean isTripGroup, which comes from a different key. Code that reads
	 * through a Trip reference sees this field, which starts false.
	 */
	@SerializedName("isTripGroup") public boolean isTripGroup = false;

	public Trip() {}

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
	 * A static factory that shares the class's name. It reverses FavouriteTrip's Trip constructor
	 * and marks the result as a favourite; a favourite built from a plain BaseTrip passes on its
	 * alerts value of -1.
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
