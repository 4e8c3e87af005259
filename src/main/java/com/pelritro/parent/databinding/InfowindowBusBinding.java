/*
 * Binds the infowindow_bus layout. Unlike the other bindings here, its root is a LinearLayout. Its
 * fourteen views are four bus text fields, four Buttons and six rating ImageButtons. inflate
 * creates the layout from R.layout.infowindow_bus and passes the root to bind. bind checks the
 * fourteen ids one after another and returns a binding only when every one is found. The first
 * null lookup stops the sequence and raises an exception naming that id. getRoot returns the
 * LinearLayout, and its type must match the cast in bind.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class InfowindowBusBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout here, while the other bindings return
   * a ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the plain id button. It is a separate view from the feedback, lost-property and
   * show-only Buttons.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView iwBusDescription;

  @NonNull
  public final TextView iwBusRegistration;

  @NonNull
  public final Button iwBusShowOnly;

  @NonNull
  public final TextView iwBusSubtitle;

  @NonNull
  public final TextView iwBusTitle;

  @NonNull
  public final Button iwFeedbackButton;

  @NonNull
  public final Button iwLostPropertyButton;

  /**
   * iwRateButton and iwRateButton1 to iwRateButton5 are six separate ImageButtons with six ids.
   * They are not grouped into an array, so code that loops over them must list each field.
   */
  @NonNull
  public final ImageButton iwRateButton;

  @NonNull
  public final ImageButton iwRateButton1;

  @NonNull
  public final ImageButton iwRateButton2;

  @NonNull
  public final ImageButton iwRateButton3;

  @NonNull
  public final ImageButton iwRateButton4;

  @NonNull
  public final ImageButton iwRateButton5;

  private InfowindowBusBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView iwBusDescription, @NonNull TextView iwBusRegistration,
      @NonNull Button iwBusShowOnly, @NonNull TextView iwBusSubtitle, @NonNull TextView iwBusTitle,
      @NonNull Button iwFeedbackButton, @NonNull Button iwLostPropertyButton,
      @NonNull ImageButton iwRateButton, @NonNull ImageButton iwRateButton1,
      @NonNull ImageButton iwRateButton2, @NonNull ImageButton iwRateButton3,
      @NonNull ImageButton iwRateButton4, @NonNull ImageButton iwRateButton5) {
    this.rootView = rootView;
    this.button = button;
    this.iwBusDescription = iwBusDescription;
    this.iwBusRegistration = iwBusRegistration;
    this.iwBusShowOnly = iwBusShowOnly;
    this.iwBusSubtitle = iwBusSubtitle;
    this.iwBusTitle = iwBusTitle;
    this.iwFeedbackButton = iwFeedbackButton;
    this.iwLostPropertyButton = iwLostPropertyButton;
    this.iwRateButton = iwRateButton;
    this.iwRateButton1 = iwRateButton1;
    this.iwRateButton2 = iwRateButton2;
    this.iwRateButton3 = iwRateButton3;
    this.iwRateButton4 = iwRateButton4;
    this.iwRateButton5 = iwRateButton5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false. Attaching is done below only when
    // attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.infowindow_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowBusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The fourteen lookups run in this fixed order. An absent id ends the sequence, and no later
      // id is looked up.
      id = R.id.button;
      Button button = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.iw_bus_description;
      TextView iwBusDescription = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwBusDescription == null) {
        break missingId;
      }

      id = R.id.iw_bus_registration;
      TextView iwBusRegistration = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwBusRegistration == null) {
        break missingId;
      }

      id = R.id.iw_bus_show_only;
      Button iwBusShowOnly = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (iwBusShowOnly == null) {
        break missingId;
      }

      id = R.id.iw_bus_subtitle;
      TextView iwBusSubtitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwBusSubtitle == null) {
        break missingId;
      }

      id = R.id.iw_bus_title;
      TextView iwBusTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iwBusTitle == null) {
        break missingId;
      }

      id = R.id.iw_feedback_button;
      Button iwFeedbackButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (iwFeedbackButton == null) {
        break missingId;
      }

      id = R.id.iw_lost_property_button;
      Button iwLostPropertyButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (iwLostPropertyButton == null) {
        break missingId;
      }

      // Ninth lookup; the numbered rate buttons follow it. Missing ids here are reported before
      // any numbered rate button is looked up.
      id = R.id.iw_rate_button;
      ImageButton iwRateButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwRateButton == null) {
        break missingId;
      }

      // The numbered rate buttons are looked up in ascending order, 1 to 5.
      id = R.id.iw_rate_button1;
      ImageButton iwRateButton1 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwRateButton1 == null) {
        break missingId;
      }

      id = R.id.iw_rate_button2;
      ImageButton iwRateButton2 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwRateButton2 == null) {
        break missingId;
      }

      // Twelfth lookup. If only iw_rate_button3 is missing, the eleven earlier views are found,
      // iw_rate_button4 and iw_rate_button5 are skipped, and the message names iw_rate_button3.
      id = R.id.iw_rate_button3;
      ImageButton iwRateButton3 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwRateButton3 == null) {
        break missingId;
      }

      id = R.id.iw_rate_button4;
      ImageButton iwRateButton4 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwRateButton4 == null) {
        break missingId;
      }

      id = R.id.iw_rate_button5;
      ImageButton iwRateButton5 = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (iwRateButton5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the rootView field. A layout root of another
      // type fails here only after all fourteen lookups succeed.
      return new InfowindowBusBinding((LinearLayout) rootView, button, iwBusDescription,
          iwBusRegistration, iwBusShowOnly, iwBusSubtitle, iwBusTitle, iwFeedbackButton,
          iwLostPropertyButton, iwRateButton, iwRateButton1, iwRateButton2, iwRateButton3,
          iwRateButton4, iwRateButton5);
    }
    // id is the value assigned just before the failing lookup, so the reported name always matches
    // the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
