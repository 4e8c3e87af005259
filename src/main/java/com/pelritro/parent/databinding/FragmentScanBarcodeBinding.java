/*
 * Binds the fragment_scan_barcode layout, exposing a Switch, a nested ConstraintLayout and a
 * SurfaceView beneath a ConstraintLayout root. inflate produces the tree and passes it to bind.
 * bind looks up the three children in a fixed order and constructs an instance only when all are
 * found, throwing otherwise.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch fsbEnableNfc;

  @NonNull
  public final ConstraintLayout fsbLayoutNfc;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FragmentScanBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch fsbEnableNfc, @NonNull ConstraintLayout fsbLayoutNfc,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.fsbEnableNfc = fsbEnableNfc;
    this.fsbLayoutNfc = fsbLayoutNfc;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, which bind then
    // casts; attachment follows through addView when requested.
    View root = inflater.inflate(R.layout.fragment_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBarcodeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fsb_enableNfc;
      Switch fsbEnableNfc = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (fsbEnableNfc == null) {
        break missingId;
      }

      id = R.id.fsb_layout_nfc;
      // A child whose type differs from the cast raises ClassCastException here rather than the
      // missing-view exception.
      ConstraintLayout fsbLayoutNfc = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fsbLayoutNfc == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = (SurfaceView) ChildViewFinder.findChildViewById(id, rootView);
      if (surfaceView == null) {
        break missingId;
      }

      return new FragmentScanBarcodeBinding((ConstraintLayout) rootView, fsbEnableNfc,
          fsbLayoutNfc, surfaceView);
    }
    // id still holds the lookup that broke out, so the message names the first missing view. For
    // example, with fsb_layout_nfc absent, the surface_view lookup never runs and the text ends in
    // id/fsb_layout_nfc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
