/*
 * Backs a RecyclerView list of trips in one of three modes held in the showing field: ALL hands
 * rows, count and search to TripMenuRecyclerViewAdapter, FAVOURITE shows favTrips, and ALLOCATE
 * shows allocate. Each custom mode pairs a full source list (allFavTrips, allAllocate) with a
 * visible list that its Filter rewrites on each search. getItemCount, onBindViewHolder and
 * getItemAtPosition all pick their list from showing in the same way. displayAllocate and
 * displayFavouriteRoutes set the mode, reload a source list and then call notifyDataSetChanged.
 * Favourites start as the constructor's trips flagged favourite and can be reloaded from the login
 * response held by APIHandler.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.view.route.menu.adapter.TripMenuRecyclerViewAdapter;
import com.pelritro.parent.view.route.menu.tripitemviewholder.TripItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends the trip menu adapter, which keeps the ALL-mode data and the fragment and listener used
 * to build view holders, and adds two more row sources beside it.
 */
public class ParentRouteMenuAdapter extends TripMenuRecyclerViewAdapter {

    // Enums.
    public enum ParentMenuShowing {
        /**
         * Selects which list the adapter reads; the mode is only read at call time, so changing it
         * without notifyDataSetChanged leaves the RecyclerView holding counts and rows from the
         * previous mode.
         */
        FAVOURITE,
        ALL,
        ALLOCATE
    }

    // Members.
    public List<Trip>            allAllocate;
    /**
     * allocate is the visible ALLOCATE-mode list and allAllocate above is its full source;
     * allAllocate is public and is not set in the constructor, so it must hold a list before
     * displayAllocate or allocateFilter reads it. allocate stays the same instance for the
     * adapter's life and is only cleared and refilled.
     */
    private List<Trip>           allocate;
    /**
     * Public and read by every row, count and filter method; assigning it directly does not
     * refresh the list, unlike the two display methods.
     */
    public ParentMenuShowing     showing;
    /**
     * The rows shown in FAVOURITE mode. It is always a subset of allFavTrips as of the last filter
     * or construction.
     */
    private List<Trip>           favTrips;
    /**
     * Full FAVOURITE-mode source that searches run against. It holds the same Trip objects as
     * favTrips but is a separate list, so clearing favTrips in a filter result leaves it intact.
     */
    private List<Trip>           allFavTrips;
    /**
     * Matches favourite trips by name only. Under the Android Filter contract performFiltering
     * runs on a worker thread and publishResults on the UI thread, so only publishResults touches
     * the list the adapter is showing.
     */
    private Filter               favTripFilter = new Filter() {
                                        @Override
                                        public FilterResults performFiltering(CharSequence constraint) {
                                            // A fresh list is built so the worker thread never
                                            // changes favTrips while the UI may be reading it.
                                            List<Trip> filteredList = new ArrayList<>();

                                            // A null or empty query restores every favourite; the
                                            // query " " has length 1, so it takes the else branch,
                                            // trims to an empty pattern and still matches every
                                            // name, since any string contains "".
                                            if (null == constraint || 0 == constraint.length()) { filteredList.addAll(allFavTrips); }
                                            else {
                                                // Both sides are lowercased, so the match ignores
                                                // case. For example the query " Way 8 " becomes "way
                                                // 8" and matches a name whose lowercase form
                                                // contains "way 8".
                                                String filterPattern = constraint.toString().toLowerCase().trim();

                                                for (Trip trip : allFavTrips) {
                                                    // Requires trip.name to be non-null; a favourite
                                                    // with a null name throws NullPointerException on
                                                    // the worker thread.
                                                    if (trip.name.toLowerCase().contains(filterPattern)) {
                                                        filteredList.add(trip);
                                                    }
                                                }
                                            }

                                            // The filtered list is passed back through
                                            // FilterResults.values so that the UI thread can apply
                                            // it in publishResults.
                                            FilterResults filteredResults   = new FilterResults();
                                            filteredResults.values          = filteredList;

                                            return filteredResults;
                                        }

                                        // Copies into the existing favTrips rather than replacing
                                        // it, so getItemCount and onBindViewHolder keep reading
                                        // the same list instance.
                                        @Override
                                        public void publishResults(CharSequence constraint, FilterResults results) {
                                            // Clearing first makes the result replace the old
                                            // rows; adding alone would stack each search on top of
                                            // the last one.
                                            favTrips.clear();
                                            favTrips.addAll((List<Trip>)results.values);
                                            notifyDataSetChanged();
                                        }
                                    };
    /**
     * Same worker-thread and UI-thread split as favTripFilter, but it searches allAllocate and
     * writes its result into allocate.
     */
    private Filter               allocateFilter = new Filter() {
                                        @Override
                                        public FilterResults performFiltering(CharSequence constraint) {
                                            List<Trip> filteredList = new ArrayList<>();

                                            // An empty query copies all of allAllocate, so a
                                            // cleared search shows the whole allocation list
                                            // again.
                                            if (null == constraint || 0 == constraint.length()) { filteredList.addAll(allAllocate); }
                                            else {
                                                // Trimming happens after the length check, so a
                                                // whitespace-only query yields "" and keeps every
                                                // trip.
                                                String filterPattern = constraint.toString().toLowerCase().trim();

                                                for (Trip trip : allAllocate) {
                                                    // A trip passes if the pattern is in either its name
                                                    // or its description; for example "run 22" matches a
                                                    // trip whose description contains "Run 22" even if
                                                    // its name does not. Both fields must be non-null.
                                                    if (trip.name.toLowerCase().contains(filterPattern) ||
                                                        trip.description.toLowerCase().contains(filterPattern)) {
                                                        filteredList.add(trip);
                                                    }
                                                }
                                            }

                                            FilterResults filteredResults   = new FilterResults();
                                            filteredResults.values          = filteredList;

                                            return filteredResults;
                                        }

                                        @Override
                                        public void publishResults(CharSequence constraint, FilterResults results) {
                                            // Refills the one allocate instance in place so that
                                            // getItemAtPosition and onBindViewHolder see the
                                            // filtered rows after the notify below.
                                            allocate.clear();
                                            allocate.addAll((List<Trip>)results.values);
                                            notifyDataSetChanged();
                                        }
                                    };

