/*
 * Base adapter for simple menu lists. It inflates each row from menu_item into an ItemViewHolder
 * wired to the click listener. Row count and binding are overridden by RootMenuRecyclerViewAdapter
 * and SchoolMenuRecyclerViewAdapter.
 */
package com.pelritro.parent.view.route.menu.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.view.base.ItemViewHolder;
import com.pelritro.parent.view.base.listener.OnItemClickListener;

import util.TextInputUtil;

public class MenuRecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private OnItemClickListener listener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Zero rows by default, so a bare instance shows an empty list and onBindViewHolder is
        // never reached.
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(TextInputUtil.inflate(viewGroup, R.layout.menu_item, viewGroup, false), this.listener);
    }

    /**
     * Set this before rows are created, because holders built earlier keep the value they were
     * given, possibly null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
