/*
 * Binds the adapter_booking_student row: a student's image, name, trip and balance plus a
 * selection switch, under a ConstraintLayout root instead of a card. inflate builds the tree and
 * calls bind. bind looks up the five children in order and throws, naming the id, at the first one
 * missing.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class AdapterBookingStudentBinding {
  private final ConstraintLayout rootView;

  public final TextView misStudentBalance;

  public final ImageView misStudentImage;

  public final TextView misStudentName;

  public final TextView misStudentTrip;

  public final Switch selectStudentSwitch;

  private AdapterBookingStudentBinding(ConstraintLayout rootView,
      TextView misStudentBalance, ImageView misStudentImage,
      TextView misStudentName, TextView misStudentTrip,
      Switch selectStudentSwitch) {
    this.rootView = rootView;
    this.misStudentBalance = misStudentBalance;
    this.misStudentImage = misStudentImage;
    this.misStudentName = misStudentName;
    this.misStudentTrip = misStudentTrip;
    this.selectStudentSwitch = selectStudentSwitch;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterBookingStudentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterBookingStudentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters; the root is added to parent by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_booking_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterBookingStudentBinding bind(View rootView) {
    int id;
    // For example, if the balance, image and name lookups succeed but mis_student_trip is absent,
    // id is R.id.mis_student_trip at the break, and the switch is never looked up.
    missingId: {
      id = R.id.mis_student_balance;
      TextView misStudentBalance = (TextView) ChildViewFinder.find(id, rootView);
      if (misStudentBalance == null) {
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

      id = R.id.mis_student_trip;
      TextView misStudentTrip = (TextView) ChildViewFinder.find(id, rootView);
      if (misStudentTrip == null) {
        break missingId;
      }

      id = R.id.select_student_switch;
      // The cast needs an android.widget.Switch, or a subclass of it, at this id; another widget
      // class throws ClassCastException.
      Switch selectStudentSwitch = (Switch) ChildViewFinder.find(id, rootView);
      if (selectStudentSwitch == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a
      // ConstraintLayout fails here.
      return new AdapterBookingStudentBinding((ConstraintLayout) rootView, misStudentBalance,
          misStudentImage, misStudentName, misStudentTrip, selectStudentSwitch);
    }
    // Reached only through a break, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
