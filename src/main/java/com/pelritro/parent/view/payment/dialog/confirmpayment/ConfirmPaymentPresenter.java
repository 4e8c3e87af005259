/*
 * Contract for loading the payment method the confirm dialog shows first.
 */
package com.pelritro.parent.view.payment.dialog.confirmpayment;

public interface ConfirmPaymentPresenter {
    void getDefaultPaymentMethod();
}
