/*
 * Shows alert dialogs in a given Context. One is a yes/no prompt that, on Yes, asks the APIHandler
 * singleton to disable auto top-up for a payment subscription; the other is a plain OK message
 * dialog. On success, the app navigates back through MainActivity.showFragment; on failure, an
 * error dialog opens in the same context.
 */
package com.pelritro.parent.utils;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.DisableAutoTopUpReq;
import com.pelritro.parent.view.main.MainActivity;

public final class AddDialog {

    private final Context context;

    public AddDialog(Context context) {
        this.context = context;

    }

    /**
     * Nothing is sent unless the user taps Yes; No only closes the dialog.
     */
    public final void cancelAutoTopUp(int paymentSubscriptionId) {
        final DisableAutoTopUpReq disableAutoTopUpReq = new DisableAutoTopUpReq(paymentSubscriptionId);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Cancel Auto Top Up");
        alertDialogBuilder.setMessage("Are you sure you want to cancel auto top up?");
        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, worth) -> {
                    APIHandler.getSingletonInstance().disableAutoTopup(paymentSubscriptionId, result -> {
                        onCancelAutoTopUpResult(AddDialog.this, result);
                    });
                }
        );
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.create().show();
    }

    /**
     * A null title leaves the dialog untitled; the OK button only dismisses it.
     */
    public final void showSimpleDialog(String title, String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", null);
        alertDialogBuilder.create().show();

    }

    /**
     * Runs with the API result and checks result.success to choose between going back and showing
     * the error dialog.
     */
    private static void onCancelAutoTopUpResult(AddDialog dialog, com.pelritro.parent.model.api.Result result) {
        if(result.success) {
            MainActivity.showFragment.back();
        } else {
            dialog.showSimpleDialog("Error", "An error occurred when trying to cancel top up. Try again later.");
        }
    }

    public final Context getContext() {
        return context;
    }
}
