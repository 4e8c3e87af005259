package com.pelritro.parent.view.history.menu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

/**
 * Holds the views of one R.layout.item_history row; the fields are protected so the adapter in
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

    public HistoryItemViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the inflated layout lacks that id, and the adapter would
        // then fail on bind.
        txtViewStudentName = (TextView) itemView.findViewById(R.id.txtView_studentName);
        txtViewTripName = (TextView) itemView.findViewById(R.id.txtView_tripName);
        txtViewTouchOn = (TextView) itemView.findViewById(R.id.txtView_touchOn);
        txtViewTouchOff = (TextView) itemView.findViewById(R.id.txtView_touchOff);
        txtViewTime = (TextView) itemView.findViewById(R.id.txtView_time);
        txtViewDistance = (TextView) itemView.findViewById(R.id.txtView_distance);
        btnViewRoute = (Button) itemView.findViewById(R.id.btn_viewRoute);
    }
}
