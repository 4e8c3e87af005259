/*
 * Gives typed access to the fragment_reset_password_required layout: a button, a text prompt, and
 * two TextInputLayout fields with ids frpr_text_input_new_password and
 * frpr_text_input_reenter_password. inflate builds the view tree and passes its root to bind. bind
 * looks up each child and constructs the binding only when all four are present; otherwise it
 * throws, so no half-filled instance is ever returned.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentResetPasswordRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button frprButton;

  @NonNull
  public final TextInputLayout frprTextInputNewPassword;

  @NonNull
  public final TextInputLayout frprTextInputReenterPassword;

  @NonNull
  public final TextView frprTextPrompt;

  /**
   * Only bind calls this. The two password inputs share a type, so their order here and in the
   * call must match, or the fields swap without any compile error.
   */
  private FragmentResetPasswordRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button frprButton, @NonNull TextInputLayout frprTextInputNewPassword,
      @NonNull TextInputLayout frprTextInputReenterPassword, @NonNull TextView frprTextPrompt) {
    this.rootView = rootView;
    this.frprButton = frprButton;
    this.frprTextInputNewPassword = frprTextInputNewPassword;
    this.frprTextInputReenterPassword = frprTextInputReenterPassword;
    this.frprTextPrompt = frprTextPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own ConstraintLayout, which bind casts.
    // Attaching happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordRequiredBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, skipping the
    // return.
    missingId: {
      id = R.id.frpr_button;
      Button frprButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (frprButton == null) {
        break missingId;
      }

      id = R.id.frpr_text_input_new_password;
      TextInputLayout frprTextInputNewPassword = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frprTextInputNewPassword == null) {
        break missingId;
      }

      id = R.id.frpr_text_input_reenter_password;
      TextInputLayout frprTextInputReenterPassword = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frprTextInputReenterPassword == null) {
        break missingId;
      }

      id = R.id.frpr_text_prompt;
      TextView frprTextPrompt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frprTextPrompt == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, as the layout's root is, or this cast throws
      // ClassCastException.
      return new FragmentResetPasswordRequiredBinding((ConstraintLayout) rootView, frprButton,
          frprTextInputNewPassword, frprTextInputReenterPassword, frprTextPrompt);
    }
    // The label and this local share the name missingId without clashing, since Java labels live
    // in their own namespace. id is the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
