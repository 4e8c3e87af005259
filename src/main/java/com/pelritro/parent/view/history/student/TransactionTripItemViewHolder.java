/*
 * Binds a trip row with its date, trip name and touch-on and touch-off dates, and makes the whole
 * row tappable.
 */
package com.pelritro.parent.view.history.student;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.StudentTransaction;

public class TransactionTripItemViewHolder extends RecyclerView.ViewHolder {
    private TextView txtViewTripDate;
    private TextView txtViewTripTouchOnDate;
    private TextView txtViewTripTouchOffDate;
    private TextView txtViewTripTripName;
    private OnTouchTripRow action;
    /**
     * Holds the same view passed to the constructor, and the click listener is attached to it.
     */
    private View itemView;

    public TransactionTripItemViewHolder(@NonNull View itemView, OnTouchTripRow listener) {
        super(itemView);
        this.action = listener;
        this.itemView = itemView;
        txtViewTripDate = itemView.findViewById(R.id.miht_date);
        txtViewTripTouchOnDate = itemView.findViewById(R.id.miht_touch_on);
        txtViewTripTouchOffDate = itemView.findViewById(R.id.miht_touch_off);
        txtViewTripTripName = itemView.findViewById(R.id.miht_trip_name);
    }

    public void setData(StudentTransaction transaction) {
        txtViewTripDate.setText(transaction.getDate());
        txtViewTripTripName.setText(transaction.getTripName());
        txtViewTripTouchOnDate.setText(transaction.getTouchOnDate());
        txtViewTripTouchOffDate.setText(transaction.getTouchOffDate());
        // The listener is replaced on every bind, so a recycled row reports the transaction it
        // currently shows. The tap goes to the action supplied by the adapter, which in the
        // fragment opens the trip detail.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action.onTouchTripRow(transaction);
            }
        });

    }
}
