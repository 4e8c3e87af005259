/*
 * Gives typed references to the card number dialog: a LinearLayout root, an entry container and a
 * Material text input, both children required. inflate inflates the layout and passes its root to
 * bind, which checks each child in order and throws at the first missing one, naming its ID.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Representation of the dialog which allows the user to enter a card number.
 */
public final class DialogStudentCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dscCardEntryView;

  /**
   * The TextInputLayout wrapper is bound; the editable field inside it is reached through the
   * wrapper.
   */
  @NonNull
  public final TextInputLayout dscCardNumberInput;

  private DialogStudentCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dscCardEntryView, @NonNull TextInputLayout dscCardNumberInput) {
    this.rootView = rootView;
    this.dscCardEntryView = dscCardEntryView;
    this.dscCardNumberInput = dscCardNumberInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_student_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Either lookup failing breaks out here, with id naming that view for the exception below.
    missingId: {
      id = R.id.dscCardEntryView;
      LinearLayout dscCardEntryView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (dscCardEntryView == null) {
        break missingId;
      }

      id = R.id.dscCardNumberInput;
      TextInputLayout dscCardNumberInput = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (dscCardNumberInput == null) {
        break missingId;
      }

      // The root cast runs only after both lookups pass; a non-LinearLayout root fails here with
      // ClassCastException.
      return new DialogStudentCardBinding((LinearLayout) rootView, dscCardEntryView,
          dscCardNumberInput);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
