/*
 * Binds one diversion row: it shows the diversion's name and a switch for its enabled state, and
 * when the user flips the switch it writes the new state into the diversion object and sends it to
 * the API.
 */
package com.pelritro.parent.view.diversion;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.Diversion;

public class DiversionHolder extends RecyclerView.ViewHolder {
    private Switch switchDiversionState;
    private TextView txtViewDiversionName;

    public DiversionHolder(final View view) {
        super(view);
        txtViewDiversionName = (TextView) view.findViewById(R.id.midDiversionName);
        switchDiversionState = (Switch) view.findViewById(R.id.midSwitchDiversion);
    }

    public void setDiversion(Diversion diversion) {
        txtViewDiversionName.setText(diversion.name);
        // The previous row's listener is dropped first, so setChecked sends no update for it.
        switchDiversionState.setOnCheckedChangeListener(null);
        switchDiversionState.setChecked(diversion.enabled);
        switchDiversionState.setOnCheckedChangeListener((CompoundButton compoundButton, boolean status) -> {
            // Updating the model means a later rebind of this row reads the new state, not the old
            // one.
            diversion.enabled = status;
            APIHandler api = APIHandler.getSingletonInstance();
            // The singleton API handler keeps one result listener, so this replaces any listener
            // set elsewhere with one that ignores the result.
            api.setResultListener((Result result) -> {

            });
            api.updateDiversionsStatus(diversion.id, status);
        });

    }

}
