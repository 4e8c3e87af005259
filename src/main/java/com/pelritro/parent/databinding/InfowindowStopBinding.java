/*
 * Binds the infowindow_stop layout: a ConstraintLayout root with five TextViews for a stop's
 * arrived, departed and scheduled values and its title and subtitle, plus a favourite ImageButton
 * inside a LinearLayout. inflate creates the layout from R.layout.infowindow_stop and hands the
 * root to bind. bind checks the seven ids in order. It returns a binding in which every field is
 * set, or throws naming the first id whose lookup returned null.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class InfowindowStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iwsArrived, iwsDeparted and iwsScheduled are three distinct TextViews with their own ids; a
   * caller sets each one separately.
   */
  @NonNull
  public final TextView iwsArrived;

  @NonNull
  public final TextView iwsDeparted;

  @NonNull
  public final ImageButton iwsFavButton;

  /**
   * This field is a LinearLayout, although the root is a ConstraintLayout. Code that changes its
   * layout params must use the LinearLayout variant.
   */
  @NonNull
  public final LinearLayout iwsLayoutFav;

  @NonNull
  public final TextView iwsScheduled;

  @NonNull
  public final TextView iwsStopSubtitle;

  @NonNull
  public final TextView iwsStopTitle;

  private InfowindowStopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iwsArrived,
      @NonNull TextView iwsDeparted, @NonNull ImageButton iwsFavButton,
      @NonNull LinearLayout iwsLayoutFav, @NonNull TextView iwsScheduled,
      @NonNull TextView iwsStopSubtitle, @NonNull TextView iwsStopTitle) {
    this.rootView = rootView;
    this.iwsArrived = iwsArrived;
    this.iwsDeparted = iwsDeparted;
    this.iwsFavButton = iwsFavButton;
    this.iwsLayoutFav = iwsLayoutFav;
    this.iwsScheduled = iwsScheduled;
    this.iwsStopSubtitle = iwsStopSubtitle;
    this.iwsStopTitle = iwsStopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflation never attaches the root. When attachToParent is
    // true, parent.addView runs next and needs a non-null parent.
    View root = inflater.inflate(R.layout.infowindow_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowStopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups follow field order, not screen order. If both iws_arrived and iws_stop_title
      // are missing, the message names iws_arrived.
      id = R.id.iws_arrived;
      TextView iwsArrived = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsArrived == null) {
        break missingId;
      }

      id = R.id.iws_departed;
      TextView iwsDeparted = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsDeparted == null) {
        break missingId;
      }

      id = R.id.iws_fav_button;
      ImageButton iwsFavButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsFavButton == null) {
        break missingId;
      }

      // Cast to LinearLayout. A view with this id that is a different type would fail the cast
      // here instead of reaching the null check.
      id = R.id.iws_layout_fav;
      LinearLayout iwsLayoutFav = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsLayoutFav == null) {
        break missingId;
      }

      id = R.id.iws_scheduled;
      TextView iwsScheduled = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsScheduled == null) {
        break missingId;
      }

      id = R.id.iws_stop_subtitle;
      TextView iwsStopSubtitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsStopSubtitle == null) {
        break missingId;
      }

      id = R.id.iws_stop_title;
      TextView iwsStopTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwsStopTitle == null) {
        break missingId;
      }

      // Only the root is cast to ConstraintLayout. The inner favourite container stays a
      // LinearLayout.
      return new InfowindowStopBinding((ConstraintLayout) rootView, iwsArrived, iwsDeparted,
          iwsFavButton, iwsLayoutFav, iwsScheduled, iwsStopSubtitle, iwsStopTitle);
    }
    // Reached only by a break; id names the first view of the seven that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
