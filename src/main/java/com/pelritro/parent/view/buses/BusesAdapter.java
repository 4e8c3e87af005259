/*
 * Feeds the bus list to a RecyclerView and filters it by name. Binding and counting read either
 * the full buses list or search_buses, depending on isSearching, which BusesFragment toggles from
 * its search view. The Filter fills search_buses asynchronously from the full list.
 */
package com.pelritro.parent.view.buses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.supervisor.SuperBus;

import java.util.ArrayList;
import java.util.List;

public class BusesAdapter extends RecyclerView.Adapter<BusItemViewHolder> implements Filterable {


    private Fragment fragment;
    public ArrayList<SuperBus> buses;
    /**
     * Holds the last filter results. The same list object is cleared and refilled, never replaced.
     */
    private ArrayList<SuperBus> search_buses;

    public boolean isSearching = false;


    public BusesAdapter(Fragment fragment) {
        this.fragment = fragment;
        buses = new ArrayList<>();
        search_buses = new ArrayList<>();
    }



    @NonNull
    @Override
    public BusItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bus, parent, false);
        return new BusItemViewHolder(view, fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull BusItemViewHolder holder, int position) {
        // The local name shadows the field and holds whichever list is active.
        ArrayList<SuperBus> search_buses = (isSearching) ? this.search_buses : this.buses;
        holder.setBus(search_buses.get(position));
    }


    @Override
    public int getItemCount() {
        ArrayList<SuperBus> search_buses = (isSearching) ? this.search_buses : this.buses;
        return search_buses.size();
    }


    /**
     * Replaces the full list but does not re-run the filter. While searching, the rows keep
     * showing the previous search_buses until the next filter call.
     */
    public void updateBusList(ArrayList<SuperBus> buses) {
        this.buses = buses;
        this.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<SuperBus> search_buses = new ArrayList<>();
                // A null or empty query copies every bus into the results.
                if (constraint == null || constraint.length() == 0) {
                    search_buses.addAll(buses);
                } else {
                    // Case-insensitive substring match on the trimmed query. For example, "  BUS 4
                    // " becomes "bus 4", which matches a name like "Bus 42" but not "Bus 14".
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (SuperBus bus : buses) {
                        if (bus.getName().toLowerCase().contains(filterPattern)) {
                            search_buses.add(bus);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = search_buses;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the UI thread and this method on it, so the
                // shared search list is only changed here.
                getSearchBuses().clear();
                getSearchBuses().addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }

    private ArrayList getSearchBuses() {
        return this.search_buses;
    }

}
