/*
 * Binds the adapter_booking_request card: trip, stop, date range, attending days and status labels
 * with two guidelines, under a CardView root. inflate builds the tree and delegates to bind. bind
 * resolves seven children by id and throws at the first one missing. Only bind, directly or
 * through inflate, creates instances, because the constructor is private.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.pelritro.parent.R;

public final class AdapterBookingRequestBinding {
  private final CardView rootView;

  public final TextView attendingDaysLbl;

  public final TextView dateRangeLbl;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final TextView statusLbl;

  public final TextView stopNameLbl;

  public final TextView tripNameLbl;

  private AdapterBookingRequestBinding(CardView rootView,
      TextView attendingDaysLbl, TextView dateRangeLbl,
      Guideline guideline3, Guideline guideline4, TextView statusLbl,
      TextView stopNameLbl, TextView tripNameLbl) {
    this.rootView = rootView;
    this.attendingDaysLbl = attendingDaysLbl;
    this.dateRangeLbl = dateRangeLbl;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.statusLbl = statusLbl;
    this.stopNameLbl = stopNameLbl;
    this.tripNameLbl = tripNameLbl;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static AdapterBookingRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterBookingRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_booking_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterBookingRequestBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found, and
    // later lookups are skipped.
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

      // Both guidelines are required children, so a layout without them cannot be bound.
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

      id = R.id.status_lbl;
      TextView statusLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (statusLbl == null) {
        break missingId;
      }

      // These two ids are spelled stopNameLbl and tripNameLbl, not stop_name_lbl and trip_name_lbl
      // as in the booking cards, so the layout must declare them with exactly this spelling.
      id = R.id.stopNameLbl;
      TextView stopNameLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (stopNameLbl == null) {
        break missingId;
      }

      id = R.id.tripNameLbl;
      TextView tripNameLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (tripNameLbl == null) {
        break missingId;
      }

      return new AdapterBookingRequestBinding((CardView) rootView, attendingDaysLbl, dateRangeLbl,
          guideline3, guideline4, statusLbl, stopNameLbl, tripNameLbl);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
