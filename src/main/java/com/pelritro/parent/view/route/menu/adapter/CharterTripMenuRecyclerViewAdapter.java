/*
 * Feeds a RecyclerView with charter trips and narrows them by search text through Android's
 * Filter. The full list stays in allTrips while showingTrips holds what is on screen.
 * performFiltering builds a new list from allTrips, and publishResults copies it into showingTrips
 * and redraws. Positions given to getItemAtPosition and onBindViewHolder index the filtered list,
 * not the full one.
 */
package com.pelritro.parent.view.route.menu.adapter;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.charter.CharterTrip;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.route.menu.tripitemviewholder.CharterTripItemViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.TextInputUtil;

public class CharterTripMenuRecyclerViewAdapter extends RecyclerView.Adapter<CharterTripItemViewHolder> implements Filterable {
    /**
     * The list passed to the constructor, kept by reference; filtering reads it but never changes
     * it.
     */
    private ArrayList<CharterTrip> allTrips;
    private OnItemClickListener listener;
    /**
     * A separate copy, so clearing it on each filter pass leaves allTrips intact for the next
     * query.
     */
    private ArrayList<CharterTrip> showingTrips;
    private Filter tripFilter = new Filter() {
        @Override // android.widget.Filter
        public FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // A null or empty query restores every trip.
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(CharterTripMenuRecyclerViewAdapter.this.allTrips);
            } else {
                // The query is lower-cased and trimmed, so "  Zoo " matches a trip named "City Zoo
                // Tour".
                String trim = charSequence.toString().toLowerCase().trim();
                Iterator it = CharterTripMenuRecyclerViewAdapter.this.allTrips.iterator();
                while (it.hasNext()) {
                    CharterTrip charterTrip = (CharterTrip) it.next();
                    // This is a case-insensitive substring match on name or description, and both
                    // fields must be non-null.
                    if (charterTrip.name.toLowerCase().contains(trim) || charterTrip.description.toLowerCase().contains(trim)) {
                        arrayList.add(charterTrip);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Android's Filter runs performFiltering on a worker thread and this method on the
            // main thread, so the visible list is only changed here.
            CharterTripMenuRecyclerViewAdapter.this.showingTrips.clear();
            CharterTripMenuRecyclerViewAdapter.this.showingTrips.addAll((List) filterResults.values);
            CharterTripMenuRecyclerViewAdapter.this.notifyDataSetChanged();
        }
    };

    public CharterTripMenuRecyclerViewAdapter(ArrayList<CharterTrip> arrayList, OnItemClickListener onItemClickListener) {
        this.allTrips = arrayList;
        this.showingTrips = new ArrayList<>(arrayList);
        this.listener = onItemClickListener;
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.tripFilter;
    }

    /**
     * Indexes the filtered list, so position 0 is the first match of the current query.
     */
    public CharterTrip getItemAtPosition(int i) {
        return this.showingTrips.get(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.showingTrips.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CharterTripItemViewHolder charterTripItemViewHolder, int i) {
        charterTripItemViewHolder.setCharterData(this.showingTrips.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CharterTripItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row holder is handed the listener given at construction.
        return new CharterTripItemViewHolder(TextInputUtil.inflate(viewGroup, R.layout.menu_item_charter, viewGroup, false), this.listener);
    }
}
