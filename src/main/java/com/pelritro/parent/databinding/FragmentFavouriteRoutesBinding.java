/*
 * Binds R.layout.fragment_favourite_routes, which holds a feedback text view, a progress bar and a
 * RecyclerView under a ConstraintLayout root. The inflate overloads build the tree and pass it to
 * bind. bind looks up the three views in order and returns an object only if all three are
 * present.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

/**
 * All the view fields are final and non-null once an instance exists, because only bind calls the
 * private constructor.
 */
public final class FragmentFavouriteRoutesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frfFeedback;

  @NonNull
  public final ProgressBar frfLoadingWheel;

  @NonNull
  public final RecyclerView frfRecyclerView;

  private FragmentFavouriteRoutesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frfFeedback, @NonNull ProgressBar frfLoadingWheel,
      @NonNull RecyclerView frfRecyclerView) {
    this.rootView = rootView;
    this.frfFeedback = frfFeedback;
    this.frfLoadingWheel = frfLoadingWheel;
    this.frfRecyclerView = frfRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_favourite_routes, parent, false);
    // Passing true with a null parent makes the addView call fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteRoutesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.frf_feedback;
      TextView frfFeedback = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frfFeedback == null) {
        break missingId;
      }

      id = R.id.frf_loading_wheel;
      // The element under this id must be a ProgressBar or a subclass, or the cast throws before
      // the null check.
      ProgressBar frfLoadingWheel = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (frfLoadingWheel == null) {
        break missingId;
      }

      id = R.id.frf_recycler_view;
      RecyclerView frfRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (frfRecyclerView == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters; swapping two views of the same type
      // would compile but bind the wrong views.
      return new FragmentFavouriteRoutesBinding((ConstraintLayout) rootView, frfFeedback,
          frfLoadingWheel, frfRecyclerView);
    }
    // Example: if frf_feedback exists and frf_loading_wheel does not, id holds
    // R.id.frf_loading_wheel and frf_recycler_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