    /**
     * Fills allAllocate with fixed name and description pairs through LogFormatter.addTestTrip,
     * repeating the same block of nine calls; allAllocate must already hold a list when it runs.
     */
    private void testPopulateAllocate() {
        // Each call passes a name, a description and allAllocate, in that order.
        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","No Run Allocated", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","No Run Allocated", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);

        LogFormatter.addTestTrip("Northway - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 79","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 80","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 81","Run 22 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Northway - 82","Run 22 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 78","Run 21 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 80","Run 21 - SAS - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 786","Run 27 - EXP - Caulfield to Parliament", allAllocate);
        LogFormatter.addTestTrip("Hillcrest - 787","Run 29 - SAS - Caulfield to Parliament", allAllocate);
    }

    /**
     * Builds every row from one layout whatever the mode, so the three modes differ only in which
     * Trip is bound to the holder.
     */
    @Override
    public TripItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself; the
        // parent is still passed so the layout params in the XML are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_parent_route_item, parent, false);
        // fragment and listener come from the superclass, so every holder reports clicks through
        // the same listener in every mode.
        return new TripItemViewHolder(fragment, v, listener);
    }

    @Override
    public void onBindViewHolder(TripItemViewHolder viewHolder, int position)
    {
        // Only ALL mode binds through the superclass. ALLOCATE mode binds from allocate and
        // FAVOURITE mode from favTrips, so position must be below that list's size or get throws
        // IndexOutOfBoundsException.
        if (ParentMenuShowing.ALL == showing) {
            super.onBindViewHolder(viewHolder, position);
        }
        else {
            // getItemCount reads the same list for the same mode, which keeps position in range as
            // long as the mode changed only through a path that then called notifyDataSetChanged.
            viewHolder.setTrip(ParentMenuShowing.ALLOCATE == showing ? allocate.get(position) : (Trip)favTrips.get(position));
        }
    }

    /**
     * Seeds the favourite lists from the trips flagged favourite; allocate starts empty, so an
     * adapter built in ALLOCATE mode shows zero rows until displayAllocate runs.
     */
    public
    ParentRouteMenuAdapter(Fragment fragment, ArrayList<Trip> trips, ParentMenuShowing showing)
    {
        // The superclass receives the full trips list and serves ALL mode from it.
        super(trips, fragment);

        this.showing    = showing;
        // Two separate lists receive the same favourite Trip objects, so the visible favTrips can
        // be cleared and refilled by a search without losing the full set.
        favTrips        = new ArrayList<Trip>();
        allFavTrips     = new ArrayList<Trip>();
        allocate        = new ArrayList<Trip>();

        // For example, trips with favourite flags true, false, true put the first and third trips
        // into both favTrips and allFavTrips, in that order.
        for (Trip curTrip : trips) {
            if (curTrip.favourite) {
                favTrips.add(curTrip);
                allFavTrips.add(curTrip);
            }
        }
    }

    /**
     * Adds only to the search source; favTrips, and so the FAVOURITE rows on screen, change only
     * when favTripFilter next publishes, and no notify is sent here.
     */
    public void addFavTrip(Trip trip) {
         allFavTrips.add(trip);
    }

    /**
     * Switches to ALLOCATE mode and shows the whole of allAllocate, discarding any earlier
     * allocate search result.
     */
    public void displayAllocate()
    {
        showing = ParentMenuShowing.ALLOCATE;
        // clear and addAll keep the allocate instance that allocateFilter also writes into;
        // allAllocate must not be null here or addAll throws NullPointerException.
        allocate.clear();
        allocate.addAll(allAllocate);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds allFavTrips from the logged-in user's favourites and, in ALL mode, marks each of
     * the superclass trips as favourite or not. favTrips is not rebuilt, so in FAVOURITE mode the
     * visible rows stay as they were until favTripFilter runs.
     */
    public void displayFavouriteRoutes(ParentMenuShowing showing)
    {
        this.showing    = showing;
        allFavTrips     = new ArrayList<>();
        // The loop below requires both the login response and its favouriteTrips array to be
        // non-null; an empty array leaves allFavTrips empty.
        FavouriteTrip[] apiFavTrips= APIHandler.getSingletonInstance().loginUserResp.favouriteTrips;

        for (FavouriteTrip apiFavTrip: apiFavTrips) {
            // Each API favourite becomes a new Trip object, so later matching against allTrips is
            // by id through Objects.equals rather than by reference.
            Trip trip = Trip.Trip(apiFavTrip);
            allFavTrips.add(trip);
        }

        // Flags are only recomputed when the requested mode is ALL; in the other modes the
        // favourite fields on allTrips keep their old values.
        if (ParentMenuShowing.ALL == showing) {
            for (Trip trip : allTrips) {
                boolean favourite = false;

                // Linear scan per trip, so the cost is trips times favourites. For example,
                // allTrips ids 1, 2 and 3 with favourite ids {2} set trip 2 to true and trips 1
                // and 3 to false.
                for (Trip favTrip : allFavTrips) {
                    if (Objects.equals(trip.id, favTrip.id)) {
                        favourite = true;
                        break;
                    }
                }

                // The flag is set on every trip, not only on matches, so a trip dropped from the
                // favourites since the last call is cleared back to false.
                trip.favourite = favourite;
            }
        }

        // One full refresh covers both the mode change and any favourite flags changed above.
        notifyDataSetChanged();
    }

    /**
     * ALL mode uses the superclass filter over all trips. ALLOCATE mode returns allocateFilter, and
     * FAVOURITE mode returns favTripFilter, so a search edits favTrips.
     */
    @Override
    public Filter getFilter()
    {
        if (showing == ParentMenuShowing.ALL) {
            return super.getFilter();
        }
        else if (showing == ParentMenuShowing.ALLOCATE) {
            return allocateFilter;
        }
        else {
            return favTripFilter;
        }
    }

    /**
     * Follows the same mode choice as getItemCount, so a position valid for the current count is
     * valid here; ALLOCATE and FAVOURITE throw IndexOutOfBoundsException outside their list's
     * size.
     */
    @Override
    public Trip          getItemAtPosition(int position)
    {
        return showing == ParentMenuShowing.ALL ? super.getItemAtPosition(position)
                : (showing == ParentMenuShowing.ALLOCATE ? allocate.get(position) : favTrips.get(position));
    }

    /**
     * RecyclerView reads this count to decide which positions it binds, so it must name the same
     * list as onBindViewHolder for each mode.
     */
    @Override
    public int           getItemCount() {
        return showing == ParentMenuShowing.ALL ? super.getItemCount()
                : (showing == ParentMenuShowing.ALLOCATE ? allocate.size() : favTrips.size());
    }
    /**
     * True only in ALL mode, the one mode served entirely by the superclass.
     */
    public boolean       isDisplayingAllRoutes() { return showing == ParentMenuShowing.ALL; }
    /**
     * Removes a single entry whose id equals tripId from the search source only; the loop has no
     * break, so with duplicate ids the last match is the one removed, and favTrips is left as it
     * is until the next filter run.
     */
    public void          removeFavTrip(int tripId)
    {
        int foundIndex = -1;

        // foundIndex stays -1 when allFavTrips is empty or holds no trip with this id.
        for (int index = 0; index < allFavTrips.size(); index++) {
            if (allFavTrips.get(index).id == tripId) {
                foundIndex = index;
            }
        }

        // The guard makes an unknown id a no-op instead of a call to remove(-1), which would throw
        // IndexOutOfBoundsException.
        if (foundIndex != -1) {
            allFavTrips.remove(foundIndex);
        }
    }
}
