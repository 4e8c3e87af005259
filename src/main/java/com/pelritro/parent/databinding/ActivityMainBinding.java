/*
 * Gives typed access to the views of the activity_main layout, whose DrawerLayout root holds a
 * chat window view and a navigation view. inflate builds the tree and calls bind, which checks
 * that both children exist before building the holder. bind also accepts a tree that was already
 * inflated.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelritro.parent.R;
import com.google.android.material.navigation.NavigationView;
import com.livechatinc.inappchat.ChatWindowView;

public final class ActivityMainBinding {
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child.
   */
  public final DrawerLayout drawerLayout;

  public final ChatWindowView embeddedChatWindow;

  public final NavigationView navView;

  private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      ChatWindowView embeddedChatWindow, NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.embeddedChatWindow = embeddedChatWindow;
    this.navView = navView;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters. Attaching happens through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException, not with the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.embedded_chat_window;
      ChatWindowView embeddedChatWindow = (ChatWindowView) ChildViewFinder.find(id, rootView);
      if (embeddedChatWindow == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ChildViewFinder.find(id, rootView);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, embeddedChatWindow,
          navView);
    }
    // id is the child whose lookup returned null. For example, it is R.id.nav_view when the chat
    // window was found but the navigation view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
