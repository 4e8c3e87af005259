/*
 * Stand-in for com.braintreepayments.api.exceptions.ErrorWithResponse (Braintree Android SDK 3.x; payments are
 * a hosted service that can't be had here): a refusal with field errors, of which the app asks for one field's.
 * No stand-in code makes one (the unpaid processor refuses with a BraintreeException).
 */
package com.braintreepayments.api.exceptions;

import java.util.List;

public class ErrorWithResponse extends Exception {
    private List<BraintreeError> fieldErrors;

    /** The error for the named field, searched through the nested field errors. */
    public BraintreeError errorFor(String field) {
        return BraintreeError.errorFor(fieldErrors, field);
    }
}
