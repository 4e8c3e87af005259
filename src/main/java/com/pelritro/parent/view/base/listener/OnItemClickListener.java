package com.pelritro.parent.view.base.listener;

/**
 * Interface for item click events. Defines a method to handle item clicks.
 * Developers should implement this interface to listen for item click events.
 */
public interface OnItemClickListener {
    /**
     * Callback method for when an item is clicked.
     *
     * @param position The position of the clicked item.
     */
    void onItemClick(int position);
}
