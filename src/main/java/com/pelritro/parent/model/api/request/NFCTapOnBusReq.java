/*
 * Request body pairing a bus NFC tag UID under TN with the student id under ID.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class NFCTapOnBusReq {
	@SerializedName("TN")
	public String busTagUID;

	@SerializedName("ID")
	public int studentId;

	public NFCTapOnBusReq(String busTagUid, int studentId) {
		this.busTagUID = busTagUid;
		this.studentId = studentId;
	}

}
