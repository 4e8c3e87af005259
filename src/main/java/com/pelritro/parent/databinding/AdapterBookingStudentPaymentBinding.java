/*
 * Binds the adapter_booking_student_payment row: student image and name, balance and cost values
 * with their title labels, and a top-up button, under a ConstraintLayout root. inflate creates the
 * tree and calls bind. bind resolves seven children in a fixed order and stops at the first one
 * missing. The title labels are bound like the value labels, so callers can change them too.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class AdapterBookingStudentPaymentBinding {
  private final ConstraintLayout rootView;

  public final TextView balanceLbl;

  public final TextView balanceTitle;

  public final TextView costLbl;

  public final TextView costTitle;

  public final ImageView misStudentImage;

  public final TextView misStudentName;

  public final Button topUpBtn;

  private AdapterBookingStudentPaymentBinding(ConstraintLayout rootView,
      TextView balanceLbl, TextView balanceTitle, TextView costLbl,
      TextView costTitle, ImageView misStudentImage,
      TextView misStudentName, Button topUpBtn) {
    this.rootView = rootView;
    this.balanceLbl = balanceLbl;
    this.balanceTitle = balanceTitle;
    this.costLbl = costLbl;
    this.costTitle = costTitle;
    this.misStudentImage = misStudentImage;
    this.misStudentName = misStudentName;
    this.topUpBtn = topUpBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterBookingStudentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterBookingStudentPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters; the root is attached by addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_booking_student_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterBookingStudentPaymentBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the missing view, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.balance_lbl;
      TextView balanceLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (balanceLbl == null) {
        break missingId;
      }

      id = R.id.balance_title;
      TextView balanceTitle = (TextView) ChildViewFinder.find(id, rootView);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.cost_lbl;
      TextView costLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (costLbl == null) {
        break missingId;
      }

      id = R.id.cost_title;
      TextView costTitle = (TextView) ChildViewFinder.find(id, rootView);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.mis_student_image;
      ImageView misStudentImage = (ImageView) ChildViewFinder.find(id, rootView);
      if (misStudentImage == null) {
        break missingId;
      }

      id = R.id.mis_student_name;
      TextView misStudentName = (TextView) ChildViewFinder.find(id, rootView);
      if (misStudentName == null) {
        break missingId;
      }

      // The cast requires a Button at this id; another widget type throws ClassCastException
      // instead of the missing-view exception.
      id = R.id.top_up_btn;
      Button topUpBtn = (Button) ChildViewFinder.find(id, rootView);
      if (topUpBtn == null) {
        break missingId;
      }

      // The root cast is deferred until every child is found; a root that is not a
      // ConstraintLayout fails here.
      return new AdapterBookingStudentPaymentBinding((ConstraintLayout) rootView, balanceLbl,
          balanceTitle, costLbl, costTitle, misStudentImage, misStudentName, topUpBtn);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
