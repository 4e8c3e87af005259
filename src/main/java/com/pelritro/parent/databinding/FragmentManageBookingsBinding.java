/*
 * Builds the typed view holder for the fragment_manage_bookings layout: a CalendarView and a
 * RecyclerView under a ScrollView root. Unlike the ConstraintLayout-rooted bindings, getRootLayout
 * returns a ScrollView. bind checks both IDs in order before the private constructor is called,
 * and throws if either is missing.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentManageBookingsBinding {

    private final ScrollView rootView;

    public final CalendarView fmbCalendarView;

    public final RecyclerView fmbRecyclerView;

    private FragmentManageBookingsBinding(ScrollView rootView, CalendarView fmbCalendarView,
            RecyclerView fmbRecyclerView) {
        this.rootView = rootView;
        this.fmbCalendarView = fmbCalendarView;
        this.fmbRecyclerView = fmbRecyclerView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ScrollView getRootLayout() {
        return rootView;
    }

    public static FragmentManageBookingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentManageBookingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is called with attachToRoot false so it returns the ScrollView root that
        // bind casts; attaching happens afterwards only when asked, and that path requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_manage_bookings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentManageBookingsBinding bind(View rootView) {
        // id keeps the last looked-up ID. Example: if fmb_recyclerView is missing, the calendar
        // check passes, the second check breaks, and the message names fmb_recyclerView.
        int id;
        missingId:
        {
            id = R.id.fmb_calendarView;
            CalendarView fmbCalendarView = (CalendarView) ChildViewFinder.findChildViewById(id, rootView);
            if (fmbCalendarView == null) {
                break missingId;
            }

            id = R.id.fmb_recyclerView;
            RecyclerView fmbRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (fmbRecyclerView == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so a layout whose root is another type fails here
            // with ClassCastException.
            return new FragmentManageBookingsBinding((ScrollView) rootView, fmbCalendarView,
                    fmbRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
