/*
 * Gives typed references to the payment summary dialog: sixteen required child views, including
 * the cost and description texts, the pay, change and close buttons, a loading text and progress
 * bar, and two guidelines. The layout's root serves both as the private root and as the public
 * constraintLayout field. inflate inflates the layout and passes its root to bind. bind casts the
 * root first, then looks up each child in a fixed order and throws at the first missing one,
 * naming its ID. The constructor is called only after every lookup succeeds, so every field is
 * non-null.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.pelritro.parent.R;

/**
 * Dialog representation of a payment summary.
 * Allows the user to change their payment method and confirm the payment.
 */
public final class DialogPaymentSummaryBinding {
  /**
   * Refers to the same object as constraintLayout; both are set from the root view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind takes it from the root view itself, so it duplicates what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Held as a plain View with no cast, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button dpsChangeButton;

  @NonNull
  public final ImageButton dpsCloseButton;

  @NonNull
  public final TextView dpsCost;

  @NonNull
  public final TextView dpsDescription;

  @NonNull
  public final TextView dpsLineItem;

  @NonNull
  public final Button dpsPayButton;

  @NonNull
  public final ImageView dpsPaymentImage;

  @NonNull
  public final TextView dpsPaymentInfo;

  @NonNull
  public final TextView dpsPaymentMethod;

  @NonNull
  public final TextView dpsPaymentType;

  @NonNull
  public final TextView dpsPmLoadingText;

  @NonNull
  public final ProgressBar dpsPmProgressBar;

  @NonNull
  public final TextView dpsTransactionName;

  /**
   * Guidelines are ConstraintLayout positioning helpers with no visible content, yet bind treats
   * them as required like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  private DialogPaymentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
      @NonNull Button dpsChangeButton, @NonNull ImageButton dpsCloseButton,
      @NonNull TextView dpsCost, @NonNull TextView dpsDescription, @NonNull TextView dpsLineItem,
      @NonNull Button dpsPayButton, @NonNull ImageView dpsPaymentImage,
      @NonNull TextView dpsPaymentInfo, @NonNull TextView dpsPaymentMethod,
      @NonNull TextView dpsPaymentType, @NonNull TextView dpsPmLoadingText,
      @NonNull ProgressBar dpsPmProgressBar, @NonNull TextView dpsTransactionName,
      @NonNull Guideline guideline, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.dpsChangeButton = dpsChangeButton;
    this.dpsCloseButton = dpsCloseButton;
    this.dpsCost = dpsCost;
    this.dpsDescription = dpsDescription;
    this.dpsLineItem = dpsLineItem;
    this.dpsPayButton = dpsPayButton;
    this.dpsPaymentImage = dpsPaymentImage;
    this.dpsPaymentInfo = dpsPaymentInfo;
    this.dpsPaymentMethod = dpsPaymentMethod;
    this.dpsPaymentType = dpsPaymentType;
    this.dpsPmLoadingText = dpsPmLoadingText;
    this.dpsPmProgressBar = dpsPmProgressBar;
    this.dpsTransactionName = dpsTransactionName;
    this.guideline = guideline;
    this.guideline2 = guideline2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build layout parameters for the root, so
    // its XML layout attributes apply only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own root; when attachToParent is
    // true it is added to parent here, which must not be null.
    View root = inflater.inflate(R.layout.dialog_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here, leaving id on the view that was not found, and falls through
    // to the exception.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, even if children are also missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      // The lookup result is used as View without a cast, unlike the other children.
      View divider = ChildViewFinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // Lookups follow this order, so if dpsChangeButton and guideline2 were both absent, the
      // message would name dpsChangeButton.
      id = R.id.dpsChangeButton;
      Button dpsChangeButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsChangeButton == null) {
        break missingId;
      }

      id = R.id.dpsCloseButton;
      ImageButton dpsCloseButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsCloseButton == null) {
        break missingId;
      }

      id = R.id.dpsCost;
      TextView dpsCost = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsCost == null) {
        break missingId;
      }

      id = R.id.dpsDescription;
      TextView dpsDescription = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsDescription == null) {
        break missingId;
      }

      id = R.id.dpsLineItem;
      TextView dpsLineItem = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsLineItem == null) {
        break missingId;
      }

      id = R.id.dpsPayButton;
      Button dpsPayButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPayButton == null) {
        break missingId;
      }

      id = R.id.dpsPaymentImage;
      ImageView dpsPaymentImage = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPaymentImage == null) {
        break missingId;
      }

      id = R.id.dpsPaymentInfo;
      TextView dpsPaymentInfo = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPaymentInfo == null) {
        break missingId;
      }

      id = R.id.dpsPaymentMethod;
      TextView dpsPaymentMethod = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPaymentMethod == null) {
        break missingId;
      }

      id = R.id.dpsPaymentType;
      TextView dpsPaymentType = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPaymentType == null) {
        break missingId;
      }

      id = R.id.dpsPmLoadingText;
      TextView dpsPmLoadingText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPmLoadingText == null) {
        break missingId;
      }

      id = R.id.dpsPmProgressBar;
      ProgressBar dpsPmProgressBar = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsPmProgressBar == null) {
        break missingId;
      }

      id = R.id.dpsTransactionName;
      TextView dpsTransactionName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (dpsTransactionName == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guidelines are found by ID like any other view; a layout without them fails binding even
      // if all visible views are present.
      Guideline guideline = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      // The root is cast again and passed alongside constraintLayout, so the constructor gets the
      // same object twice.
      return new DialogPaymentSummaryBinding((ConstraintLayout) rootView, constraintLayout, divider,
          dpsChangeButton, dpsCloseButton, dpsCost, dpsDescription, dpsLineItem, dpsPayButton,
          dpsPaymentImage, dpsPaymentInfo, dpsPaymentMethod, dpsPaymentType, dpsPmLoadingText,
          dpsPmProgressBar, dpsTransactionName, guideline, guideline2);
    }
    // Resolves the failed numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
