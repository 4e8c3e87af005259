/*
 * Binds the fragment_stop_timetable layout, exposing two Buttons, two TextViews, two nested
 * ConstraintLayouts and a RecyclerView beneath a ConstraintLayout root. inflate creates the tree
 * and hands it to bind, which resolves the seven children one after another and stops at the first
 * that is absent. Only when every lookup succeeds does the private constructor run, so an instance
 * never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentStopTimetableBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type, so callers need no cast to use ConstraintLayout
   * methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fstGotoWorkingStop;

  @NonNull
  public final TextView fstNoBusesMessage;

  @NonNull
  public final TextView fstNoSubscriptionMessage;

  @NonNull
  public final ConstraintLayout fstNoSubscriptions;

  @NonNull
  public final ConstraintLayout fstNoUpcoming;

  @NonNull
  public final RecyclerView fstRecyclerView;

  @NonNull
  public final Button fstUnexpectedBus;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragmentStopTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fstGotoWorkingStop, @NonNull TextView fstNoBusesMessage,
      @NonNull TextView fstNoSubscriptionMessage,
      @NonNull ConstraintLayout fstNoSubscriptions, @NonNull ConstraintLayout fstNoUpcoming,
      @NonNull RecyclerView fstRecyclerView, @NonNull Button fstUnexpectedBus) {
    this.rootView = rootView;
    this.fstGotoWorkingStop = fstGotoWorkingStop;
    this.fstNoBusesMessage = fstNoBusesMessage;
    this.fstNoSubscriptionMessage = fstNoSubscriptionMessage;
    this.fstNoSubscriptions = fstNoSubscriptions;
    this.fstNoUpcoming = fstNoUpcoming;
    this.fstRecyclerView = fstRecyclerView;
    this.fstUnexpectedBus = fstUnexpectedBus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. Attachment,
    // when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stop_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopTimetableBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so on a break id identifies exactly the view that was
    // not found.
    missingId: {
      id = R.id.fst_goto_working_stop;
      Button fstGotoWorkingStop = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fstGotoWorkingStop == null) {
        break missingId;
      }

      id = R.id.fst_noBusesMessage;
      TextView fstNoBusesMessage = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fstNoBusesMessage == null) {
        break missingId;
      }

      id = R.id.fst_noSubscriptionMessage;
      TextView fstNoSubscriptionMessage = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fstNoSubscriptionMessage == null) {
        break missingId;
      }

      id = R.id.fst_no_subscriptions;
      ConstraintLayout fstNoSubscriptions = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fstNoSubscriptions == null) {
        break missingId;
      }

      id = R.id.fst_no_upcoming;
      ConstraintLayout fstNoUpcoming = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fstNoUpcoming == null) {
        break missingId;
      }

      id = R.id.fst_recyclerView;
      RecyclerView fstRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fstRecyclerView == null) {
        break missingId;
      }

      // As the last lookup, a missing fst_unexpected_bus is reported only after the six earlier
      // views have all been found.
      id = R.id.fst_unexpected_bus;
      Button fstUnexpectedBus = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fstUnexpectedBus == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // even though every child was found.
      return new FragmentStopTimetableBinding((ConstraintLayout) rootView, fstGotoWorkingStop,
          fstNoBusesMessage, fstNoSubscriptionMessage, fstNoSubscriptions, fstNoUpcoming,
          fstRecyclerView, fstUnexpectedBus);
    }
    // For example, with only fst_noBusesMessage absent, the first lookup succeeds and the second
    // breaks out. getResourceName then gives the full package:type/entry name ending in
    // id/fst_noBusesMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
