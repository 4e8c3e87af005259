/*
 * Gives typed references to the passenger count dialog: a ConstraintLayout root plus six required
 * children, among them the add and minus image buttons, the count label and the submit button.
 * Callers get an instance from inflate, which inflates the layout and delegates to bind, or from
 * bind on a view they already hold. bind checks each child in a fixed order and throws at the
 * first one missing, naming its ID. The constructor runs only once all six are present, and every
 * field is final.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

/**
 * Representation of a dialog layout, which allows a user to
 * select their passenger count.
 */
public final class DialogPassengerCountBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addPassenger;

  @NonNull
  public final ImageButton minusPassenger;

  @NonNull
  public final LinearLayout passengerCountLayout;

  @NonNull
  public final TextView passengerCountLbl;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final Button submitPassengerCount;

  private DialogPassengerCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addPassenger, @NonNull ImageButton minusPassenger,
      @NonNull LinearLayout passengerCountLayout, @NonNull TextView passengerCountLbl,
      @NonNull LinearLayout submitLayout, @NonNull Button submitPassengerCount) {
    this.rootView = rootView;
    this.addPassenger = addPassenger;
    this.minusPassenger = minusPassenger;
    this.passengerCountLayout = passengerCountLayout;
    this.passengerCountLbl = passengerCountLbl;
    this.submitLayout = submitLayout;
    this.submitPassengerCount = submitPassengerCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengerCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes are not turned into layout
    // parameters until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengerCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; if attachToParent is true the root is added to parent here,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_passenger_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengerCountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the failed lookup and reaches the exception
    // below.
    missingId: {
      // Order matters only for the message: if addPassenger and submitPassengerCount were both
      // missing, addPassenger is the one reported.
      id = R.id.addPassenger;
      ImageButton addPassenger = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (addPassenger == null) {
        break missingId;
      }

      id = R.id.minusPassenger;
      ImageButton minusPassenger = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (minusPassenger == null) {
        break missingId;
      }

      id = R.id.passengerCountLayout;
      LinearLayout passengerCountLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (passengerCountLayout == null) {
        break missingId;
      }

      id = R.id.passengerCountLbl;
      TextView passengerCountLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (passengerCountLbl == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      LinearLayout submitLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.submitPassengerCount;
      Button submitPassengerCount = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (submitPassengerCount == null) {
        break missingId;
      }

      // The root cast happens after all lookups; a root of another type fails with
      // ClassCastException here.
      return new DialogPassengerCountBinding((ConstraintLayout) rootView, addPassenger,
          minusPassenger, passengerCountLayout, passengerCountLbl, submitLayout,
          submitPassengerCount);
    }
    // Converts the ID to its package:type/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
