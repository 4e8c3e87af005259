/*
 * Wraps the trip-id template layout, a FrameLayout root containing a ConstraintLayout and a
 * TextView. The inflate overloads build the tree from R.layout.trip_id_template and pass it to
 * bind. bind looks up both children by id and either returns the binding or throws naming the
 * first one not found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class TripIdTemplateBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout tripIdTemplate;

  @NonNull
  public final TextView tripIdTxt;

  private TripIdTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout tripIdTemplate, @NonNull TextView tripIdTxt) {
    this.rootView = rootView;
    this.tripIdTemplate = tripIdTemplate;
    this.tripIdTxt = tripIdTxt;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripIdTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripIdTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_id_template, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripIdTemplateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Because the root must be a FrameLayout, this ConstraintLayout found by lookup is a
      // different view from getRoot(), not the root itself.
      id = R.id.trip_id_template;
      ConstraintLayout tripIdTemplate = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (tripIdTemplate == null) {
        break missingId;
      }

      id = R.id.trip_id_txt;
      TextView tripIdTxt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tripIdTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new TripIdTemplateBinding((FrameLayout) rootView, tripIdTemplate, tripIdTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
