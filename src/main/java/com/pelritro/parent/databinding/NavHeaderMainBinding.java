/*
 * Wraps the navigation header layout, whose root is a LinearLayout holding a logo ImageView and
 * four TextViews. The inflate overloads build the tree from R.layout.nav_header_main and hand its
 * root to bind. bind looks up the five children by id in field order and either returns the
 * binding or throws naming the first id not found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelritro.parent.R;

public final class NavHeaderMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgViewLogo;

  @NonNull
  public final LinearLayout navHeader;

  @NonNull
  public final TextView navSubtitle;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView navUserEmail;

  @NonNull
  public final TextView navUserName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgViewLogo,
      @NonNull LinearLayout navHeader, @NonNull TextView navSubtitle, @NonNull TextView navTitle,
      @NonNull TextView navUserEmail, @NonNull TextView navUserName) {
    this.rootView = rootView;
    this.imgViewLogo = imgViewLogo;
    this.navHeader = navHeader;
    this.navSubtitle = navSubtitle;
    this.navTitle = navTitle;
    this.navUserEmail = navUserEmail;
    this.navUserName = navUserName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params.
    // Attaching by hand below keeps the inflated root, not the parent, as the view given to bind.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw below. For example, if nav_title is absent, the logo and
    // subtitle are found first, and the message then names nav_title.
    missingId: {
      id = R.id.img_view_logo;
      ImageView imgViewLogo = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imgViewLogo == null) {
        break missingId;
      }

      // navHeader is not looked up; it is the root itself, cast to LinearLayout. So navHeader and
      // getRoot() are the same object, and no missing-id check applies to it.
      LinearLayout navHeader = (LinearLayout) rootView;

      id = R.id.nav_subtitle;
      TextView navSubtitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (navSubtitle == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.nav_userEmail;
      TextView navUserEmail = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (navUserEmail == null) {
        break missingId;
      }

      id = R.id.nav_userName;
      TextView navUserName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (navUserName == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, imgViewLogo, navHeader, navSubtitle,
          navTitle, navUserEmail, navUserName);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
