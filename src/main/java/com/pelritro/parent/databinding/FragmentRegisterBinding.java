/*
 * Binds the register screen's layout to typed, non-null view references, so callers reach its
 * button, its prompt and its four TextInputLayout fields without repeated lookups. Either inflate
 * overload inflates R.layout.fragment_register and hands the new root to bind. bind finds every
 * required child under that root and builds the instance through the private constructor. An
 * instance exists only when all six children were found, and getRoot returns the LinearLayout at
 * the top of the layout for the caller to show or attach.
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
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button frRegisterButton;

  @NonNull
  public final TextView frRegisterPrompt;

  @NonNull
  public final TextInputLayout frTextInputEmail;

  @NonNull
  public final TextInputLayout frTextInputName;

  @NonNull
  public final TextInputLayout frTextInputPassword;

  @NonNull
  public final TextInputLayout frTextInputSchoolCode;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional and four share
   * the TextInputLayout type, so a swapped pair still compiles but points fields at the wrong
   * inputs.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button frRegisterButton,
      @NonNull TextView frRegisterPrompt, @NonNull TextInputLayout frTextInputEmail,
      @NonNull TextInputLayout frTextInputName, @NonNull TextInputLayout frTextInputPassword,
      @NonNull TextInputLayout frTextInputSchoolCode) {
    this.rootView = rootView;
    this.frRegisterButton = frRegisterButton;
    this.frRegisterPrompt = frRegisterPrompt;
    this.frTextInputEmail = frTextInputEmail;
    this.frTextInputName = frTextInputName;
    this.frTextInputPassword = frTextInputPassword;
    this.frTextInputSchoolCode = frTextInputSchoolCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because inflating with attach set to true returns the
    // parent rather than the new root, and bind needs the layout's own root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.fr_register_button;
      Button frRegisterButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (frRegisterButton == null) {
        break missingId;
      }

      id = R.id.fr_register_prompt;
      TextView frRegisterPrompt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frRegisterPrompt == null) {
        break missingId;
      }

      id = R.id.fr_text_input_email;
      TextInputLayout frTextInputEmail = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frTextInputEmail == null) {
        break missingId;
      }

      id = R.id.fr_text_input_name;
      TextInputLayout frTextInputName = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frTextInputName == null) {
        break missingId;
      }

      id = R.id.fr_text_input_password;
      TextInputLayout frTextInputPassword = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frTextInputPassword == null) {
        break missingId;
      }

      id = R.id.fr_text_input_school_code;
      TextInputLayout frTextInputSchoolCode = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frTextInputSchoolCode == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root; any other view throws
      // ClassCastException even after every child lookup succeeded.
      return new FragmentRegisterBinding((LinearLayout) rootView, frRegisterButton,
          frRegisterPrompt, frTextInputEmail, frTextInputName, frTextInputPassword,
          frTextInputSchoolCode);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // missing fr_text_input_school_code leaves id as R.id.fr_text_input_school_code, and the
    // message ends with its full resource name in the form package:id/fr_text_input_school_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
