/*
 * Gives typed access to the views of the adapter_stop_schedule layout: a check-in Switch, several
 * TextViews, and nested LinearLayouts for the schedule rows with and without an ETA. The two
 * inflate overloads produce a root view and hand it to bind. bind resolves twelve child ids in a
 * fixed order and builds the binding only when all of them are present. The first id that resolves
 * to null stops the search and becomes a NullPointerException naming that resource, so later ids
 * are not checked.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class AdapterStopScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind assigns the root view itself rather than looking it
   * up, so changes to cell affect getRoot() as well.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final Switch checkin;

  @NonNull
  public final TextView depart;

  @NonNull
  public final TextView desto;

  @NonNull
  public final TextView eta;

  @NonNull
  public final TextView fleetNumTxt;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final LinearLayout scheduleLayoutNoEta;

  @NonNull
  public final TextView scheduleTime;

  @NonNull
  public final TextView scheduleTimeNoEta;

  private AdapterStopScheduleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull Switch checkin, @NonNull TextView depart, @NonNull TextView desto,
      @NonNull TextView eta, @NonNull TextView fleetNumTxt, @NonNull LinearLayout linearLayout,
      @NonNull TextView route, @NonNull TextView schedule, @NonNull LinearLayout scheduleLayout,
      @NonNull LinearLayout scheduleLayoutNoEta, @NonNull TextView scheduleTime,
      @NonNull TextView scheduleTimeNoEta) {
    this.rootView = rootView;
    this.cell = cell;
    this.checkin = checkin;
    this.depart = depart;
    this.desto = desto;
    this.eta = eta;
    this.fleetNumTxt = fleetNumTxt;
    this.linearLayout = linearLayout;
    this.route = route;
    this.schedule = schedule;
    this.scheduleLayout = scheduleLayout;
    this.scheduleLayoutNoEta = scheduleLayoutNoEta;
    this.scheduleTime = scheduleTime;
    this.scheduleTimeNoEta = scheduleTimeNoEta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStopScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStopScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_stop_schedule, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStopScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is its own cell, so no lookup or null check is needed, and this entry can never
      // be the one reported as missing.
      LinearLayout cell = (LinearLayout) rootView;

      // Each lookup below follows the same pattern: on a null result the id is saved and the
      // labelled block is exited, skipping every later lookup. For example, if both eta and route
      // were absent, only eta would be reported, because it is checked earlier.
      Switch checkin = (Switch) ChildViewFinder.findChildViewById(R.id.checkin, rootView);
      if (checkin == null) {
        id = R.id.checkin;
        break missingId;
      }

      TextView depart = (TextView) ChildViewFinder.findChildViewById(R.id.depart, rootView);
      if (depart == null) {
        id = R.id.depart;
        break missingId;
      }

      TextView desto = (TextView) ChildViewFinder.findChildViewById(R.id.desto, rootView);
      if (desto == null) {
        id = R.id.desto;
        break missingId;
      }

      TextView eta = (TextView) ChildViewFinder.findChildViewById(R.id.eta, rootView);
      if (eta == null) {
        id = R.id.eta;
        break missingId;
      }

      TextView fleetNumTxt = (TextView) ChildViewFinder.findChildViewById(R.id.fleetNumTxt, rootView);
      if (fleetNumTxt == null) {
        id = R.id.fleetNumTxt;
        break missingId;
      }

      LinearLayout linearLayout = (LinearLayout) ChildViewFinder.findChildViewById(R.id.linearLayout, rootView);
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }

      TextView route = (TextView) ChildViewFinder.findChildViewById(R.id.route, rootView);
      if (route == null) {
        id = R.id.route;
        break missingId;
      }

      TextView schedule = (TextView) ChildViewFinder.findChildViewById(R.id.schedule, rootView);
      if (schedule == null) {
        id = R.id.schedule;
        break missingId;
      }

      LinearLayout scheduleLayout = (LinearLayout) ChildViewFinder.findChildViewById(R.id.scheduleLayout, rootView);
      if (scheduleLayout == null) {
        id = R.id.scheduleLayout;
        break missingId;
      }

      LinearLayout scheduleLayoutNoEta = (LinearLayout) ChildViewFinder.findChildViewById(R.id.scheduleLayoutNoEta, rootView);
      if (scheduleLayoutNoEta == null) {
        id = R.id.scheduleLayoutNoEta;
        break missingId;
      }

      TextView scheduleTime = (TextView) ChildViewFinder.findChildViewById(R.id.scheduleTime, rootView);
      if (scheduleTime == null) {
        id = R.id.scheduleTime;
        break missingId;
      }

      TextView scheduleTimeNoEta = (TextView) ChildViewFinder.findChildViewById(R.id.scheduleTimeNoEta, rootView);
      if (scheduleTimeNoEta == null) {
        id = R.id.scheduleTimeNoEta;
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new AdapterStopScheduleBinding((LinearLayout) rootView, cell, checkin, depart, desto,
          eta, fleetNumTxt, linearLayout, route, schedule, scheduleLayout, scheduleLayoutNoEta,
          scheduleTime, scheduleTimeNoEta);
    }
    // Runs only after a break, with id holding the first missing view's id; getResourceName turns
    // that id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
