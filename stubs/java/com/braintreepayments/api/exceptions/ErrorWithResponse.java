/*
 * Stand-in for com.braintreepayments.api.exceptions.ErrorWithResponse (Braintree Android SDK 3.x; payments are
 * a hosted service that can't be had here): a refusal with field errors, read from the gateway's JSON
 * ({"error":{"message":..},"fieldErrors":[{"field":..,"message":..,"fieldErrors":[..]}]}) as the real class
 * reads it.
 */
package com.braintreepayments.api.exceptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ErrorWithResponse extends Exception {
    private String message;
    private List<BraintreeError> fieldErrors;

    public ErrorWithResponse(int statusCode, String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            message = json.getJSONObject("error").getString("message");
            fieldErrors = BraintreeError.fromJsonArray(json.optJSONArray("fieldErrors"));
        } catch (JSONException e) {
            message = "Parsing error response failed";
            fieldErrors = new ArrayList<>();
        }
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** The error for the named field, searched through the nested field errors. */
    public BraintreeError errorFor(String field) {
        return BraintreeError.errorFor(fieldErrors, field);
    }
}
