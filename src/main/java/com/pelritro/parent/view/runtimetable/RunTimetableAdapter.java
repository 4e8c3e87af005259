/*
 * Shows run timetables in a RecyclerView, one inflated row per entry, with each row's text filled
 * by its view holder.
 */
package com.pelritro.parent.view.runtimetable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripScheduleTimetable;

import java.util.ArrayList;

import util.TextInputUtil;

public class RunTimetableAdapter extends RecyclerView.Adapter<RunTimetableViewHolder> {
    public boolean isSearching = false;
    /**
     * Stored by reference in the constructor, so the adapter shows later changes to the caller's
     * list once it is notified.
     */
    private ArrayList<TripScheduleTimetable> timetables;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.timetables.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RunTimetableViewHolder runTimetableViewHolder, int position) {
        // position indexes the list directly, so it must stay below getItemCount.
        runTimetableViewHolder.setRunTimetable(this.timetables.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RunTimetableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RunTimetableViewHolder(TextInputUtil.inflate(viewGroup, R.layout.menu_item_run_timetable, viewGroup, false));
    }

    public RunTimetableAdapter(ArrayList<TripScheduleTimetable> arrayList) {
        this.timetables = arrayList;
    }
}
