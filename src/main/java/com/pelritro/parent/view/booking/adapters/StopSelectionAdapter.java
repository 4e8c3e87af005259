/*
 * Lists trip stops, one text row each, and reports the position of a tapped row to the
 * StopSelectedListener given at construction. Each StopSelectionViewHolder reads stop names by
 * position from the same dataSet the adapter counts. Rows are inflated from the stored context.
 */
package com.pelritro.parent.view.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStop;

import java.util.ArrayList;

public final class StopSelectionAdapter extends RecyclerView.Adapter<StopSelectionViewHolder> {
    private final Context context;

    private final ArrayList<TripStop> dataSet;

    private final StopSelectedListener genericSelectedListener;

    public StopSelectionAdapter(ArrayList<TripStop> dataSet, Context context, StopSelectedListener genericSelectedListener) {
        this.dataSet = dataSet;
        this.context = context;
        this.genericSelectedListener = genericSelectedListener;
    }

    /**
     * Reports the position captured when the row was last bound, not the holder's current adapter
     * position.
     */
    private static final void onBindViewHolder$handleRowClick(StopSelectionAdapter this$0, int position, View v) {
        this$0.genericSelectedListener.onRowSelected(position);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.dataSet.size();
    }

    @Override
    public void onBindViewHolder(StopSelectionViewHolder holder, int position) {
        TripStop stop = this.dataSet.get(position);
        // The click listener is then replaced on every bind, so a recycled row reports the
        // position it currently shows.
        holder.updateView(position);
        ((View)holder.itemView).setOnClickListener(v -> onBindViewHolder$handleRowClick(this, position, v));
    }

    @Override
    public StopSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_generic, parent, false);
        // The holder shares dataSet, so positions here and in updateView index the same list.
        return new StopSelectionViewHolder(view, this.dataSet);
    }

    /**
     * The listener receives only an index into dataSet; the caller must look up the stop itself.
     */
    public static interface StopSelectedListener {
        void onRowSelected(int position);
    }
}
