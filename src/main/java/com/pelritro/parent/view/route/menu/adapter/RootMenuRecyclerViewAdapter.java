/*
 * Shows a fixed list of menu entries by name and stores each entry's id in its row holder's
 * menuId. setMenuItems must run before the list is laid out, since getItemCount reads menuItems,
 * which is null until then.
 */
package com.pelritro.parent.view.route.menu.adapter;

import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.view.base.ItemViewHolder;

import java.util.Arrays;
import java.util.List;

public class RootMenuRecyclerViewAdapter extends MenuRecyclerViewAdapter {
    private List<MenuItem> menuItems;

    public void setMenuItems(MenuItem[] menuItemArr) {
        // Arrays.asList wraps the array without copying, so later writes to the array show
        // through.
        this.menuItems = Arrays.asList(menuItemArr);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.menuItems.size();
    }

    @Override // com.pelritro.parent.view.route.menu.adapter.MenuRecyclerViewAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        MenuItem menuItem = this.menuItems.get(i);
        itemViewHolder.textViewName.setText(menuItem.name);
        // The value 8 is View.GONE, which hides the status text on root entries.
        itemViewHolder.textViewStatus.setVisibility(8);
        itemViewHolder.menuId = menuItem.id;
    }
}
