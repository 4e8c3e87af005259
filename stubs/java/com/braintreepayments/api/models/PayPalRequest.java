/*
 * Stand-in for com.braintreepayments.api.models.PayPalRequest (Braintree Android SDK 3.x; payments are a
 * hosted service that can't be had here): the request options the app sets.
 */
package com.braintreepayments.api.models;

import com.paypal.android.sdk.onetouch.core.PayPalLineItem;

import java.util.ArrayList;
import java.util.Collection;

public class PayPalRequest {
    public static final String INTENT_ORDER = "order";
    public static final String INTENT_SALE = "sale";
    public static final String INTENT_AUTHORIZE = "authorize";
    public static final String USER_ACTION_DEFAULT = "";
    public static final String USER_ACTION_COMMIT = "commit";

    private final String amount;
    private boolean shippingAddressRequired;
    private boolean shippingAddressEditable;
    private String intent = INTENT_AUTHORIZE;
    private String userAction = USER_ACTION_DEFAULT;
    private boolean offerCredit;
    private boolean offerPayLater;
    private final ArrayList<PayPalLineItem> lineItems = new ArrayList<>();

    /** For the billing agreement (vault) flow: no amount. */
    public PayPalRequest() {
        this.amount = null;
    }

    public PayPalRequest(String amount) {
        this.amount = amount;
    }

    public PayPalRequest shippingAddressRequired(boolean shippingAddressRequired) {
        this.shippingAddressRequired = shippingAddressRequired;
        return this;
    }

    public PayPalRequest shippingAddressEditable(boolean shippingAddressEditable) {
        this.shippingAddressEditable = shippingAddressEditable;
        return this;
    }

    public PayPalRequest intent(String intent) {
        this.intent = intent;
        return this;
    }

    public PayPalRequest userAction(String userAction) {
        this.userAction = userAction;
        return this;
    }

    public PayPalRequest offerCredit(boolean offerCredit) {
        this.offerCredit = offerCredit;
        return this;
    }

    public PayPalRequest offerPayLater(boolean offerPayLater) {
        this.offerPayLater = offerPayLater;
        return this;
    }

    public PayPalRequest lineItems(Collection<PayPalLineItem> lineItems) {
        this.lineItems.clear();
        this.lineItems.addAll(lineItems);
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getIntent() {
        return intent;
    }
}
