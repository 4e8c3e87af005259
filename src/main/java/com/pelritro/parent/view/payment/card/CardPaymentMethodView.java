package com.pelritro.parent.view.payment.card;

import com.pelritro.parent.view.base.BaseView;

public interface CardPaymentMethodView extends BaseView {

    /**
     * Same as showLoading(), but with a step-specific button label such as "Saving details..." or
     * "Validating card...".
     */
    void showLoading(String message);
    /**
     * Triggered when we receive the client token.
     * @param clientToken A server generated access token
     */
    void clientTokenReceived(String clientToken);
    /**
     * Called when the payment method has been saved
     * @param message To be shown to the parent
     */
    void paymentMethodSuccess(String message);

}
