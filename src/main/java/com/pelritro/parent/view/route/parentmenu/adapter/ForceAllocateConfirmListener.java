/*
 * On Confirm, force-allocates the bus in Globals.allocatingBus to the owning row's trip, then
 * clears that global. The reply reaches the result listener that AssignBusClickListener registered
 * before showing the dialog.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.content.DialogInterface;

import com.pelritro.parent.Globals;
import com.pelritro.parent.model.api.APIHandler;

class ForceAllocateConfirmListener implements DialogInterface.OnClickListener {
    final AssignBusClickListener owner;
    final APIHandler api;

    public ForceAllocateConfirmListener(AssignBusClickListener o, APIHandler handler) {
        owner = o;
        api = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        api.forceAllocateTrip(Globals.allocatingBus.id, TripItemViewHolder2.getTrip(owner.holder).id);
        Globals.allocatingBus = null;
    }
}
