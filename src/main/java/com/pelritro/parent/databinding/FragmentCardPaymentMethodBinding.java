/*
 * Wraps the card payment layout: three TextInputLayout fields, a confirm button, four guidelines,
 * and the root itself under facpmConstraintLayout. inflate builds the tree and calls bind, which
 * resolves eight children by ID before building the instance. A null lookup stops bind with a
 * NullPointerException naming that ID. The root must be a ConstraintLayout, as it is cast both for
 * rootView and for facpmConstraintLayout.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCardPaymentMethodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout facpmCardInput;

  @NonNull
  public final Button facpmConfirmButton;

  /**
   * Holds the root itself, not a nested layout, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout facpmConstraintLayout;

  @NonNull
  public final TextInputLayout facpmCvvInput;

  @NonNull
  public final TextInputLayout facpmExpiryInput;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline9;

  /**
   * Private and unchecked; bind is the only caller and passes the root for both rootView and
   * facpmConstraintLayout.
   */
  private FragmentCardPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout facpmCardInput, @NonNull Button facpmConfirmButton,
      @NonNull ConstraintLayout facpmConstraintLayout, @NonNull TextInputLayout facpmCvvInput,
      @NonNull TextInputLayout facpmExpiryInput, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull Guideline guideline9) {
    this.rootView = rootView;
    this.facpmCardInput = facpmCardInput;
    this.facpmConfirmButton = facpmConfirmButton;
    this.facpmConstraintLayout = facpmConstraintLayout;
    this.facpmCvvInput = facpmCvvInput;
    this.facpmExpiryInput = facpmExpiryInput;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline9 = guideline9;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and a non-null parent only
    // supplies its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_card_payment_method, parent, false);
    // When true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPaymentMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failed ID; a null card
      // input, for example, leaves it as R.id.facpm_card_input.
      id = R.id.facpm_card_input;
      TextInputLayout facpmCardInput =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (facpmCardInput == null) {
        break missingId;
      }

      id = R.id.facpm_confirm_button;
      Button facpmConfirmButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (facpmConfirmButton == null) {
        break missingId;
      }

      // The root is not looked up by ID, so this step cannot break to the error path; only the
      // cast can fail, with ClassCastException.
      ConstraintLayout facpmConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.facpm_cvv_input;
      TextInputLayout facpmCvvInput =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (facpmCvvInput == null) {
        break missingId;
      }

      id = R.id.facpm_expiry_input;
      TextInputLayout facpmExpiryInput =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (facpmExpiryInput == null) {
        break missingId;
      }

      // Each of the four guidelines must be present as well; a layout without one fails bind just
      // as a missing input field would.
      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline9 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new FragmentCardPaymentMethodBinding((ConstraintLayout) rootView, facpmCardInput,
          facpmConfirmButton, facpmConstraintLayout, facpmCvvInput, facpmExpiryInput, guideline5,
          guideline6, guideline7, guideline9);
    }
    // getResourceName gives a name of the form package:id/entry, such as one ending in
    // id/facpm_card_input for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
