package com.pelritro.parent.model.api.request;

import C3.b_2;

/**
 * Stores both passwords exactly as passed.
 */
public class UpdatePasswordReq {
	@b_2("OP")
	private String oldPassword;

	@b_2("NP")
	private String newPassword;

	public UpdatePasswordReq(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
}
