/*
 * A stop's id, name and position read through Gson, plus a trip name and a cached distance to the
 * user.
 */
package com.pelritro.parent.model.route;

import com.google.gson.annotations.SerializedName;

import android.location.Location;

public class TripStopSupervisor
{
	@SerializedName("ID") public int id = -1;
	@SerializedName("NA") public String stopName = "";
	@SerializedName("LT") public double latitude = 0;
	@SerializedName("LG") public double longitude = 0;

	public String tripName = "";
	public double distanceFromUser = -1;

	/**
	 * Builds an Android Location from the stop's coordinates and measures the distance to
	 * currentLocation in metres. It stores the result in distanceFromUser, which stays -1 until
	 * this runs.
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
