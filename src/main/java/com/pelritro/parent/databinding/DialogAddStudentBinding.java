/*
 * Binds the dialog_add_student layout, whose LinearLayout root holds two TextInputLayouts, a
 * ProgressBar, two LinearLayouts, and feedback text and image views. Both inflate overloads feed
 * bind, which resolves seven ids in order: dasCardEntryView, dasFeedbackText, dasImageFeedback,
 * dasLoadingView, dasLoadingWheel, dasNameInput, dasSchoolCodeInput. The first id found missing
 * aborts the rest and is reported by resource name in a NullPointerException; otherwise every
 * field is non-null in the returned binding.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dasCardEntryView;

  @NonNull
  public final TextView dasFeedbackText;

  @NonNull
  public final ImageView dasImageFeedback;

  @NonNull
  public final LinearLayout dasLoadingView;

  @NonNull
  public final ProgressBar dasLoadingWheel;

  /**
   * dasNameInput and dasSchoolCodeInput are TextInputLayout containers, so reading the entered
   * text goes through the contained edit text rather than these fields directly.
   */
  @NonNull
  public final TextInputLayout dasNameInput;

  @NonNull
  public final TextInputLayout dasSchoolCodeInput;

  private DialogAddStudentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dasCardEntryView, @NonNull TextView dasFeedbackText,
      @NonNull ImageView dasImageFeedback, @NonNull LinearLayout dasLoadingView,
      @NonNull ProgressBar dasLoadingWheel, @NonNull TextInputLayout dasNameInput,
      @NonNull TextInputLayout dasSchoolCodeInput) {
    this.rootView = rootView;
    this.dasCardEntryView = dasCardEntryView;
    this.dasFeedbackText = dasFeedbackText;
    this.dasImageFeedback = dasImageFeedback;
    this.dasLoadingView = dasLoadingView;
    this.dasLoadingWheel = dasLoadingWheel;
    this.dasNameInput = dasNameInput;
    this.dasSchoolCodeInput = dasSchoolCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_student, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, with dasLoadingView and
      // dasNameInput both absent, id is set to dasLoadingView and dasNameInput is never searched.
      LinearLayout dasCardEntryView = (LinearLayout) ChildViewFinder.findChildViewById(R.id.dasCardEntryView, rootView);
      if (dasCardEntryView == null) {
        id = R.id.dasCardEntryView;
        break missingId;
      }

      TextView dasFeedbackText = (TextView) ChildViewFinder.findChildViewById(R.id.dasFeedbackText, rootView);
      if (dasFeedbackText == null) {
        id = R.id.dasFeedbackText;
        break missingId;
      }

      ImageView dasImageFeedback = (ImageView) ChildViewFinder.findChildViewById(R.id.dasImageFeedback, rootView);
      if (dasImageFeedback == null) {
        id = R.id.dasImageFeedback;
        break missingId;
      }

      LinearLayout dasLoadingView = (LinearLayout) ChildViewFinder.findChildViewById(R.id.dasLoadingView, rootView);
      if (dasLoadingView == null) {
        id = R.id.dasLoadingView;
        break missingId;
      }

      ProgressBar dasLoadingWheel = (ProgressBar) ChildViewFinder.findChildViewById(R.id.dasLoadingWheel, rootView);
      if (dasLoadingWheel == null) {
        id = R.id.dasLoadingWheel;
        break missingId;
      }

      TextInputLayout dasNameInput = (TextInputLayout) ChildViewFinder.findChildViewById(R.id.dasNameInput, rootView);
      if (dasNameInput == null) {
        id = R.id.dasNameInput;
        break missingId;
      }

      TextInputLayout dasSchoolCodeInput = (TextInputLayout) ChildViewFinder.findChildViewById(R.id.dasSchoolCodeInput, rootView);
      if (dasSchoolCodeInput == null) {
        id = R.id.dasSchoolCodeInput;
        break missingId;
      }

      // All seven lookups succeeded; the root cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new DialogAddStudentBinding((LinearLayout) rootView, dasCardEntryView, dasFeedbackText,
          dasImageFeedback, dasLoadingView, dasLoadingWheel, dasNameInput, dasSchoolCodeInput);
    }
    // Turns the stored numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
