/*
 * Binds the trip menu item layout, a CardView root holding an ImageButton, two TextViews and an
 * ImageView. The inflate overloads build the tree from R.layout.trip_menu_item and pass its root
 * to bind. bind looks up the four children by id in field order and either returns a binding with
 * all four or throws naming the first id not found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelritro.parent.R;

public final class TripMenuItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton tmiButton;

  @NonNull
  public final TextView tmiSubtitle;

  @NonNull
  public final TextView tmiTitle;

  @NonNull
  public final ImageView tmiWarning;

  private TripMenuItemBinding(@NonNull CardView rootView, @NonNull ImageButton tmiButton,
      @NonNull TextView tmiSubtitle, @NonNull TextView tmiTitle, @NonNull ImageView tmiWarning) {
    this.rootView = rootView;
    this.tmiButton = tmiButton;
    this.tmiSubtitle = tmiSubtitle;
    this.tmiTitle = tmiTitle;
    this.tmiWarning = tmiWarning;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated CardView rather than the parent;
    // parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.trip_menu_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw after this block. For example, with tmi_title absent,
    // tmi_button and tmi_subtitle are found first, and the message names tmi_title.
    missingId: {
      id = R.id.tmi_button;
      ImageButton tmiButton = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (tmiButton == null) {
        break missingId;
      }

      id = R.id.tmi_subtitle;
      TextView tmiSubtitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmiSubtitle == null) {
        break missingId;
      }

      id = R.id.tmi_title;
      TextView tmiTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmiTitle == null) {
        break missingId;
      }

      id = R.id.tmi_warning;
      ImageView tmiWarning = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmiWarning == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; the arguments follow the
      // constructor's parameter order.
      return new TripMenuItemBinding((CardView) rootView, tmiButton, tmiSubtitle, tmiTitle,
          tmiWarning);
    }
    // Reached only through a break; getResourceName turns id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
