/*
 * Gives typed access to the menu_item_history_summary layout: a root ConstraintLayout and ten
 * children in public final fields. Three children are ConstraintLayouts, two are LinearLayouts and
 * five are TextViews. The inflate methods create the tree and pass it to bind. bind looks up each
 * child by id and throws at the first one missing; otherwise it hands all ten to the private
 * constructor. An instance therefore always has every field set to a found view.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemHistorySummaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; the children are the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mihsContainerTopups;

  @NonNull
  public final LinearLayout mihsContainerTrips;

  /**
   * Typed ConstraintLayout like the two spacer fields, so bind's cast requires that class or a
   * subclass at each of these ids.
   */
  @NonNull
  public final ConstraintLayout mihsDivider;

  @NonNull
  public final TextView mihsMonth;

  @NonNull
  public final ConstraintLayout mihsTopupsSpacer;

  @NonNull
  public final TextView mihsTotalTopups;

  @NonNull
  public final TextView mihsTotalTopupsAmount;

  @NonNull
  public final TextView mihsTotalTrips;

  @NonNull
  public final TextView mihsTotalTripsAmount;

  @NonNull
  public final ConstraintLayout mihsTripsSpacer;

  /**
   * Private, so only bind, after finding every child, builds an instance.
   */
  private MenuItemHistorySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mihsContainerTopups, @NonNull LinearLayout mihsContainerTrips,
      @NonNull ConstraintLayout mihsDivider, @NonNull TextView mihsMonth,
      @NonNull ConstraintLayout mihsTopupsSpacer, @NonNull TextView mihsTotalTopups,
      @NonNull TextView mihsTotalTopupsAmount, @NonNull TextView mihsTotalTrips,
      @NonNull TextView mihsTotalTripsAmount, @NonNull ConstraintLayout mihsTripsSpacer) {
    this.rootView = rootView;
    this.mihsContainerTopups = mihsContainerTopups;
    this.mihsContainerTrips = mihsContainerTrips;
    this.mihsDivider = mihsDivider;
    this.mihsMonth = mihsMonth;
    this.mihsTopupsSpacer = mihsTopupsSpacer;
    this.mihsTotalTopups = mihsTotalTopups;
    this.mihsTotalTopupsAmount = mihsTotalTopupsAmount;
    this.mihsTotalTrips = mihsTotalTrips;
    this.mihsTotalTripsAmount = mihsTotalTripsAmount;
    this.mihsTripsSpacer = mihsTripsSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until a
   * container adds it.
   */
  @NonNull
  public static MenuItemHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is valid only with attachToParent false; otherwise the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static MenuItemHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, when asked, is a separate addView, so bind
    // always receives the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.menu_item_history_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field-name order, and each result is cast to its field type right after it is
   * found. A type mismatch therefore throws ClassCastException at that step, before later ids are
   * tried.
   */
  @NonNull
  public static MenuItemHistorySummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the return and reaches the throw with id at the lookup that failed.
    missingId: {
      id = R.id.mihsContainerTopups;
      LinearLayout mihsContainerTopups = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsContainerTopups == null) {
        break missingId;
      }

      id = R.id.mihsContainerTrips;
      LinearLayout mihsContainerTrips = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsContainerTrips == null) {
        break missingId;
      }

      id = R.id.mihsDivider;
      ConstraintLayout mihsDivider = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsDivider == null) {
        break missingId;
      }

      id = R.id.mihsMonth;
      TextView mihsMonth = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsMonth == null) {
        break missingId;
      }

      id = R.id.mihsTopupsSpacer;
      ConstraintLayout mihsTopupsSpacer = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsTopupsSpacer == null) {
        break missingId;
      }

      id = R.id.mihsTotalTopups;
      TextView mihsTotalTopups = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsTotalTopups == null) {
        break missingId;
      }

      // Example: if the six lookups above succeed and this returns null, id stays
      // R.id.mihsTotalTopupsAmount and the remaining three are never looked up.
      id = R.id.mihsTotalTopupsAmount;
      TextView mihsTotalTopupsAmount = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsTotalTopupsAmount == null) {
        break missingId;
      }

      id = R.id.mihsTotalTrips;
      TextView mihsTotalTrips = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsTotalTrips == null) {
        break missingId;
      }

      id = R.id.mihsTotalTripsAmount;
      TextView mihsTotalTripsAmount = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsTotalTripsAmount == null) {
        break missingId;
      }

      id = R.id.mihsTripsSpacer;
      ConstraintLayout mihsTripsSpacer = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mihsTripsSpacer == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is detected only when all
      // ten children exist.
      return new MenuItemHistorySummaryBinding((ConstraintLayout) rootView, mihsContainerTopups,
          mihsContainerTrips, mihsDivider, mihsMonth, mihsTopupsSpacer, mihsTotalTopups,
          mihsTotalTopupsAmount, mihsTotalTrips, mihsTotalTripsAmount, mihsTripsSpacer);
    }
    // getResourceName gives the id's package:id/entry name for the message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
