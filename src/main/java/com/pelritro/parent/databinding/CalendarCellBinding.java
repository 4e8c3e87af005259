/*
 * Holds typed references to a calendar_cell layout: the ConstraintLayout root, the cellDayText
 * TextView and a ConstraintLayout named selectedBG. Views come from inflate or from an existing
 * root passed to bind. bind checks cellDayText, then selectedBG, and builds the binding only if
 * both are found; otherwise it throws a NullPointerException that names the first missing id.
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

public final class CalendarCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellDayText;

  @NonNull
  public final ConstraintLayout selectedBG;

  private CalendarCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellDayText,
      @NonNull ConstraintLayout selectedBG) {
    this.rootView = rootView;
    this.cellDayText = cellDayText;
    this.selectedBG = selectedBG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below is the only place the root joins
    // parent, and parent must then be non-null.
    View root = inflater.inflate(R.layout.calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      TextView cellDayText = (TextView) ChildViewFinder.findChildViewById(R.id.cellDayText, rootView);
      if (cellDayText == null) {
        id = R.id.cellDayText;
        break missingId;
      }

      ConstraintLayout selectedBG = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.selectedBG, rootView);
      if (selectedBG == null) {
        id = R.id.selectedBG;
        break missingId;
      }

      // Both lookups succeeded here; the root must itself be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new CalendarCellBinding((ConstraintLayout) rootView, cellDayText, selectedBG);
    }
    // id is always assigned before a break, so it is defined here, holding whichever of the two
    // ids was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
