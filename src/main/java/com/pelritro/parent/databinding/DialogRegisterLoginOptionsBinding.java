/*
 * Gives typed references to the register or cancel dialog: a LinearLayout root with a title text
 * and two buttons, all required. inflate inflates the layout and hands its root to bind. bind
 * finds each child in order and throws at the first one missing, naming its ID. The constructor
 * runs only when all three exist.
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

import com.pelritro.parent.R;

/**
 * Representation of the dialog which offers the user to register or cancel.
 */
public final class DialogRegisterLoginOptionsBinding {
  /**
   * The same object as the view passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogRegisterLoginCancel;

  @NonNull
  public final Button btnDialogRegisterLoginRegister;

  @NonNull
  public final TextView txtViewDialogRegisterLoginTitle;

  private DialogRegisterLoginOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogRegisterLoginCancel, @NonNull Button btnDialogRegisterLoginRegister,
      @NonNull TextView txtViewDialogRegisterLoginTitle) {
    this.rootView = rootView;
    this.btnDialogRegisterLoginCancel = btnDialogRegisterLoginCancel;
    this.btnDialogRegisterLoginRegister = btnDialogRegisterLoginRegister;
    this.txtViewDialogRegisterLoginTitle = txtViewDialogRegisterLoginTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent true adds the root to parent here, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.dialog_register_login_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterLoginOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null result breaks out to the exception, with id left on the view that was not found.
    missingId: {
      // If both buttons were missing, the cancel button would be reported, since it is looked up
      // first.
      id = R.id.btnDialogRegisterLoginCancel;
      Button btnDialogRegisterLoginCancel = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (btnDialogRegisterLoginCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogRegisterLoginRegister;
      Button btnDialogRegisterLoginRegister = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (btnDialogRegisterLoginRegister == null) {
        break missingId;
      }

      id = R.id.txtViewDialogRegisterLoginTitle;
      TextView txtViewDialogRegisterLoginTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (txtViewDialogRegisterLoginTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout only after every lookup succeeds; another root type fails here with
      // ClassCastException.
      return new DialogRegisterLoginOptionsBinding((LinearLayout) rootView,
          btnDialogRegisterLoginCancel, btnDialogRegisterLoginRegister,
          txtViewDialogRegisterLoginTitle);
    }
    // Converts the ID to its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
