/*
 * Handles a tap on a row's assign button while a bus is being allocated. It first registers an API
 * result listener that reloads the fragment's adapter, then shows a confirmation dialog whose
 * Confirm listener makes the actual API call. Run rows (TripSchedule) get an override or assign
 * prompt, depending on whether the upcoming timetable already has a bus found in the fragment's
 * list. Every other trip type gets a force-allocate prompt. Globals.allocatingBus must be non-null
 * on both paths, because its name goes into the message.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;

import androidx.appcompat.view.ContextThemeWrapper;

class AssignBusClickListener implements View.OnClickListener {
    final TripItemViewHolder2 holder;

    /**
     * Static bridge called by the result lambda registered in onClick; it forwards to the instance
     * refresh.
     */
    public static void refreshOnResult(AssignBusClickListener listener, Result result) {
        listener.refreshAdapterOnResult(result);
    }

    public AssignBusClickListener(TripItemViewHolder2 holder) {
        this.holder = holder;
    }

    /**
     * The result's content is not inspected, so any reply, success or not, reloads the adapter.
     * The holder's fragment must be a ParentRouteMenuFragment or the cast throws.
     */
    private void refreshAdapterOnResult(Result result) {
        ((ParentRouteMenuFragment) TripItemViewHolder2.getFragment(holder)).adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        APIHandler api = APIHandler.getSingletonInstance();
        // Set before the dialog appears so the reply to the Confirm listener's request reaches
        // this row. It replaces whatever result listener the shared singleton held.
        api.setResultListener(result -> refreshOnResult(this, result));
        if (TripItemViewHolder2.getTrip(holder) instanceof TripSchedule) { //run
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TripItemViewHolder2.getFragment(holder).getContext(), R.style.DialogStyle));

            // Only the upcoming timetable is checked for an existing bus, not the one currently
            // running.
            TripScheduleTimetable upcomingTimetable = TripItemViewHolder2.findUpcomingTimetable(((TripSchedule) TripItemViewHolder2.getTrip(holder)).timetables);
            SuperBus currentBus;

            if (upcomingTimetable != null) {
                currentBus = null;
                for (SuperBus bus : ((ParentRouteMenuFragment) TripItemViewHolder2.getFragment(holder)).buses) {
                    // A busId with no match in the fragment's bus list leaves currentBus null, so
                    // the prompt falls back to the plain assign wording.
                    if (bus.id == upcomingTimetable.busId) {
                        currentBus = bus;
                        break;
                    }
                }

            } else {
                currentBus = null;
            }

            String title;
            if (currentBus != null) {
                builder.setMessage(TripItemViewHolder2.getTrip(holder).name + " current has Bus " + currentBus.getName() + " allocated to it." + "\n\nDo you want Bus " + Globals.allocatingBus.getName() + " to replace it?");
                title = "Override?";
            } else {
                builder.setMessage("Would you like to assign " + TripItemViewHolder2.getTrip(holder).name + "\n to Bus " + Globals.allocatingBus.getName());
                title = "Assign?";
            }
            builder.setTitle(title);

            builder.setPositiveButton("Confirm", new AllocateBusConfirmListener(this, api));
            builder.setNegativeButton("Cancel", new AllocateBusCancelListener(this));
            builder.create().show();

            // This runs right after show() returns, without waiting for the user's answer in the
            // dialog.
            if (TripItemViewHolder2.getFragment(holder) instanceof ParentRouteMenuFragment)
                ((ParentRouteMenuFragment) TripItemViewHolder2.getFragment(holder)).showAllocateTimetable(((TripSchedule) TripItemViewHolder2.getTrip(holder)).timetables, Globals.allocatingBus.id, TripItemViewHolder2.getTrip(holder).id);
        } else {
            // Trips that are not runs use the force-allocate pair of dialog listeners instead of
            // the allocate pair.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TripItemViewHolder2.getFragment(holder).getContext(), R.style.DialogStyle));
            builder.setMessage("Would you like to assign\n" + TripItemViewHolder2.getTrip(holder).name + "\n to Bus\n" + Globals.allocatingBus.getName());
            builder.setTitle("Override Trip?");

            builder.setPositiveButton("Confirm", new ForceAllocateConfirmListener(this, api));
            builder.setNegativeButton("Cancel", new ForceAllocateCancelListener(this));
            builder.create().show();
        }

    }
}
