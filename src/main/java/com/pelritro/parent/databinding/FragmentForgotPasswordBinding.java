/*
 * Binds R.layout.fragment_forgot_password, whose LinearLayout root holds a submit button and an
 * email input wrapper. inflate creates the tree and calls bind. bind returns an instance only if
 * both views exist, and otherwise throws naming the first id it misses.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fpSubmitButton;

  /**
   * This holds the TextInputLayout wrapper; the entered text is read through its getEditText.
   */
  @NonNull
  public final TextInputLayout fpTextInputEmail;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button fpSubmitButton, @NonNull TextInputLayout fpTextInputEmail) {
    this.rootView = rootView;
    this.fpSubmitButton = fpSubmitButton;
    this.fpTextInputEmail = fpTextInputEmail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, and attaching waits for the addView below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fp_submit_button;
      // Looked up first, so if both views are missing the message names fp_submit_button.
      Button fpSubmitButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpSubmitButton == null) {
        break missingId;
      }

      id = R.id.fp_text_input_email;
      TextInputLayout fpTextInputEmail =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpTextInputEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, fpSubmitButton,
          fpTextInputEmail);
    }
    // id is either R.id.fp_submit_button or R.id.fp_text_input_email, depending on which lookup
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
