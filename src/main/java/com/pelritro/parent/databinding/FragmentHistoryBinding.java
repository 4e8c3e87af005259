/*
 * Binds R.layout.fragment_history, a ConstraintLayout holding a loading ProgressBar and a history
 * RecyclerView, to final fields. The inflate overloads build the tree and call bind. bind checks
 * both ids in order and throws a NullPointerException naming the first one that is missing.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbHistoryLoading;

  @NonNull
  public final RecyclerView rvHistory;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbHistoryLoading, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.pbHistoryLoading = pbHistoryLoading;
    this.rvHistory = rvHistory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, if given, only decides the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.pb_history_loading;
      // Checked before rv_history, so this id is the one reported when both are absent.
      ProgressBar pbHistoryLoading = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (pbHistoryLoading == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rvHistory == null) {
        break missingId;
      }

      // Both views passed their null checks; the root must be a ConstraintLayout for the cast.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, pbHistoryLoading, rvHistory);
    }
    // Example: with pb_history_loading present and rv_history absent, id holds R.id.rv_history,
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
