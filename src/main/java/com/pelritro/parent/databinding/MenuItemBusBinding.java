/*
 * Gives typed access to the views of the menu_item_bus layout: a root ConstraintLayout plus
 * fourteen children, two of them Buttons, held in public final fields. The inflate methods build
 * the tree and pass it to bind. bind finds every child by id and casts it, and only then calls the
 * private constructor, so a constructed binding never has a null field. The first child that
 * cannot be found ends binding with a NullPointerException naming its resource id.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class MenuItemBusBinding implements ViewBinding {
  /**
   * Returned by getRoot as the typed ConstraintLayout; unlike the children, it is not a public
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed Button, so the layout must declare a Button or a subclass at this id; a plain TextView
   * there fails the cast in bind.
   */
  @NonNull
  public final Button mibAllocateRun;

  @NonNull
  public final TextView mibBmid;

  @NonNull
  public final ImageView mibBusIcon;

  @NonNull
  public final TextView mibBusTitle;

  @NonNull
  public final Button mibChangeTrip;

  @NonNull
  public final TextView mibCurrentRun;

  @NonNull
  public final TextView mibFleetName;

  @NonNull
  public final TextView mibFleetNumber;

  @NonNull
  public final ImageView mibLiveTripIcon;

  @NonNull
  public final TextView mibLiveTripName;

  @NonNull
  public final TextView mibLiveTripTitle;

  @NonNull
  public final TextView mibPlateNumber;

  /**
   * Called only from bind after every lookup has succeeded; it stores the references without
   * checking them.
   */
  private MenuItemBusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull Button mibAllocateRun, @NonNull TextView mibBmid, @NonNull ImageView mibBusIcon,
      @NonNull TextView mibBusTitle, @NonNull Button mibChangeTrip,
      @NonNull TextView mibCurrentRun, @NonNull TextView mibFleetName,
      @NonNull TextView mibFleetNumber, @NonNull ImageView mibLiveTripIcon,
      @NonNull TextView mibLiveTripName, @NonNull TextView mibLiveTripTitle,
      @NonNull TextView mibPlateNumber) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.mibAllocateRun = mibAllocateRun;
    this.mibBmid = mibBmid;
    this.mibBusIcon = mibBusIcon;
    this.mibBusTitle = mibBusTitle;
    this.mibChangeTrip = mibChangeTrip;
    this.mibCurrentRun = mibCurrentRun;
    this.mibFleetName = mibFleetName;
    this.mibFleetNumber = mibFleetNumber;
    this.mibLiveTripIcon = mibLiveTripIcon;
    this.mibLiveTripName = mibLiveTripName;
    this.mibLiveTripTitle = mibLiveTripTitle;
    this.mibPlateNumber = mibPlateNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until it is
    // added to some container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static MenuItemBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still supplies the LayoutParams for the root, even though the inflater itself never
    // attaches it.
    View root = inflater.inflate(R.layout.menu_item_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all fourteen children are found. Each found view is cast right away,
   * so a type mismatch surfaces as ClassCastException at that lookup.
   */
  @NonNull
  public static MenuItemBusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the failed lookup and falls through to the throw
    // after it; otherwise the only way out is the return.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mibAllocateRun;
      Button mibAllocateRun = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (mibAllocateRun == null) {
        break missingId;
      }

      id = R.id.mibBmid;
      TextView mibBmid = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibBmid == null) {
        break missingId;
      }

      id = R.id.mibBusIcon;
      ImageView mibBusIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibBusIcon == null) {
        break missingId;
      }

      id = R.id.mibBusTitle;
      TextView mibBusTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibBusTitle == null) {
        break missingId;
      }

      // Example: if linearLayout through mibBusTitle are found and this returns null, id is
      // R.id.mibChangeTrip and the later lookups never run.
      id = R.id.mibChangeTrip;
      Button mibChangeTrip = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (mibChangeTrip == null) {
        break missingId;
      }

      id = R.id.mibCurrentRun;
      TextView mibCurrentRun = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibCurrentRun == null) {
        break missingId;
      }

      id = R.id.mibFleetName;
      TextView mibFleetName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibFleetName == null) {
        break missingId;
      }

      id = R.id.mibFleetNumber;
      TextView mibFleetNumber = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibFleetNumber == null) {
        break missingId;
      }

      id = R.id.mibLiveTripIcon;
      ImageView mibLiveTripIcon = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibLiveTripIcon == null) {
        break missingId;
      }

      id = R.id.mibLiveTripName;
      TextView mibLiveTripName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibLiveTripName == null) {
        break missingId;
      }

      id = R.id.mibLiveTripTitle;
      TextView mibLiveTripTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibLiveTripTitle == null) {
        break missingId;
      }

      id = R.id.mibPlateNumber;
      TextView mibPlateNumber = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mibPlateNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are present.
      return new MenuItemBusBinding((ConstraintLayout) rootView, linearLayout, linearLayout2,
          mibAllocateRun, mibBmid, mibBusIcon, mibBusTitle, mibChangeTrip, mibCurrentRun,
          mibFleetName, mibFleetNumber, mibLiveTripIcon, mibLiveTripName, mibLiveTripTitle,
          mibPlateNumber);
    }
    // The resource name turns the integer id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
