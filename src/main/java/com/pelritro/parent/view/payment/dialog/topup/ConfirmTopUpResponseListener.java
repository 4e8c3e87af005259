/*
 * Passes a top-up response to one of two static TopUpDialog handlers, picked by the type fixed at
 * construction. Type 0 goes to handleTopUpResponse and every other value goes to
 * handleTopUpResult, each together with the stored ConfirmPaymentDialog.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.TopUpStudentResp;
import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;

// Forwards a top-up response to the matching TopUpDialog handler, chosen by type
public final class ConfirmTopUpResponseListener implements APIHandler.TopUpStudentListener {
   public final int type;
   public final ConfirmPaymentDialog dialog;

   public ConfirmTopUpResponseListener(ConfirmPaymentDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void responseReceived(TopUpStudentResp resp) {
      switch(this.type) {
      case 0:
         TopUpDialog.handleTopUpResponse(this.dialog, resp);
         return;
      default:
         TopUpDialog.handleTopUpResult(this.dialog, resp);
      }
   }
}
