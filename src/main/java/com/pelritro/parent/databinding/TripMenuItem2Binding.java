/*
 * Exposes typed references to the views of the second trip menu item layout. Its LinearLayout root
 * holds 23 required children: three Buttons, three ImageButtons, eleven TextViews, two ImageViews,
 * two LinearLayouts and two ConstraintLayouts. The inflate overloads build the tree from
 * R.layout.trip_menu_item2 and pass its root to bind. bind looks up every child by id in the same
 * order as the fields and constructor parameters. It stops at the first id not found and throws
 * naming it; otherwise it returns a binding holding all 23 references, fixed to that one view
 * tree.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

/**
 * Callers read the public fields directly. None of them can be null once an instance exists,
 * because the private constructor is only reached at the end of bind, after all 23 lookups have
 * returned non-null.
 */
public final class TripMenuItem2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bookingButton;

  @NonNull
  public final LinearLayout cmdLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Button tmi2AllocateBus;

  @NonNull
  public final ImageButton tmi2Button;

  @NonNull
  public final ImageButton tmi2Deallocate;

  @NonNull
  public final ConstraintLayout tmi2DefaultLayout;

  @NonNull
  public final Button tmi2RunAllocateBus;

  @NonNull
  public final TextView tmi2RunCurrentTrip;

  @NonNull
  public final TextView tmi2RunCurrentTripTitle;

  @NonNull
  public final ImageButton tmi2RunDeallocate;

  @NonNull
  public final TextView tmi2RunFleetNumber;

  @NonNull
  public final ConstraintLayout tmi2RunLayout;

  @NonNull
  public final TextView tmi2RunNextTrip;

  @NonNull
  public final TextView tmi2RunNextTripTitle;

  @NonNull
  public final TextView tmi2RunPlateNumber;

  @NonNull
  public final TextView tmi2RunServicedBy;

  @NonNull
  public final TextView tmi2RunTitle;

  @NonNull
  public final TextView tmi2Subtitle;

  @NonNull
  public final TextView tmi2Title;

  @NonNull
  public final TextView tmi2UpcomingTrip;

  @NonNull
  public final ImageView tmi2Warning;

  /**
   * The parameter order must match the argument order in bind's final constructor call. Eleven
   * parameters are TextViews and several others share a type, so swapping two would still compile
   * but would wire, for example, tmi2Title to the view with id tmi2_subtitle. To add or remove a
   * view, change the field, the parameter, the lookup and the argument together.
   */
  private TripMenuItem2Binding(@NonNull LinearLayout rootView, @NonNull Button bookingButton,
      @NonNull LinearLayout cmdLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout3, @NonNull Button tmi2AllocateBus,
      @NonNull ImageButton tmi2Button, @NonNull ImageButton tmi2Deallocate,
      @NonNull ConstraintLayout tmi2DefaultLayout, @NonNull Button tmi2RunAllocateBus,
      @NonNull TextView tmi2RunCurrentTrip, @NonNull TextView tmi2RunCurrentTripTitle,
      @NonNull ImageButton tmi2RunDeallocate, @NonNull TextView tmi2RunFleetNumber,
      @NonNull ConstraintLayout tmi2RunLayout, @NonNull TextView tmi2RunNextTrip,
      @NonNull TextView tmi2RunNextTripTitle, @NonNull TextView tmi2RunPlateNumber,
      @NonNull TextView tmi2RunServicedBy, @NonNull TextView tmi2RunTitle,
      @NonNull TextView tmi2Subtitle, @NonNull TextView tmi2Title, @NonNull TextView tmi2UpcomingTrip,
      @NonNull ImageView tmi2Warning) {
    this.rootView = rootView;
    this.bookingButton = bookingButton;
    this.cmdLayout = cmdLayout;
    this.imageView = imageView;
    this.linearLayout3 = linearLayout3;
    this.tmi2AllocateBus = tmi2AllocateBus;
    this.tmi2Button = tmi2Button;
    this.tmi2Deallocate = tmi2Deallocate;
    this.tmi2DefaultLayout = tmi2DefaultLayout;
    this.tmi2RunAllocateBus = tmi2RunAllocateBus;
    this.tmi2RunCurrentTrip = tmi2RunCurrentTrip;
    this.tmi2RunCurrentTripTitle = tmi2RunCurrentTripTitle;
    this.tmi2RunDeallocate = tmi2RunDeallocate;
    this.tmi2RunFleetNumber = tmi2RunFleetNumber;
    this.tmi2RunLayout = tmi2RunLayout;
    this.tmi2RunNextTrip = tmi2RunNextTrip;
    this.tmi2RunNextTripTitle = tmi2RunNextTripTitle;
    this.tmi2RunPlateNumber = tmi2RunPlateNumber;
    this.tmi2RunServicedBy = tmi2RunServicedBy;
    this.tmi2RunTitle = tmi2RunTitle;
    this.tmi2Subtitle = tmi2Subtitle;
    this.tmi2Title = tmi2Title;
    this.tmi2UpcomingTrip = tmi2UpcomingTrip;
    this.tmi2Warning = tmi2Warning;
  }

  /**
   * Returns the LinearLayout root that was passed to bind; the 23 fields are the children looked
   * up from it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripMenuItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes have no
    // parent to build layout params from until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripMenuItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build the root's layout params. attachToRoot
    // stays false because the inflater would otherwise return the parent, while bind must receive
    // the inflated root. Attaching, when requested, is done by hand just after.
    View root = inflater.inflate(R.layout.trip_menu_item2, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripMenuItem2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block has one success exit, the return at its end, and one failure exit, a break
    // to the throw after it. Each step sets id before its lookup, so at any break id names exactly
    // the view that was missing. Views found before the failure are dropped, because no binding is
    // built.
    missingId: {
      // Lookups run in field order, so when several ids are absent, only the first one in this
      // order is reported.
      id = R.id.booking_button;
      Button bookingButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingButton == null) {
        break missingId;
      }

      id = R.id.cmd_layout;
      LinearLayout cmdLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (cmdLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The id keeps the layout's own spelling, linearLayout3, and is required like every other
      // child.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.tmi2_allocate_bus;
      Button tmi2AllocateBus = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2AllocateBus == null) {
        break missingId;
      }

      id = R.id.tmi2_button;
      ImageButton tmi2Button = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2Button == null) {
        break missingId;
      }

      id = R.id.tmi2_deallocate;
      ImageButton tmi2Deallocate = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2Deallocate == null) {
        break missingId;
      }

      // tmi2_default_layout and tmi2_run_layout, looked up further on, are both ConstraintLayouts
      // and both required. A layout that lacks either one makes bind throw rather than return a
      // binding with one of them null.
      id = R.id.tmi2_default_layout;
      ConstraintLayout tmi2DefaultLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2DefaultLayout == null) {
        break missingId;
      }

      id = R.id.tmi2_run_allocate_bus;
      Button tmi2RunAllocateBus = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunAllocateBus == null) {
        break missingId;
      }

      id = R.id.tmi2_run_current_trip;
      TextView tmi2RunCurrentTrip = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunCurrentTrip == null) {
        break missingId;
      }

      id = R.id.tmi2_run_current_trip_title;
      TextView tmi2RunCurrentTripTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunCurrentTripTitle == null) {
        break missingId;
      }

      id = R.id.tmi2_run_deallocate;
      ImageButton tmi2RunDeallocate = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunDeallocate == null) {
        break missingId;
      }

      id = R.id.tmi2_run_fleet_number;
      TextView tmi2RunFleetNumber = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunFleetNumber == null) {
        break missingId;
      }

      id = R.id.tmi2_run_layout;
      ConstraintLayout tmi2RunLayout = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunLayout == null) {
        break missingId;
      }

      id = R.id.tmi2_run_next_trip;
      TextView tmi2RunNextTrip = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunNextTrip == null) {
        break missingId;
      }

      id = R.id.tmi2_run_next_trip_title;
      TextView tmi2RunNextTripTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunNextTripTitle == null) {
        break missingId;
      }

      id = R.id.tmi2_run_plate_number;
      TextView tmi2RunPlateNumber = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunPlateNumber == null) {
        break missingId;
      }

      id = R.id.tmi2_run_serviced_by;
      TextView tmi2RunServicedBy = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunServicedBy == null) {
        break missingId;
      }

      id = R.id.tmi2_run_title;
      TextView tmi2RunTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2RunTitle == null) {
        break missingId;
      }

      id = R.id.tmi2_subtitle;
      TextView tmi2Subtitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2Subtitle == null) {
        break missingId;
      }

      id = R.id.tmi2_title;
      TextView tmi2Title = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2Title == null) {
        break missingId;
      }

      id = R.id.tmi2_upcoming_trip;
      TextView tmi2UpcomingTrip = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2UpcomingTrip == null) {
        break missingId;
      }

      // tmi2_warning is the last of the 23 lookups. If only it is absent, the 22 earlier lookups
      // succeed, id is set to R.id.tmi2_warning, this lookup returns null, and the break sends
      // control to the throw, which names tmi2_warning.
      id = R.id.tmi2_warning;
      ImageView tmi2Warning = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (tmi2Warning == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the arguments follow the
      // constructor's parameter order exactly.
      return new TripMenuItem2Binding((LinearLayout) rootView, bookingButton, cmdLayout, imageView,
          linearLayout3, tmi2AllocateBus, tmi2Button, tmi2Deallocate, tmi2DefaultLayout,
          tmi2RunAllocateBus, tmi2RunCurrentTrip, tmi2RunCurrentTripTitle, tmi2RunDeallocate,
          tmi2RunFleetNumber, tmi2RunLayout, tmi2RunNextTrip, tmi2RunNextTripTitle,
          tmi2RunPlateNumber, tmi2RunServicedBy, tmi2RunTitle, tmi2Subtitle, tmi2Title,
          tmi2UpcomingTrip, tmi2Warning);
    }
    // getResourceName converts the numeric id into a name of the form package:id/entry. The
    // NullPointerException message therefore names the missing view, for example ending in
    // id/tmi2_warning, rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
