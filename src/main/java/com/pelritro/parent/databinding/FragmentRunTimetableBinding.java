/*
 * Wraps the fragment_run_timetable layout so callers reach its ConstraintLayout root and its
 * RecyclerView without casts. inflate creates the view tree and hands it to bind, which either
 * returns a new instance holding both views or throws naming the missing id.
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
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentRunTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView frtRecyclerView;

  private FragmentRunTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView frtRecyclerView) {
    this.rootView = rootView;
    this.frtRecyclerView = frtRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate and done by addView below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_run_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunTimetableBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Control leaves this block either by the return on success or by break on a null lookup,
    // which leads to the throw.
    missingId: {
      id = R.id.frt_recyclerView;
      RecyclerView frtRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (frtRecyclerView == null) {
        break missingId;
      }

      return new FragmentRunTimetableBinding((ConstraintLayout) rootView, frtRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
