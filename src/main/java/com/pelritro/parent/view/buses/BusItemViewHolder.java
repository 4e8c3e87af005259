/*
 * Binds one SuperBus to a row of the bus list and wires its two buttons into the allocation flow.
 * Outside allocation mode, Allocate Run and Change Trip both store the bus in
 * Globals.allocatingBus and switch to tab bar item 1; they differ only in the bus's changingTrip
 * flag. While Globals.allocatingTrip is set, the first button instead assigns that trip through
 * AllocateListener, and Change Trip is hidden.
 */
package com.pelritro.parent.view.buses;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.view.main.MainActivity;

public class BusItemViewHolder extends RecyclerView.ViewHolder {

    private SuperBus bus;
    private Fragment fragment;

    private TextView txtViewFleetName, txtViewFleetNumber, txtViewBusId, txtViewPlateNumber, txtViewCurrentRun, txtViewCurrentTrip;
    private Button btnAllocateRun, btnChangeTrip;

    /**
     * This listener differs from setTripListener only by setting changingTrip to false.
     */
    private View.OnClickListener setRunListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bus.changingTrip = false;
            Globals.allocatingBus = bus;
            // The fragment's activity must be a MainActivity for this cast.
            final MainActivity mainActivity = (MainActivity)(fragment.getActivity());
            mainActivity.tabBarFragment.tabBar.setSelectedItemId(1);
        }
    };

    private View.OnClickListener setTripListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bus.changingTrip = true;
            Globals.allocatingBus = bus;
            final MainActivity mainActivity = (MainActivity)(fragment.getActivity());
            mainActivity.tabBarFragment.tabBar.setSelectedItemId(1);
        }
    };



    /**
     * There is one AllocateListener per holder. It keeps this holder, so it reads the bus bound at
     * click time rather than at creation.
     */
    private View.OnClickListener allocateListener = new AllocateListener(this);


    public BusItemViewHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        txtViewFleetName = itemView.findViewById(R.id.mibFleetName);
        txtViewFleetNumber = itemView.findViewById(R.id.mibFleetNumber);
        txtViewPlateNumber = itemView.findViewById(R.id.mibPlateNumber);
        txtViewBusId = itemView.findViewById(R.id.mibBmid);
        txtViewCurrentRun = itemView.findViewById(R.id.mibCurrentRun);
        txtViewCurrentTrip = itemView.findViewById(R.id.mibLiveTripName);
        btnAllocateRun = itemView.findViewById(R.id.mibAllocateRun);
        btnChangeTrip = itemView.findViewById(R.id.mibChangeTrip);
    }


    /**
     * Called on every bind, so the text and listeners follow the bus and the global allocation
     * state at bind time. Rows already on screen change only when rebound.
     */
    public void setBus(SuperBus bus) {
        this.bus = bus;

        // Null or empty strings and the -1 values all show ---. For example, fleetNumber -1 gives
        // "Fleet Number: ---", while 12 gives "Fleet Number: 12".
        if (bus.fleetName != null && !bus.fleetName.equals("")) {
            txtViewFleetName.setText("Fleet Name: " + bus.fleetName);
        } else {
            txtViewFleetName.setText("Fleet Name: ---");
        }

        if (bus.fleetNumber == -1) {
            txtViewFleetNumber.setText("Fleet Number: ---");
        } else {
            txtViewFleetNumber.setText("Fleet Number: " + bus.fleetNumber);
        }

        if (bus.registration != null && !bus.registration.equals("")) {
            txtViewPlateNumber.setText("Rego: " + bus.registration);
        }
        else {
            txtViewPlateNumber.setText("Rego: ---");
        }

        if (bus.id == -1) {
            txtViewBusId.setText("BMID: ---");
        } else {
            txtViewBusId.setText("BMID: " + bus.id);
        }

        txtViewCurrentRun.setText(bus.getCurrentRun());
        txtViewCurrentTrip.setText(bus.getCurrentTrip());

        btnChangeTrip.setText("Change Trip");

        btnChangeTrip.setOnClickListener(setTripListener);

        //Allocate Trip
        if (Globals.allocatingTrip == null) {
            btnAllocateRun.setText("Allocate Run");
            btnAllocateRun.setVisibility(View.VISIBLE);
            btnChangeTrip.setVisibility(View.VISIBLE);
            btnAllocateRun.setOnClickListener(setRunListener);
        } else  {
            btnAllocateRun.setText("Assign " + Globals.allocatingTrip.name);
            btnAllocateRun.setVisibility(View.VISIBLE);
            // GONE removes Change Trip from the layout, so only the assign button remains.
            btnChangeTrip.setVisibility(View.GONE);
            btnAllocateRun.setOnClickListener(allocateListener);
        }


    }

    public SuperBus getBus() {
        return bus;
    }

    public Fragment getFragment() {
        return fragment;
    }

}
