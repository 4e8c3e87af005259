/*
 * Shows a supervisor's trip stops in a RecyclerView, nearest first, and supports text search over
 * stop names. The constructor sorts the given list by distance from the device's last known
 * location and keeps it by reference as stops. Searching takes two steps: the fragment sets
 * isSearching and calls the filter, and the filter's results land in search_stops. getItemCount
 * and onBindViewHolder both read from whichever list isSearching selects. Each row holder receives
 * the owning fragment so that its switch can call back into it.
 */
package com.pelritro.parent.view.workingstop;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.utils.SupervisorLocationTracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.TextInputUtil;

public class WorkStopAdapter extends RecyclerView.Adapter<WorkStopItemViewHolder> implements Filterable {

    public ArrayList<TripStopSupervisor> stops;
    /**
     * Set by the owning fragment, not by the filter. While it is true, counts and binds come from
     * search_stops.
     */
    public boolean isSearching = false;
    private ArrayList<TripStopSupervisor> search_stops;
    private WorkingStopFragment fragment;

    public WorkStopAdapter(ArrayList<TripStopSupervisor> stops, WorkingStopFragment fragment) {
        //sort stops based on distance
        SupervisorLocationTracking location_tracking = new SupervisorLocationTracking(fragment.getContext());
        // With no last known location, the list keeps its incoming order.
        Location last_loc = location_tracking.getLastLocation(true);
        stops = sortStopsByDistanceFromDevice (last_loc, stops);
        this.stops = stops;
        this.fragment = fragment;
        this.search_stops = new ArrayList<>();
    }

    private ArrayList<TripStopSupervisor> sortStopsByDistanceFromDevice (final Location location, ArrayList<TripStopSupervisor> stops)
    {
        if (location == null)
            return stops;
        // Sorts in place, so the caller's list is reordered too. Example: distances of 300, 40 and
        // 120 give the order 40, 120, 300. Collections.sort is stable, so stops at equal distances
        // keep their incoming order.
        Collections.sort(stops, new Comparator<TripStopSupervisor>() {
            @Override
            public int compare(TripStopSupervisor s1, TripStopSupervisor s2) {
                if (s1.calculateDistanceToStop(location) > s2.calculateDistanceToStop(location))
                    return 1;
                else if (s1.calculateDistanceToStop(location) < s2.calculateDistanceToStop(location))
                    return -1;
                return 0;
            }
        });
        return stops;
    }

    @Override
    public int getItemCount() {
        return isSearching ? search_stops.size() : stops.size();
    }

    @Override
    public WorkStopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = TextInputUtil.inflate(parent, R.layout.menu_item_stop, parent, false);
        WorkStopItemViewHolder evh = new WorkStopItemViewHolder(item, this.fragment);
        return evh;
    }

    @Override
    public void onBindViewHolder(WorkStopItemViewHolder holder, int position) {
        // The local name shadows the field so that one expression selects the active list.
        // position indexes that same list, which matches getItemCount because both read the same
        // flag.
        ArrayList<TripStopSupervisor> stops = isSearching ? search_stops : this.stops;
        TripStopSupervisor stop = stops.get(position);
        holder.setStop(stop);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                ArrayList<TripStopSupervisor> temp = new ArrayList<>();

                // A null or empty query yields a copy of every stop.
                if (constraint == null || constraint.length() == 0) {

                    temp.addAll(stops);

                } else {

                    // Matching is a case-insensitive substring test on the trimmed query, so " ELM
                    // " matches "Elm Street" and "Old Elm Rd". The filter always searches the full
                    // stops list, never earlier search results.
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (TripStopSupervisor student : stops) {

                        if (student.stopName.toLowerCase().contains(filterPattern)) {
                            temp.add(student);
                        }

                    }

                }

                FilterResults results = new FilterResults();
                results.values = temp;

                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces search_stops wholesale on the UI thread, where Filter delivers its
                // results, then redraws every row.
                search_stops.clear();
                search_stops.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
