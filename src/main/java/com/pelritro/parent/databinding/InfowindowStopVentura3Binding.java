/*
 * Binds the infowindow_stop_ventura3 layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by resource ID, casts it to its widget
 * type and passes them all to the private constructor. A null lookup stops bind at that ID and
 * throws NullPointerException naming it, so a returned binding holds a non-null reference in every
 * field. The fields are final and set once, so each binding belongs to one view tree, and
 * inflating again produces a new binding.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through one of
 * the inflate overloads.
 */
public final class InfowindowStopVentura3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as Button, so the view under R.id.add_passenger must be a Button or a subclass. Any
   * other class makes the cast in bind throw ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final Button addPassenger;

  /**
   * busIcon and iwsvFavourite are typed ImageButton, so a plain ImageView under either ID fails
   * the cast in bind.
   */
  @NonNull
  public final ImageButton busIcon;

  @NonNull
  public final LinearLayout dynamicTripIdLayout;

  @NonNull
  public final TextView fleetNumTitle;

  /**
   * The field names follow the layout IDs. Renaming an ID in the layout means changing the
   * matching R.id reference in bind, or that lookup stops compiling.
   */
  @NonNull
  public final ConstraintLayout footerParentView;

  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final TextView iwsvCheckin;

  @NonNull
  public final TextView iwsvDeparting;

  @NonNull
  public final TextView iwsvDesto;

  @NonNull
  public final ImageButton iwsvFavourite;

  @NonNull
  public final ConstraintLayout iwsvLayoutBusIcon;

  @NonNull
  public final ConstraintLayout iwsvLayoutFav;

  @NonNull
  public final LinearLayout iwsvLayoutStopName;

  @NonNull
  public final ConstraintLayout iwsvLayoutStopName2;

  @NonNull
  public final LinearLayout iwsvLayoutTitle;

  @NonNull
  public final TextView iwsvRoute;

  @NonNull
  public final TextView iwsvSchedule;

  @NonNull
  public final TextView iwsvStopDesc;

  @NonNull
  public final TextView iwsvStopName;

  @NonNull
  public final Button minusPassenger;

  /**
   * The binding only finds this RecyclerView. Nothing here sets an adapter or layout manager, so
   * code outside the binding has to attach both before it shows items.
   */
  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final LinearLayout noInfoLayout;

  @NonNull
  public final LinearLayout passengerCountLayout;

  @NonNull
  public final TextView passengerCountLbl;

  @NonNull
  public final LinearLayout seperator1;

  @NonNull
  public final TextView seqLbl;

  @NonNull
  public final TextView stopNum;

  @NonNull
  public final Button submitPassengerWait;

  @NonNull
  public final TextView test;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final ConstraintLayout topHeaderLayout;

  /**
   * Stores the references without checking them. bind, the only caller, passes the 31 child views
   * in field order. Many arguments share a type (there are eleven TextViews), so swapping two of
   * them still compiles but binds the wrong views.
   */
  private InfowindowStopVentura3Binding(@NonNull FrameLayout rootView, @NonNull Button addPassenger,
      @NonNull ImageButton busIcon, @NonNull LinearLayout dynamicTripIdLayout,
      @NonNull TextView fleetNumTitle, @NonNull ConstraintLayout footerParentView,
      @NonNull ConstraintLayout footerView, @NonNull TextView iwsvCheckin,
      @NonNull TextView iwsvDeparting, @NonNull TextView iwsvDesto,
      @NonNull ImageButton iwsvFavourite, @NonNull ConstraintLayout iwsvLayoutBusIcon,
      @NonNull ConstraintLayout iwsvLayoutFav, @NonNull LinearLayout iwsvLayoutStopName,
      @NonNull ConstraintLayout iwsvLayoutStopName2, @NonNull LinearLayout iwsvLayoutTitle,
      @NonNull TextView iwsvRoute, @NonNull TextView iwsvSchedule, @NonNull TextView iwsvStopDesc,
      @NonNull TextView iwsvStopName, @NonNull Button minusPassenger,
      @NonNull RecyclerView myRecyclerView, @NonNull LinearLayout noInfoLayout,
      @NonNull LinearLayout passengerCountLayout, @NonNull TextView passengerCountLbl,
      @NonNull LinearLayout seperator1, @NonNull TextView seqLbl, @NonNull TextView stopNum,
      @NonNull Button submitPassengerWait, @NonNull TextView test,
      @NonNull ConstraintLayout topBarLayout, @NonNull ConstraintLayout topHeaderLayout) {
    this.rootView = rootView;
    this.addPassenger = addPassenger;
    this.busIcon = busIcon;
    this.dynamicTripIdLayout = dynamicTripIdLayout;
    this.fleetNumTitle = fleetNumTitle;
    this.footerParentView = footerParentView;
    this.footerView = footerView;
    this.iwsvCheckin = iwsvCheckin;
    this.iwsvDeparting = iwsvDeparting;
    this.iwsvDesto = iwsvDesto;
    this.iwsvFavourite = iwsvFavourite;
    this.iwsvLayoutBusIcon = iwsvLayoutBusIcon;
    this.iwsvLayoutFav = iwsvLayoutFav;
    this.iwsvLayoutStopName = iwsvLayoutStopName;
    this.iwsvLayoutStopName2 = iwsvLayoutStopName2;
    this.iwsvLayoutTitle = iwsvLayoutTitle;
    this.iwsvRoute = iwsvRoute;
    this.iwsvSchedule = iwsvSchedule;
    this.iwsvStopDesc = iwsvStopDesc;
    this.iwsvStopName = iwsvStopName;
    this.minusPassenger = minusPassenger;
    this.myRecyclerView = myRecyclerView;
    this.noInfoLayout = noInfoLayout;
    this.passengerCountLayout = passengerCountLayout;
    this.passengerCountLbl = passengerCountLbl;
    this.seperator1 = seperator1;
    this.seqLbl = seqLbl;
    this.stopNum = stopNum;
    this.submitPassengerWait = submitPassengerWait;
    this.test = test;
    this.topBarLayout = topBarLayout;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowStopVentura3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowStopVentura3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater returns parent instead of the
    // new view, and bind would then search and cast the wrong root. Passing parent still lets the
    // inflater build layout params for the new root.
    View root = inflater.inflate(R.layout.infowindow_stop_ventura3, parent, false);
    // Attachment is done by hand after inflation. A caller passing true must also pass a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowStopVentura3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and goes straight to the throw
    // below, and the lookups after the missing view never run. For example, if add_passenger is
    // found but bus_icon is not, id still holds R.id.bus_icon at the break and the remaining 29
    // lookups are skipped.
    missingId: {
      id = R.id.add_passenger;
      // The cast runs before the null check. A null result passes the cast and is then reported as
      // missing, while a view of the wrong class throws ClassCastException here.
      Button addPassenger = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (addPassenger == null) {
        break missingId;
      }

      id = R.id.bus_icon;
      ImageButton busIcon = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (busIcon == null) {
        break missingId;
      }

      id = R.id.dynamic_trip_id_layout;
      LinearLayout dynamicTripIdLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (dynamicTripIdLayout == null) {
        break missingId;
      }

      id = R.id.fleet_num_title;
      TextView fleetNumTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fleetNumTitle == null) {
        break missingId;
      }

      id = R.id.footerParentView;
      ConstraintLayout footerParentView = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (footerParentView == null) {
        break missingId;
      }

      id = R.id.footerView;
      ConstraintLayout footerView = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.iwsv_checkin;
      TextView iwsvCheckin = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvCheckin == null) {
        break missingId;
      }

      id = R.id.iwsv_departing;
      TextView iwsvDeparting = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvDeparting == null) {
        break missingId;
      }

      id = R.id.iwsv_desto;
      TextView iwsvDesto = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvDesto == null) {
        break missingId;
      }

      id = R.id.iwsv_favourite;
      ImageButton iwsvFavourite = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvFavourite == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_bus_icon;
      ConstraintLayout iwsvLayoutBusIcon = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutBusIcon == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_fav;
      ConstraintLayout iwsvLayoutFav = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutFav == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_stop_name;
      LinearLayout iwsvLayoutStopName = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutStopName == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_stop_name2;
      ConstraintLayout iwsvLayoutStopName2 = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutStopName2 == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_title;
      LinearLayout iwsvLayoutTitle = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutTitle == null) {
        break missingId;
      }

      id = R.id.iwsv_route;
      TextView iwsvRoute = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvRoute == null) {
        break missingId;
      }

      id = R.id.iwsv_schedule;
      TextView iwsvSchedule = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvSchedule == null) {
        break missingId;
      }

      id = R.id.iwsv_stop_desc;
      TextView iwsvStopDesc = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvStopDesc == null) {
        break missingId;
      }

      id = R.id.iwsv_stop_name;
      TextView iwsvStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvStopName == null) {
        break missingId;
      }

      id = R.id.minus_passenger;
      Button minusPassenger = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (minusPassenger == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView myRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.noInfoLayout;
      LinearLayout noInfoLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (noInfoLayout == null) {
        break missingId;
      }

      id = R.id.passengerCountLayout;
      LinearLayout passengerCountLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (passengerCountLayout == null) {
        break missingId;
      }

      id = R.id.passengerCountLbl;
      TextView passengerCountLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (passengerCountLbl == null) {
        break missingId;
      }

      id = R.id.seperator1;
      LinearLayout seperator1 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.seqLbl;
      TextView seqLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (seqLbl == null) {
        break missingId;
      }

      id = R.id.stopNum;
      TextView stopNum = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (stopNum == null) {
        break missingId;
      }

      id = R.id.submit_passenger_wait;
      Button submitPassengerWait = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (submitPassengerWait == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (test == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      ConstraintLayout topBarLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.top_header_layout;
      ConstraintLayout topHeaderLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (topHeaderLayout == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null, so each constructor argument is a
      // found view.
      return new InfowindowStopVentura3Binding((FrameLayout) rootView, addPassenger, busIcon,
          dynamicTripIdLayout, fleetNumTitle, footerParentView, footerView, iwsvCheckin,
          iwsvDeparting, iwsvDesto, iwsvFavourite, iwsvLayoutBusIcon, iwsvLayoutFav,
          iwsvLayoutStopName, iwsvLayoutStopName2, iwsvLayoutTitle, iwsvRoute, iwsvSchedule,
          iwsvStopDesc, iwsvStopName, minusPassenger, myRecyclerView, noInfoLayout,
          passengerCountLayout, passengerCountLbl, seperator1, seqLbl, stopNum, submitPassengerWait,
          test, topBarLayout, topHeaderLayout);
    }
    // Turns the numeric ID into its full resource name, in the form
    // "com.pelritro.parent:id/bus_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
