/*
 * Binds one timetable stop to a row's views and wires the row's taps. setTimetable fills the rego,
 * distance, schedule, trip and run texts. It enables the passengers button only when the bus's
 * reported distance is below the AppConstants threshold. The button opens passenger counting when
 * Globals.AtWork is set and otherwise shows an error dialog, while a tap on the row opens the
 * route map through StopRowClickListener. The host fragment passed to the constructor supplies the
 * context and activity, and getFragment exposes it to StopRowClickListener.
 */
package com.pelritro.parent.view.stoptimetable;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TimetableStop;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.peoplecount.PeopleCountFragment2;
import com.pelritro.parent.view.peoplecount.PeopleCountType;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class StopTimetableHolder extends RecyclerView.ViewHolder {

    private TextView txtViewBusRego;
    private TextView txtViewExpected;
    private TextView txtViewRun;
    private TextView txtViewStop;
    private Button btnGotoPassengers;
    /**
     * The host must be a StopTimetableFragment inside a MainActivity, because StopRowClickListener
     * casts to both.
     */
    private Fragment fragment;

    public StopTimetableHolder(View v, Fragment frag) {
        super(v);
        txtViewBusRego = v.findViewById(R.id.mist_bus_rego);
        txtViewExpected = v.findViewById(R.id.mist_expected_time);
        txtViewRun = v.findViewById(R.id.mist_run_name);
        txtViewStop = v.findViewById(R.id.mist_stop_name);
        btnGotoPassengers = v.findViewById(R.id.mist_passengers);
        fragment = frag;
    }

    /**
     * The enabled state and the background drawable are switched together, so the button's look
     * follows whether it accepts taps.
     */
    private void setPassengerButtonState(Boolean isEnabled){
        if (isEnabled){
            btnGotoPassengers.setEnabled(true);
            btnGotoPassengers.setBackground( ContextCompat.getDrawable(fragment.getContext(), R.drawable.button_passengers_enabled));
        }else {
            btnGotoPassengers.setEnabled(false);
            btnGotoPassengers.setBackground( ContextCompat.getDrawable(fragment.getContext(), R.drawable.button_passengers_disabled));
        }
    }

    //show an error dialog with a dismiss button
    private void showError(String title, String message) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(fragment.getActivity(), R.style.AlertDialogCustom);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ctw);
        builder.setTitle(title);
        builder.setMessage(message);
        // Kind 1 sends the press to dismissErrorDialog below, while the positive button press
        // itself closes the dialog.
        builder.setPositiveButton("Dismiss", new StopTimetableDialogListener(1));

        builder.create().show();
    }

    //the dismiss button only closes the dialog
    public static void dismissErrorDialog(DialogInterface dialog, int which) {
    }

    /**
     * Runs on every bind. All listeners are replaced each time, so a recycled row acts on the stop
     * it now shows.
     */
    public void setTimetable(TimetableStop stop){

        Boolean isBusLocationInRange;

        //show the bus rego, or a placeholder when there is none
        if (stop.plateNumber == null || stop.plateNumber.equals(""))
            txtViewBusRego.setText("Unknown Rego");
        else
            txtViewBusRego.setText(stop.plateNumber);

        // A value of -1 marks no GPS; any other distance is added to the rego line as whole metres
        // through the int cast. With a threshold of 200, a distance of 150 enables the passengers
        // button, but exactly 200 does not.
        if (stop.distanceFromBus != -1){ //if GPS location available
            txtViewBusRego.setText(txtViewBusRego.getText() + "\n" + (int)stop.distanceFromBus + "m away");
            //bus is in range when it is closer than the enabling distance
            isBusLocationInRange = !(stop.distanceFromBus >= AppConstants.BusDistanceToEnablePassengers());
        }else {
            // When there is no distance, busId -1 separates a stop with no allocated bus from one
            // whose bus has not reported yet.
            if (stop.busId == -1){ //no bus allocated to this stop
                txtViewBusRego.setText(txtViewBusRego.getText() + "\nNo bus allocated");
            }else{
                txtViewBusRego.setText(txtViewBusRego.getText() + "\nWaiting for bus location...");
            }
            //set bus location false if location not found or no bus allocated
            isBusLocationInRange = false;
        }

        //enable the passenger button only when the bus is in range
        setPassengerButtonState(isBusLocationInRange);

        // The departure time is followed directly, with no space, by the minutes in brackets from
        // calcExpectedMinutes.
        txtViewExpected.setText("Scheduled: " + stop.departureTime + "(" + stop.calcExpectedMinutes() + " Min)");

        txtViewStop.setText(stop.currentTripName + " - " + stop.stopName);

        txtViewRun.setText(stop.runName);

        btnGotoPassengers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AtWork is read when the button is tapped, so a change after binding applies
                // without a rebind. The count screen gets the stop's trip stop id, stop name, bus
                // id, plate and trip name.
                if(Globals.AtWork){
                    ((MainActivity)fragment.getActivity()).showOnMainContainer(new PeopleCountFragment2(PeopleCountType.PASSENGER, false, stop.tripStopId, stop.stopName, stop.busId, stop.plateNumber, stop.currentTripName));
                } else {
                    showError("Not at Work", "Set yourself as at work before reporting passenger count");
                }

            }
        });

        //open the route map of the stop's trip when the row is tapped
        itemView.setOnClickListener(new StopRowClickListener(this, stop));
    }

    /**
     * Static accessor that lets StopRowClickListener reach the private host fragment.
     */
    public static Fragment getFragment(StopTimetableHolder holder) { return holder.fragment;    }
}
