/*
 * Holds typed references to the views of the dialog_top_up_2 layout, so callers reach each widget
 * through a field instead of looking it up by id. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up thirteen required children and builds an instance only
 * when every lookup returns a view. Otherwise it throws with the resource name of the first id
 * that was not found. All fields are final and set once in the private constructor, so an instance
 * stays tied to the view tree it was bound to.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class DialogTopUp2Binding {
  /**
   * Kept private and exposed only through getRoot; bind stores this same root object in
   * constraintLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoTopUpDescription;

  @NonNull
  public final Switch autoTopUpSw;

  /**
   * Not filled by a child lookup: bind assigns the root view itself here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText customAmountEt;

  @NonNull
  public final Button customBtn;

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

  @NonNull
  public final LinearLayout selectionView;

  @NonNull
  public final Button termBtn;

  @NonNull
  public final RecyclerView topUpRecyclerView;

  @NonNull
  public final LinearLayout topUpRecyclerViewLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaching
   * it is null.
   */
  private DialogTopUp2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoTopUpDescription, @NonNull Switch autoTopUpSw,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText customAmountEt,
      @NonNull Button customBtn, @NonNull LinearLayout dtuButtonContainer,
      @NonNull TextView dtuDescriptionText, @NonNull ProgressBar dtuProgressBar,
      @NonNull TextView dtuSelectAmountText, @NonNull TextView dtuValidFromText,
      @NonNull LinearLayout selectionView, @NonNull Button termBtn,
      @NonNull RecyclerView topUpRecyclerView, @NonNull LinearLayout topUpRecyclerViewLayout) {
    this.rootView = rootView;
    this.autoTopUpDescription = autoTopUpDescription;
    this.autoTopUpSw = autoTopUpSw;
    this.constraintLayout = constraintLayout;
    this.customAmountEt = customAmountEt;
    this.customBtn = customBtn;
    this.dtuButtonContainer = dtuButtonContainer;
    this.dtuDescriptionText = dtuDescriptionText;
    this.dtuProgressBar = dtuProgressBar;
    this.dtuSelectAmountText = dtuSelectAmountText;
    this.dtuValidFromText = dtuValidFromText;
    this.selectionView = selectionView;
    this.termBtn = termBtn;
    this.topUpRecyclerView = topUpRecyclerView;
    this.topUpRecyclerViewLayout = topUpRecyclerViewLayout;
  }

  /**
   * Returns the view bind received; when an inflate overload was used, this is the newly inflated
   * layout root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params for the root, and the
   * root is left unattached.
   */
  @NonNull
  public static DialogTopUp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; the parent still supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_top_up_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUp2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in this fixed order, so when several views are missing the error names the
    // earliest one; on every break path, id holds the id most recently tried.
    missingId: {
      id = R.id.autoTopUpDescription;
      // A null result is treated as the id being absent under rootView; a view of a different
      // class with this id fails the cast with ClassCastException instead of reaching the
      // missing-view error.
      TextView autoTopUpDescription = (TextView) ChildViewFinder.findChildView(id, rootView);
      if (autoTopUpDescription == null) {
        break missingId;
      }

      id = R.id.autoTopUpSw;
      Switch autoTopUpSw = (Switch) ChildViewFinder.findChildView(id, rootView);
      if (autoTopUpSw == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the two lookups above have already succeeded.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.customAmountEt;
      EditText customAmountEt = (EditText) ChildViewFinder.findChildView(id, rootView);
      if (customAmountEt == null) {
        break missingId;
      }

      id = R.id.customBtn;
      Button customBtn = (Button) ChildViewFinder.findChildView(id, rootView);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.dtu_button_container;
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

      id = R.id.selectionView;
      LinearLayout selectionView = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.termBtn;
      Button termBtn = (Button) ChildViewFinder.findChildView(id, rootView);
      if (termBtn == null) {
        break missingId;
      }

      id = R.id.top_up_recycler_view;
      RecyclerView topUpRecyclerView = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (topUpRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_up_recycler_view_layout;
      LinearLayout topUpRecyclerViewLayout = (LinearLayout) ChildViewFinder.findChildView(id, rootView);
      if (topUpRecyclerViewLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; rootView is cast again for the
      // private root field and refers to the same object as constraintLayout.
      return new DialogTopUp2Binding((ConstraintLayout) rootView, autoTopUpDescription, autoTopUpSw,
          constraintLayout, customAmountEt, customBtn, dtuButtonContainer, dtuDescriptionText,
          dtuProgressBar, dtuSelectAmountText, dtuValidFromText, selectionView, termBtn,
          topUpRecyclerView, topUpRecyclerViewLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message names the missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound instance
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
