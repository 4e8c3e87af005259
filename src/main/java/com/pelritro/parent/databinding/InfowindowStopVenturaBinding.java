/*
 * Binds the infowindow_stop_ventura layout, whose root is a ConstraintLayout, to seven typed child
 * fields. inflate creates the tree and calls bind, which finds each child by resource ID in a
 * fixed order. bind throws NullPointerException with the resource name of the first ID that comes
 * back null, so a binding exists only when all seven views were found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

/**
 * Built only through bind, because the constructor is private.
 */
public final class InfowindowStopVenturaBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so bind requires the layout's root element to be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutInfoStopETA;

  @NonNull
  public final ImageView imgViewInfoStopETA;

  @NonNull
  public final ImageView imgViewInfoStopFav;

  @NonNull
  public final ScrollView scrollViewInfoStop;

  @NonNull
  public final TextView txtViewInfoStopName;

  @NonNull
  public final TextView txtViewInfoStopNumber;

  @NonNull
  public final TextView txtViewStopETA;

  private InfowindowStopVenturaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutInfoStopETA, @NonNull ImageView imgViewInfoStopETA,
      @NonNull ImageView imgViewInfoStopFav, @NonNull ScrollView scrollViewInfoStop,
      @NonNull TextView txtViewInfoStopName, @NonNull TextView txtViewInfoStopNumber,
      @NonNull TextView txtViewStopETA) {
    this.rootView = rootView;
    this.constraintLayoutInfoStopETA = constraintLayoutInfoStopETA;
    this.imgViewInfoStopETA = imgViewInfoStopETA;
    this.imgViewInfoStopFav = imgViewInfoStopFav;
    this.scrollViewInfoStop = scrollViewInfoStop;
    this.txtViewInfoStopName = txtViewInfoStopName;
    this.txtViewInfoStopNumber = txtViewInfoStopNumber;
    this.txtViewStopETA = txtViewStopETA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowStopVenturaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowStopVenturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.infowindow_stop_ventura, parent, false);
    // Attaching is done manually, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowStopVenturaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw. If imgView_info_stopFav, the third lookup, is absent,
    // id holds R.id.imgView_info_stopFav at the break and the last four lookups never run.
    missingId: {
      id = R.id.constraintLayout_info_stopETA;
      ConstraintLayout constraintLayoutInfoStopETA = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (constraintLayoutInfoStopETA == null) {
        break missingId;
      }

      id = R.id.imgView_info_stopETA;
      // Typed ImageView, so an ImageButton under this ID is also accepted, since it extends
      // ImageView.
      ImageView imgViewInfoStopETA = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imgViewInfoStopETA == null) {
        break missingId;
      }

      id = R.id.imgView_info_stopFav;
      ImageView imgViewInfoStopFav = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imgViewInfoStopFav == null) {
        break missingId;
      }

      id = R.id.scrollView_info_stop;
      ScrollView scrollViewInfoStop = (ScrollView) ChildViewFinder.findChildViewById(id, rootView);
      if (scrollViewInfoStop == null) {
        break missingId;
      }

      id = R.id.txtView_info_stopName;
      TextView txtViewInfoStopName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewInfoStopName == null) {
        break missingId;
      }

      id = R.id.txtView_info_stopNumber;
      TextView txtViewInfoStopNumber = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewInfoStopNumber == null) {
        break missingId;
      }

      id = R.id.txtView_StopETA;
      TextView txtViewStopETA = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewStopETA == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found. A root of another class
      // throws ClassCastException here.
      return new InfowindowStopVenturaBinding((ConstraintLayout) rootView,
          constraintLayoutInfoStopETA, imgViewInfoStopETA, imgViewInfoStopFav, scrollViewInfoStop,
          txtViewInfoStopName, txtViewInfoStopNumber, txtViewStopETA);
    }
    // getResourceName gives the package, type and entry, so the message shows the layout's ID name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
