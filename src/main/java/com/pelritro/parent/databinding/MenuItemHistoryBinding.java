/*
 * Gives typed access to the menu_item_history layout, whose root is a CardView rather than a
 * ConstraintLayout, and to its seven children: one Button and six TextViews. Both inflate methods
 * end in bind. bind finds each child by id in a fixed order and calls the private constructor only
 * when all are present, so a constructed binding has no null field. A missing child ends binding
 * with a NullPointerException that names the resource id.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemHistoryBinding implements ViewBinding {
  /**
   * Typed CardView to match getRoot, which narrows the interface's View return type so callers get
   * CardView methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The only Button here; a plain TextView at this id would fail bind's cast even though Button
   * extends TextView.
   */
  @NonNull
  public final Button btnHistoryViewRoute;

  @NonNull
  public final TextView txtViewHistoryDistance;

  @NonNull
  public final TextView txtViewHistoryStudentName;

  @NonNull
  public final TextView txtViewHistoryTime;

  @NonNull
  public final TextView txtViewHistoryTouchOff;

  @NonNull
  public final TextView txtViewHistoryTouchOn;

  @NonNull
  public final TextView txtViewHistoryTripName;

  /**
   * Stores the references unchecked, because bind has already verified each one.
   */
  private MenuItemHistoryBinding(@NonNull CardView rootView,
      @NonNull Button btnHistoryViewRoute, @NonNull TextView txtViewHistoryDistance,
      @NonNull TextView txtViewHistoryStudentName, @NonNull TextView txtViewHistoryTime,
      @NonNull TextView txtViewHistoryTouchOff, @NonNull TextView txtViewHistoryTouchOn,
      @NonNull TextView txtViewHistoryTripName) {
    this.rootView = rootView;
    this.btnHistoryViewRoute = btnHistoryViewRoute;
    this.txtViewHistoryDistance = txtViewHistoryDistance;
    this.txtViewHistoryStudentName = txtViewHistoryStudentName;
    this.txtViewHistoryTime = txtViewHistoryTime;
    this.txtViewHistoryTouchOff = txtViewHistoryTouchOff;
    this.txtViewHistoryTouchOn = txtViewHistoryTouchOn;
    this.txtViewHistoryTripName = txtViewHistoryTripName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws. It also gives the
   * inflater the source for the root's LayoutParams.
   */
  @NonNull
  public static MenuItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing child. With both txtViewHistoryTime and txtViewHistoryTripName
   * absent, the message names txtViewHistoryTime, since the lookups stop there.
   */
  @NonNull
  public static MenuItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps to the throw after this block with id left at the failed lookup.
    missingId: {
      id = R.id.btnHistoryViewRoute;
      Button btnHistoryViewRoute = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (btnHistoryViewRoute == null) {
        break missingId;
      }

      id = R.id.txtViewHistoryDistance;
      TextView txtViewHistoryDistance = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewHistoryDistance == null) {
        break missingId;
      }

      id = R.id.txtViewHistoryStudentName;
      TextView txtViewHistoryStudentName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewHistoryStudentName == null) {
        break missingId;
      }

      id = R.id.txtViewHistoryTime;
      TextView txtViewHistoryTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewHistoryTime == null) {
        break missingId;
      }

      id = R.id.txtViewHistoryTouchOff;
      TextView txtViewHistoryTouchOff = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewHistoryTouchOff == null) {
        break missingId;
      }

      id = R.id.txtViewHistoryTouchOn;
      TextView txtViewHistoryTouchOn = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewHistoryTouchOn == null) {
        break missingId;
      }

      id = R.id.txtViewHistoryTripName;
      TextView txtViewHistoryTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewHistoryTripName == null) {
        break missingId;
      }

      // rootView is cast to CardView only after every child is found, so a wrong root type shows
      // up as ClassCastException here.
      return new MenuItemHistoryBinding((CardView) rootView, btnHistoryViewRoute,
          txtViewHistoryDistance, txtViewHistoryStudentName, txtViewHistoryTime,
          txtViewHistoryTouchOff, txtViewHistoryTouchOn, txtViewHistoryTripName);
    }
    // getResourceName converts the integer id to its package:id/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
