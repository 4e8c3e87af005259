/*
 * Lets a view holder redraw itself from the list entry at position.
 */
package com.pelritro.parent.view.AllBookings.adapters;

public interface ViewUpdater {
   void updateView(int position);
}
