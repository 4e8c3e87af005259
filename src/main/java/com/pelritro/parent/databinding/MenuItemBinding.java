/*
 * Binds the menu_item layout, a CardView root holding two TextViews and a RelativeLayout, to typed
 * fields. inflate creates the tree and passes it to bind, which finds the three children by ID in
 * order. bind throws NullPointerException naming the first missing one, so a returned binding
 * never has a null field.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView, so bind casts the given root to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView miSubtitle;

  @NonNull
  public final TextView miTitle;

  @NonNull
  public final RelativeLayout rmiCellLayout;

  /**
   * miSubtitle and miTitle are both TextViews, so swapping their positions here would compile but
   * bind each field to the other view.
   */
  private MenuItemBinding(@NonNull CardView rootView, @NonNull TextView miSubtitle,
      @NonNull TextView miTitle, @NonNull RelativeLayout rmiCellLayout) {
    this.rootView = rootView;
    this.miSubtitle = miSubtitle;
    this.miTitle = miTitle;
    this.rmiCellLayout = rmiCellLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the new view, which bind needs. Passing parent still
    // gives it matching layout params.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    // Attachment is manual, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If mi_subtitle is absent, id holds R.id.mi_subtitle at the break and the other two lookups
    // are skipped.
    missingId: {
      id = R.id.mi_subtitle;
      TextView miSubtitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (miSubtitle == null) {
        break missingId;
      }

      id = R.id.mi_title;
      TextView miTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (miTitle == null) {
        break missingId;
      }

      id = R.id.rmi_cellLayout;
      RelativeLayout rmiCellLayout = (RelativeLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (rmiCellLayout == null) {
        break missingId;
      }

      // The CardView cast runs after all lookups. A root of another class throws
      // ClassCastException here.
      return new MenuItemBinding((CardView) rootView, miSubtitle, miTitle, rmiCellLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than returning a binding with nulls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
