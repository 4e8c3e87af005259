/*
 * Holds one timetable row's text views, found once in the constructor, and fills them from a
 * TripScheduleTimetable each time the row is bound.
 */
package com.pelritro.parent.view.runtimetable;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripScheduleTimetable;

import util.TextInputUtil;

public class RunTimetableViewHolder extends RecyclerView.ViewHolder {
    private TextView txtViewBusAllocated;
    private TextView txtViewFirstStopDetails;
    private TextView txtViewLastStopDetails;
    private TextView txtViewTripName;
    private TripScheduleTimetable timetable;

    public void setRunTimetable(TripScheduleTimetable tripScheduleTimetable) {
        this.timetable = tripScheduleTimetable;
        this.txtViewTripName.setText(tripScheduleTimetable.tripName);
        // A busId of -1 means no bus is allocated; otherwise the id is shown, e.g. 12 gives
        // "Allocated Bus: 12".
        if (tripScheduleTimetable.busId == -1) {
            this.txtViewBusAllocated.setText("Allocated Bus: None");
        } else {
            this.txtViewBusAllocated.setText("Allocated Bus: " + tripScheduleTimetable.busId);
        }
        // Each stop line starts with the stop name and " - ", e.g. "Main St - ", and the helper
        // gets the stop time and the view to fill.
        TextInputUtil.appendAndSetText(new StringBuilder().append(tripScheduleTimetable.firstStopName).append(" - "), tripScheduleTimetable.firstStopTime, this.txtViewFirstStopDetails);
        TextInputUtil.appendAndSetText(new StringBuilder().append(tripScheduleTimetable.lastStopName).append(" - "), tripScheduleTimetable.lastStopTime, this.txtViewLastStopDetails);
    }

    public RunTimetableViewHolder(View view) {
        super(view);
        // Looking views up once here avoids a findViewById on every rebind as rows are recycled.
        this.txtViewTripName = (TextView) view.findViewById(R.id.mirt_trip_name);
        this.txtViewBusAllocated = (TextView) view.findViewById(R.id.mirt_allocated_bus);
        this.txtViewFirstStopDetails = (TextView) view.findViewById(R.id.mirt_first_stop_time);
        this.txtViewLastStopDetails = (TextView) view.findViewById(R.id.mirt_last_stop_time);
    }
}
