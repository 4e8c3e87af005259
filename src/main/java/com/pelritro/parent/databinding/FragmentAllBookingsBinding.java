/*
 * Binds the fragment_all_bookings layout, whose FrameLayout root must contain a RecyclerView with
 * id bookings_rv; inflate builds the tree, and bind checks for that child and wraps both views.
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

import com.pelritro.parent.R;

public final class FragmentAllBookingsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bookingsRv;

  private FragmentAllBookingsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bookingsRv) {
    this.rootView = rootView;
    this.bookingsRv = bookingsRv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_all_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBookingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookings_rv;
      RecyclerView bookingsRv = (RecyclerView) ChildViewFinder.findChild(id, rootView);
      if (bookingsRv == null) {
        break missingId;
      }

      // With only one lookup, a failure message can only name bookings_rv; rootView must be a
      // FrameLayout or this cast throws.
      return new FragmentAllBookingsBinding((FrameLayout) rootView, bookingsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
