/*
 * Binds the views of R.layout.fragment_detailed_trip_history, which include text fields, icons,
 * divider containers and a MapView, to final fields of one object. The inflate overloads create
 * the view tree and then pass it to bind. bind checks each id in turn and constructs the object
 * only when none is missing. The first absent id ends the lookups with a NullPointerException that
 * names it. The object only hands back views; it makes no calls on them.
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

import com.pelritro.parent.R;
import com.google.android.gms.maps.MapView;

/**
 * Instances come only from bind through the private constructor, so a caller never sees a partly
 * filled binding.
 */
public final class FragmentDetailedTripHistoryBinding {
  /**
   * Returned by getRoot; the lookups in bind all start from this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fdthAmount;

  @NonNull
  public final TextView fdthDistance;

  @NonNull
  public final ImageView fdthDistanceIcon;

  /**
   * The divider is typed as ConstraintLayout, so the layout element with this id must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout fdthDivider;

  @NonNull
  public final ConstraintLayout fdthDivider2;

  @NonNull
  public final TextView fdthDuration;

  @NonNull
  public final ConstraintLayout fdthInfoContainer;

  /**
   * Only the reference is stored; a MapView shows no map until its owner forwards lifecycle calls
   * such as onCreate and onResume to it, and this class makes none.
   */
  @NonNull
  public final MapView fdthMap;

  @NonNull
  public final LinearLayout fdthTimeDistanceContainer;

  @NonNull
  public final ImageView fdthTimeIcon;

  @NonNull
  public final TextView fdthTouchOffDate;

  @NonNull
  public final TextView fdthTouchOffPrefix;

  @NonNull
  public final TextView fdthTouchOnDate;

  @NonNull
  public final TextView fdthTouchOnPrefix;

  @NonNull
  public final TextView fdthTripName;

  /**
   * Stores the arguments one-for-one; the parameter order must match the order of the arguments in
   * the call at the end of bind.
   */
  private FragmentDetailedTripHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fdthAmount, @NonNull TextView fdthDistance,
      @NonNull ImageView fdthDistanceIcon, @NonNull ConstraintLayout fdthDivider,
      @NonNull ConstraintLayout fdthDivider2, @NonNull TextView fdthDuration,
      @NonNull ConstraintLayout fdthInfoContainer, @NonNull MapView fdthMap,
      @NonNull LinearLayout fdthTimeDistanceContainer, @NonNull ImageView fdthTimeIcon,
      @NonNull TextView fdthTouchOffDate, @NonNull TextView fdthTouchOffPrefix,
      @NonNull TextView fdthTouchOnDate, @NonNull TextView fdthTouchOnPrefix,
      @NonNull TextView fdthTripName) {
    this.rootView = rootView;
    this.fdthAmount = fdthAmount;
    this.fdthDistance = fdthDistance;
    this.fdthDistanceIcon = fdthDistanceIcon;
    this.fdthDivider = fdthDivider;
    this.fdthDivider2 = fdthDivider2;
    this.fdthDuration = fdthDuration;
    this.fdthInfoContainer = fdthInfoContainer;
    this.fdthMap = fdthMap;
    this.fdthTimeDistanceContainer = fdthTimeDistanceContainer;
    this.fdthTimeIcon = fdthTimeIcon;
    this.fdthTouchOffDate = fdthTouchOffDate;
    this.fdthTouchOffPrefix = fdthTouchOffPrefix;
    this.fdthTouchOnDate = fdthTouchOnDate;
    this.fdthTouchOnPrefix = fdthTouchOnPrefix;
    this.fdthTripName = fdthTripName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentDetailedTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater size the root for that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_detailed_trip_history, parent, false);
    // parent must not be null when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and then tests for null, so at a break id names exactly the view
   * that was missing.
   */
  @NonNull
  public static FragmentDetailedTripHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fdth_amount;
      TextView fdthAmount = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthAmount == null) {
        break missingId;
      }

      id = R.id.fdth_distance;
      TextView fdthDistance = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthDistance == null) {
        break missingId;
      }

      id = R.id.fdth_distance_icon;
      ImageView fdthDistanceIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthDistanceIcon == null) {
        break missingId;
      }

      id = R.id.fdth_divider;
      ConstraintLayout fdthDivider =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthDivider == null) {
        break missingId;
      }

      id = R.id.fdth_divider2;
      ConstraintLayout fdthDivider2 =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthDivider2 == null) {
        break missingId;
      }

      id = R.id.fdth_duration;
      TextView fdthDuration = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthDuration == null) {
        break missingId;
      }

      id = R.id.fdth_info_container;
      ConstraintLayout fdthInfoContainer =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthInfoContainer == null) {
        break missingId;
      }

      // The cast expects the Google Maps MapView class; any other view class under this id throws
      // ClassCastException here.
      id = R.id.fdth_map;
      MapView fdthMap = (MapView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthMap == null) {
        break missingId;
      }

      id = R.id.fdth_time_distance_container;
      LinearLayout fdthTimeDistanceContainer =
          (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTimeDistanceContainer == null) {
        break missingId;
      }

      id = R.id.fdth_time_icon;
      ImageView fdthTimeIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTimeIcon == null) {
        break missingId;
      }

      id = R.id.fdth_touch_off_date;
      TextView fdthTouchOffDate = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTouchOffDate == null) {
        break missingId;
      }

      id = R.id.fdth_touch_off_prefix;
      TextView fdthTouchOffPrefix = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTouchOffPrefix == null) {
        break missingId;
      }

      id = R.id.fdth_touch_on_date;
      TextView fdthTouchOnDate = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTouchOnDate == null) {
        break missingId;
      }

      id = R.id.fdth_touch_on_prefix;
      TextView fdthTouchOnPrefix = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTouchOnPrefix == null) {
        break missingId;
      }

      id = R.id.fdth_trip_name;
      TextView fdthTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdthTripName == null) {
        break missingId;
      }

      // Every local here has passed its null check; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new FragmentDetailedTripHistoryBinding((ConstraintLayout) rootView, fdthAmount,
          fdthDistance, fdthDistanceIcon, fdthDivider, fdthDivider2, fdthDuration, fdthInfoContainer,
          fdthMap, fdthTimeDistanceContainer, fdthTimeIcon, fdthTouchOffDate, fdthTouchOffPrefix,
          fdthTouchOnDate, fdthTouchOnPrefix, fdthTripName);
    }
    // Example: if fdth_amount and fdth_distance are found and fdth_distance_icon is not, id holds
    // R.id.fdth_distance_icon when the block is left, and its resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
