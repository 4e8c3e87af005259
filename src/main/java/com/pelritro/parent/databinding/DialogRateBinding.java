/*
 * Gives typed references to the rating and feedback dialog: a LinearLayout root and eleven
 * required children, among them five separate rating buttons, a comments input, a feedback text
 * and image, and two containers with a progress bar. inflate inflates the layout and passes its
 * root to bind. bind looks up each child in a fixed order and throws at the first missing one,
 * naming its ID. Only when all eleven are found does it build the instance, so no field is ever
 * null.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Representation of the dialog which allows a user to rate and send feedback.
 */
public final class DialogRateBinding {
  /**
   * Exposed through getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Material TextInputLayout wrapper is bound, not the text field inside it; callers reach the
   * editable field through the wrapper.
   */
  @NonNull
  public final TextInputLayout drCommentsInput;

  @NonNull
  public final TextView drFeedbackText;

  @NonNull
  public final ImageView drImageFeedback;

  @NonNull
  public final LinearLayout drLoadingView;

  @NonNull
  public final ProgressBar drLoadingWheel;

  /**
   * The five rating buttons are separate fields, not an array, and each is required: the layout
   * must define every one of the five IDs.
   */
  @NonNull
  public final ImageButton drRateButton1;

  @NonNull
  public final ImageButton drRateButton2;

  @NonNull
  public final ImageButton drRateButton3;

  @NonNull
  public final ImageButton drRateButton4;

  @NonNull
  public final ImageButton drRateButton5;

  @NonNull
  public final LinearLayout drRateView;

  private DialogRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout drCommentsInput, @NonNull TextView drFeedbackText,
      @NonNull ImageView drImageFeedback, @NonNull LinearLayout drLoadingView,
      @NonNull ProgressBar drLoadingWheel, @NonNull ImageButton drRateButton1,
      @NonNull ImageButton drRateButton2, @NonNull ImageButton drRateButton3,
      @NonNull ImageButton drRateButton4, @NonNull ImageButton drRateButton5,
      @NonNull LinearLayout drRateView) {
    this.rootView = rootView;
    this.drCommentsInput = drCommentsInput;
    this.drFeedbackText = drFeedbackText;
    this.drImageFeedback = drImageFeedback;
    this.drLoadingView = drLoadingView;
    this.drLoadingWheel = drLoadingWheel;
    this.drRateButton1 = drRateButton1;
    this.drRateButton2 = drRateButton2;
    this.drRateButton3 = drRateButton3;
    this.drRateButton4 = drRateButton4;
    this.drRateButton5 = drRateButton5;
    this.drRateView = drRateView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so its XML layout
    // attributes wait until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added on request; when attachToParent is true parent must be
    // non-null, as addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor, keeping id on the failed lookup for the
    // message below.
    missingId: {
      // Lookups run in this order: if only drRateButton5 were absent, the first ten lookups would
      // succeed and the exception would name drRateButton5.
      id = R.id.drCommentsInput;
      TextInputLayout drCommentsInput = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (drCommentsInput == null) {
        break missingId;
      }

      id = R.id.drFeedbackText;
      TextView drFeedbackText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (drFeedbackText == null) {
        break missingId;
      }

      id = R.id.drImageFeedback;
      ImageView drImageFeedback = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (drImageFeedback == null) {
        break missingId;
      }

      id = R.id.drLoadingView;
      LinearLayout drLoadingView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (drLoadingView == null) {
        break missingId;
      }

      id = R.id.drLoadingWheel;
      ProgressBar drLoadingWheel = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (drLoadingWheel == null) {
        break missingId;
      }

      id = R.id.drRateButton1;
      ImageButton drRateButton1 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (drRateButton1 == null) {
        break missingId;
      }

      id = R.id.drRateButton2;
      ImageButton drRateButton2 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (drRateButton2 == null) {
        break missingId;
      }

      id = R.id.drRateButton3;
      ImageButton drRateButton3 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (drRateButton3 == null) {
        break missingId;
      }

      id = R.id.drRateButton4;
      ImageButton drRateButton4 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (drRateButton4 == null) {
        break missingId;
      }

      id = R.id.drRateButton5;
      ImageButton drRateButton5 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (drRateButton5 == null) {
        break missingId;
      }

      id = R.id.drRateView;
      LinearLayout drRateView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (drRateView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new DialogRateBinding((LinearLayout) rootView, drCommentsInput, drFeedbackText,
          drImageFeedback, drLoadingView, drLoadingWheel, drRateButton1, drRateButton2,
          drRateButton3, drRateButton4, drRateButton5, drRateView);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the thrown
    // NullPointerException names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
