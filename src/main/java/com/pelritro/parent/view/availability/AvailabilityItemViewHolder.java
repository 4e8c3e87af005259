/*
 * Binds one row that shows either a date with four time-slot switches or a depot with one
 * availability switch, making only the matching section visible. Switch changes write straight
 * back into the bound data object, so the adapter's lists keep the user's choices when rows scroll
 * away and are bound again.
 */
package com.pelritro.parent.view.availability;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public class AvailabilityItemViewHolder extends RecyclerView.ViewHolder {
    private Switch switchAvailable;
    private Switch switchEarlyAM, switchLateAM, switchLatePM, switchEarlyPM;
    private TextView txtViewDate, txtViewDepoName;
    private AvailableTimes time;
    private AvailableDepots depo;
    private ConstraintLayout viewDepo, viewTime;
    AvailabilityFragment.AvailabilityMenus currentMenu;

    public AvailabilityItemViewHolder(View view, AvailabilityFragment.AvailabilityMenus menus) {
        super(view);
        currentMenu = menus;
        txtViewDate = view.findViewById(R.id.mits_date);
        switchEarlyAM = view.findViewById(R.id.mits_early_am);
        switchEarlyPM = view.findViewById(R.id.mits_early_pm);
        switchLateAM = view.findViewById(R.id.mits_late_am);
        switchLatePM = view.findViewById(R.id.mits_late_pm);
        txtViewDepoName = view.findViewById(R.id.mits_depo_name);
        switchAvailable = view.findViewById(R.id.mits_available);
        viewTime = view.findViewById(R.id.mits_time);
        viewDepo = view.findViewById(R.id.mits_depo);

        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates user taps from setChecked calls made during binding. Without
                // it, binding a new date would fire this listener after the first switch is set,
                // while the other three still show the previous row's values, and saveTimes would
                // copy those into the new item.
                if (buttonView.isPressed()) {
                    saveTimes();
                }
            }
        };
        switchEarlyAM.setOnCheckedChangeListener(listener);
        switchEarlyPM.setOnCheckedChangeListener(listener);
        switchLateAM.setOnCheckedChangeListener(listener);
        switchLatePM.setOnCheckedChangeListener(listener);

        switchAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same user-tap filter applies here; the depot object is updated in place, so
                // the adapter's list keeps the value.
                if (buttonView.isPressed()) {
                    depo.isAvailable = buttonView.isChecked();
                }
            }
        });

    }

    /**
     * Copies all four switch states at once, so a tap on any one switch also rewrites the other
     * three from what is shown.
     */
    private void saveTimes() {
        time.setAvailableEarlyAM(switchEarlyAM.isChecked());
        time.setAvailableEarlyPM(switchEarlyPM.isChecked());
        time.setAvailableLateAM(switchLateAM.isChecked());
        time.setAvailableLatePM(switchLatePM.isChecked());
    }

    public void setDepoData(AvailableDepots data) {
        this.depo = data;
        // Shows only the depot section, because a reused holder may have shown a date before.
        viewDepo.setVisibility(View.VISIBLE);
        viewTime.setVisibility(View.GONE);
        txtViewDepoName.setText(data.getDepotName());
        switchAvailable.setChecked(data.isAvailable);
    }

    public void setTimeData(AvailableTimes data) {
        this.time = data;
        viewDepo.setVisibility(View.GONE);
        viewTime.setVisibility(View.VISIBLE);
        String date = data.getDate();
        txtViewDate.setText(date);
        switchEarlyAM.setChecked(data.isAvailableEarlyAM());
        switchEarlyPM.setChecked(data.isAvailableEarlyPM());
        switchLateAM.setChecked(data.isAvailableLateAM());
        switchLatePM.setChecked(data.isAvailableLatePM());
    }
}
