/*
 * Gives direct, typed references to the views of the legend key dialog layout, so callers can
 * reach each view without looking it up again. An instance comes only from bind, either on a view
 * that is already inflated or through inflate, which inflates the layout and then binds it. bind
 * looks up seven child views in a fixed order and stops at the first one that is absent, throwing
 * an exception that names that view's ID. The private constructor is reached only when every
 * lookup has succeeded, so a returned binding never holds a null reference.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelritro.parent.R;

/**
 * Representation of a dialog layout, which represents the legend section.
 */
public final class DialogLegendKeyBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout StopsSwitchLayout;

  @NonNull
  public final LinearLayout StopsSwitchLayout2;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final TextView fleetNumTxt;

  @NonNull
  public final TextView iconsTxt;

  @NonNull
  public final Switch switchVoiceStops;

  @NonNull
  public final Switch switchVoiceStops2;

  private DialogLegendKeyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout StopsSwitchLayout, @NonNull LinearLayout StopsSwitchLayout2,
      @NonNull Button btnDialogCancel, @NonNull TextView fleetNumTxt, @NonNull TextView iconsTxt,
      @NonNull Switch switchVoiceStops, @NonNull Switch switchVoiceStops2) {
    this.rootView = rootView;
    this.StopsSwitchLayout = StopsSwitchLayout;
    this.StopsSwitchLayout2 = StopsSwitchLayout2;
    this.btnDialogCancel = btnDialogCancel;
    this.fleetNumTxt = fleetNumTxt;
    this.iconsTxt = iconsTxt;
    this.switchVoiceStops = switchVoiceStops;
    this.switchVoiceStops2 = switchVoiceStops2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLegendKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLegendKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added afterwards if requested,
    // so the method returns the layout's root and not the parent. Passing parent still lets the
    // inflater build layout parameters that suit it. When attachToParent is true, parent must not
    // be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_legend_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLegendKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path with id still holding the ID of the lookup that failed.
    missingId: {
      // Lookups run in this order, so if both StopsSwitchLayout and switchVoiceStops2 were absent,
      // the message would name StopsSwitchLayout.
      id = R.id.StopsSwitchLayout;
      LinearLayout StopsSwitchLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (StopsSwitchLayout == null) {
        break missingId;
      }

      id = R.id.StopsSwitchLayout2;
      LinearLayout StopsSwitchLayout2 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (StopsSwitchLayout2 == null) {
        break missingId;
      }

      id = R.id.btnDialogCancel;
      Button btnDialogCancel = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.fleetNumTxt;
      TextView fleetNumTxt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fleetNumTxt == null) {
        break missingId;
      }

      id = R.id.iconsTxt;
      TextView iconsTxt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (iconsTxt == null) {
        break missingId;
      }

      id = R.id.switchVoiceStops;
      Switch switchVoiceStops = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (switchVoiceStops == null) {
        break missingId;
      }

      id = R.id.switchVoiceStops2;
      Switch switchVoiceStops2 = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (switchVoiceStops2 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new DialogLegendKeyBinding((LinearLayout) rootView, StopsSwitchLayout,
          StopsSwitchLayout2, btnDialogCancel, fleetNumTxt, iconsTxt, switchVoiceStops,
          switchVoiceStops2);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
