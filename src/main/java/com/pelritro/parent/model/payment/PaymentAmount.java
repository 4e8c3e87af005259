package com.pelritro.parent.model.payment;

import json.JsonField;

public class PaymentAmount
{
	@JsonField("ID") 	public int id;
	@JsonField("A")  	public double amount;
	@JsonField("D")  	public String description;
	/**
	 * termPass and autoTopUpAvailable are boxed, so null is possible and unboxing it throws.
	 */
	@JsonField("TP")	public Boolean termPass;
	@JsonField("ATA")	public Boolean autoTopUpAvailable;
	@JsonField("VF") 	public String validFrom;
	@JsonField("VU")	public String validUntil;
}
