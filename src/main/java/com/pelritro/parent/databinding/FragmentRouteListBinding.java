/*
 * Binds R.layout.fragment_route_list, a FrameLayout root holding a single RecyclerView stored in
 * rv. inflate creates the view tree, and bind checks for that one child and wraps both.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentRouteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentRouteListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so root is the FrameLayout itself; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteListBinding bind(@NonNull View rootView) {
    // With only one child, a plain null check takes the place of a labeled block. R.id.rv is
    // repeated in the message because there is no id variable.
    RecyclerView rv = (RecyclerView) ChildViewFinder.findChildViewById(R.id.rv, rootView);
    if (rv == null) {
      String missingId =
              rootView.getResources().getResourceName( R.id.rv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentRouteListBinding((FrameLayout) rootView, rv);
  }
}
