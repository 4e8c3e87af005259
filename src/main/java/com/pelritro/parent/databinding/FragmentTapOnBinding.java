/*
 * Binds the fragment_tap_on layout, a ConstraintLayout root with one ImageButton, scan_nfc.
 * inflate builds the layout and passes its root to bind. bind returns a binding only if scan_nfc
 * is found, and otherwise throws with its resource name.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentTapOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton scanNfc;

  private FragmentTapOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton scanNfc) {
    this.rootView = rootView;
    this.scanNfc = scanNfc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTapOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTapOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent right after inflating, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_tap_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTapOnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.scan_nfc;
      ImageButton scanNfc = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (scanNfc == null) {
        break missingId;
      }

      // With a single required view, the only way to reach the throw below is a null scan_nfc
      // lookup.
      return new FragmentTapOnBinding((ConstraintLayout) rootView, scanNfc);
    }
    // The message is built from the resource name of the id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
