/*
 * Request body reporting a bus's passenger state at a trip stop: the on-board, on and off counts,
 * full and empty flags, position, battery level and a departed flag. Across the three
 * constructors, busDeparted stays false unless it is passed. The nine-argument form omits
 * position, so latitude and longitude stay 0.0 until setLatitude and setLongitude are called. The
 * two coordinate setters are the only way to change a field after construction.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePassengerCountReq {
	@SerializedName("BID")
	private int busId;

	@SerializedName("TSID")
	private int tripStopId;

	/**
	 * The three counts are stored as given; nothing here checks them against each other or against
	 * isFull and isEmpty.
	 */
	@SerializedName("OBC")
	private int onBoardCount;

	@SerializedName("ONC")
	private int onCount;

	@SerializedName("OFFC")
	private int offCount;

	@SerializedName("ISF")
	private boolean isFull;

	@SerializedName("ISE")
	private boolean isEmpty;

	@SerializedName("LT")
	private double latitude;

	@SerializedName("LG")
	private double longitude;

	@SerializedName("BT")
	private int batteryLevel;

	@SerializedName("BD")
	private boolean busDeparted;

	public UpdatePassengerCountReq(int busId, int tripStopId, int onBoardCount, int onCount, int offCount, boolean isFull, boolean isEmpty, double latitude, double longitude, int batteryLevel) {
		this.busId = busId;
		this.tripStopId = tripStopId;
		this.onBoardCount = onBoardCount;
		this.onCount = onCount;
		this.offCount = offCount;
		this.isFull = isFull;
		this.isEmpty = isEmpty;
		this.latitude = latitude;
		this.longitude = longitude;
		this.batteryLevel = batteryLevel;
	}

	public UpdatePassengerCountReq(int busId, int tripStopId, int onBoardCount, int onCount, int offCount, boolean isFull, boolean isEmpty, double latitude, double longitude, int batteryLevel, boolean busDeparted) {
		this.busId = busId;
		this.tripStopId = tripStopId;
		this.onBoardCount = onBoardCount;
		this.onCount = onCount;
		this.offCount = offCount;
		this.isFull = isFull;
		this.isEmpty = isEmpty;
		this.latitude = latitude;
		this.longitude = longitude;
		this.batteryLevel = batteryLevel;
		this.busDeparted = busDeparted;
	}

	/**
	 * Form without position, for callers that set the coordinates afterwards through the setters.
	 */
	public UpdatePassengerCountReq(int busId, int tripStopId, int onBoardCount, int onCount, int offCount, boolean isFull, boolean isEmpty, int batteryLevel, boolean busDeparted) {
		this.busId = busId;
		this.tripStopId = tripStopId;
		this.onBoardCount = onBoardCount;
		this.onCount = onCount;
		this.offCount = offCount;
		this.isFull = isFull;
		this.isEmpty = isEmpty;
		this.batteryLevel = batteryLevel;
		this.busDeparted = busDeparted;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
