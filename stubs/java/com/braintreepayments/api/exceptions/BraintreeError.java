/*
 * Stand-in for com.braintreepayments.api.exceptions.BraintreeError (Braintree Android SDK 3.x; payments are a
 * hosted service that can't be had here): one field error of an ErrorWithResponse, with its nested ones.
 */
package com.braintreepayments.api.exceptions;

import java.util.List;

public class BraintreeError {
    private String field;
    private List<BraintreeError> fieldErrors;

    public BraintreeError() {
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
            if (error.field.equals(field)) {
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
