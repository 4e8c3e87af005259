package com.pelritro.parent.view.payment.card;

/**
 * The calls are made in order: getClientToken first, then sendPaymentMethodNonce with a nonce
 * built from that token.
 */
public interface CardPaymentMethodPresenter {

    /**
     * Retrieves a client token from the backend
     */
    void getClientToken();
    /**
     * Send a nonce ( representing the credit card number + CVV + Card expiry ) to the backend to save the payment method.
     * @param nonce An access token representing the client's financial ID
     */
    void sendPaymentMethodNonce(String nonce);
}
