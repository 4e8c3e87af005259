/*
 * Sends the payment action chosen in a ConfirmPaymentDialog on to the top-up dialog that asked for
 * it. It passes along the amount and the confirmation dialog that were stored at construction.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;

import f.I_2;

// Forwards a confirmed payment to TopUpDialog (type 0) or TopUpDialog2 (any other type)
public final class PaymentActionHandler implements ConfirmPaymentDialog.PostPaymentListener {
   public final int type;
   public final I_2 dialog;
   public final double amount;
   public final ConfirmPaymentDialog confirmPaymentDialog;

   public PaymentActionHandler(I_2 dialog, double amount, ConfirmPaymentDialog confirmPaymentDialog, int type) {
      this.type = type;
      this.dialog = dialog;
      this.amount = amount;
      this.confirmPaymentDialog = confirmPaymentDialog;
   }

   @Override
   public final void paymentAction(int paymentAction) {
      switch(this.type) {
      case 0:
         // The cast is decided by type alone, so type 0 needs a TopUpDialog and any other type
         // needs a TopUpDialog2, or the cast throws ClassCastException.
         TopUpDialog.submitTopUp((TopUpDialog)this.dialog, this.amount, this.confirmPaymentDialog, paymentAction);
         return;
      default:
         ((TopUpDialog2)this.dialog).handlePaymentConfirmed(this.amount, this.confirmPaymentDialog, paymentAction);
      }
   }
}
