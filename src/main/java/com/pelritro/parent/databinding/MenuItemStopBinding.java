/*
 * Binds a stop row whose ConstraintLayout root contains a background ConstraintLayout, a Switch
 * and two text views. inflate inflates the layout resource and passes the root to bind. bind
 * resolves the four children by id in a fixed order and builds the holder only if all are found.
 * Otherwise it throws, naming the first missing id.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemStopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout distinct from the root; both are ConstraintLayout, and only the id
     * lookup tells them apart.
     */
    @NonNull
    public final ConstraintLayout misBackground;

    /**
     * Typed as android.widget.Switch, so the layout must use that class or a subclass at this id,
     * or the cast in bind fails.
     */
    @NonNull
    public final Switch misSetStop;

    @NonNull
    public final TextView misStopName;

    @NonNull
    public final TextView misTripName;

    /**
     * Private; bind passes the two TextView arguments in stop-name then trip-name order, which
     * this signature must keep.
     */
    private MenuItemStopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout misBackground, @NonNull Switch misSetStop,
            @NonNull TextView misStopName, @NonNull TextView misTripName) {
        this.rootView = rootView;
        this.misBackground = misBackground;
        this.misSetStop = misSetStop;
        this.misStopName = misStopName;
        this.misTripName = misTripName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemStopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is always the layout root. The
        // optional addView then attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_item_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemStopBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup so a null result breaks out with id naming the
        // absent view. Later lookups are skipped.
        missingId: {
            id = R.id.mis_background;
            ConstraintLayout misBackground = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (misBackground == null) {
                break missingId;
            }

            id = R.id.mis_set_stop;
            // A view found with this id but not of type Switch causes ClassCastException here,
            // before the null check.
            Switch misSetStop = (Switch) ChildViewFinder.findChildViewById(id, rootView);
            if (misSetStop == null) {
                break missingId;
            }

            id = R.id.mis_stop_name;
            TextView misStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (misStopName == null) {
                break missingId;
            }

            id = R.id.mis_trip_name;
            TextView misTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (misTripName == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws if the layout's top view is of another
            // class.
            return new MenuItemStopBinding((ConstraintLayout) rootView, misBackground, misSetStop,
                    misStopName, misTripName);
        }
        // Example: with the background and switch found but R.id.mis_stop_name absent, id still
        // holds that value and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
