/*
 * Dismisses the force-allocate prompt on Cancel without any API call. Globals.allocatingBus is
 * left set.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.content.DialogInterface;

class ForceAllocateCancelListener implements DialogInterface.OnClickListener {
    final AssignBusClickListener owner;

    public ForceAllocateCancelListener(AssignBusClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
