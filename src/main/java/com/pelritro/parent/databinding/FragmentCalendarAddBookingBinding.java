/*
 * Wraps the first calendar booking layout, which has calendar, navigation and booking controls
 * plus route and stop views with their labels and two images. inflate creates the tree and passes
 * it to bind, which checks fifteen child IDs in a fixed order. The instance is built only when all
 * fifteen are found; the first null lookup ends bind with a NullPointerException naming that ID.
 * The root doubles as the main field, so it must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentCalendarAddBookingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Holds the root itself rather than a child found by ID, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView monthYearTV;

  @NonNull
  public final Button newBookingBtn;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView routeNameLbl;

  @NonNull
  public final TextView routeTitle;

  /**
   * routeView and stopView are nested ConstraintLayouts resolved by ID, unlike main, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout routeView;

  @NonNull
  public final TextView stopNameLbl;

  @NonNull
  public final TextView stopTitle;

  @NonNull
  public final ConstraintLayout stopView;

  /**
   * Private and unchecked; bind passes the same root object for both rootView and main.
   */
  private FragmentCalendarAddBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull RecyclerView calendarRecyclerView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout27, @NonNull LinearLayout linearLayout7,
      @NonNull ConstraintLayout main, @NonNull TextView monthYearTV, @NonNull Button newBookingBtn,
      @NonNull Button nextBtn, @NonNull TextView routeNameLbl, @NonNull TextView routeTitle,
      @NonNull ConstraintLayout routeView, @NonNull TextView stopNameLbl,
      @NonNull TextView stopTitle, @NonNull ConstraintLayout stopView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.calendarRecyclerView = calendarRecyclerView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayout27 = linearLayout27;
    this.linearLayout7 = linearLayout7;
    this.main = main;
    this.monthYearTV = monthYearTV;
    this.newBookingBtn = newBookingBtn;
    this.nextBtn = nextBtn;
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

  @NonNull
  public static FragmentCalendarAddBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarAddBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and a non-null parent only
    // supplies its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_calendar_add_booking, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarAddBookingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.backBtn;
      Button backBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView =
          (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      // A view found under this ID but of another type fails this cast with ClassCastException
      // instead of taking the missing-view path.
      ImageView imageView4 = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout27;
      LinearLayout linearLayout27 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout27 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The root is taken directly and is not checked by ID, so this step never breaks to the
      // error path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.monthYearTV;
      TextView monthYearTV = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (monthYearTV == null) {
        break missingId;
      }

      id = R.id.newBookingBtn;
      Button newBookingBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (newBookingBtn == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.routeNameLbl;
      TextView routeNameLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (routeNameLbl == null) {
        break missingId;
      }

      id = R.id.routeTitle;
      TextView routeTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (routeTitle == null) {
        break missingId;
      }

      // routeView is cast to ConstraintLayout, so the layout must use that type under this ID.
      id = R.id.routeView;
      ConstraintLayout routeView = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (routeView == null) {
        break missingId;
      }

      id = R.id.stopNameLbl;
      TextView stopNameLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (stopNameLbl == null) {
        break missingId;
      }

      id = R.id.stopTitle;
      TextView stopTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (stopTitle == null) {
        break missingId;
      }

      id = R.id.stopView;
      ConstraintLayout stopView = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (stopView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups were non-null; the root is cast twice, once for
      // rootView and once for main, giving both fields the same instance.
      return new FragmentCalendarAddBookingBinding((ConstraintLayout) rootView, backBtn,
          calendarRecyclerView, imageView4, imageView5, linearLayout27, linearLayout7,
          (ConstraintLayout) rootView, monthYearTV, newBookingBtn, nextBtn, routeNameLbl,
          routeTitle, routeView, stopNameLbl, stopTitle, stopView);
    }
    // A null stopView, for example, leaves id as R.id.stopView, so the resource name and the
    // message end in id/stopView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, as bind and both inflate overloads are declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
