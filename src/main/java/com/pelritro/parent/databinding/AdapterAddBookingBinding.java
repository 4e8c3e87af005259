/*
 * Binds the adapter_add_booking card layout and exposes its labels, remove button and two
 * guidelines as typed fields. inflate creates the tree and delegates to bind. bind runs eight
 * child lookups in a fixed order and throws, naming the id, at the first one missing. mainView is
 * not looked up: it is the CardView root itself, so mainView and getRoot refer to the same object.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.pelritro.parent.R;

public final class AdapterAddBookingBinding {
  private final CardView rootView;

  public final TextView availableLbl;

  public final TextView costLbl;

  public final TextView dateLbl;

  /**
   * Guidelines are invisible ConstraintLayout anchors, but bind still requires them, so removing
   * either from the layout makes bind throw.
   */
  public final Guideline guideline3;

  public final Guideline guideline4;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  public final CardView mainView;

  public final Button removeBtn;

  public final TextView routeLbl;

  public final TextView stopLbl;

  private AdapterAddBookingBinding(CardView rootView, TextView availableLbl,
      TextView costLbl, TextView dateLbl, Guideline guideline3,
      Guideline guideline4, CardView mainView, Button removeBtn,
      TextView routeLbl, TextView stopLbl) {
    this.rootView = rootView;
    this.availableLbl = availableLbl;
    this.costLbl = costLbl;
    this.dateLbl = dateLbl;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.mainView = mainView;
    this.removeBtn = removeBtn;
    this.routeLbl = routeLbl;
    this.stopLbl = stopLbl;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static AdapterAddBookingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterAddBookingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater; the root joins parent through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_add_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterAddBookingBinding bind(View rootView) {
    int id;
    // For example, if date_lbl is absent, the available_lbl and cost_lbl lookups succeed and id
    // becomes R.id.date_lbl. The break then skips the remaining lookups, so the exception names
    // date_lbl even if later views are also missing.
    missingId: {
      id = R.id.available_lbl;
      TextView availableLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (availableLbl == null) {
        break missingId;
      }

      id = R.id.cost_lbl;
      TextView costLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (costLbl == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      TextView dateLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (dateLbl == null) {
        break missingId;
      }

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

      // Sits between lookups but does no search, so it cannot trigger the break; a root that is
      // not a CardView throws ClassCastException here.
      CardView mainView = (CardView) rootView;

      id = R.id.remove_btn;
      Button removeBtn = (Button) ChildViewFinder.find(id, rootView);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.route_lbl;
      TextView routeLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (routeLbl == null) {
        break missingId;
      }

      id = R.id.stop_lbl;
      TextView stopLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (stopLbl == null) {
        break missingId;
      }

      return new AdapterAddBookingBinding((CardView) rootView, availableLbl, costLbl, dateLbl,
          guideline3, guideline4, mainView, removeBtn, routeLbl, stopLbl);
    }
    // Only reachable through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
