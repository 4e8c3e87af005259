/*
 * Wraps the fragment_absence layout, whose ConstraintLayout root must contain a RecyclerView with
 * the id recyclerView. inflate creates the layout, and bind looks that one view up and either
 * builds an instance or throws naming the missing id.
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

public final class FragmentAbsenceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind after the lookup succeeded.
   */
  private FragmentAbsenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the layout root, not parent, comes back; parent must be non-null when
    // attachToParent is true, because it is then added to directly.
    View root = inflater.inflate(R.layout.fragment_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A null result breaks out and throws; the root cast below then additionally requires a
      // ConstraintLayout root.
      RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAbsenceBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Only reached when the RecyclerView lookup failed, so the message always names
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
