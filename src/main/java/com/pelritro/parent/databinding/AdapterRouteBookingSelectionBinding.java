/*
 * Wraps the adapter_route_booking_selection layout, whose root must be a LinearLayout, and exposes
 * its tvRoute TextView. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an existing root to bind. Every path runs through bind, which casts the root and throws a
 * NullPointerException naming the id if tvRoute cannot be found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class AdapterRouteBookingSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRoute;

  private AdapterRouteBookingSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRoute) {
    this.rootView = rootView;
    this.tvRoute = tvRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRouteBookingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRouteBookingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater with attach false, so the root's layout params
    // are built for that parent even when it is not added.
    View root = inflater.inflate(R.layout.adapter_route_booking_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRouteBookingSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      TextView tvRoute = (TextView) ChildViewFinder.findChildViewById(R.id.tvRoute, rootView);
      if (tvRoute == null) {
        id = R.id.tvRoute;
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new AdapterRouteBookingSelectionBinding((LinearLayout) rootView, tvRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
