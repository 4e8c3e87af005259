/*
 * Stand-in for com.braintreepayments.api.models.CardBuilder (Braintree Android SDK 3.x; payments are a hosted
 * service that can't be had here): the card details the app sets. build() gives them as the JSON the real
 * builder sends to the gateway ({"creditCard":{"number":..,"cvv":..,"expirationMonth":..,"expirationYear":..}}).
 */
package com.braintreepayments.api.models;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBuilder {
    private String cardNumber;
    private String cvv;
    private String expirationMonth;
    private String expirationYear;

    public CardBuilder() {
    }

    public CardBuilder cardNumber(String number) {
        this.cardNumber = number == null || number.isEmpty() ? null : number;
        return this;
    }

    public CardBuilder cvv(String cvv) {
        this.cvv = cvv == null || cvv.isEmpty() ? null : cvv;
        return this;
    }

    public CardBuilder expirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth == null || expirationMonth.isEmpty() ? null : expirationMonth;
        return this;
    }

    public CardBuilder expirationYear(String expirationYear) {
        this.expirationYear = expirationYear == null || expirationYear.isEmpty() ? null : expirationYear;
        return this;
    }

    public String build() {
        try {
            JSONObject card = new JSONObject();
            card.put("number", cardNumber);
            card.put("cvv", cvv);
            card.put("expirationMonth", expirationMonth);
            card.put("expirationYear", expirationYear);
            return new JSONObject().put("creditCard", card).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
