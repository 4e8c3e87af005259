/*
 * On Confirm, allocates the bus held in Globals.allocatingBus to the owning row's trip through the
 * API. It then clears that global, so later row bindings show the plain allocate button again.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.content.DialogInterface;

import com.pelritro.parent.Globals;
import com.pelritro.parent.model.api.APIHandler;

class AllocateBusConfirmListener implements DialogInterface.OnClickListener {
    final AssignBusClickListener owner;
    final APIHandler api;

    public AllocateBusConfirmListener(AssignBusClickListener o, APIHandler handler) {
        owner = o;
        api = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Globals.allocatingBus must still be non-null here. The trip id is read from the holder
        // at click time, not when the dialog was built.
        api.allocateBusToTripSchedule(Globals.allocatingBus.id, TripItemViewHolder2.getTrip(owner.holder).id);
        Globals.allocatingBus = null;
    }
}
