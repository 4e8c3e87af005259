/*
 * Dialog click listener that passes each click, with its dialog and button index, to one of two
 * static handlers. The variant given at construction picks the handler: 0 selects
 * DetailedTripHistoryFragment$1.lambda$onClickButton$0, and any other value selects
 * StudentHistoryFragment$6.lambda$onClickButton$1.
 */
package com.pelritro.parent.view.history.student;

import android.content.DialogInterface;

public final class HistoryDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public HistoryDialogClickListener(int variant) {
        this.variant = variant;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (variant) {
            case 0:
                DetailedTripHistoryFragment$1.lambda$onClickButton$0(dialogInterface, i);
                return;
            default:
                StudentHistoryFragment$6.lambda$onClickButton$1(dialogInterface, i);
                return;
        }
    }
}
