/*
 * Sends a view click to one of four static TopUpDialog handlers, chosen by the type fixed at
 * construction, and passes the dialog and the clicked view along.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import android.view.View;

// Forwards a click to the matching TopUpDialog handler, chosen by type
public final class TopUpClickHandler implements View.OnClickListener {
   public final TopUpDialog dialog;
   public final int type;

   public TopUpClickHandler(TopUpDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         TopUpDialog.handleConfirmClick(this.dialog, view);
         return;
      case 1:
         TopUpDialog.selectCustomAmount(this.dialog, view);
         return;
      case 2:
         TopUpDialog.selectTermAmount(this.dialog, view);
         return;
      // Every type other than 0, 1 or 2 ends here, negative values included.
      default:
         TopUpDialog.toggleAutoTopUp(this.dialog, view);
      }
   }
}
