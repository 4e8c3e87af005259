/*
 * One payment option, with an amount, a description, term-pass and auto top-up flags and a
 * validity range; the flags are boxed, so they may be null.
 */
package com.pelritro.parent.model.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentAmount
{
	@SerializedName("ID") 	public int id;
	@SerializedName("A")  	public double amount;
	@SerializedName("D")  	public String description;
	@SerializedName("TP")	public Boolean termPass;
	@SerializedName("ATA")	public Boolean autoTopUpAvailable;
	@SerializedName("VF") 	public String validFrom;
	@SerializedName("VU")	public String validUntil;
}
