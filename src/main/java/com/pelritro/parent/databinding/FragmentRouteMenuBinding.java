/*
 * Binds R.layout.fragment_route_menu, a ConstraintLayout root with two TextViews, a ProgressBar
 * and a RecyclerView, to final non-null fields. inflate produces the view tree, and bind checks
 * the four ids in turn, building an instance only when all of them exist; otherwise a
 * NullPointerException names the first id that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentRouteMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rmfCharterGroupCode;

  @NonNull
  public final TextView rmfFeedback;

  @NonNull
  public final ProgressBar rmfLoadingWheel;

  @NonNull
  public final RecyclerView rmfRecyclerView;

  /**
   * Both TextView parameters come first and are positional; swapping rmfCharterGroupCode and
   * rmfFeedback compiles but mislabels them.
   */
  private FragmentRouteMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rmfCharterGroupCode, @NonNull TextView rmfFeedback,
      @NonNull ProgressBar rmfLoadingWheel, @NonNull RecyclerView rmfRecyclerView) {
    this.rootView = rootView;
    this.rmfCharterGroupCode = rmfCharterGroupCode;
    this.rmfFeedback = rmfFeedback;
    this.rmfLoadingWheel = rmfLoadingWheel;
    this.rmfRecyclerView = rmfRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so root stays the ConstraintLayout that bind
    // casts. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_route_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Ids are checked in alphabetical order: rmf_charter_group_code, rmf_feedback,
    // rmf_loading_wheel, rmf_recycler_view. If the wheel and the list are both missing, only
    // rmf_loading_wheel is reported.
    missingId: {
      id = R.id.rmf_charter_group_code;
      TextView rmfCharterGroupCode = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (rmfCharterGroupCode == null) {
        break missingId;
      }

      id = R.id.rmf_feedback;
      TextView rmfFeedback = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (rmfFeedback == null) {
        break missingId;
      }

      id = R.id.rmf_loading_wheel;
      // The ProgressBar is only located here; its visibility stays as the layout declares it.
      ProgressBar rmfLoadingWheel = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (rmfLoadingWheel == null) {
        break missingId;
      }

      id = R.id.rmf_recycler_view;
      RecyclerView rmfRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (rmfRecyclerView == null) {
        break missingId;
      }

      return new FragmentRouteMenuBinding((ConstraintLayout) rootView, rmfCharterGroupCode,
          rmfFeedback, rmfLoadingWheel, rmfRecyclerView);
    }
    // id holds the value set just before the check that failed, and getResourceName turns it into
    // the readable package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
