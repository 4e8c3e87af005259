/*
 * Binds the app_bar_main layout, a CoordinatorLayout holding an AppBarLayout and a Toolbar, into
 * one object with typed fields. Inflating goes through bind, which looks up appbarlayout first and
 * toolbar second. The first one that is absent ends the lookups and becomes a NullPointerException
 * carrying its resource name.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Because appbarlayout is checked first, a layout lacking both views reports only
      // appbarlayout.
      AppBarLayout appbarlayout = (AppBarLayout) ChildViewFinder.findChildViewById(R.id.appbarlayout, rootView);
      if (appbarlayout == null) {
        id = R.id.appbarlayout;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ChildViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException
      // here.
      return new AppBarMainBinding((CoordinatorLayout) rootView, appbarlayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown after the block, so every missing-id break shares a single throw
    // site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
