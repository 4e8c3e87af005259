/*
 * Shows the timetables as a list with one extra "Select All" row at the top. Building the adapter
 * clears every timetable's selection. The holder does the binding, and isOverride decides whether
 * timetable rows can be toggled.
 */
package com.pelritro.parent.view.allocatetimetable;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripScheduleTimetable;

import util.TextInputUtil;

public class AllocateTimetableAdapter extends RecyclerView.Adapter<AllocateTimetableHolder> {
    /**
     * Public because the fragment swaps in the list of conflicting timetables. Row i+1 shows entry
     * i.
     */
    public TripScheduleTimetable[] timetables;
    private AllocateTimetableFragment fragment;
    /**
     * When true, rows are bound with their switch hidden and no click handlers.
     */
    public boolean isOverride = false;

    public AllocateTimetableAdapter(AllocateTimetableFragment fragment,
                                    TripScheduleTimetable[] timetables) {
        this.fragment = fragment;
        this.timetables = timetables;

        // These are the same objects as the fragment's array, so each visit to the screen starts
        // with nothing selected.
        for (TripScheduleTimetable timetable: timetables) {
            timetable.isSelected = false;
        }
    }

    @NonNull
    @Override
    public AllocateTimetableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextInputUtil.inflate(parent, R.layout.menu_item_allocate_timetable, parent, false);

        return new AllocateTimetableHolder(view, fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull AllocateTimetableHolder holder, final int position) {
        // position 0 is the "Select All" row
        if (position == 0) {
            holder.setupSelectAll(fragment.hasSelectedAll);
        } else {
            // Shifted by one for the select-all row. For example, position 3 shows timetables[2].
            holder.setupCell(timetables[position - 1], isOverride);
        }
    }

    @Override
    public int getItemCount() {
        // One row per timetable plus the select-all row, so an empty array still gives 1 row.
        return timetables.length + 1;
    }
}
