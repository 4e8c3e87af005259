/*
 * Binds the buses layout to a holder whose only child reference is a RecyclerView, which bind
 * looks up after inflate builds the tree and reports by ID when it is absent.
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

public final class FragmentBusesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fbRecyclerView;

  private FragmentBusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fbRecyclerView) {
    this.rootView = rootView;
    this.fbRecyclerView = fbRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and a non-null parent only
    // supplies its layout params; attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.fb_recyclerView, so the message ends
    // in id/fb_recyclerView.
    missingId: {
      id = R.id.fb_recyclerView;
      RecyclerView fbRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fbRecyclerView == null) {
        break missingId;
      }

      return new FragmentBusesBinding((ConstraintLayout) rootView, fbRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
