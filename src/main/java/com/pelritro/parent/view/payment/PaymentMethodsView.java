package com.pelritro.parent.view.payment;

import com.pelritro.parent.model.payment.PaymentMethod;
import com.pelritro.parent.view.base.BaseView;

/**
 * Callbacks that drive the payment screen, plus the loading and error methods inherited from
 * BaseView.
 */
public interface  PaymentMethodsView extends BaseView {
    void displayPaymentMethods(PaymentMethod[] methods);
    void displayAddPaymentMethodDialog();
    void removePaymentMethod();
}
