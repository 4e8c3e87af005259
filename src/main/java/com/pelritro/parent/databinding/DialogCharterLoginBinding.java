/*
 * Binds the dialog_charter_login layout: a ConstraintLayout root with username and password edit
 * fields and their TextInputLayouts, dclCancel and dclLogin buttons, header, prompt, error and
 * forgot-password text, a LinearLayout and a plain View. Every inflate path hands its root to
 * bind, which looks up twelve ids in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it. Only when all twelve are found is the binding built, so
 * its public fields are never null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogCharterLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dclCancel;

  @NonNull
  public final TextView dclCharterLoginHeader;

  @NonNull
  public final TextView dclCharterLoginPrompt;

  @NonNull
  public final TextView dclErrorMessage;

  @NonNull
  public final TextView dclForgotPassword;

  /**
   * These two are the editable fields; dclPasswordContainer and dclUsernameContainer are separate
   * TextInputLayout fields, looked up by their own ids.
   */
  @NonNull
  public final TextInputEditText dclInputPassword;

  @NonNull
  public final TextInputEditText dclInputUsername;

  @NonNull
  public final Button dclLogin;

  @NonNull
  public final TextInputLayout dclPasswordContainer;

  @NonNull
  public final TextInputLayout dclUsernameContainer;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Typed only as View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View view;

  private DialogCharterLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button dclCancel,
      @NonNull TextView dclCharterLoginHeader, @NonNull TextView dclCharterLoginPrompt,
      @NonNull TextView dclErrorMessage, @NonNull TextView dclForgotPassword,
      @NonNull TextInputEditText dclInputPassword, @NonNull TextInputEditText dclInputUsername,
      @NonNull Button dclLogin, @NonNull TextInputLayout dclPasswordContainer,
      @NonNull TextInputLayout dclUsernameContainer, @NonNull LinearLayout linearLayout6,
      @NonNull View view) {
    this.rootView = rootView;
    this.dclCancel = dclCancel;
    this.dclCharterLoginHeader = dclCharterLoginHeader;
    this.dclCharterLoginPrompt = dclCharterLoginPrompt;
    this.dclErrorMessage = dclErrorMessage;
    this.dclForgotPassword = dclForgotPassword;
    this.dclInputPassword = dclInputPassword;
    this.dclInputUsername = dclInputUsername;
    this.dclLogin = dclLogin;
    this.dclPasswordContainer = dclPasswordContainer;
    this.dclUsernameContainer = dclUsernameContainer;
    this.linearLayout6 = linearLayout6;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCharterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCharterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent argument only shapes the root's layout params, and
    // the addView below does any attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charter_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharterLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters for error reporting: the lookups run from dclCancel to view and the first
      // null wins. If dclErrorMessage and view were both absent, id would hold dclErrorMessage and
      // the last eight lookups would never run.
      Button dclCancel = (Button) ChildViewFinder.findChildViewById(R.id.dclCancel, rootView);
      if (dclCancel == null) {
        id = R.id.dclCancel;
        break missingId;
      }

      TextView dclCharterLoginHeader = (TextView) ChildViewFinder.findChildViewById(R.id.dclCharterLoginHeader, rootView);
      if (dclCharterLoginHeader == null) {
        id = R.id.dclCharterLoginHeader;
        break missingId;
      }

      TextView dclCharterLoginPrompt = (TextView) ChildViewFinder.findChildViewById(R.id.dclCharterLoginPrompt, rootView);
      if (dclCharterLoginPrompt == null) {
        id = R.id.dclCharterLoginPrompt;
        break missingId;
      }

      TextView dclErrorMessage = (TextView) ChildViewFinder.findChildViewById(R.id.dclErrorMessage, rootView);
      if (dclErrorMessage == null) {
        id = R.id.dclErrorMessage;
        break missingId;
      }

      TextView dclForgotPassword = (TextView) ChildViewFinder.findChildViewById(R.id.dclForgotPassword, rootView);
      if (dclForgotPassword == null) {
        id = R.id.dclForgotPassword;
        break missingId;
      }

      // A view found under this id that is not a TextInputEditText throws ClassCastException
      // instead of being reported as missing.
      TextInputEditText dclInputPassword = (TextInputEditText) ChildViewFinder.findChildViewById(R.id.dclInputPassword, rootView);
      if (dclInputPassword == null) {
        id = R.id.dclInputPassword;
        break missingId;
      }

      TextInputEditText dclInputUsername = (TextInputEditText) ChildViewFinder.findChildViewById(R.id.dclInputUsername, rootView);
      if (dclInputUsername == null) {
        id = R.id.dclInputUsername;
        break missingId;
      }

      Button dclLogin = (Button) ChildViewFinder.findChildViewById(R.id.dclLogin, rootView);
      if (dclLogin == null) {
        id = R.id.dclLogin;
        break missingId;
      }

      TextInputLayout dclPasswordContainer = (TextInputLayout) ChildViewFinder.findChildViewById(R.id.dclPasswordContainer, rootView);
      if (dclPasswordContainer == null) {
        id = R.id.dclPasswordContainer;
        break missingId;
      }

      TextInputLayout dclUsernameContainer = (TextInputLayout) ChildViewFinder.findChildViewById(R.id.dclUsernameContainer, rootView);
      if (dclUsernameContainer == null) {
        id = R.id.dclUsernameContainer;
        break missingId;
      }

      LinearLayout linearLayout6 = (LinearLayout) ChildViewFinder.findChildViewById(R.id.linearLayout6, rootView);
      if (linearLayout6 == null) {
        id = R.id.linearLayout6;
        break missingId;
      }

      // Unlike the other lookups there is no cast here, so the only failure for this entry is a
      // null result.
      View view = ChildViewFinder.findChildViewById(R.id.view, rootView);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // Reached only if all twelve lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DialogCharterLoginBinding((ConstraintLayout) rootView, dclCancel,
          dclCharterLoginHeader, dclCharterLoginPrompt, dclErrorMessage, dclForgotPassword,
          dclInputPassword, dclInputUsername, dclLogin, dclPasswordContainer, dclUsernameContainer,
          linearLayout6, view);
    }
    // getResourceName gives the package:type/entry form, e.g. com.pelritro.parent:id/view, so the
    // log names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers catching that type also catch a
    // missing-view failure from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
