/*
 * Gives typed access to the views of the menu_item_bottom_sheet_timetable layout: its root
 * ConstraintLayout and eighteen children held in public final fields. Both inflate methods create
 * the tree and then hand it to bind, and callers whose tree is already inflated can call bind
 * directly. bind looks up every child id in a fixed order and passes the results to the private
 * constructor. It throws on the first child it cannot find, so any instance that exists holds a
 * non-null reference in every field. The fields are final, so a binding stays tied to the one view
 * tree it was built from.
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

public final class MenuItemBottomSheetTimetableBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, while the child views below are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field is filled by bind from the id of the same name. Its declared type must match
   * the class in the layout, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView mibstBodyDot;

  @NonNull
  public final ImageView mibstBodyLine;

  @NonNull
  public final ImageView mibstBus;

  @NonNull
  public final ImageView mibstBusBottom;

  @NonNull
  public final ImageView mibstBusTop;

  @NonNull
  public final ImageView mibstChevron;

  @NonNull
  public final TextView mibstDepature;

  @NonNull
  public final ImageView mibstEndingDot;

  @NonNull
  public final ImageView mibstEndingLine;

  @NonNull
  public final ConstraintLayout mibstEndingStop;

  @NonNull
  public final ConstraintLayout mibstMiddleStop;

  @NonNull
  public final ImageView mibstStartingDot;

  @NonNull
  public final ImageView mibstStartingLine;

  @NonNull
  public final ConstraintLayout mibstStartingStop;

  @NonNull
  public final TextView mibstStopName;

  @NonNull
  public final TextView mibstStopTime;

  @NonNull
  public final ImageView mibstYouAreHere;

  /**
   * Only stores references, because every check happens in bind first. Being private, it keeps
   * callers from building a binding out of arbitrary views.
   */
  private MenuItemBottomSheetTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull ImageView mibstBodyDot,
      @NonNull ImageView mibstBodyLine, @NonNull ImageView mibstBus, @NonNull ImageView mibstBusBottom,
      @NonNull ImageView mibstBusTop, @NonNull ImageView mibstChevron,
      @NonNull TextView mibstDepature, @NonNull ImageView mibstEndingDot,
      @NonNull ImageView mibstEndingLine, @NonNull ConstraintLayout mibstEndingStop,
      @NonNull ConstraintLayout mibstMiddleStop, @NonNull ImageView mibstStartingDot,
      @NonNull ImageView mibstStartingLine, @NonNull ConstraintLayout mibstStartingStop,
      @NonNull TextView mibstStopName, @NonNull TextView mibstStopTime,
      @NonNull ImageView mibstYouAreHere) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.mibstBodyDot = mibstBodyDot;
    this.mibstBodyLine = mibstBodyLine;
    this.mibstBus = mibstBus;
    this.mibstBusBottom = mibstBusBottom;
    this.mibstBusTop = mibstBusTop;
    this.mibstChevron = mibstChevron;
    this.mibstDepature = mibstDepature;
    this.mibstEndingDot = mibstEndingDot;
    this.mibstEndingLine = mibstEndingLine;
    this.mibstEndingStop = mibstEndingStop;
    this.mibstMiddleStop = mibstMiddleStop;
    this.mibstStartingDot = mibstStartingDot;
    this.mibstStartingLine = mibstStartingLine;
    this.mibstStartingStop = mibstStartingStop;
    this.mibstStopName = mibstStopName;
    this.mibstStopTime = mibstStopTime;
    this.mibstYouAreHere = mibstYouAreHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not turned into LayoutParams. Use the
   * three-argument form when the view will sit in a container.
   */
  @NonNull
  public static MenuItemBottomSheetTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static MenuItemBottomSheetTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // LayoutParams and leaves the add to the next step.
    View root = inflater.inflate(R.layout.menu_item_bottom_sheet_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child still throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  /**
   * A view with a matching id but the wrong class fails its cast with ClassCastException, not the
   * NullPointerException below.
   */
  @NonNull
  public static MenuItemBottomSheetTimetableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw with id still set to the failed lookup.
    // The label and the String below may share a name because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // Lookups run in field-name order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.mibstBodyDot;
      ImageView mibstBodyDot = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstBodyDot == null) {
        break missingId;
      }

      id = R.id.mibstBodyLine;
      ImageView mibstBodyLine = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstBodyLine == null) {
        break missingId;
      }

      id = R.id.mibstBus;
      ImageView mibstBus = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstBus == null) {
        break missingId;
      }

      id = R.id.mibstBusBottom;
      ImageView mibstBusBottom = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstBusBottom == null) {
        break missingId;
      }

      id = R.id.mibstBusTop;
      ImageView mibstBusTop = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstBusTop == null) {
        break missingId;
      }

      id = R.id.mibstChevron;
      ImageView mibstChevron = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstChevron == null) {
        break missingId;
      }

      // Example: if the seven lookups above succeed and this one returns null, id stays
      // R.id.mibstDepature and the message names it.
      id = R.id.mibstDepature;
      TextView mibstDepature = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstDepature == null) {
        break missingId;
      }

      id = R.id.mibstEndingDot;
      ImageView mibstEndingDot = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstEndingDot == null) {
        break missingId;
      }

      id = R.id.mibstEndingLine;
      ImageView mibstEndingLine = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstEndingLine == null) {
        break missingId;
      }

      id = R.id.mibstEndingStop;
      ConstraintLayout mibstEndingStop = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstEndingStop == null) {
        break missingId;
      }

      id = R.id.mibstMiddleStop;
      ConstraintLayout mibstMiddleStop = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstMiddleStop == null) {
        break missingId;
      }

      id = R.id.mibstStartingDot;
      ImageView mibstStartingDot = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstStartingDot == null) {
        break missingId;
      }

      id = R.id.mibstStartingLine;
      ImageView mibstStartingLine = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstStartingLine == null) {
        break missingId;
      }

      id = R.id.mibstStartingStop;
      ConstraintLayout mibstStartingStop = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstStartingStop == null) {
        break missingId;
      }

      id = R.id.mibstStopName;
      TextView mibstStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstStopName == null) {
        break missingId;
      }

      id = R.id.mibstStopTime;
      TextView mibstStopTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstStopTime == null) {
        break missingId;
      }

      id = R.id.mibstYouAreHere;
      ImageView mibstYouAreHere = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibstYouAreHere == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is detected only after all
      // eighteen children are found.
      return new MenuItemBottomSheetTimetableBinding((ConstraintLayout) rootView, linearLayout5,
          mibstBodyDot, mibstBodyLine, mibstBus, mibstBusBottom, mibstBusTop, mibstChevron,
          mibstDepature, mibstEndingDot, mibstEndingLine, mibstEndingStop, mibstMiddleStop,
          mibstStartingDot, mibstStartingLine, mibstStartingStop, mibstStopName, mibstStopTime,
          mibstYouAreHere);
    }
    // getResourceName maps the integer id back to its package:id/entry name, so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
