/*
 * Gives typed access to the fragment_payment_methods layout's button, feedback text, progress bar
 * and recycler view. inflate loads the layout and passes its root to bind. bind resolves the four
 * required children in order and throws a NullPointerException naming the first one that comes
 * back null; otherwise the private constructor stores them in final fields.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fpmAddPmBtn;

  @NonNull
  public final TextView fpmFeedback;

  @NonNull
  public final ProgressBar fpmProgress;

  @NonNull
  public final RecyclerView fpmRecyclerView;

  private FragmentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fpmAddPmBtn, @NonNull TextView fpmFeedback, @NonNull ProgressBar fpmProgress,
      @NonNull RecyclerView fpmRecyclerView) {
    this.rootView = rootView;
    this.fpmAddPmBtn = fpmAddPmBtn;
    this.fpmFeedback = fpmFeedback;
    this.fpmProgress = fpmProgress;
    this.fpmRecyclerView = fpmRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, feedback, progress, recycler; if both the feedback view and the recycler
    // view are absent, id is left at R.id.fpm_feedback when the break happens, so only that one is
    // reported.
    missingId: {
      id = R.id.fpm_add_pm_btn;
      Button fpmAddPmBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpmAddPmBtn == null) {
        break missingId;
      }

      id = R.id.fpm_feedback;
      TextView fpmFeedback = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpmFeedback == null) {
        break missingId;
      }

      id = R.id.fpm_progress;
      ProgressBar fpmProgress = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (fpmProgress == null) {
        break missingId;
      }

      id = R.id.fpm_recycler_view;
      RecyclerView fpmRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpmRecyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentPaymentMethodsBinding((ConstraintLayout) rootView, fpmAddPmBtn,
          fpmFeedback, fpmProgress, fpmRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
