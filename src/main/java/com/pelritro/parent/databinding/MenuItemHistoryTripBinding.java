/*
 * Gives typed access to the sixteen children of a trip-history row layout, covering text, images,
 * nested LinearLayout and ConstraintLayout containers, and spacers. The two inflate methods
 * inflate the layout resource and hand its root to bind. bind looks up every child by id in the
 * order of the constructor's parameters and builds the holder only when all of them are present.
 * If any lookup returns null it throws, naming the first missing id. Each field is final and set
 * once in the private constructor, so a holder always refers to the same views it was bound to.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

/**
 * Keeps references to the root and its children only; it holds no other state, and the views it
 * references may be changed freely through these fields.
 */
public final class MenuItemHistoryTripBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mihtAmount;

    /**
     * Typed as ConstraintLayout, so the view with this id in the layout must be a ConstraintLayout
     * or its subclass, or the cast in bind fails.
     */
    @NonNull
    public final ConstraintLayout mihtBorder;

    @NonNull
    public final ImageView mihtBus;

    @NonNull
    public final ImageView mihtChevron;

    /**
     * The four LinearLayout fields are distinct children, each resolved by its own id. Changing a
     * container's type in the layout means changing the field type, the constructor parameter and
     * the cast in bind together.
     */
    @NonNull
    public final LinearLayout mihtContainerDetails;

    @NonNull
    public final LinearLayout mihtContainerOff;

    @NonNull
    public final LinearLayout mihtContainerOn;

    @NonNull
    public final LinearLayout mihtContainerTrip;

    @NonNull
    public final TextView mihtDate;

    /**
     * The two spacer fields are ConstraintLayout views like mihtBorder and are checked for
     * presence in bind just like the visible children.
     */
    @NonNull
    public final ConstraintLayout mihtSpacer1;

    @NonNull
    public final ConstraintLayout mihtSpacer2;

    @NonNull
    public final TextView mihtTouchOff;

    @NonNull
    public final TextView mihtTouchOn;

    @NonNull
    public final TextView mihtTouchOnSuffix;

    @NonNull
    public final TextView mihtTripName;

    /**
     * Bound by the id R.id.textView8 as it stands in the layout. Renaming that id renames this
     * field and its lookup.
     */
    @NonNull
    public final TextView textView8;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type, so a
     * swap between them would still compile but bind the wrong views.
     */
    private MenuItemHistoryTripBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mihtAmount, @NonNull ConstraintLayout mihtBorder,
            @NonNull ImageView mihtBus, @NonNull ImageView mihtChevron,
            @NonNull LinearLayout mihtContainerDetails, @NonNull LinearLayout mihtContainerOff,
            @NonNull LinearLayout mihtContainerOn, @NonNull LinearLayout mihtContainerTrip,
            @NonNull TextView mihtDate, @NonNull ConstraintLayout mihtSpacer1,
            @NonNull ConstraintLayout mihtSpacer2, @NonNull TextView mihtTouchOff,
            @NonNull TextView mihtTouchOn, @NonNull TextView mihtTouchOnSuffix,
            @NonNull TextView mihtTripName, @NonNull TextView textView8) {
        this.rootView = rootView;
        this.mihtAmount = mihtAmount;
        this.mihtBorder = mihtBorder;
        this.mihtBus = mihtBus;
        this.mihtChevron = mihtChevron;
        this.mihtContainerDetails = mihtContainerDetails;
        this.mihtContainerOff = mihtContainerOff;
        this.mihtContainerOn = mihtContainerOn;
        this.mihtContainerTrip = mihtContainerTrip;
        this.mihtDate = mihtDate;
        this.mihtSpacer1 = mihtSpacer1;
        this.mihtSpacer2 = mihtSpacer2;
        this.mihtTouchOff = mihtTouchOff;
        this.mihtTouchOn = mihtTouchOn;
        this.mihtTouchOnSuffix = mihtTouchOnSuffix;
        this.mihtTripName = mihtTripName;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemHistoryTripBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container until it
        // is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemHistoryTripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of the flag. With a non-null parent the inflater
        // still uses it to build the root's layout parameters, and the optional addView below does
        // the attaching. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.menu_item_history_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemHistoryTripBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id and then breaks out of this block on null. That
        // ordering is what lets the code after the block report the right id. Moving an assignment
        // after its lookup would report the previous id instead.
        missingId: {
            id = R.id.miht_amount;
            TextView mihtAmount = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtAmount == null) {
                break missingId;
            }

            id = R.id.miht_border;
            // The cast follows the lookup, so a view that exists but has a different class throws
            // ClassCastException here rather than reaching the missing-id message.
            ConstraintLayout mihtBorder = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtBorder == null) {
                break missingId;
            }

            id = R.id.miht_bus;
            ImageView mihtBus = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtBus == null) {
                break missingId;
            }

            id = R.id.miht_chevron;
            ImageView mihtChevron = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtChevron == null) {
                break missingId;
            }

            id = R.id.miht_container_details;
            LinearLayout mihtContainerDetails = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtContainerDetails == null) {
                break missingId;
            }

            id = R.id.miht_container_off;
            LinearLayout mihtContainerOff = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtContainerOff == null) {
                break missingId;
            }

            id = R.id.miht_container_on;
            LinearLayout mihtContainerOn = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtContainerOn == null) {
                break missingId;
            }

            id = R.id.miht_container_trip;
            LinearLayout mihtContainerTrip = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtContainerTrip == null) {
                break missingId;
            }

            id = R.id.miht_date;
            TextView mihtDate = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtDate == null) {
                break missingId;
            }

            id = R.id.miht_spacer_1;
            ConstraintLayout mihtSpacer1 = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtSpacer1 == null) {
                break missingId;
            }

            id = R.id.miht_spacer_2;
            ConstraintLayout mihtSpacer2 = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtSpacer2 == null) {
                break missingId;
            }

            id = R.id.miht_touch_off;
            TextView mihtTouchOff = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtTouchOff == null) {
                break missingId;
            }

            id = R.id.miht_touch_on;
            TextView mihtTouchOn = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtTouchOn == null) {
                break missingId;
            }

            id = R.id.miht_touch_on_suffix;
            TextView mihtTouchOnSuffix = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtTouchOnSuffix == null) {
                break missingId;
            }

            id = R.id.miht_trip_name;
            TextView mihtTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (mihtTripName == null) {
                break missingId;
            }

            // This is the last of the sixteen checks. Reaching the return means every local is
            // non-null, which backs the @NonNull promises on the fields.
            id = R.id.textView8;
            TextView textView8 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (textView8 == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout; a layout whose root is another type
            // fails here after all children were found.
            return new MenuItemHistoryTripBinding((ConstraintLayout) rootView, mihtAmount,
                    mihtBorder, mihtBus, mihtChevron, mihtContainerDetails, mihtContainerOff,
                    mihtContainerOn, mihtContainerTrip, mihtDate, mihtSpacer1, mihtSpacer2,
                    mihtTouchOff, mihtTouchOn, mihtTouchOnSuffix, mihtTripName, textView8);
        }
        // For example, if the first thirteen lookups succeed and the touch-on suffix view is
        // absent, id equals R.id.miht_touch_on_suffix. getResourceName then yields its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
