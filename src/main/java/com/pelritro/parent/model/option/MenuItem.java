/*
 * A menu entry's name, logo URL and id, read through Gson keys.
 */
package com.pelritro.parent.model.option;

import com.google.gson.annotations.SerializedName;

public class MenuItem
{
	@SerializedName("NM")	public String name;
	@SerializedName("IM")	public String logoUrl;
	@SerializedName("ID")	public int id;
}
