/*
 * Binds the fragment_add_term_booking layout, turning its 13 required child views into public
 * final fields of one object, with the root reached through getRoot. inflate builds the tree from
 * the layout resource and passes it to bind, and bind also accepts a tree inflated elsewhere.
 * Lookups run in a fixed order, and the first missing id ends binding with an exception that names
 * it.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class FragmentAddTermBookingBinding {
  /**
   * Kept private behind getRoot; bind's cast requires the top element of the bound tree to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busPassLbl;

  @NonNull
  public final ConstraintLayout busPassView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final Button newBookingBtn;

  @NonNull
  public final TextView routeNameLbl;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final ConstraintLayout routeView;

  @NonNull
  public final TextView stopNameLbl;

  @NonNull
  public final TextView stopTitle;

  @NonNull
  public final ConstraintLayout stopView;

  /**
   * Only bind calls this, passing views it has already null-checked; the three ImageView
   * parameters are adjacent, so the call in bind must keep their order.
   */
  private FragmentAddTermBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPassLbl, @NonNull ConstraintLayout busPassView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout7, @NonNull Button newBookingBtn,
      @NonNull TextView routeNameLbl, @NonNull TextView routeTitle,
      @NonNull ConstraintLayout routeView, @NonNull TextView stopNameLbl,
      @NonNull TextView stopTitle, @NonNull ConstraintLayout stopView) {
    this.rootView = rootView;
    this.busPassLbl = busPassLbl;
    this.busPassView = busPassView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout7 = linearLayout7;
    this.newBookingBtn = newBookingBtn;
    this.routeNameLbl = routeNameLbl;
    this.routeTitle = routeTitle;
    this.routeView = routeView;
    this.stopNameLbl = stopNameLbl;
    this.stopTitle = stopTitle;
    this.stopView = stopView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and without container layout params; the caller adds
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentAddTermBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTermBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; the explicit addView below does
    // that, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_add_term_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required id in order and constructs the binding only when each lookup yields a
   * view. The shared local id always holds the id being checked, which is what the error path
   * reports.
   */
  @NonNull
  public static FragmentAddTermBookingBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and falls through to the code after the block that
    // builds the exception.
    missingId: {
      id = R.id.bus_pass_lbl;
      TextView busPassLbl = (TextView) ChildViewFinder.findChild(id, rootView);
      if (busPassLbl == null) {
        break missingId;
      }

      id = R.id.bus_pass_view;
      // A view under bus_pass_view that is not a ConstraintLayout fails this cast with
      // ClassCastException before the null check runs.
      ConstraintLayout busPassView = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (busPassView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ChildViewFinder.findChild(id, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ChildViewFinder.findChild(id, rootView);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ChildViewFinder.findChild(id, rootView);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.new_booking_btn;
      Button newBookingBtn = (Button) ChildViewFinder.findChild(id, rootView);
      if (newBookingBtn == null) {
        break missingId;
      }

      id = R.id.route_name_lbl;
      TextView routeNameLbl = (TextView) ChildViewFinder.findChild(id, rootView);
      if (routeNameLbl == null) {
        break missingId;
      }

      id = R.id.route_title;
      TextView routeTitle = (TextView) ChildViewFinder.findChild(id, rootView);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.route_view;
      ConstraintLayout routeView = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (routeView == null) {
        break missingId;
      }

      id = R.id.stop_name_lbl;
      TextView stopNameLbl = (TextView) ChildViewFinder.findChild(id, rootView);
      if (stopNameLbl == null) {
        break missingId;
      }

      id = R.id.stop_title;
      TextView stopTitle = (TextView) ChildViewFinder.findChild(id, rootView);
      if (stopTitle == null) {
        break missingId;
      }

      id = R.id.stop_view;
      ConstraintLayout stopView = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (stopView == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeeded; the argument order mirrors the constructor's
      // parameter list.
      return new FragmentAddTermBookingBinding((ConstraintLayout) rootView, busPassLbl, busPassView,
          imageView4, imageView5, imageView6, linearLayout7, newBookingBtn, routeNameLbl,
          routeTitle, routeView, stopNameLbl, stopTitle, stopView);
    }
    // Example: if bus_pass_view is missing, bus_pass_lbl was found first, id is left at
    // R.id.bus_pass_view, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
