/*
 * Dialog click listener that forwards each click, with the dialog and button index unchanged, to a
 * handler fixed by the constructor's variant. 0 goes to MainActivity$3.lambda$onDismissClicked$0,
 * and any other value goes to MainActivity$8.lambda$onDismissClicked$0.
 */
package com.pelritro.parent.view.main;

import android.content.DialogInterface;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public MainDialogClickListener(int variant) {
        this.variant = variant;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (variant) {
            case 0:
                MainActivity$3.lambda$onDismissClicked$0(dialogInterface, i);
                return;
            default:
                MainActivity$8.lambda$onDismissClicked$0(dialogInterface, i);
                return;
        }
    }
}
