/*
 * Builds the typed view holder for the fragment_history_map layout: it holds the ConstraintLayout
 * root and the one required MapView found under it. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so no instance exists unless the map view was
 * found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;
import com.google.android.gms.maps.MapView;

public final class FragmentHistoryMapBinding {

    private final ConstraintLayout rootView;

    public final MapView mapViewHistory;

    private FragmentHistoryMapBinding(ConstraintLayout rootView, MapView mapViewHistory) {
        this.rootView = rootView;
        this.mapViewHistory = mapViewHistory;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentHistoryMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHistoryMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root rather
        // than the parent, which bind needs. When attachToParent is true the root is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_history_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHistoryMapBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.mapViewHistory;
            MapView mapViewHistory = (MapView) ChildViewFinder.findChildViewById(id, rootView);
            if (mapViewHistory == null) {
                break missingId;
            }

            return new FragmentHistoryMapBinding((ConstraintLayout) rootView, mapViewHistory);
        }
        // The numeric ID is turned into its resource name so the message says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
