/*
 * Gives typed access to the two buttons of the fragment_account_history layout. inflate creates
 * the layout and hands its root to bind. bind looks up fahNotification and then fahPayments,
 * stopping at the first one missing with a NullPointerException that names it. The instance is
 * built only when both buttons exist.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class FragmentAccountHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fahNotification;

  @NonNull
  public final Button fahPayments;

  /**
   * Called only from bind once both buttons were found.
   */
  private FragmentAccountHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fahNotification, @NonNull Button fahPayments) {
    this.rootView = rootView;
    this.fahNotification = fahNotification;
    this.fahPayments = fahPayments;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; the parent only supplies layout
    // params until the manual attach below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_account_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // If both buttons are missing, only fahNotification is reported, because the checks stop at
    // the first failure.
    missingId: {
      id = R.id.fahNotification;
      Button fahNotification = (Button) ChildViewFinder.findChildView(id, rootView);
      if (fahNotification == null) {
        break missingId;
      }

      id = R.id.fahPayments;
      Button fahPayments = (Button) ChildViewFinder.findChildView(id, rootView);
      if (fahPayments == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so it must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new FragmentAccountHistoryBinding((ConstraintLayout) rootView, fahNotification,
          fahPayments);
    }
    // id holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
