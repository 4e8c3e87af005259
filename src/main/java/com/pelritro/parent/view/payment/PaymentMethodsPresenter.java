package com.pelritro.parent.view.payment;

/**
 * Fetch contract the fragment calls on resume and when shown again.
 */
public interface  PaymentMethodsPresenter {
    void getPaymentMethods();
}
