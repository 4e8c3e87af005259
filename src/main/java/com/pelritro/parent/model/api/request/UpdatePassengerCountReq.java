package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Three constructors. Only the second sets every field, and the first leaves busDeparted false.
 */
public class UpdatePassengerCountReq {
	@b_2("BID")
	private int busId;

	@b_2("TSID")
	private int tripStopId;

	@b_2("OBC")
	private int onBoardCount;

	@b_2("ONC")
	private int onCount;

	@b_2("OFFC")
	private int offCount;

	@b_2("ISF")
	private boolean isFull;

	@b_2("ISE")
	private boolean isEmpty;

	@b_2("LT")
	private double latitude;

	@b_2("LG")
	private double longitude;

	@b_2("BT")
	private int batteryLevel;

	@b_2("BD")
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
	 * Coordinates stay 0.0 until setLatitude and setLongitude are called.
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

	/**
	 * Needed after the constructor without coordinates.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
