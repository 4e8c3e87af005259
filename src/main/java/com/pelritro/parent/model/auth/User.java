package com.pelritro.parent.model.auth;

import json.JsonField;

/**
 * The email address comes first in the two-argument constructor, the reverse of the field order.
 */
public class User
{
	@JsonField("NM")	public String name;
	@JsonField("EA")	public String emailAddress;

	public User()
	{
		name = "";
		emailAddress = "";
	}

	public User(String emailAddress, String name)
	{
		this.name = name;
		this.emailAddress = emailAddress;
	}
}
