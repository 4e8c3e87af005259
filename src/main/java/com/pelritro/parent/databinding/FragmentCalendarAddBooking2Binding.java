/*
 * Wraps the second calendar booking layout, exposing three buttons, a RecyclerView, a TextView, a
 * LinearLayout and the root itself under the name main. inflate creates the tree and defers to
 * bind, which resolves six children by ID and builds the instance only once all six lookups
 * succeed. Otherwise bind throws a NullPointerException naming the first missing ID in its lookup
 * order.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentCalendarAddBooking2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Same object as rootView, since bind assigns the root here instead of looking it up, so main
   * and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView monthYearTV;

  @NonNull
  public final Button newBookingBtn;

  @NonNull
  public final Button nextBtn;

  private FragmentCalendarAddBooking2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull RecyclerView calendarRecyclerView,
      @NonNull LinearLayout linearLayout7, @NonNull ConstraintLayout main,
      @NonNull TextView monthYearTV, @NonNull Button newBookingBtn, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.calendarRecyclerView = calendarRecyclerView;
    this.linearLayout7 = linearLayout7;
    this.main = main;
    this.monthYearTV = monthYearTV;
    this.newBookingBtn = newBookingBtn;
    this.nextBtn = nextBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarAddBooking2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarAddBooking2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root comes back and a non-null parent only
    // supplies its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_calendar_add_booking2, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarAddBooking2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id tracks the lookup in progress so the error path can name it; a null nextBtn, for
      // example, leaves id as R.id.nextBtn.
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

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The root is not searched for by ID, so no id assignment precedes it and this step never
      // reaches the error path; only the cast can fail, with ClassCastException, if the root is
      // not a ConstraintLayout.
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

      return new FragmentCalendarAddBooking2Binding((ConstraintLayout) rootView, backBtn,
          calendarRecyclerView, linearLayout7, main, monthYearTV, newBookingBtn, nextBtn);
    }
    // Converts the failed ID into a resource name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
