/*
 * Gives typed access to the menu_item_diversion layout: a root ConstraintLayout with a TextView
 * and a Switch child. It is created by inflate or bind, and bind checks both children before the
 * private constructor runs.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemDiversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView midDiversionName;

  /**
   * Declared as android.widget.Switch, so the view at this id must be that class or a subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final Switch midSwitchDiversion;

  private MenuItemDiversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView midDiversionName, @NonNull Switch midSwitchDiversion) {
    this.rootView = rootView;
    this.midDiversionName = midDiversionName;
    this.midSwitchDiversion = midSwitchDiversion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemDiversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since addView is called on it
   * otherwise.
   */
  @NonNull
  public static MenuItemDiversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_diversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemDiversionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are only two lookups: if midDiversionName is absent, the Switch is never looked up and
    // id names the TextView in the exception.
    missingId: {
      id = R.id.midDiversionName;
      TextView midDiversionName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (midDiversionName == null) {
        break missingId;
      }

      id = R.id.midSwitchDiversion;
      Switch midSwitchDiversion = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (midSwitchDiversion == null) {
        break missingId;
      }

      return new MenuItemDiversionBinding((ConstraintLayout) rootView, midDiversionName,
          midSwitchDiversion);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
