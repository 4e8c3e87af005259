/*
 * Holds typed references to the review-booking screen's views: two buttons, a RecyclerView and
 * four TextViews under a LinearLayout root. Callers get an instance through inflate, which
 * inflates R.layout.fragment_review_booking and delegates to bind, or by calling bind directly on
 * a view already inflated from that layout. Every public field is final and non-null, fixed once
 * in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentReviewBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addMoreTripsBtn;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView studentBalLbl;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView totalLbl;

  /**
   * The four TextView arguments are positional. Keep their order matching both the field list and
   * the call at the end of bind, or labels such as studentBalLbl and totalLbl trade places
   * silently.
   */
  private FragmentReviewBookingBinding(@NonNull LinearLayout rootView,
      @NonNull Button addMoreTripsBtn, @NonNull Button nextBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView studentBalLbl,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView totalLbl) {
    this.rootView = rootView;
    this.addMoreTripsBtn = addMoreTripsBtn;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.studentBalLbl = studentBalLbl;
    this.textView = textView;
    this.textView2 = textView2;
    this.totalLbl = totalLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated LinearLayout; inflating with attach set to
    // true would return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_review_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBookingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in alphabetical order of the id names, so when several views are missing the
    // earliest name wins. With nextBtn and totalLbl both absent, the block breaks at nextBtn, and
    // only that id is reported.
    missingId: {
      id = R.id.addMoreTripsBtn;
      Button addMoreTripsBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (addMoreTripsBtn == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Each cast assumes the layout declares that id on a view of the matching class. A mismatch
      // throws ClassCastException here rather than the missing-view error.
      RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.studentBalLbl;
      TextView studentBalLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (studentBalLbl == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.totalLbl;
      TextView totalLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (totalLbl == null) {
        break missingId;
      }

      return new FragmentReviewBookingBinding((LinearLayout) rootView, addMoreTripsBtn, nextBtn,
          recyclerView, studentBalLbl, textView, textView2, totalLbl);
    }
    // The message uses the resource name rather than the raw integer, so a missing textView2 is
    // reported as package:id/textView2 instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
