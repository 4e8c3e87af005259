/*
 * Dismisses the bus-assign confirmation dialog when Cancel is pressed, with no API call.
 * Globals.allocatingBus stays set, so rows keep their assign buttons.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.content.DialogInterface;

class AllocateBusCancelListener implements DialogInterface.OnClickListener {
    final AssignBusClickListener owner;

    public AllocateBusCancelListener(AssignBusClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
