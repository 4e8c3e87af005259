/*
 * Holds a user's name and email address, mapped to JSON through Gson keys; the no-argument
 * constructor starts both empty.
 */
package com.pelritro.parent.model.auth;

import com.google.gson.annotations.SerializedName;

public class User
{
	@SerializedName("NM")	public String name;
	@SerializedName("EA")	public String emailAddress;

	public User()
	{
		name = "";
		emailAddress = "";
	}

	/**
	 * Takes the email address first and the name second.
	 */
	public User(String emailAddress, String name)
	{
		this.name = name;
		this.emailAddress = emailAddress;
	}
}
