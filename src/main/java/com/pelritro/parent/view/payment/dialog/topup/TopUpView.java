package com.pelritro.parent.view.payment.dialog.topup;

import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.view.base.BaseView;

/**
 * BaseView contract with one callback that receives the preset top-up amounts to display.
 */
public interface TopUpView extends BaseView {
    void displayTopUpAmounts(PaymentAmount[] paymentAmounts);
}
