/*
 * Wraps the view tree of the fragment_add_booking layout in one object whose public final fields
 * hold the 23 child views the layout must contain, so callers can reach them without repeated
 * lookups. There are two ways to get one: inflate the layout with one of the inflate overloads, or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required id
 * in a fixed order and calls the private constructor only once all of them are found. A missing
 * child makes bind throw instead of returning a partially filled binding.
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

public final class FragmentAddBookingBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so the layout's top element must be one or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dayMapView;

  @NonNull
  public final TextView endDateLbl;

  @NonNull
  public final ConstraintLayout endView;

  /**
   * The weekday buttons are five separate fields with no shared state; the binding attaches no
   * listeners or values to them, so that wiring is the caller's job.
   */
  @NonNull
  public final Button friBtn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final Button monBtn;

  @NonNull
  public final Button newBookingBtn;

  @NonNull
  public final TextView routeNameLbl;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final ConstraintLayout routeView;

  @NonNull
  public final TextView startDateLbl;

  @NonNull
  public final TextView startDateTitleLbl;

  @NonNull
  public final ConstraintLayout startView;

  @NonNull
  public final TextView stopNameLbl;

  @NonNull
  public final TextView stopTitle;

  @NonNull
  public final ConstraintLayout stopView;

  @NonNull
  public final Button thuBtn;

  @NonNull
  public final Button tueBtn;

  @NonNull
  public final Button wedBtn;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked
   * for null; the fields are final, so a binding keeps referring to the same views for its whole
   * life.
   */
  private FragmentAddBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dayMapView, @NonNull TextView endDateLbl,
      @NonNull ConstraintLayout endView, @NonNull Button friBtn, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull LinearLayout linearLayout7, @NonNull Button monBtn, @NonNull Button newBookingBtn,
      @NonNull TextView routeNameLbl, @NonNull TextView routeTitle,
      @NonNull ConstraintLayout routeView, @NonNull TextView startDateLbl,
      @NonNull TextView startDateTitleLbl, @NonNull ConstraintLayout startView,
      @NonNull TextView stopNameLbl, @NonNull TextView stopTitle,
      @NonNull ConstraintLayout stopView, @NonNull Button thuBtn, @NonNull Button tueBtn,
      @NonNull Button wedBtn) {
    this.rootView = rootView;
    this.dayMapView = dayMapView;
    this.endDateLbl = endDateLbl;
    this.endView = endView;
    this.friBtn = friBtn;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.linearLayout7 = linearLayout7;
    this.monBtn = monBtn;
    this.newBookingBtn = newBookingBtn;
    this.routeNameLbl = routeNameLbl;
    this.routeTitle = routeTitle;
    this.routeView = routeView;
    this.startDateLbl = startDateLbl;
    this.startDateTitleLbl = startDateTitleLbl;
    this.startView = startView;
    this.stopNameLbl = stopNameLbl;
    this.stopTitle = stopTitle;
    this.stopView = stopView;
    this.thuBtn = thuBtn;
    this.tueBtn = tueBtn;
    this.wedBtn = wedBtn;
  }

  /**
   * Returns the same object that bind received, already typed as ConstraintLayout so callers need
   * no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentAddBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the parent only
    // supplies layout params here and the attach happens separately below; attachToParent true
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking the fresh tree right away means a layout lacking one of the ids fails here, not
    // later when a field is first used.
    return bind(root);
  }

  /**
   * Looks up each required child id in turn and builds the binding only when all 23 are present.
   * The local id is overwritten before every lookup, so on failure it holds the id that was just
   * missing rather than an earlier one that succeeded.
   */
  @NonNull
  public static FragmentAddBookingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces a chain of nested ifs: any break jumps past the return straight
    // to the exception code after the block, while the success path leaves through the return
    // inside it.
    missingId: {
      id = R.id.day_map_view;
      // The cast assumes the view with this id is a LinearLayout; a different widget type under
      // the id throws ClassCastException, since the null check only catches an absent view.
      LinearLayout dayMapView = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (dayMapView == null) {
        break missingId;
      }

      id = R.id.end_date_lbl;
      TextView endDateLbl = (TextView) ChildViewFinder.findChild(id, rootView);
      if (endDateLbl == null) {
        break missingId;
      }

      id = R.id.end_view;
      ConstraintLayout endView = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (endView == null) {
        break missingId;
      }

      id = R.id.fri_btn;
      Button friBtn = (Button) ChildViewFinder.findChild(id, rootView);
      if (friBtn == null) {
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

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) ChildViewFinder.findChild(id, rootView);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.mon_btn;
      Button monBtn = (Button) ChildViewFinder.findChild(id, rootView);
      if (monBtn == null) {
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

      id = R.id.start_date_lbl;
      TextView startDateLbl = (TextView) ChildViewFinder.findChild(id, rootView);
      if (startDateLbl == null) {
        break missingId;
      }

      id = R.id.start_date_title_lbl;
      TextView startDateTitleLbl = (TextView) ChildViewFinder.findChild(id, rootView);
      if (startDateTitleLbl == null) {
        break missingId;
      }

      id = R.id.start_view;
      ConstraintLayout startView = (ConstraintLayout) ChildViewFinder.findChild(id, rootView);
      if (startView == null) {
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

      id = R.id.thu_btn;
      Button thuBtn = (Button) ChildViewFinder.findChild(id, rootView);
      if (thuBtn == null) {
        break missingId;
      }

      id = R.id.tue_btn;
      Button tueBtn = (Button) ChildViewFinder.findChild(id, rootView);
      if (tueBtn == null) {
        break missingId;
      }

      id = R.id.wed_btn;
      Button wedBtn = (Button) ChildViewFinder.findChild(id, rootView);
      if (wedBtn == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the arguments must stay in the
      // constructor's parameter order, because several neighbours share a type, such as the four
      // ImageViews, and a swap would still compile.
      return new FragmentAddBookingBinding((ConstraintLayout) rootView, dayMapView, endDateLbl,
          endView, friBtn, imageView4, imageView5, imageView6, imageView7, linearLayout7, monBtn,
          newBookingBtn, routeNameLbl, routeTitle, routeView, startDateLbl, startDateTitleLbl,
          startView, stopNameLbl, stopTitle, stopView, thuBtn, tueBtn, wedBtn);
    }
    // Example: if tue_btn is absent, every lookup through thu_btn succeeds, id is left at
    // R.id.tue_btn, and the message ends with that id's name as given by
    // Resources.getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate overloads, so no binding object exists for a
    // layout with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
