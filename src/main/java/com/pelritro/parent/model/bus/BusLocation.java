/*
 * Holds a bus's live position as read from JSON, together with the state a map needs to move its
 * marker. The upper fields come through Gson keys. The lower ones hold a map Marker, a queue of
 * pending LatLng positions, a Handler and timing values that the JSON never sets.
 */
package com.pelritro.parent.model.bus;

import com.google.gson.annotations.SerializedName;

import com.google.android.gms.maps.model.Marker;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BusLocation
{
	@SerializedName("BR") 		public String	busRegistration;
	@SerializedName("RC") 		public String 	htmlRouteColour;
	@SerializedName("BI") 		public int 		busId;
	@SerializedName("FN") 		public int 		fleetNumber;
	@SerializedName("LT") 		public double 	latitude;
	@SerializedName("LG") 		public double 	longitude;
	@SerializedName("LE") 		public String 	locationEncoded;
	@SerializedName("LH") 		public String 	locationHistory;
	@SerializedName("GM")        public int 		gpsMultiplier;
	@SerializedName("LS")		public int		lastTripStopId;
	@SerializedName("TID") 		public int 		tripId;
	@SerializedName("OB")		public int		passengersOnBoard;
	@SerializedName("TN") 		public String 	tripName;
	@SerializedName("RI") 		public int 		runId;
							/**
							 * lastStopId has no SerializedName key, unlike the LS fields around it, and
							 * starts at -1.
							 */
							public int 		lastStopId = -1;
	/**
	 * The three last-stop times start at -1 and keep that value when the JSON lacks their keys,
	 * since the implicit no-argument constructor runs these initialisers.
	 */
	@SerializedName("LSST")		public long		lastStopScheduleTime = -1;
	@SerializedName("LSAT")		public long		lastStopArriveTime = -1;
	@SerializedName("LSDT")		public long		lastStopDepartedTime = -1;
	@SerializedName("TD")		public int		secondsFromLastUpdate;

	/**
	 * The fields from here down carry no SerializedName key.
	 */
	public Marker	marker;
	/**
	 * A ConcurrentLinkedQueue lets one thread add positions while another polls them, without
	 * locking; it starts empty.
	 */
	public ConcurrentLinkedQueue<LatLng> positionQueue = new ConcurrentLinkedQueue<>();
	public Handler		busHandler;
	public long 		duration = 1000;
	public long 		timeLastUpdated = 0;
	public boolean		stopped = false;
}
