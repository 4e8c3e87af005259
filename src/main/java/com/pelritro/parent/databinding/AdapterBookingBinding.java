/*
 * Binds the adapter_booking card, which holds the all-booking card's views plus an attending-days
 * label. inflate creates the tree and passes the root to bind. bind resolves eight required
 * children by id in a fixed order, then casts the root to CardView. The first lookup that returns
 * null ends the search and turns into an exception that names that id.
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

public final class AdapterBookingBinding {
  private final CardView rootView;

  public final TextView attendingDaysLbl;

  public final TextView dateRangeLbl;

  public final ImageButton deleteTripBooking;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final TextView stopNameLbl;

  public final TextView studentNameLbl;

  public final TextView tripNameLbl;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, after every
   * lookup has succeeded.
   */
  private AdapterBookingBinding(CardView rootView, TextView attendingDaysLbl,
      TextView dateRangeLbl, ImageButton deleteTripBooking,
      Guideline guideline3, Guideline guideline4, TextView stopNameLbl,
      TextView studentNameLbl, TextView tripNameLbl) {
    this.rootView = rootView;
    this.attendingDaysLbl = attendingDaysLbl;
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

  public static AdapterBookingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterBookingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; attaching is left to addView,
    // which runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterBookingBinding bind(View rootView) {
    int id;
    // Example: if attending_days_lbl and date_range_lbl are found but delete_trip_booking is not,
    // id holds R.id.delete_trip_booking at the break. The later lookups never run.
    missingId: {
      id = R.id.attending_days_lbl;
      TextView attendingDaysLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (attendingDaysLbl == null) {
        break missingId;
      }

      id = R.id.date_range_lbl;
      TextView dateRangeLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (dateRangeLbl == null) {
        break missingId;
      }

      // The cast requires an ImageButton at this id; another widget type throws
      // ClassCastException, not the missing-view exception.
      id = R.id.delete_trip_booking;
      ImageButton deleteTripBooking = (ImageButton) ChildViewFinder.find(id, rootView);
      if (deleteTripBooking == null) {
        break missingId;
      }

      // Guidelines place no content but are required, so deleting one from the layout makes every
      // bind throw.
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

      // Argument order must match the constructor's parameter order; two adjacent Guideline or
      // TextView arguments swapped would still compile but bind the wrong views.
      return new AdapterBookingBinding((CardView) rootView, attendingDaysLbl, dateRangeLbl,
          deleteTripBooking, guideline3, guideline4, stopNameLbl, studentNameLbl, tripNameLbl);
    }
    // Only reached by a break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
