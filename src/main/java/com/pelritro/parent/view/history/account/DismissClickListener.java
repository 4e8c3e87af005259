/*
 * Dialog button listener attached to the error dialog's Dismiss button; it forwards the click to
 * ShowErrorDialog.onDismissClick.
 */
package com.pelritro.parent.view.history.account;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NotificationHistoryFragment.ShowErrorDialog.onDismissClick(dialog, which);
   }
}
