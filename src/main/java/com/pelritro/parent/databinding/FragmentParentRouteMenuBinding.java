/*
 * Gives typed access to the views of the fragment_parent_route_menu layout: a feedback text view,
 * a progress bar, a recycler view, a tab layout and four tab items. Both inflate overloads load
 * the layout and pass its root to bind. bind looks up each required child by id and, at the first
 * lookup that returns null, throws a NullPointerException naming that id. Only when every lookup
 * succeeds does bind call the private constructor, which just stores the references in final
 * fields, so a built instance never changes.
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
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class FragmentParentRouteMenuBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the given root to ConstraintLayout, so
   * a layout whose root element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fprmFeedbackTextView;

  @NonNull
  public final ProgressBar fprmProgressBar;

  @NonNull
  public final RecyclerView fprmRecyclerView;

  @NonNull
  public final TabLayout fprmTabLayout;

  @NonNull
  public final TabItem tabItemFavourites;

  @NonNull
  public final TabItem tabItemRoutes;

  @NonNull
  public final TabItem tabItemRuns;

  @NonNull
  public final TabItem tabItemSupervisorRoutes;

  private FragmentParentRouteMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fprmFeedbackTextView, @NonNull ProgressBar fprmProgressBar,
      @NonNull RecyclerView fprmRecyclerView, @NonNull TabLayout fprmTabLayout,
      @NonNull TabItem tabItemFavourites, @NonNull TabItem tabItemRoutes,
      @NonNull TabItem tabItemRuns, @NonNull TabItem tabItemSupervisorRoutes) {
    this.rootView = rootView;
    this.fprmFeedbackTextView = fprmFeedbackTextView;
    this.fprmProgressBar = fprmProgressBar;
    this.fprmRecyclerView = fprmRecyclerView;
    this.fprmTabLayout = fprmTabLayout;
    this.tabItemFavourites = tabItemFavourites;
    this.tabItemRoutes = tabItemRoutes;
    this.tabItemRuns = tabItemRuns;
    this.tabItemSupervisorRoutes = tabItemSupervisorRoutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentRouteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater builds no layout params for the root element and the
    // returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentRouteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested: the parent still supplies
    // layout params, and the add happens below as a separate step.
    View root = inflater.inflate(R.layout.fragment_parent_route_menu, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentRouteMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the id tried last, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.fprm_feedback_text_view;
      // The cast runs before the null check, but casting null succeeds in Java, so a missing view
      // reaches the check instead of throwing ClassCastException.
      TextView fprmFeedbackTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fprmFeedbackTextView == null) {
        break missingId;
      }

      id = R.id.fprm_progress_bar;
      ProgressBar fprmProgressBar = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (fprmProgressBar == null) {
        break missingId;
      }

      id = R.id.fprm_recycler_view;
      RecyclerView fprmRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fprmRecyclerView == null) {
        break missingId;
      }

      id = R.id.fprm_tab_layout;
      TabLayout fprmTabLayout = (TabLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fprmTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_item_favourites;
      TabItem tabItemFavourites = (TabItem) ChildViewFinder.findChildViewById(id, rootView);
      if (tabItemFavourites == null) {
        break missingId;
      }

      id = R.id.tab_item_routes;
      TabItem tabItemRoutes = (TabItem) ChildViewFinder.findChildViewById(id, rootView);
      if (tabItemRoutes == null) {
        break missingId;
      }

      id = R.id.tab_item_runs;
      TabItem tabItemRuns = (TabItem) ChildViewFinder.findChildViewById(id, rootView);
      if (tabItemRuns == null) {
        break missingId;
      }

      id = R.id.tab_item_supervisor_routes;
      TabItem tabItemSupervisorRoutes = (TabItem) ChildViewFinder.findChildViewById(id, rootView);
      if (tabItemSupervisorRoutes == null) {
        break missingId;
      }

      return new FragmentParentRouteMenuBinding((ConstraintLayout) rootView, fprmFeedbackTextView,
          fprmProgressBar, fprmRecyclerView, fprmTabLayout, tabItemFavourites, tabItemRoutes,
          tabItemRuns, tabItemSupervisorRoutes);
    }
    // getResourceName gives a package:type/entry name, so a missing fprm_progress_bar yields the
    // message followed by a name ending in id/fprm_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
