package com.pelritro.parent.model.route;

import json.JsonField;

public class FavouriteTrip
{
	@JsonField("ID")  public int id;
	@JsonField("TI")  public int tripId;
	@JsonField("NM")  public String name;
	@JsonField("DS")  public String description;
	@JsonField("SC")  public String school;
	@JsonField("IM")  public String schoolLogo;
	@JsonField("AL")  public int alerts;

	/**
	 * BaseTrip has no school, logo or alert count, so these start empty and alerts starts at -1.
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
	 * Java picks this more specific overload for a Trip argument. trip.id is an Integer unboxed to
	 * int, so a null id throws.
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
