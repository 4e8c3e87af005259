/*
 * Binds the fragment_tabbar_main layout, whose ConstraintLayout root holds a BottomNavigationView
 * and a FrameLayout meant to contain tab content. inflate creates the view tree from
 * R.layout.fragment_tabbar_main and delegates to bind. bind either returns a binding with both
 * fields set or throws, naming the first absent id.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentTabbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navTabBarView;

  @NonNull
  public final FrameLayout tabbarFragmentContainer;

  private FragmentTabbarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navTabBarView,
      @NonNull FrameLayout tabbarFragmentContainer) {
    this.rootView = rootView;
    this.navTabBarView = navTabBarView;
    this.tabbarFragmentContainer = tabbarFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false here. The optional addView below is the only place the root
    // joins parent, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tabbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.nav_tab_bar_view;
      // Looked up first, so when both views are missing the exception names nav_tab_bar_view.
      BottomNavigationView navTabBarView =
          (BottomNavigationView) ChildViewFinder.findChildViewById(id, rootView);
      if (navTabBarView == null) {
        break missingId;
      }

      id = R.id.tabbar_fragment_container;
      FrameLayout tabbarFragmentContainer =
          (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (tabbarFragmentContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once both lookups have succeeded. A root of
      // another type fails here rather than at a lookup.
      return new FragmentTabbarMainBinding((ConstraintLayout) rootView, navTabBarView,
          tabbarFragmentContainer);
    }
    // id still holds the value set just before the failing lookup, so the resource name reported
    // is that view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
