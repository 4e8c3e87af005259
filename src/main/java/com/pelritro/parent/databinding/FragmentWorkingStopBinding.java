/*
 * Binds the fragment_working_stop layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, a button named for adding nearest stops, and a RecyclerView of stops. inflate
 * creates the views from R.layout.fragment_working_stop and passes the root to bind. bind checks
 * the three ids in order and either returns a complete binding or throws for the first one that is
 * absent.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentWorkingStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found under the root by its own id. It is not the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final Button fwsAddNearestStops;

  @NonNull
  public final RecyclerView fwsStops;

  private FragmentWorkingStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull Button fwsAddNearestStops,
      @NonNull RecyclerView fwsStops) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.fwsAddNearestStops = fwsAddNearestStops;
    this.fwsStops = fwsStops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for inflation params here. Adding to parent happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_working_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingStopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting: if this and fws_stops are both missing, the
      // message names constraintLayout3.
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.fws_add_nearest_stops;
      Button fwsAddNearestStops = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fwsAddNearestStops == null) {
        break missingId;
      }

      id = R.id.fws_stops;
      RecyclerView fwsStops = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fwsStops == null) {
        break missingId;
      }

      // Two different ConstraintLayout references go in: the cast root and the nested layout found
      // by id.
      return new FragmentWorkingStopBinding((ConstraintLayout) rootView, constraintLayout3,
          fwsAddNearestStops, fwsStops);
    }
    // Only a break reaches this line, and id then names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
