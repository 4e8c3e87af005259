package com.pelritro.parent.model.route;

import json.JsonField;

import android.location.Location;

public class TripStopSupervisor
{
	@JsonField("ID") public int id = -1;
	@JsonField("NA") public String stopName = "";
	@JsonField("LT") public double latitude = 0;
	@JsonField("LG") public double longitude = 0;

	public String tripName = "";
	public double distanceFromUser = -1;

	/**
	 * Returns metres from Location.distanceTo and also stores the result in distanceFromUser,
	 * replacing the -1 default.
	 */
	public double calculateDistanceToStop(Location currentLocation)
	{
		Location stopLocation = new Location("stop");
		stopLocation.setLatitude(latitude);
		stopLocation.setLongitude(longitude);
		distanceFromUser = stopLocation.distanceTo(currentLocation);
		return distanceFromUser;
	}
}
