/*
 * Gives typed access to the fragment_show_map layout: a ConstraintLayout root and a Google Maps
 * MapView. inflate builds the view tree and passes it to bind, which finds the map by sm_map and
 * returns a new instance or throws naming that id.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.google.android.gms.maps.MapView;

public final class FragmentShowMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView smMap;

  private FragmentShowMapBinding(@NonNull ConstraintLayout rootView, @NonNull MapView smMap) {
    this.rootView = rootView;
    this.smMap = smMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself, which bind casts. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_show_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowMapBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sm_map;
      MapView smMap = (MapView) ChildViewFinder.findChildViewById(id, rootView);
      if (smMap == null) {
        break missingId;
      }

      // Reached only when the map lookup was non-null; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentShowMapBinding((ConstraintLayout) rootView, smMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
