/*
 * Builds the typed view holder for the fragment_notifications layout, which exposes only its
 * ConstraintLayout root and no child views. bind therefore does no ID lookups; it rejects a null
 * root and casts the rest.
 */
package com.pelritro.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class FragmentNotificationsBinding {

    private final ConstraintLayout rootView;

    private FragmentNotificationsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root instead of parent;
        // attaching is then done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationsBinding bind(View rootView) {
        // With no child lookups, this is the only check bind makes; a null root fails here with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root that is not a ConstraintLayout throws ClassCastException at this cast.
        return new FragmentNotificationsBinding((ConstraintLayout) rootView);
    }
}
