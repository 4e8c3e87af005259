/*
 * Binds a notification row layout whose root is a ConstraintLayout holding three text views.
 * inflate inflates the layout and forwards its root to bind. bind checks for the content, date and
 * type views in that order and throws on the first one that is absent. The resulting holder only
 * exposes those views and the root.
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

public final class MenuItemNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView minContent;

    @NonNull
    public final TextView minDate;

    @NonNull
    public final TextView minType;

    /**
     * Only reachable through bind, so all four references are known to be non-null when it runs.
     */
    private MenuItemNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView minContent, @NonNull TextView minDate, @NonNull TextView minType) {
        this.rootView = rootView;
        this.minContent = minContent;
        this.minDate = minDate;
        this.minType = minType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated layout's own root. With
        // true, the inflater would return the parent instead. The explicit addView below attaches
        // it when requested.
        View root = inflater.inflate(R.layout.menu_item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemNotificationBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to the id just tried. The first absent view
        // ends the search, so later ids are never checked.
        missingId: {
            id = R.id.min_content;
            TextView minContent = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (minContent == null) {
                break missingId;
            }

            id = R.id.min_date;
            TextView minDate = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (minDate == null) {
                break missingId;
            }

            id = R.id.min_type;
            TextView minType = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (minType == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's top
            // view is of another type.
            return new MenuItemNotificationBinding((ConstraintLayout) rootView, minContent, minDate,
                    minType);
        }
        // Turns the failing id into its resource name. If only R.id.min_type is absent, the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
