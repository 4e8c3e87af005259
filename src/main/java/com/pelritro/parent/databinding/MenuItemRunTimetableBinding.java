/*
 * Binds a timetable row made of a ConstraintLayout root and four text views for the allocated bus,
 * first and last stop times and trip name. Both inflate overloads go through the second, which
 * inflates the layout resource and hands its root to bind. bind finds each text view by id in turn
 * and stops at the first absent one, throwing with that id's name. The holder keeps final
 * references to the found views and the root.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemRunTimetableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public TextView field is guaranteed non-null because bind refuses to construct the
     * holder when any lookup returned null.
     */
    @NonNull
    public final TextView mirtAllocatedBus;

    @NonNull
    public final TextView mirtFirstStopTime;

    @NonNull
    public final TextView mirtLastStopTime;

    @NonNull
    public final TextView mirtTripName;

    /**
     * Private, so external code cannot build a holder whose fields skipped the presence checks in
     * bind.
     */
    private MenuItemRunTimetableBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mirtAllocatedBus, @NonNull TextView mirtFirstStopTime,
            @NonNull TextView mirtLastStopTime, @NonNull TextView mirtTripName) {
        this.rootView = rootView;
        this.mirtAllocatedBus = mirtAllocatedBus;
        this.mirtFirstStopTime = mirtFirstStopTime;
        this.mirtLastStopTime = mirtLastStopTime;
        this.mirtTripName = mirtTripName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemRunTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form equal to calling the three-argument inflate with no parent and no
        // attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemRunTimetableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root. A non-null parent
        // still provides layout parameters. When attachToParent is true, parent must not be null
        // or addView fails.
        View root = inflater.inflate(R.layout.menu_item_run_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemRunTimetableBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for all four failure checks. id carries the last
        // attempted id out of it.
        missingId: {
            id = R.id.mirt_allocated_bus;
            TextView mirtAllocatedBus = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mirtAllocatedBus == null) {
                break missingId;
            }

            id = R.id.mirt_first_stop_time;
            // The lookup is cast to TextView before the check, so a view of another class with
            // this id throws ClassCastException.
            TextView mirtFirstStopTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mirtFirstStopTime == null) {
                break missingId;
            }

            id = R.id.mirt_last_stop_time;
            TextView mirtLastStopTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mirtLastStopTime == null) {
                break missingId;
            }

            id = R.id.mirt_trip_name;
            TextView mirtTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mirtTripName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, the only place its type is checked.
            return new MenuItemRunTimetableBinding((ConstraintLayout) rootView, mirtAllocatedBus,
                    mirtFirstStopTime, mirtLastStopTime, mirtTripName);
        }
        // If the first three lookups succeed and R.id.mirt_trip_name is absent, id still equals
        // it, so the message names the trip-name view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
