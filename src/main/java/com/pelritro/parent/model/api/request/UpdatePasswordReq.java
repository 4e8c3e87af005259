/*
 * Request body carrying the old password under OP and the new password under NP.
 */
package com.pelritro.parent.model.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordReq {
	@SerializedName("OP")
	private String oldPassword;

	@SerializedName("NP")
	private String newPassword;

	public UpdatePasswordReq(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
}
