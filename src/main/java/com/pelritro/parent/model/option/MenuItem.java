package com.pelritro.parent.model.option;

import json.JsonField;

public class MenuItem
{
	@JsonField("NM")	public String name;
	@JsonField("IM")	public String logoUrl;
	/**
	 * id is an int under key ID, so it reads 0 if never assigned.
	 */
	@JsonField("ID")	public int id;
}
