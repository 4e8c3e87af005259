/*
 * Gives typed access to the menu_item_charter layout: a root ConstraintLayout and four children in
 * public final fields. bind fills the fields after it finds each child by id, and both inflate
 * methods end in bind.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemCharterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView micCharterDescription;

  @NonNull
  public final TextView micCharterName;

  @NonNull
  public final ImageView micClockPic;

  @NonNull
  public final TextView micTime;

  /**
   * Private, so that bind, which has checked every view, is the only way to build an instance.
   */
  private MenuItemCharterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView micCharterDescription, @NonNull TextView micCharterName,
      @NonNull ImageView micClockPic, @NonNull TextView micTime) {
    this.rootView = rootView;
    this.micCharterDescription = micCharterDescription;
    this.micCharterName = micCharterName;
    this.micClockPic = micClockPic;
    this.micTime = micTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCharterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only while attachToParent is false; with true and a null parent, addView
   * throws NullPointerException.
   */
  @NonNull
  public static MenuItemCharterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_charter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in field-name order. If two are missing, only the earlier one is
   * named in the exception, for example micCharterName before micTime.
   */
  @NonNull
  public static MenuItemCharterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.micCharterDescription;
      TextView micCharterDescription = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (micCharterDescription == null) {
        break missingId;
      }

      id = R.id.micCharterName;
      TextView micCharterName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (micCharterName == null) {
        break missingId;
      }

      // Typed ImageView, so any other view class at this id fails the cast with ClassCastException
      // instead of the missing-view error.
      id = R.id.micClockPic;
      ImageView micClockPic = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (micClockPic == null) {
        break missingId;
      }

      id = R.id.micTime;
      TextView micTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (micTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, which runs only once all four
      // children are found.
      return new MenuItemCharterBinding((ConstraintLayout) rootView, micCharterDescription,
          micCharterName, micClockPic, micTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
