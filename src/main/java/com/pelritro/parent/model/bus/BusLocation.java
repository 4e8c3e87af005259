package com.pelritro.parent.model.bus;

import json.JsonField;

import map.MapMarker;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BusLocation
{
	@JsonField("BR") 		public String	busRegistration;
	@JsonField("RC") 		public String 	htmlRouteColour;
	@JsonField("BI") 		public int 		busId;
	@JsonField("FN") 		public int 		fleetNumber;
	@JsonField("LT") 		public double 	latitude;
	@JsonField("LG") 		public double 	longitude;
	@JsonField("LE") 		public String 	locationEncoded;
	@JsonField("LH") 		public String 	locationHistory;
	@JsonField("GM")        public int 		gpsMultiplier;
	@JsonField("LS")		public int		lastTripStopId;
	@JsonField("TID") 		public int 		tripId;
	@JsonField("OB")		public int		passengersOnBoard;
	@JsonField("TN") 		public String 	tripName;
	@JsonField("RI") 		public int 		runId;
							/**
							 * lastStopId has no JsonField key, unlike the LS fields around it, and
							 * starts at -1.
							 */
							public int 		lastStopId = -1;
	@JsonField("LSST")		public long		lastStopScheduleTime = -1;
	@JsonField("LSAT")		public long		lastStopArriveTime = -1;
	@JsonField("LSDT")		public long		lastStopDepartedTime = -1;
	@JsonField("TD")		public int		secondsFromLastUpdate;

	/**
	 * The fields from here down carry no JsonField key.
	 */
	public MapMarker	marker;
	/**
	 * ConcurrentLinkedQueue lets threads add and remove positions without locking. poll returns
	 * null when the queue is empty.
	 */
	public ConcurrentLinkedQueue<LatLng> positionQueue = new ConcurrentLinkedQueue<>();
	public Handler		busHandler;
	public long 		duration = 1000;
	public long 		timeLastUpdated = 0;
	public boolean		stopped = false;
}
