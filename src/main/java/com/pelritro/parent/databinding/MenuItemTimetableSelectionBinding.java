/*
 * Provides typed access to the views of the timetable-selection menu item layout, a root
 * ConstraintLayout holding five Switches, two TextViews and two nested ConstraintLayouts. Both
 * inflate overloads build the view tree from R.layout.menu_item_timetable_selection and pass its
 * root to bind. bind looks up each child by id in field order. It either returns an object holding
 * all nine references or throws naming the first id it could not find, so a binding never holds a
 * partial set of views. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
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

import com.pelritro.parent.R;

public final class MenuItemTimetableSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch mitsAvailable;

  @NonNull
  public final TextView mitsDate;

  @NonNull
  public final ConstraintLayout mitsDepo;

  @NonNull
  public final TextView mitsDepoName;

  @NonNull
  public final Switch mitsEarlyAm;

  @NonNull
  public final Switch mitsEarlyPm;

  @NonNull
  public final Switch mitsLateAm;

  @NonNull
  public final Switch mitsLatePm;

  @NonNull
  public final ConstraintLayout mitsTime;

  /**
   * Private, so an instance can only come from the end of bind, after every lookup has returned
   * non-null.
   */
  private MenuItemTimetableSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch mitsAvailable, @NonNull TextView mitsDate,
      @NonNull ConstraintLayout mitsDepo, @NonNull TextView mitsDepoName,
      @NonNull Switch mitsEarlyAm, @NonNull Switch mitsEarlyPm, @NonNull Switch mitsLateAm,
      @NonNull Switch mitsLatePm, @NonNull ConstraintLayout mitsTime) {
    this.rootView = rootView;
    this.mitsAvailable = mitsAvailable;
    this.mitsDate = mitsDate;
    this.mitsDepo = mitsDepo;
    this.mitsDepoName = mitsDepoName;
    this.mitsEarlyAm = mitsEarlyAm;
    this.mitsEarlyPm = mitsEarlyPm;
    this.mitsLateAm = mitsLateAm;
    this.mitsLatePm = mitsLatePm;
    this.mitsTime = mitsTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemTimetableSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes take no effect until a caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemTimetableSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build the root's
    // layout params from it. Attaching is done by hand below, because with attachToRoot true the
    // inflater would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.menu_item_timetable_selection, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemTimetableSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block has a single failure exit: any null lookup breaks past the return to the
    // throw below. For example, if mits_date is absent, mits_available is found first, then id is
    // set to R.id.mits_date, that lookup returns null, and the break runs with id still holding
    // that value.
    missingId: {
      id = R.id.mits_available;
      Switch mitsAvailable = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsAvailable == null) {
        break missingId;
      }

      id = R.id.mits_date;
      TextView mitsDate = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsDate == null) {
        break missingId;
      }

      id = R.id.mits_depo;
      ConstraintLayout mitsDepo = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsDepo == null) {
        break missingId;
      }

      id = R.id.mits_depo_name;
      TextView mitsDepoName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsDepoName == null) {
        break missingId;
      }

      id = R.id.mits_early_am;
      Switch mitsEarlyAm = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsEarlyAm == null) {
        break missingId;
      }

      id = R.id.mits_early_pm;
      Switch mitsEarlyPm = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsEarlyPm == null) {
        break missingId;
      }

      id = R.id.mits_late_am;
      Switch mitsLateAm = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsLateAm == null) {
        break missingId;
      }

      id = R.id.mits_late_pm;
      Switch mitsLatePm = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsLatePm == null) {
        break missingId;
      }

      id = R.id.mits_time;
      ConstraintLayout mitsTime = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mitsTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new MenuItemTimetableSelectionBinding((ConstraintLayout) rootView, mitsAvailable,
          mitsDate, mitsDepo, mitsDepoName, mitsEarlyAm, mitsEarlyPm, mitsLateAm, mitsLatePm,
          mitsTime);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a name
    // of the form package:id/entry, so the message shows a name such as id/mits_date rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
