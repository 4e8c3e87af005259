/*
 * Request body reporting a bus by its registration, with passenger and waiting counts, position,
 * battery level and the ids of the stops being worked. The no-argument constructor copies the stop
 * ids from Globals.WORKING_STOPS. Callers then fill in position and battery through
 * setUserLocation and setBatteryLevel, which each build a new SupervisorLocationTracking from the
 * given Context.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.location.Location;

import com.pelritro.parent.Globals;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.utils.SupervisorLocationTracking;

import java.util.ArrayList;

public class UnknownBusReq {
	@SerializedName("PC")
	public int passengerCount;

	@SerializedName("WC")
	public int waitingCount;

	@SerializedName("LT")
	public double latitude;

	@SerializedName("LG")
	public double longitude;

	@SerializedName("BT")
	public int batteryLevel;

	/**
	 * Initialised here so both constructors start with an empty list; only the no-argument
	 * constructor fills it.
	 */
	@SerializedName("TSL")
	public ArrayList<Integer> tripStopIds = new ArrayList<>();

	@SerializedName("BR")
	public String busRegistration;

	public UnknownBusReq() {
		setStopIds();
	}

	public UnknownBusReq(String busRegistration, int passengerCount, int waitingCount, int latitude, int longitude, int batteryLevel) {
		this.busRegistration = busRegistration;
		this.passengerCount = passengerCount;
		this.waitingCount = waitingCount;
		this.latitude = latitude;
		this.longitude = longitude;
		this.batteryLevel = batteryLevel;
	}

	/**
	 * Reads Globals.WORKING_STOPS once at construction, so stops added to it later are not
	 * included.
	 */
	private void setStopIds() {
		for(TripStopSupervisor stopSupervisor : Globals.WORKING_STOPS) {
			tripStopIds.add(stopSupervisor.id);
		}
	}

	public void setBatteryLevel(Context context) {
		this.batteryLevel = new SupervisorLocationTracking(context).getBatteryLevel();
	}

	public void setUserLocation(Context context) {
		SupervisorLocationTracking tracker = new SupervisorLocationTracking(context);
		Location location = tracker.getLastLocation(true);

		// With no last known location, the existing latitude and longitude are kept: 0.0 unless
		// they were set earlier.
		if(location == null) {
			return;
		}

		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
	}

}
