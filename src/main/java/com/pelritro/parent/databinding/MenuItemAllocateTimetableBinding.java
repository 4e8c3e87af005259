/*
 * Binds the menu_item_allocate_timetable layout to a Switch and two TextViews under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which looks up the three
 * children in order. bind throws NullPointerException naming the first ID that comes back null, so
 * a returned binding holds all three views.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemAllocateTimetableBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so the layout root must be one or the cast in
   * bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed android.widget.Switch, so the view under miat_is_selected must be that class or a
   * subclass. A switch widget from another hierarchy fails the cast in bind.
   */
  @NonNull
  public final Switch miatIsSelected;

  @NonNull
  public final TextView miatTimetableName;

  @NonNull
  public final TextView miatTimetableTimes;

  private MenuItemAllocateTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch miatIsSelected, @NonNull TextView miatTimetableName,
      @NonNull TextView miatTimetableTimes) {
    this.rootView = rootView;
    this.miatIsSelected = miatIsSelected;
    this.miatTimetableName = miatTimetableName;
    this.miatTimetableTimes = miatTimetableTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemAllocateTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemAllocateTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the new root, not parent. Parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.menu_item_allocate_timetable, parent, false);
    // Attaching happens here by hand, which needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemAllocateTimetableBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null result breaks out of the block. For example, if miat_timetable_name is absent, id
    // holds R.id.miat_timetable_name and miat_timetable_times is never looked up.
    missingId: {
      id = R.id.miat_is_selected;
      Switch miatIsSelected = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (miatIsSelected == null) {
        break missingId;
      }

      id = R.id.miat_timetable_name;
      TextView miatTimetableName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (miatTimetableName == null) {
        break missingId;
      }

      id = R.id.miat_timetable_times;
      TextView miatTimetableTimes = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (miatTimetableTimes == null) {
        break missingId;
      }

      // Runs only once all three lookups succeed. The root cast is the last check.
      return new MenuItemAllocateTimetableBinding((ConstraintLayout) rootView, miatIsSelected,
          miatTimetableName, miatTimetableTimes);
    }
    // Converts the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
