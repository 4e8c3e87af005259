/*
 * Binds the menu_item_booking layout, a CardView root, to two Guidelines and three TextViews.
 * inflate creates the tree and calls bind. bind finds each child by ID in a fixed order and throws
 * NullPointerException with the resource name of the first lookup that returns null. A returned
 * binding therefore holds all five views.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemBookingBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, which means the layout's root element must be one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Guidelines are views inside the ConstraintLayout tree, so bind requires them like any other
   * child. A layout without guideline3 fails to bind even though it shows nothing on screen.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView mibDateRange;

  @NonNull
  public final TextView mibStopName;

  @NonNull
  public final TextView mibTripName;

  /**
   * Arguments are positional. guideline3 and guideline4 share a type, as do the three TextViews,
   * so swapping any pair still compiles but misbinds the fields.
   */
  private MenuItemBookingBinding(@NonNull CardView rootView, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull TextView mibDateRange, @NonNull TextView mibStopName,
      @NonNull TextView mibTripName) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.mibDateRange = mibDateRange;
    this.mibStopName = mibStopName;
    this.mibTripName = mibTripName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the new root rather than parent.
    View root = inflater.inflate(R.layout.menu_item_booking, parent, false);
    // Manual attachment, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If mib_date_range, the third, is absent, id holds
    // R.id.mib_date_range at the break and the stop and trip name lookups never run.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.mib_date_range;
      TextView mibDateRange = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibDateRange == null) {
        break missingId;
      }

      id = R.id.mib_stop_name;
      TextView mibStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibStopName == null) {
        break missingId;
      }

      id = R.id.mib_trip_name;
      TextView mibTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibTripName == null) {
        break missingId;
      }

      // Reached only when all five children were found. The CardView cast of rootView is the last
      // check.
      return new MenuItemBookingBinding((CardView) rootView, guideline3, guideline4, mibDateRange,
          mibStopName, mibTripName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name of the missing ID, not its integer
    // value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
