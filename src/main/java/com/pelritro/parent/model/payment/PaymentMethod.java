/*
 * A stored payment method, with its type id, a default flag, a masked number or PayPal username,
 * and the expiry month and year as strings.
 */
package com.pelritro.parent.model.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod
{
	@SerializedName("ID") 	public int id;
	@SerializedName("PT")	public int paymentTypeId;
	@SerializedName("DF") 	public boolean defaultMethod;
	@SerializedName("MN") 	public String maskedNumber;
	@SerializedName("PU") 	public String paypalUsername;
	@SerializedName("ME") 	public String monthExpiry;
	@SerializedName("YE") 	public String yearExpiry;
}
