/*
 * Binds the item_top_up_amount layout, a LinearLayout root with two TextViews, to typed fields.
 * inflate creates the tree and hands it to bind, which looks up both children by ID. bind either
 * returns a binding holding both views or throws NullPointerException naming the ID it could not
 * find.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class ItemTopUpAmountBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so bind needs the layout's root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView descriptionTextView;

  private ItemTopUpAmountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new view instead of parent. Attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.item_top_up_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUpAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in order. If amountTextView is absent, id holds R.id.amountTextView when the
    // break runs and descriptionTextView is never looked up.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView throws ClassCastException if bind is given a root of
      // another class.
      return new ItemTopUpAmountBinding((LinearLayout) rootView, amountTextView,
          descriptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
