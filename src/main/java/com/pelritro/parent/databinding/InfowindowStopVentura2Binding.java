/*
 * Binds the infowindow_stop_ventura2 layout: a ConstraintLayout root holding a check-in button, a
 * favourite ImageButton, four inner ConstraintLayouts, two TextViews and an ImageView. inflate
 * creates the view tree from R.layout.infowindow_stop_ventura2 and delegates to bind. bind looks
 * up nine ids in a fixed order and returns a binding with every field set, or throws naming the
 * first absent id. Several ids share their names with those in InfowindowBookingStopBinding, but
 * this class inflates its own layout, and a root must contain all nine views to bind.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class InfowindowStopVentura2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by checkin_button. It holds the place that booking_button has in
   * InfowindowBookingStopBinding, which has no field for it here.
   */
  @NonNull
  public final Button checkinButton;

  @NonNull
  public final ImageButton iwsvFavourite;

  @NonNull
  public final ConstraintLayout iwsvLayoutFav;

  @NonNull
  public final ConstraintLayout iwsvLayoutStopName;

  /**
   * Container for iwsvTimetableIcon. Container and icon are bound through two separate ids,
   * iwsv_layout_timetable_icon and iwsv_timetable_icon.
   */
  @NonNull
  public final ConstraintLayout iwsvLayoutTimetableIcon;

  @NonNull
  public final ConstraintLayout iwsvLayoutUpcomingTimes;

  @NonNull
  public final TextView iwsvStopName;

  /**
   * An ImageView rather than an ImageButton, unlike iwsvFavourite.
   */
  @NonNull
  public final ImageView iwsvTimetableIcon;

  /**
   * A TextView found by iwsv_upcoming_times. It is a different view from the
   * iwsvLayoutUpcomingTimes container.
   */
  @NonNull
  public final TextView iwsvUpcomingTimes;

  private InfowindowStopVentura2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button checkinButton, @NonNull ImageButton iwsvFavourite,
      @NonNull ConstraintLayout iwsvLayoutFav, @NonNull ConstraintLayout iwsvLayoutStopName,
      @NonNull ConstraintLayout iwsvLayoutTimetableIcon,
      @NonNull ConstraintLayout iwsvLayoutUpcomingTimes, @NonNull TextView iwsvStopName,
      @NonNull ImageView iwsvTimetableIcon, @NonNull TextView iwsvUpcomingTimes) {
    this.rootView = rootView;
    this.checkinButton = checkinButton;
    this.iwsvFavourite = iwsvFavourite;
    this.iwsvLayoutFav = iwsvLayoutFav;
    this.iwsvLayoutStopName = iwsvLayoutStopName;
    this.iwsvLayoutTimetableIcon = iwsvLayoutTimetableIcon;
    this.iwsvLayoutUpcomingTimes = iwsvLayoutUpcomingTimes;
    this.iwsvStopName = iwsvStopName;
    this.iwsvTimetableIcon = iwsvTimetableIcon;
    this.iwsvUpcomingTimes = iwsvUpcomingTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowStopVentura2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowStopVentura2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below runs only when attachToParent is true, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.infowindow_stop_ventura2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowStopVentura2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // First of nine lookups. A root inflated from infowindow_booking_stop has booking_button
      // instead of checkin_button, so passing it here throws naming checkin_button before any iwsv
      // id is looked up.
      id = R.id.checkin_button;
      Button checkinButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (checkinButton == null) {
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

      // Fifth lookup. If only this id is missing, the first four are found, the last four are
      // skipped, and the message names iwsv_layout_timetable_icon.
      id = R.id.iwsv_layout_timetable_icon;
      ConstraintLayout iwsvLayoutTimetableIcon =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvLayoutTimetableIcon == null) {
        break missingId;
      }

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

      id = R.id.iwsv_timetable_icon;
      // Cast to ImageView, so an ImageButton under this id would also pass, since ImageButton
      // extends ImageView.
      ImageView iwsvTimetableIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvTimetableIcon == null) {
        break missingId;
      }

      id = R.id.iwsv_upcoming_times;
      TextView iwsvUpcomingTimes = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsvUpcomingTimes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups have succeeded.
      return new InfowindowStopVentura2Binding((ConstraintLayout) rootView, checkinButton,
          iwsvFavourite, iwsvLayoutFav, iwsvLayoutStopName, iwsvLayoutTimetableIcon,
          iwsvLayoutUpcomingTimes, iwsvStopName, iwsvTimetableIcon, iwsvUpcomingTimes);
    }
    // Reached only by a break; id holds the first of the nine ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
