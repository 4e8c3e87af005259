/*
 * Builds the typed view holder for the fragment_notification_history layout: one required
 * RecyclerView under a ConstraintLayout root. Inflation hands the root to bind, which finds the
 * RecyclerView by ID before the private constructor is called. bind throws if it is absent, so a
 * returned binding always has the list view set.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentNotificationHistoryBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView fnhNotificationTable;

    private FragmentNotificationHistoryBinding(ConstraintLayout rootView,
            RecyclerView fnhNotificationTable) {
        this.rootView = rootView;
        this.fnhNotificationTable = fnhNotificationTable;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentNotificationHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotificationHistoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root for bind. Attaching is
        // done by hand when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notification_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationHistoryBinding bind(View rootView) {
        // With one lookup, id can only be fnh_notificationTable when the break is taken, and the
        // message names that ID.
        int id;
        missingId:
        {
            id = R.id.fnh_notificationTable;
            RecyclerView fnhNotificationTable = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
            if (fnhNotificationTable == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; another root type fails here with
            // ClassCastException.
            return new FragmentNotificationHistoryBinding((ConstraintLayout) rootView,
                    fnhNotificationTable);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
