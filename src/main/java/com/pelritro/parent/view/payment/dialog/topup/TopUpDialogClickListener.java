/*
 * Forwards a view click to one of four TopUpDialog2 handlers chosen by kind: 0 is the custom
 * amount, 1 the term amount, 2 confirm, and any other value the auto top-up toggle. The clicked
 * view is passed through unchanged.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import android.view.View;

public final class TopUpDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final TopUpDialog2 dialog;

    public TopUpDialogClickListener(TopUpDialog2 topUpDialog2, int i) {
        this.kind = i;
        this.dialog = topUpDialog2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.onCustomAmountSelected(view);
                return;
            case 1:
                this.dialog.onTermAmountSelected(view);
                return;
            case 2:
                this.dialog.onConfirmClicked(view);
                return;
            default:
                this.dialog.onAutoTopUpToggled(view);
                return;
        }
    }
}
