/*
 * Binds one stop row and lets the user add that stop to, or remove it from, the shared
 * Globals.WORKING_STOPS list with a switch. setStop shows the stop name with its distance from the
 * last known location. It sets the switch from whether the stop's id is already in WORKING_STOPS,
 * then attaches a listener that edits that list and calls the fragment's update to save it and
 * refresh the rows.
 */
package com.pelritro.parent.view.workingstop;

import android.location.Location;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.utils.SupervisorLocationTracking;

import java.util.ArrayList;

public class WorkStopItemViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout background;
    private TextView txtViewStopName;
    private TextView txtViewTripName;
    private Switch switchSetStop;
    private TripStopSupervisor stop;
    private boolean isWorkingStop = false;
    private WorkingStopFragment fragment;

    public WorkStopItemViewHolder(View itemView, WorkingStopFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        background = itemView.findViewById(R.id.mis_background);
        txtViewStopName = itemView.findViewById(R.id.mis_stop_name);
        txtViewTripName = itemView.findViewById(R.id.mis_trip_name);
        switchSetStop = itemView.findViewById(R.id.mis_set_stop);
    }

    /**
     * Membership is decided by id, not by object identity, so a different object with the same id
     * counts as present.
     */
    public boolean isWorkingStop(int id) {
        for (TripStopSupervisor stop : Globals.WORKING_STOPS) {
            if (stop.id == id)
                return true;
        }
        return false;
    }

    public void setStop(final TripStopSupervisor stop) {
        SupervisorLocationTracking location_tracking = new SupervisorLocationTracking(itemView.getContext());
        Location last_loc = location_tracking.getLastLocation(true);
        this.stop = stop;
        this.isWorkingStop = isWorkingStop(this.stop.id);

        // The distance is truncated to a whole number, so 123.9 shows as "Main St - 123m". With no
        // location, only the name is shown.
        if (last_loc == null)
            txtViewStopName.setText(stop.stopName);
        else
            txtViewStopName.setText(stop.stopName + " - " + (int)stop.calculateDistanceToStop(last_loc) + "m");
        txtViewTripName.setText(stop.tripName);

        // Clearing the old listener first stops setChecked from firing the previous row's listener
        // on a recycled holder, which would add or remove the wrong stop.
        switchSetStop.setOnCheckedChangeListener(null);
        switchSetStop.setChecked(isWorkingStop ? true : false);
        switchSetStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ArrayList<TripStopSupervisor> stops = Globals.WORKING_STOPS;
                if (!isChecked) {
                    // The entry is found by id because the list may hold a different object for
                    // the same stop. Only the first match is removed.
                    TripStopSupervisor del_stop = null;
                    for (TripStopSupervisor loop_stop : stops) {
                        if (loop_stop.id == stop.id) {
                            del_stop = loop_stop;
                            break;
                        }
                    }
                    if (del_stop != null)
                        Globals.WORKING_STOPS.remove(del_stop);
                } else {
                    Globals.WORKING_STOPS.add(stop);
                }
                // update saves the list and redraws every row, so other rows that show this stop
                // id refresh their switches.
                WorkStopItemViewHolder.this.fragment.update();
            }
        });
    }
}
