/*
 * Binds R.layout.fragment_feedback, whose root is a ScrollView rather than a ConstraintLayout, and
 * exposes its form controls as typed fields. These are edit fields, headings, text input wrappers,
 * image buttons and a submit button. The inflate overloads create the tree and call bind. bind
 * fetches each control by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. The object is built only when every control has been found, and its fields
 * never change afterwards.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callers read and wire the form controls through the public fields; the class itself reads no
 * input and sets no listeners.
 */
public final class FragmentFeedbackBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; a layout with another root type
   * fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dateField;

  @NonNull
  public final LinearLayout feedbackView;

  @NonNull
  public final TextView ffBusNumberHeading;

  @NonNull
  public final TextView ffCommentsPrompt;

  @NonNull
  public final EditText ffEdittextComments;

  @NonNull
  public final TextView ffRouteDescHeading;

  @NonNull
  public final Button ffSubmitButton;

  /**
   * The TextInputLayout wrapper is stored, not its inner text field, so callers reach the typed
   * text through the wrapper's getEditText. The same holds for the three wrapper fields after this
   * one.
   */
  @NonNull
  public final TextInputLayout ffTextInputBus;

  @NonNull
  public final TextInputLayout ffTextInputEmail;

  @NonNull
  public final TextInputLayout ffTextInputItem;

  @NonNull
  public final TextInputLayout ffTextInputRoute;

  /**
   * negativeButton and positiveButton are ImageButton, not Button, so the layout elements must be
   * of that class for the casts in bind to pass.
   */
  @NonNull
  public final ImageButton negativeButton;

  @NonNull
  public final ImageButton positiveButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final EditText timeField;

  /**
   * The parameter order has to match the argument order in bind's return statement. Several
   * parameters share a type, so a mix-up would still compile.
   */
  private FragmentFeedbackBinding(@NonNull ScrollView rootView, @NonNull EditText dateField,
      @NonNull LinearLayout feedbackView, @NonNull TextView ffBusNumberHeading,
      @NonNull TextView ffCommentsPrompt, @NonNull EditText ffEdittextComments,
      @NonNull TextView ffRouteDescHeading, @NonNull Button ffSubmitButton,
      @NonNull TextInputLayout ffTextInputBus, @NonNull TextInputLayout ffTextInputEmail,
      @NonNull TextInputLayout ffTextInputItem, @NonNull TextInputLayout ffTextInputRoute,
      @NonNull ImageButton negativeButton, @NonNull ImageButton positiveButton,
      @NonNull TextView textView3, @NonNull EditText timeField) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.feedbackView = feedbackView;
    this.ffBusNumberHeading = ffBusNumberHeading;
    this.ffCommentsPrompt = ffCommentsPrompt;
    this.ffEdittextComments = ffEdittextComments;
    this.ffRouteDescHeading = ffRouteDescHeading;
    this.ffSubmitButton = ffSubmitButton;
    this.ffTextInputBus = ffTextInputBus;
    this.ffTextInputEmail = ffTextInputEmail;
    this.ffTextInputItem = ffTextInputItem;
    this.ffTextInputRoute = ffTextInputRoute;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textView3 = textView3;
    this.timeField = timeField;
  }

  /**
   * Returns the ScrollView root that every lookup in bind started from.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the root in XML are not applied.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // A true attachToParent requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single break leaves the labeled block at the first null lookup, which skips the remaining
   * lookups and the constructor.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // id is set before each lookup so that it still names this view if the null check below
      // breaks out.
      id = R.id.date_field;
      EditText dateField = (EditText) ChildViewFinder.findChildViewById(id, rootView);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      LinearLayout feedbackView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.ff_bus_number_heading;
      TextView ffBusNumberHeading = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (ffBusNumberHeading == null) {
        break missingId;
      }

      id = R.id.ff_comments_prompt;
      TextView ffCommentsPrompt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (ffCommentsPrompt == null) {
        break missingId;
      }

      id = R.id.ff_edittext_comments;
      EditText ffEdittextComments = (EditText) ChildViewFinder.findChildViewById(id, rootView);
      if (ffEdittextComments == null) {
        break missingId;
      }

      id = R.id.ff_route_desc_heading;
      TextView ffRouteDescHeading = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (ffRouteDescHeading == null) {
        break missingId;
      }

      id = R.id.ff_submit_button;
      Button ffSubmitButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (ffSubmitButton == null) {
        break missingId;
      }

      // The cast needs the element to be a material TextInputLayout; another class under this id
      // throws ClassCastException.
      id = R.id.ff_text_input_bus;
      TextInputLayout ffTextInputBus =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (ffTextInputBus == null) {
        break missingId;
      }

      id = R.id.ff_text_input_email;
      TextInputLayout ffTextInputEmail =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (ffTextInputEmail == null) {
        break missingId;
      }

      id = R.id.ff_text_input_item;
      TextInputLayout ffTextInputItem =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (ffTextInputItem == null) {
        break missingId;
      }

      id = R.id.ff_text_input_route;
      TextInputLayout ffTextInputRoute =
          (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (ffTextInputRoute == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      ImageButton negativeButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      ImageButton positiveButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (positiveButton == null) {
        break missingId;
      }

      // The id name is used as it stands in the resources, so renaming it in the layout also
      // changes this field's name.
      id = R.id.textView3;
      TextView textView3 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.timeField;
      EditText timeField = (EditText) ChildViewFinder.findChildViewById(id, rootView);
      if (timeField == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast to ScrollView here.
      return new FragmentFeedbackBinding((ScrollView) rootView, dateField, feedbackView,
          ffBusNumberHeading, ffCommentsPrompt, ffEdittextComments, ffRouteDescHeading,
          ffSubmitButton, ffTextInputBus, ffTextInputEmail, ffTextInputItem, ffTextInputRoute,
          negativeButton, positiveButton, textView3, timeField);
    }
    // Example: if date_field is found and feedbackView is not, id holds R.id.feedbackView, so that
    // name goes into the message, and none of the ff_ lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
