/*
 * Handles a button press in a calendar update dialog, sending the dialog and the pressed button's
 * code on. Index 0 goes to the okay handler and any other index to the cancel handler.
 */
package com.pelritro.parent.view.booking;

import android.content.DialogInterface;

public final class CalendarUpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;

    public CalendarUpdateDialogClickListener(int i4) {
        this.index = i4;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i4) {
        switch (this.index) {
            case 0:
                CalendarAddBookingFragment$updateCalendar$1.onOkayClicked(dialogInterface, i4);
                return;
            default:
                CalendarAddBookingFragment$updateCalendar$1.onCancelClicked(dialogInterface, i4);
                return;
        }
    }
}
