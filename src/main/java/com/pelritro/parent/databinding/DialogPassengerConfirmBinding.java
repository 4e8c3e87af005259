/*
 * Gives typed references to the passenger confirmation dialog: its ConstraintLayout root and three
 * required child views. inflate inflates the layout and hands the root to bind. bind finds each
 * child in order and throws at the first missing one, naming its ID. The instance is built only
 * after every child has been found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

/**
 * Representation of the dialog layout which confirms passenger count.
 */
public final class DialogPassengerConfirmBinding {
  /**
   * The same object as the view given to bind; it is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout passengerCountLayout;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final Button submitPassengerWait;

  private DialogPassengerConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout passengerCountLayout, @NonNull LinearLayout submitLayout,
      @NonNull Button submitPassengerWait) {
    this.rootView = rootView;
    this.passengerCountLayout = passengerCountLayout;
    this.submitLayout = submitLayout;
    this.submitPassengerWait = submitPassengerWait;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengerConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengerConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_passenger_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengerConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null result from any lookup jumps past the return, with id left on the view that was not
    // found.
    missingId: {
      id = R.id.passengerCountLayout;
      LinearLayout passengerCountLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (passengerCountLayout == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      LinearLayout submitLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.submitPassengerWait;
      Button submitPassengerWait = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (submitPassengerWait == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up as ClassCastException only when all
      // children exist.
      return new DialogPassengerConfirmBinding((ConstraintLayout) rootView, passengerCountLayout,
          submitLayout, submitPassengerWait);
    }
    // The numeric ID is resolved to its resource name for the message, so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
