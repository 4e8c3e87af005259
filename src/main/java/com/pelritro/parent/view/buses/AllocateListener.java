/*
 * Handles a tap on a bus row while Globals.allocatingTrip holds a trip waiting to be assigned. It
 * first points the shared APIHandler's result callback at a BusResultListener wrapping this
 * listener. The allocation Result then comes back through handleResult and triggers a fresh bus
 * list load in BusesFragment. A scheduled trip opens the timetable allocation screen for the
 * tapped bus. Any other trip gets a confirmation dialog; its Confirm button force-allocates the
 * trip, clears the pending trip and selects tab bar item 1.
 */
package com.pelritro.parent.view.buses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.parentmenu.adapter.TripItemViewHolder2;

class AllocateListener implements View.OnClickListener {

    final BusItemViewHolder holder;

    public AllocateListener(BusItemViewHolder holder) {
        this.holder = holder;
    }

    /**
     * BusResultListener calls this static entry point. The Result itself is not inspected; any
     * response just triggers a reload.
     */
    public static void handleResult(AllocateListener listener, Result result) {
        listener.refreshBusData(result);
    }

    private void refreshBusData(Result result) {
        // The holder's fragment must be a BusesFragment here, otherwise the cast throws.
        BusesFragment fragment = (BusesFragment)(holder.getFragment());
        fragment.getBusData();
    }

    @Override
    public void onClick(View view) {

        //Create a callback that refreshes the bus data when an allocation request returns.
        final BusResultListener resultListener = new BusResultListener(this);

        //Get a global instance of the APIHandler
        final APIHandler api = APIHandler.getSingletonInstance();

        // The APIHandler singleton holds one result listener, so this replaces whatever was
        // registered before. A later BusesFragment.getBusData call swaps it back to a no-op.
        api.setResultListener(resultListener);


        //If something scheduled
        if (Globals.allocatingTrip instanceof TripSchedule) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(holder.getFragment().getContext(), R.style.ThemeOverlay_App_MaterialAlertDialog));

            SuperBus preBus = null;
            String normMsg, tripName;
            TripScheduleTimetable[] timetables = ((TripSchedule)Globals.allocatingTrip).timetables;
            // findUpcomingTimetable may return null; then no current bus is looked up and the
            // plain assign message is used.
            TripScheduleTimetable tt = TripItemViewHolder2.findUpcomingTimetable(timetables);

            if (tt != null) {
                // Searches the full adapter list, not the filtered search results, and keeps the
                // first bus whose id equals the timetable's busId.
                for (SuperBus bus : ((BusesFragment) holder.getFragment()).adapter.buses) {
                    if (bus.id == tt.busId) {
                        preBus = bus;
                        break;
                    }
                }
            }

            if (preBus != null) {

                normMsg = Globals.allocatingTrip.name + " current has Bus " + preBus.getName() + " allocated to it." +
                        "\n\nDo you want Bus " + holder.getBus().getName() + " to replace it?";
                tripName = "Override?";

            } else {

                normMsg = "Would you like to assign "  + Globals.allocatingTrip.name + "\n to Bus " + holder.getBus().getName();
                tripName = "Assign?";
            }

            alertDialogBuilder.setMessage(normMsg);
            alertDialogBuilder.setTitle(tripName);


            alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    api.allocateBusToTripSchedule(holder.getBus().id, Globals.allocatingTrip.id);
                    // Clearing the pending trip ends allocation mode, so rows bound after this
                    // show the Allocate Run button again.
                    Globals.allocatingTrip = null;
                    final MainActivity mainActivity = (MainActivity)(holder.getFragment().getActivity());
                    mainActivity.tabBarFragment.tabBar.setSelectedItemId(1);
                }
            });

            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            // Runs only when the holder's fragment is a BusesFragment. It passes the trip's
            // timetables, the tapped bus id as the suggested bus, and the trip id to the timetable
            // allocation screen.
            if (holder.getFragment() instanceof BusesFragment) {
                ((BusesFragment) holder.getFragment()).showAllocateTimetable(((TripSchedule) Globals.allocatingTrip).timetables, holder.getBus().id, Globals.allocatingTrip.id);
            }


        }

        //If unscheduled
        else {

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(holder.getFragment().getContext(), R.style.ThemeOverlay_App_MaterialAlertDialog));

            String normMsg = "Would you like to assign\n" + Globals.allocatingTrip.name + "\n to Bus\n" + holder.getBus().getName();

            String tripName = "Override Trip?";

            alertDialogBuilder.setMessage(normMsg);
            alertDialogBuilder.setTitle(tripName);

            alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Unscheduled trips go through forceAllocateTrip rather than the
                    // allocateBusToTripSchedule call used in the scheduled branch.
                    api.forceAllocateTrip(holder.getBus().id, Globals.allocatingTrip.id);
                    Globals.allocatingTrip = null;
                    final MainActivity mainActivity = (MainActivity)(holder.getFragment().getActivity());
                    mainActivity.tabBarFragment.tabBar.setSelectedItemId(1);

                }
            });

            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }

    }
}
