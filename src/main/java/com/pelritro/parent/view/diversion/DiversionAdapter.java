/*
 * Backs a RecyclerView of diversions with two lists: the full list set through update, and a
 * search list that the filter fills from it. The public isSearching flag, set by the owning
 * screen, decides which list both onBindViewHolder and getItemCount read, so they always agree on
 * positions. Each row is handed to a DiversionHolder, which shows the diversion and reacts to its
 * switch.
 */
package com.pelritro.parent.view.diversion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.supervisor.Diversion;
import util.TextInputUtil;

import java.util.ArrayList;
import java.util.List;

public class DiversionAdapter extends RecyclerView.Adapter<DiversionHolder> implements Filterable {

    public boolean isSearching = false;
    public ArrayList<Diversion> diversions = new ArrayList<>();
    /**
     * Holds the latest filter output; it is only read while isSearching is true and is refilled in
     * publishResults.
     */
    private ArrayList<Diversion> search_diversions = new ArrayList<>();

    public DiversionAdapter() {
    }

    @Override
    public DiversionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextInputUtil.inflate(parent, R.layout.menu_item_diversion, parent, false);
        return new DiversionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiversionHolder holder, int position) {

        // Must pick the same list as getItemCount, or position could run past the end of the list
        // being read.
        ArrayList<Diversion> list = isSearching ? search_diversions : diversions;

        Diversion diversion = list.get(position);
        holder.setDiversion(diversion);
    }

    @Override
    public int getItemCount() {
       return isSearching ? search_diversions.size() : diversions.size();
    }

    public void update(ArrayList<Diversion> diversions) {
        // Keeps the caller's list itself rather than a copy, then redraws; the search list is not
        // recomputed here.
        this.diversions = diversions;
        this.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this off the UI thread. A null or empty query keeps every diversion.
                // Otherwise matching is a case-insensitive substring test, so the query "ST" keeps
                // a diversion named "Main Street". A diversion with a null name never matches a
                // non-empty query.
                String charString = charSequence != null ? charSequence.toString() : null;
                ArrayList<Diversion> filteredList = new ArrayList<>();
                if (charString == null || charString.length() == 0) {
                    filteredList.addAll(diversions);
                } else {
                    for (Diversion stopDescription : diversions) {
                        if (stopDescription.name != null &&
                                stopDescription.name.toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(stopDescription);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; clearing and refilling keeps the same list instance that
                // the adapter reads.
                search_diversions.clear();
                search_diversions.addAll((List<Diversion>) filterResults.values);
                notifyDataSetChanged();
            }
        };

    }
}
