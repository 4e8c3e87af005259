/*
 * Feeds a RecyclerView of upcoming timetable stops, with a search filter and ordering by how far
 * each stop's bus is from the device. The adapter keeps the full list and a filtered copy, and
 * isSearching picks which one is counted and bound. getFilter rebuilds the copy from the full
 * list, updateUpcomingStops swaps the full list, and updateBusDistances fills in distances and
 * re-sorts it. The update methods post notifyDataSetChanged to the UI thread, so they can be
 * called from another thread.
 */
package com.pelritro.parent.view.stoptimetable;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TimetableStop;
import com.pelritro.parent.model.supervisor.FeedSuperBus;
import com.pelritro.parent.utils.SupervisorLocationTracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StopTimetableAdapter extends RecyclerView.Adapter<StopTimetableHolder> implements Filterable {

    /**
     * Held for its context and activity and passed to each holder. updateBusDistances casts it to
     * StopTimetableFragment, so it must be one.
     */
    private Fragment fragment;
    public ArrayList<TimetableStop> upcomingStops;
    /**
     * Filtered copy, filled only by publishResults. Updates to upcomingStops do not reach it until
     * the filter runs again.
     */
    private ArrayList<TimetableStop> search_upcomingStops = new ArrayList<>();
    /**
     * Public and never changed here. When true, count and binding use the filtered copy instead of
     * the full list.
     */
    public boolean isSearching = false;

    public StopTimetableAdapter(Fragment fragment) {
        upcomingStops = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public StopTimetableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stop_timetable, parent, false);
        return new StopTimetableHolder(view, fragment);
    }

    @Override
    public void onBindViewHolder(StopTimetableHolder holder, int position) {
        // Picks the list the same way getItemCount does, so position stays within the list being
        // shown.
        ArrayList<TimetableStop> selectedList  = isSearching ? search_upcomingStops:upcomingStops;
        holder.setTimetable(selectedList.get(position));
    }

    @Override
    public int getItemCount() {
        return isSearching ? search_upcomingStops.size():upcomingStops.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<TimetableStop> filtered = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    //no search query
                    filtered.addAll(upcomingStops);
                }else {
                    for (TimetableStop stop : upcomingStops) {
                        // A stop matches on a case-insensitive substring test against plate
                        // number, stop name or current trip name, with null fields skipped. For
                        // example, the query "ma" matches a stop named "Main St" because both
                        // sides are lowercased.
                        if ((stop.plateNumber != null && stop.plateNumber.toLowerCase().contains(constraint.toString().toLowerCase())) || (stop.stopName != null && stop.stopName.toLowerCase().contains(constraint.toString().toLowerCase())) || (stop.currentTripName != null && stop.currentTripName.toLowerCase().contains(constraint.toString().toLowerCase()))) {
                            filtered.add(stop);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The copy is cleared and refilled in place, so the same
                // list object stays bound.
                search_upcomingStops.clear();
                search_upcomingStops.addAll((List<TimetableStop>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public void updateBusDistances() {
        // With no location fix, no distance changes and the list is only re-sorted on its old
        // values.
        Location myLocation = new SupervisorLocationTracking(fragment.getContext()).getLastLocation(true);
        for(TimetableStop t: upcomingStops) {
            for (FeedSuperBus b : ((StopTimetableFragment)fragment).feedSuperBuses) {
                if (myLocation != null && b.busId == t.busId) {
                    // distanceTo gives meters between the device and the bus's last reported
                    // location. A stop with several matching buses keeps the last match.
                    t.distanceFromBus = myLocation.distanceTo(b.lastBuslocation);
                }
            }
        }

        Collections.sort(upcomingStops, new Comparator<TimetableStop>() {
            @Override
            public int compare(TimetableStop o1, TimetableStop o2) {
                // A distance of -1 sorts after every known distance, two -1 values compare equal,
                // and the rest go in ascending order. For example, distances 500, -1 and 120
                // become 120, 500, -1.
                if (o1.distanceFromBus == -1 || o2.distanceFromBus == -1) {
                    if (o1.distanceFromBus == o2.distanceFromBus) {
                        return 0;
                    }
                    return o1.distanceFromBus == -1 ? 1 : -1;
                }
                if (o1.distanceFromBus > o2.distanceFromBus) {
                    return 1;
                }
                return o1.distanceFromBus < o2.distanceFromBus ? -1 : 0;
            }
        });
        // Sorting changes upcomingStops in place, then the redraw is posted to the UI thread
        // because this may be called off it. getActivity must not be null here.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void updateUpcomingStops(ArrayList<TimetableStop> upcomingStops, Activity activity){
        // Keeps the caller's list itself, not a copy, so later changes the caller makes show up
        // after the next notify. The filtered copy is not rebuilt.
        this.upcomingStops = upcomingStops;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
