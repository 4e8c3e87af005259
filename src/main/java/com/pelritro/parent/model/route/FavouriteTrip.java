/*
 * A saved-trip entry that is either built from a favourite id and a trip or read through Gson. Its
 * two constructors cover trips with and without school data.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

public class FavouriteTrip
{
	@SerializedName("ID")  public int id;
	@SerializedName("TI")  public int tripId;
	@SerializedName("NM")  public String name;
	@SerializedName("DS")  public String description;
	@SerializedName("SC")  public String school;
	@SerializedName("IM")  public String schoolLogo;
	@SerializedName("AL")  public int alerts;

	/**
	 * Chosen whenever the argument's static type is BaseTrip, even when the object is a Trip. The
	 * school fields become empty and alerts becomes -1. trip.id is unboxed, so it must not be
	 * null.
	 */
	public FavouriteTrip(int favouriteId, BaseTrip trip)
	{
		this.id          = favouriteId;
		this.tripId      = trip.id;
		this.name        = trip.name;
		this.description = trip.description;
		this.school      = "";
		this.schoolLogo  = "";
		this.alerts      = -1;
	}

	/**
	 * Also copies the school, logo and alert count from the Trip.
	 */
	public FavouriteTrip(int favouriteId, Trip trip)
	{
		this.id          = favouriteId;
		this.tripId      = trip.id;
		this.name        = trip.name;
		this.description = trip.description;
		this.school      = trip.school;
		this.schoolLogo  = trip.schoolLogo;
		this.alerts      = trip.alerts;
	}
}
