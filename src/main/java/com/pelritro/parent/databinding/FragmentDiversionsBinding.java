/*
 * Binds R.layout.fragment_diversions, a ConstraintLayout root holding one RecyclerView, to a small
 * object. inflate builds the tree and calls bind, which fails with a NullPointerException naming
 * fd_recycler_view if that view is absent.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentDiversionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fdRecyclerView;

  private FragmentDiversionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fdRecyclerView) {
    this.rootView = rootView;
    this.fdRecyclerView = fdRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiversionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiversionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_diversions, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiversionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fd_recycler_view;
      // A null result sends control to the error path; a view of another class fails at the cast
      // instead.
      RecyclerView fdRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fdRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding some other root type throws
      // ClassCastException.
      return new FragmentDiversionsBinding((ConstraintLayout) rootView, fdRecyclerView);
    }
    // With only one lookup, id here is always R.id.fd_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
