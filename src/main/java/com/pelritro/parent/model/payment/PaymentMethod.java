package com.pelritro.parent.model.payment;

import json.JsonField;

public class PaymentMethod
{
	@JsonField("ID") 	public int id;
	@JsonField("PT")	public int paymentTypeId;
	@JsonField("DF") 	public boolean defaultMethod;
	@JsonField("MN") 	public String maskedNumber;
	@JsonField("PU") 	public String paypalUsername;
	/**
	 * The expiry month and year are separate strings and must be combined for display.
	 */
	@JsonField("ME") 	public String monthExpiry;
	@JsonField("YE") 	public String yearExpiry;
}
