/*
 * Wraps the views of the activity_initial layout in one object, so callers reach them through
 * typed fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id, casts it, and throws as soon as
 * one is absent. bind can also be called directly on a tree inflated elsewhere. The root is held
 * twice, as rootView and as loginView.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class ActivityInitialBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout initialBranding;

  public final FrameLayout initialFragmentContainer;

  /**
   * Not a child lookup: bind stores the root view here, so this is the same object that getRoot
   * returns.
   */
  public final ConstraintLayout loginView;

  public final ImageView mainImage;

  private ActivityInitialBinding(ConstraintLayout rootView,
      ConstraintLayout initialBranding, FrameLayout initialFragmentContainer,
      ConstraintLayout loginView, ImageView mainImage) {
    this.rootView = rootView;
    this.initialBranding = initialBranding;
    this.initialFragmentContainer = initialFragmentContainer;
    this.loginView = loginView;
    this.mainImage = mainImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityInitialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInitialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters for that
    // parent without attaching it. Attaching is done by addView, and only when asked, so asking
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInitialBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched for.
    // The exception below therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.initial_branding;
      ConstraintLayout initialBranding = (ConstraintLayout) ChildViewFinder.find(id, rootView);
      if (initialBranding == null) {
        break missingId;
      }

      id = R.id.initial_fragment_container;
      FrameLayout initialFragmentContainer = (FrameLayout) ChildViewFinder.find(id, rootView);
      if (initialFragmentContainer == null) {
        break missingId;
      }

      // This cast involves no search, so it cannot trigger the break; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout loginView = (ConstraintLayout) rootView;

      id = R.id.main_image;
      ImageView mainImage = (ImageView) ChildViewFinder.find(id, rootView);
      if (mainImage == null) {
        break missingId;
      }

      return new ActivityInitialBinding((ConstraintLayout) rootView, initialBranding,
          initialFragmentContainer, loginView, mainImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
