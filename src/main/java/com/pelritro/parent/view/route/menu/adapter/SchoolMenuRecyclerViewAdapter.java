/*
 * Lists schools by name and narrows them by search text. The constructor makes two independent
 * lists from the given array. allSchools stays as the filtering source, and schools is the shown
 * list that is cleared on each filter pass. Rows use the base class layout and listener, and
 * getItemAtPosition maps a position back to a School in the filtered list.
 */
package com.pelritro.parent.view.route.menu.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.pelritro.parent.model.school.School;
import com.pelritro.parent.view.base.ItemViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolMenuRecyclerViewAdapter extends MenuRecyclerViewAdapter implements Filterable {
    private List<School> allSchools;
    private List<School> schools;
    private Filter schoolFilter = new Filter() {
        @Override // android.widget.Filter
        public FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // A null or empty query shows every school again.
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(SchoolMenuRecyclerViewAdapter.this.allSchools);
            } else {
                // Only the name is searched, case-insensitively after trimming, so "North "
                // matches "Northside High".
                String trim = charSequence.toString().toLowerCase().trim();
                for (School school : SchoolMenuRecyclerViewAdapter.this.allSchools) {
                    if (school.name.toLowerCase().contains(trim)) {
                        arrayList.add(school);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing works only because schools is a different list from allSchools; a shared
            // list would empty the source before addAll.
            SchoolMenuRecyclerViewAdapter.this.schools.clear();
            SchoolMenuRecyclerViewAdapter.this.schools.addAll((List) filterResults.values);
            SchoolMenuRecyclerViewAdapter.this.notifyDataSetChanged();
        }
    };

    public SchoolMenuRecyclerViewAdapter(School[] schoolArr) {
        List<School> asList = Arrays.asList(schoolArr);
        // Both are fresh ArrayLists because the fixed-size list from Arrays.asList would reject
        // the clear and addAll in publishResults.
        this.schools = new ArrayList<>(asList);
        this.allSchools = new ArrayList(asList);
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.schoolFilter;
    }

    public School getItemAtPosition(int i) {
        return this.schools.get(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.schools.size();
    }

    @Override // com.pelritro.parent.view.route.menu.adapter.MenuRecyclerViewAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        School school = this.schools.get(i);
        itemViewHolder.textViewName.setText(school.name);
        // The value 8 is View.GONE, so school rows show no status.
        itemViewHolder.textViewStatus.setVisibility(8);
    }
}
