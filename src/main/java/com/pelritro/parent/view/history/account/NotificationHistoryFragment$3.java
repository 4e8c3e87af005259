package com.pelritro.parent.view.history.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import com.pelritro.parent.R;

/**
 * Shows the error message in a themed alert dialog. It must run on the UI thread.
 */
class NotificationHistoryFragment$3 implements Runnable {
   final NotificationHistoryFragment fragment;
   final String message;

   public NotificationHistoryFragment$3(NotificationHistoryFragment fragment, String message) {
      this.fragment = fragment;
      this.message = message;
   }

   public static void onDismissClick(DialogInterface unusedDialog, int unusedWhich) {
      dismiss(unusedDialog, unusedWhich);
   }

   /**
    * Does nothing. AlertDialog buttons close the dialog on their own.
    */
   private static void dismiss(DialogInterface dialog, int which) {
   }

   @Override
   public void run() {
      // Reads the fragment context when the dialog is shown, so the fragment must still be
      // attached at that point.
      ContextThemeWrapper themedContext = new ContextThemeWrapper(this.fragment.getContext(), R.style.AlertDialogCustom);
      AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
      builder.setTitle(R.string.error);
      builder.setMessage(this.message).setPositiveButton("Dismiss", new DismissClickListener());
      AlertDialog dialog = builder.create();
      dialog.show();
   }
}
