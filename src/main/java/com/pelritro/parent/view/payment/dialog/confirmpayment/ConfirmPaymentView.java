/*
 * Screen the presenter drives: the BaseView calls plus showing one payment method, or null for
 * none.
 */
package com.pelritro.parent.view.payment.dialog.confirmpayment;

import com.pelritro.parent.model.payment.PaymentMethod;
import com.pelritro.parent.view.base.BaseView;

public interface ConfirmPaymentView extends BaseView {
    void showPaymentMethod(PaymentMethod defaultPaymentMethod);
}
