/*
 * Looks up the row's seven child views once, when the holder is created, so that binding a
 * recycled row only sets text and listeners and never searches the view tree again.
 */
package com.pelritro.parent.view.history.menu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

/**
 * Holds the views of one R.layout.menu_item_history row; the fields are protected so the adapter in
 * this package can bind them directly.
 */
public class HistoryItemViewHolder extends RecyclerView.ViewHolder {

    protected Button btnViewRoute;
    protected TextView txtViewStudentName;
    protected TextView txtViewTripName;
    protected TextView txtViewTouchOn;
    protected TextView txtViewTouchOff;
    protected TextView txtViewTime;
    protected TextView txtViewDistance;

    /**
     * Each view is found by id in the inflated row, so the ids must exist in that layout; the
     * adapter calls setText on every one of these fields.
     */
    public HistoryItemViewHolder(View itemView) {
        super(itemView);

        txtViewStudentName = (TextView) itemView.findViewById(R.id.txtViewHistoryStudentName);
        txtViewTripName = (TextView) itemView.findViewById(R.id.txtViewHistoryTripName);
        txtViewTouchOn = (TextView) itemView.findViewById(R.id.txtViewHistoryTouchOn);
        txtViewTouchOff = (TextView) itemView.findViewById(R.id.txtViewHistoryTouchOff);
        txtViewTime = (TextView) itemView.findViewById(R.id.txtViewHistoryTime);
        txtViewDistance = (TextView) itemView.findViewById(R.id.txtViewHistoryDistance);
        // The adapter also reads Resources from this button to build every label, as well as
        // attaching the route click listener to it.
        btnViewRoute = (Button) itemView.findViewById(R.id.btnHistoryViewRoute);
    }
}
