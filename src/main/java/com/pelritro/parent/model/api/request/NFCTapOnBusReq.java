package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * The bus tag id goes under TN, the key CheckStudentTagReq uses for a student tag.
 */
public class NFCTapOnBusReq {
	@b_2("TN")
	public String busTagUID;

	@b_2("ID")
	public int studentId;

	public NFCTapOnBusReq(String busTagUid, int studentId) {
		this.busTagUID = busTagUid;
		this.studentId = studentId;
	}

}
