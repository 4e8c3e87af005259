/*
 * Stand-in for com.braintreepayments.api.exceptions.BraintreeError (Braintree Android SDK 3.x; payments are a
 * hosted service that can't be had here): one field error of an ErrorWithResponse, read from the gateway's
 * JSON as the real class reads it.
 */
package com.braintreepayments.api.exceptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BraintreeError {
    private String field;
    private List<BraintreeError> fieldErrors;

    public BraintreeError() {
    }

    public static List<BraintreeError> fromJsonArray(JSONArray json) {
        List<BraintreeError> errors = new ArrayList<>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                JSONObject error = json.optJSONObject(i);
                if (error != null) {
                    errors.add(fromJson(error));
                }
            }
        }
        return errors;
    }

    public static BraintreeError fromJson(JSONObject json) {
        BraintreeError error = new BraintreeError();
        error.field = json.isNull("field") ? null : json.optString("field", null);
        error.fieldErrors = fromJsonArray(json.optJSONArray("fieldErrors"));
        return error;
    }

    public String getField() {
        return field;
    }

    /** The error for the named field, searched through the nested field errors. */
    public BraintreeError errorFor(String field) {
        return errorFor(fieldErrors, field);
    }

    static BraintreeError errorFor(List<BraintreeError> errors, String field) {
        if (errors == null) {
            return null;
        }
        for (BraintreeError error : errors) {
            if (error.getField().equals(field)) {
                return error;
            }
            BraintreeError found = error.errorFor(field);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
