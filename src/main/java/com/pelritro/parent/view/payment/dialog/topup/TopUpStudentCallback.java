/*
 * Forwards a top-up API response to TopUpDialog2 together with the ConfirmPaymentDialog captured
 * at construction; kind 0 calls onTopUpStudentResult and any other value onTopUpStudent2Result.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.TopUpStudentResp;
import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;

public final class TopUpStudentCallback implements APIHandler.TopUpStudentListener {
    public final int kind;
    public final TopUpDialog2 dialog;
    /**
     * Never called here; it is only handed back to the dialog with each response.
     */
    public final ConfirmPaymentDialog confirmDialog;

    /**
     * Takes kind as its last argument, after both dialogs.
     */
    public TopUpStudentCallback(TopUpDialog2 topUpDialog2, ConfirmPaymentDialog confirmPaymentDialog, int i) {
        this.kind = i;
        this.dialog = topUpDialog2;
        this.confirmDialog = confirmPaymentDialog;
    }

    @Override
    public final void responseReceived(TopUpStudentResp topUpStudentResp) {
        switch (this.kind) {
            case 0:
                this.dialog.onTopUpStudentResult(this.confirmDialog, topUpStudentResp);
                return;
            default:
                this.dialog.onTopUpStudent2Result(this.confirmDialog, topUpStudentResp);
                return;
        }
    }
}
