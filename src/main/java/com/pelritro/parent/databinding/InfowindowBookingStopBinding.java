/*
 * Binds the infowindow_booking_stop layout: a ConstraintLayout root with a booking button, a
 * favourite ImageButton, three inner ConstraintLayouts and a stop-name TextView. inflate builds
 * the layout from R.layout.infowindow_booking_stop and hands the root to bind. bind looks up the
 * six ids in a fixed order and returns a binding only if all are present, so callers can use every
 * field without a null check. A failed lookup makes bind throw an exception naming that view's
 * resource.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class InfowindowBookingStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by booking_button. The other five views are found by ids that begin with iwsv.
   */
  @NonNull
  public final Button bookingButton;

  @NonNull
  public final ImageButton iwsvFavourite;

  /**
   * This field and the two that follow are ConstraintLayout containers, each found by its own id.
   */
  @NonNull
  public final ConstraintLayout iwsvLayoutFav;

  @NonNull
  public final ConstraintLayout iwsvLayoutStopName;

  @NonNull
  public final ConstraintLayout iwsvLayoutUpcomingTimes;

  /**
   * Found by iwsv_stop_name.
   */
  @NonNull
  public final TextView iwsvStopName;

  private InfowindowBookingStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bookingButton, @NonNull ImageButton iwsvFavourite,
      @NonNull ConstraintLayout iwsvLayoutFav, @NonNull ConstraintLayout iwsvLayoutStopName,
      @NonNull ConstraintLayout iwsvLayoutUpcomingTimes, @NonNull TextView iwsvStopName) {
    this.rootView = rootView;
    this.bookingButton = bookingButton;
    this.iwsvFavourite = iwsvFavourite;
    this.iwsvLayoutFav = iwsvLayoutFav;
    this.iwsvLayoutStopName = iwsvLayoutStopName;
    this.iwsvLayoutUpcomingTimes = iwsvLayoutUpcomingTimes;
    this.iwsvStopName = iwsvStopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowBookingStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowBookingStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflation never attaches the root. The optional addView
    // below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.infowindow_booking_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowBookingStopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // booking_button is checked first; a layout without it fails before any iwsv view is
      // searched.
      id = R.id.booking_button;
      Button bookingButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingButton == null) {
        break missingId;
      }

      id = R.id.iwsv_favourite;
      ImageButton iwsvFavourite = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvFavourite == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_fav;
      ConstraintLayout iwsvLayoutFav =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutFav == null) {
        break missingId;
      }

      id = R.id.iwsv_layout_stop_name;
      ConstraintLayout iwsvLayoutStopName =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutStopName == null) {
        break missingId;
      }

      // Fifth of six lookups. If only this id is missing, the first four succeed, iwsv_stop_name
      // is skipped, and the message names iwsv_layout_upcoming_times.
      id = R.id.iwsv_layout_upcoming_times;
      ConstraintLayout iwsvLayoutUpcomingTimes =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutUpcomingTimes == null) {
        break missingId;
      }

      id = R.id.iwsv_stop_name;
      TextView iwsvStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvStopName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has returned a view.
      return new InfowindowBookingStopBinding((ConstraintLayout) rootView, bookingButton,
          iwsvFavourite, iwsvLayoutFav, iwsvLayoutStopName, iwsvLayoutUpcomingTimes, iwsvStopName);
    }
    // Reached only by a break from one of the six lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
