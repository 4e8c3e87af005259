/*
 * Provides typed fields for the adapter_all_booking card: date range, stop, student and trip
 * labels, a delete image button and two guidelines, under a CardView root. The inflate overloads
 * and bind form one path: build the tree, resolve seven required children by id, then build the
 * holder from all of them. The private constructor means every instance comes from a bind where
 * all lookups succeeded.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.pelritro.parent.R;

public final class AdapterAllBookingBinding {
  private final CardView rootView;

  public final TextView dateRangeLbl;

  public final ImageButton deleteTripBooking;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final TextView stopNameLbl;

  public final TextView studentNameLbl;

  public final TextView tripNameLbl;

  private AdapterAllBookingBinding(CardView rootView, TextView dateRangeLbl,
      ImageButton deleteTripBooking, Guideline guideline3,
      Guideline guideline4, TextView stopNameLbl,
      TextView studentNameLbl, TextView tripNameLbl) {
    this.rootView = rootView;
    this.dateRangeLbl = dateRangeLbl;
    this.deleteTripBooking = deleteTripBooking;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.stopNameLbl = stopNameLbl;
    this.studentNameLbl = studentNameLbl;
    this.tripNameLbl = tripNameLbl;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static AdapterAllBookingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterAllBookingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout parameters, and addView attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_all_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterAllBookingBinding bind(View rootView) {
    int id;
    // The seven lookups run in field order. Each null result breaks out with id set to that view,
    // so the throw below reports exactly one id, the first one missing.
    missingId: {
      id = R.id.date_range_lbl;
      TextView dateRangeLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (dateRangeLbl == null) {
        break missingId;
      }

      id = R.id.delete_trip_booking;
      // The cast assumes this id marks an ImageButton; a different widget type throws
      // ClassCastException instead of the missing-view exception.
      ImageButton deleteTripBooking = (ImageButton) ChildViewFinder.find(id, rootView);
      if (deleteTripBooking == null) {
        break missingId;
      }

      // Both guidelines are required like any other child, so a layout without them cannot be
      // bound.
      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ChildViewFinder.find(id, rootView);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ChildViewFinder.find(id, rootView);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.stop_name_lbl;
      TextView stopNameLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (stopNameLbl == null) {
        break missingId;
      }

      id = R.id.student_name_lbl;
      TextView studentNameLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (studentNameLbl == null) {
        break missingId;
      }

      id = R.id.trip_name_lbl;
      TextView tripNameLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (tripNameLbl == null) {
        break missingId;
      }

      // The root is cast only after all children are resolved; a root that is not a CardView fails
      // here.
      return new AdapterAllBookingBinding((CardView) rootView, dateRangeLbl, deleteTripBooking,
          guideline3, guideline4, stopNameLbl, studentNameLbl, tripNameLbl);
    }
    // getResourceName yields a full name such as com.pelritro.parent:id/trip_name_lbl, so the
    // message shows the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
