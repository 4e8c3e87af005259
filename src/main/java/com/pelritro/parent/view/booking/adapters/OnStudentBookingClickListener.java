/*
 * Callback reporting a student row's position and checked state.
 */
package com.pelritro.parent.view.booking.adapters;

public interface OnStudentBookingClickListener {
    void onItemClick(int position, boolean checked);
}
