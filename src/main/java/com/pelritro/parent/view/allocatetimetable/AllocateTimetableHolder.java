/*
 * Binds one row, either a timetable with its name, time range and switch, or the "Select All" row.
 * Toggling writes isSelected straight onto the shared timetable objects, then asks the fragment to
 * recheck the Confirm button. Because holders are recycled, each setup method resets text,
 * visibility and click handlers.
 */
package com.pelritro.parent.view.allocatetimetable;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripScheduleTimetable;

import util.TextInputUtil;

public class AllocateTimetableHolder extends RecyclerView.ViewHolder {
    private View view;
    private TextView txtViewName;
    private TextView txtViewTimes;
    private Switch switchIsSelected;
    private AllocateTimetableFragment fragment;

    /**
     * isHidden is the adapter's override flag. The time text is firstStopTime, " - " and
     * lastStopTime joined.
     */
    public void setupCell(final TripScheduleTimetable timetable, final boolean isHidden) {
        txtViewName.setText(timetable.tripName);
        TextInputUtil.appendAndSetText(new StringBuilder().append(timetable.firstStopTime).append(" - "),
                timetable.lastStopTime, txtViewTimes);
        switchIsSelected.setChecked(timetable.isSelected);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the model object, so it survives rebinding and is read
                // when the request is built.
                timetable.isSelected = !timetable.isSelected;
                switchIsSelected.setChecked(timetable.isSelected);

                fragment.checkEnableConfirm();
            }
        };

        // Handlers are set or cleared on every bind, so a recycled holder never keeps a listener
        // for another timetable.
        if (isHidden) {
            switchIsSelected.setVisibility(View.GONE);
            view.setOnClickListener(null);
            switchIsSelected.setOnClickListener(null);
        } else {
            switchIsSelected.setVisibility(View.VISIBLE);
            view.setOnClickListener(onClick);
            switchIsSelected.setOnClickListener(onClick);
        }
    }

    public AllocateTimetableHolder(View itemView, AllocateTimetableFragment fragment) {
        super(itemView);

        txtViewName = itemView.findViewById(R.id.miat_timetable_name);
        txtViewTimes = itemView.findViewById(R.id.miat_timetable_times);
        switchIsSelected = itemView.findViewById(R.id.miat_is_selected);

        view = itemView;
        this.fragment = fragment;
    }

    /**
     * A recycled holder may have shown a timetable, so the times text, switch visibility and
     * handlers are all reset here. The label reads "Unselect All" when isChecked is true.
     */
    public void setupSelectAll(boolean isChecked) {
        txtViewTimes.setText("");
        switchIsSelected.setVisibility(View.VISIBLE);
        switchIsSelected.setChecked(isChecked);
        txtViewName.setText(isChecked ? "Unselect All" : "Select All");

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the shared flag and copies it to every entry in the fragment's full array.
                // Rebinding all rows then updates both the switches and this row's label.
                fragment.hasSelectedAll = !fragment.hasSelectedAll;
                for (TripScheduleTimetable timetable : fragment.timetables) {
                    timetable.isSelected = fragment.hasSelectedAll;
                }
                fragment.checkEnableConfirm();
                switchIsSelected.setChecked(fragment.hasSelectedAll);
                fragment.adapter.notifyDataSetChanged();
            }
        };

        view.setOnClickListener(onClick);
        switchIsSelected.setOnClickListener(onClick);
    }
}
