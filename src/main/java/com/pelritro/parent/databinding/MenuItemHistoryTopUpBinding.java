/*
 * Wraps one inflated list-row layout that holds three text views in a typed holder, so callers
 * reach each child through a field instead of looking it up again. Both inflate overloads inflate
 * the layout resource and pass its root to bind. bind resolves each child by id in a fixed order
 * and stops at the first id it cannot find, throwing an exception that names that id. Once built
 * the holder does not change, and getRoot returns the view that bind received.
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

public final class MenuItemHistoryTopUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mihtuAmount;

    @NonNull
    public final TextView mihtuDate;

    @NonNull
    public final TextView mihtuState;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked that every
     * argument was found.
     */
    private MenuItemHistoryTopUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mihtuAmount, @NonNull TextView mihtuDate,
            @NonNull TextView mihtuState) {
        this.rootView = rootView;
        this.mihtuAmount = mihtuAmount;
        this.mihtuDate = mihtuDate;
        this.mihtuState = mihtuState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemHistoryTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemHistoryTopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout parameters
        // here. Attaching happens on the next lines, and parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.menu_item_history_top_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemHistoryTopUpBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id always
        // holds the last id requested, so after a break it names the child that was missing.
        missingId: {
            id = R.id.mihtu_amount;
            TextView mihtuAmount = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtuAmount == null) {
                break missingId;
            }

            id = R.id.mihtu_date;
            TextView mihtuDate = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtuDate == null) {
                break missingId;
            }

            id = R.id.mihtu_state;
            TextView mihtuState = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtuState == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so binding a root of any other type throws
            // ClassCastException even when every child was found.
            return new MenuItemHistoryTopUpBinding((ConstraintLayout) rootView, mihtuAmount,
                    mihtuDate, mihtuState);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable. For example, if amount and date are found but the state view is absent, the
        // message ends with the name of R.id.mihtu_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
