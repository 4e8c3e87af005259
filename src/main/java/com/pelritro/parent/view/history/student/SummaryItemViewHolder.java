/*
 * Binds one summary entry to its row: a date, the trip count and amount, and the top-up count and
 * amount.
 */
package com.pelritro.parent.view.history.student;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.StudentTransactionSummary;

public class SummaryItemViewHolder extends RecyclerView.ViewHolder {
    private TextView txtViewDate;
    private TextView txtViewAmount;
    private TextView txtViewTopupsTotal;
    private TextView txtViewTripsTotal;
    private TextView txtViewTripsAmount;

    public SummaryItemViewHolder(@NonNull View itemView) {
        super(itemView);
        txtViewDate = itemView.findViewById(R.id.mihsMonth);
        txtViewTripsTotal = itemView.findViewById(R.id.mihsTotalTrips);
        txtViewTripsAmount = itemView.findViewById(R.id.mihsTotalTripsAmount);
        txtViewTopupsTotal = itemView.findViewById(R.id.mihsTotalTopups);
        // The top-up amount is shown in txtViewAmount.
        txtViewAmount = itemView.findViewById(R.id.mihsTotalTopupsAmount);
    }

    public void setData(StudentTransactionSummary summary) {
        txtViewDate.setText(summary.getDate());
        // Counts above 1 take the plural label and anything else the singular, so 0 shows as 0
        // Trip, 1 as 1 Trip and 3 as 3 Trips; top ups below follow the same rule.
        txtViewTripsTotal.setText(summary.getTripCount() > 1 ?
                String.valueOf(summary.getTripCount()) + " Trips" :
                String.valueOf(summary.getTripCount()) + " Trip");
        txtViewTripsAmount.setText(summary.getTripAmount());
        txtViewTopupsTotal.setText(summary.getTopupCount() > 1 ?
                String.valueOf(summary.getTopupCount()) + " Top Ups" :
                String.valueOf(summary.getTopupCount()) + " Top Up");
        txtViewAmount.setText(summary.getTopupAmount());
    }
}
