/*
 * Binds the dialog_booking_type layout, whose ConstraintLayout root holds a title TextView, two
 * Buttons and further layout containers. bind takes the root itself as dialogAddSig, then resolves
 * linearLayout, linearLayout8, permanentBtn, termyYearlyBtn and titleTv in that order. The first
 * missing id ends the lookups and is thrown as a NullPointerException with its resource name.
 * Inflating always ends in bind, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class DialogBookingTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout dialogAddSig;

  /**
   * Despite its name this field is a ConstraintLayout, and bind casts the found view to that type.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final Button permanentBtn;

  @NonNull
  public final Button termyYearlyBtn;

  @NonNull
  public final TextView titleTv;

  private DialogBookingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogAddSig, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout8, @NonNull Button permanentBtn,
      @NonNull Button termyYearlyBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dialogAddSig = dialogAddSig;
    this.linearLayout = linearLayout;
    this.linearLayout8 = linearLayout8;
    this.permanentBtn = permanentBtn;
    this.termyYearlyBtn = termyYearlyBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_booking_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root doubles as dialogAddSig, so this entry has no lookup and cannot trigger the
      // missing-id path. A root that is not a ConstraintLayout fails right here with
      // ClassCastException.
      ConstraintLayout dialogAddSig = (ConstraintLayout) rootView;

      // A view with this id that is some other type throws ClassCastException rather than being
      // reported as missing, since casting a non-null result runs before the null check.
      ConstraintLayout linearLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.linearLayout, rootView);
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }

      LinearLayout linearLayout8 = (LinearLayout) ChildViewFinder.findChildViewById(R.id.linearLayout8, rootView);
      if (linearLayout8 == null) {
        id = R.id.linearLayout8;
        break missingId;
      }

      Button permanentBtn = (Button) ChildViewFinder.findChildViewById(R.id.permanentBtn, rootView);
      if (permanentBtn == null) {
        id = R.id.permanentBtn;
        break missingId;
      }

      Button termyYearlyBtn = (Button) ChildViewFinder.findChildViewById(R.id.termyYearlyBtn, rootView);
      if (termyYearlyBtn == null) {
        id = R.id.termyYearlyBtn;
        break missingId;
      }

      TextView titleTv = (TextView) ChildViewFinder.findChildViewById(R.id.titleTv, rootView);
      if (titleTv == null) {
        id = R.id.titleTv;
        break missingId;
      }

      return new DialogBookingTypeBinding((ConstraintLayout) rootView, dialogAddSig, linearLayout,
          linearLayout8, permanentBtn, termyYearlyBtn, titleTv);
    }
    // id carries whichever lookup failed first. For example, if only termyYearlyBtn is absent,
    // linearLayout through permanentBtn were found and the message names termyYearlyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
