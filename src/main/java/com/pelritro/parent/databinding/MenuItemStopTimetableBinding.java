/*
 * Binds a stop-timetable row made of a ConstraintLayout root, four text views and a passengers
 * Button. The inflate overloads inflate the layout resource and pass the root to bind. bind looks
 * up the five children by id in a fixed order. When one is absent it throws with that id's
 * resource name, and only when all are found does it construct the holder. The holder's fields are
 * final and refer to the views present at bind time.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemStopTimetableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mistBusRego;

    @NonNull
    public final TextView mistExpectedTime;

    /**
     * Typed as Button while its neighbours are TextView. bind casts the lookup to Button, so the
     * layout must keep a Button at this id.
     */
    @NonNull
    public final Button mistPassengers;

    @NonNull
    public final TextView mistRunName;

    @NonNull
    public final TextView mistStopName;

    /**
     * Private and fed only by bind. The four TextView parameters share a type, so their order must
     * match the order of arguments at the call in bind.
     */
    private MenuItemStopTimetableBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mistBusRego, @NonNull TextView mistExpectedTime,
            @NonNull Button mistPassengers, @NonNull TextView mistRunName,
            @NonNull TextView mistStopName) {
        this.rootView = rootView;
        this.mistBusRego = mistBusRego;
        this.mistExpectedTime = mistExpectedTime;
        this.mistPassengers = mistPassengers;
        this.mistRunName = mistRunName;
        this.mistStopName = mistStopName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemStopTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attach, so the root has
        // no layout parameters from a container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemStopTimetableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned and bound, not the parent. A
        // non-null parent still sets layout parameters. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_item_stop_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemStopTimetableBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the last attempted lookup, so breaking out of this block carries the missing
        // id to the error path below.
        missingId: {
            id = R.id.mist_bus_rego;
            TextView mistBusRego = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mistBusRego == null) {
                break missingId;
            }

            id = R.id.mist_expected_time;
            TextView mistExpectedTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mistExpectedTime == null) {
                break missingId;
            }

            id = R.id.mist_passengers;
            // The cast comes before the null check, so a non-Button view at this id raises
            // ClassCastException instead of the missing-id error.
            Button mistPassengers = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (mistPassengers == null) {
                break missingId;
            }

            id = R.id.mist_run_name;
            TextView mistRunName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mistRunName == null) {
                break missingId;
            }

            id = R.id.mist_stop_name;
            TextView mistStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mistStopName == null) {
                break missingId;
            }

            // All five locals are non-null here. The root cast to ConstraintLayout is the last
            // type check.
            return new MenuItemStopTimetableBinding((ConstraintLayout) rootView, mistBusRego,
                    mistExpectedTime, mistPassengers, mistRunName, mistStopName);
        }
        // If the bus, time and passengers views resolve but R.id.mist_run_name does not, the
        // message names the run-name id and the stop-name lookup is never made.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
