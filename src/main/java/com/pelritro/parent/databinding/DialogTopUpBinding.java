/*
 * Gives typed access to the views of the dialog_top_up layout. inflate creates the layout and
 * passes its root to bind. bind casts the root, looks up five required children, and builds an
 * instance only when all five are found. A missing child ends bind with a NullPointerException
 * carrying that id's resource name. The five ids are a subset of those DialogTopUp2Binding binds,
 * resolved against a different layout resource.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class DialogTopUpBinding {
  /**
   * The layout root, returned by getRoot and also stored in constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root itself, not through a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout dtuButtonContainer;

  @NonNull
  public final TextView dtuDescriptionText;

  @NonNull
  public final ProgressBar dtuProgressBar;

  @NonNull
  public final TextView dtuSelectAmountText;

  @NonNull
  public final TextView dtuValidFromText;

  /**
   * Called only from bind after every lookup succeeded, so each field ends up non-null.
   */
  private DialogTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dtuButtonContainer,
      @NonNull TextView dtuDescriptionText, @NonNull ProgressBar dtuProgressBar,
      @NonNull TextView dtuSelectAmountText, @NonNull TextView dtuValidFromText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dtuButtonContainer = dtuButtonContainer;
    this.dtuDescriptionText = dtuDescriptionText;
    this.dtuProgressBar = dtuProgressBar;
    this.dtuSelectAmountText = dtuSelectAmountText;
    this.dtuValidFromText = dtuValidFromText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root rather than parent; attaching
    // happens afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException before any child id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.dtu_button_container;
      // A null from the finder sends control to the error path with id still set to this lookup's
      // id.
      LinearLayout dtuButtonContainer = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (dtuButtonContainer == null) {
        break missingId;
      }

      id = R.id.dtu_description_text;
      TextView dtuDescriptionText = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (dtuDescriptionText == null) {
        break missingId;
      }

      id = R.id.dtu_progress_bar;
      ProgressBar dtuProgressBar = (ProgressBar) ChildViewFinder.findChildView(id, rootView);
      if (dtuProgressBar == null) {
        break missingId;
      }

      id = R.id.dtu_select_amount_text;
      TextView dtuSelectAmountText = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (dtuSelectAmountText == null) {
        break missingId;
      }

      id = R.id.dtu_valid_from_text;
      TextView dtuValidFromText = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (dtuValidFromText == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so the error path below is never reached on
      // success.
      return new DialogTopUpBinding((ConstraintLayout) rootView, constraintLayout,
          dtuButtonContainer, dtuDescriptionText, dtuProgressBar, dtuSelectAmountText,
          dtuValidFromText);
    }
    // Only reached by a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
