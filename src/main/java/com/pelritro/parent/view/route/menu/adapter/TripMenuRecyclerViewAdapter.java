/*
 * Shows trips in a RecyclerView and filters them by search text. allTrips keeps the list passed
 * in, trips holds what is displayed, and the Filter rebuilds trips from allTrips on each query.
 * Each row holder gets the fragment and the current listener. The listener starts null, so
 * setOnItemClickListener must be called before rows are created.
 */
package com.pelritro.parent.view.route.menu.adapter;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.route.menu.tripitemviewholder.TripItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import util.TextInputUtil;

public class TripMenuRecyclerViewAdapter extends RecyclerView.Adapter<TripItemViewHolder> implements Filterable {
    protected List<Trip> allTrips;
    /**
     * Handed to every TripItemViewHolder when it is created.
     */
    protected Fragment fragment;
    protected OnItemClickListener listener;
    private List<Trip> trips;
    private Filter tripFilter = new Filter() {
        @Override // android.widget.Filter
        public FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // A null or empty query brings back all trips.
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(TripMenuRecyclerViewAdapter.this.allTrips);
            } else {
                String trim = charSequence.toString().toLowerCase().trim();
                for (Trip trip : TripMenuRecyclerViewAdapter.this.allTrips) {
                    // The trimmed, lower-cased query must occur in name or description, so
                    // "school" matches a trip described as "Morning school run"; both fields must
                    // be non-null.
                    if (trip.name.toLowerCase().contains(trim) || trip.description.toLowerCase().contains(trim)) {
                        arrayList.add(trip);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // trips is a copy, so clearing it leaves allTrips for the next query.
            TripMenuRecyclerViewAdapter.this.trips.clear();
            TripMenuRecyclerViewAdapter.this.trips.addAll((List) filterResults.values);
            TripMenuRecyclerViewAdapter.this.notifyDataSetChanged();
        }
    };

    public TripMenuRecyclerViewAdapter(ArrayList<Trip> arrayList, Fragment fragment) {
        this.trips = new ArrayList(arrayList);
        // Kept by reference, so the caller's later changes to this list reach the next filter pass
        // but not the shown rows until filtering runs again.
        this.allTrips = arrayList;
        this.fragment = fragment;
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.tripFilter;
    }

    /**
     * Positions refer to the filtered list, not allTrips.
     */
    public Trip getItemAtPosition(int i) {
        return this.trips.get(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.trips.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TripItemViewHolder tripItemViewHolder, int i) {
        tripItemViewHolder.setTrip(this.trips.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TripItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reads listener at creation time, so a listener set later reaches only rows created
        // afterwards.
        return new TripItemViewHolder(this.fragment, TextInputUtil.inflate(viewGroup, R.layout.trip_menu_item, viewGroup, false), this.listener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
