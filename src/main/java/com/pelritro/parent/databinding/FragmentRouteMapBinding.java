/*
 * Binds R.layout.fragment_route_map, a CoordinatorLayout whose ids name a bottom sheet, map
 * buttons, status panels and a MapWrapperLayout, to thirty-one non-null typed fields. inflate
 * builds the tree and passes its root to bind. bind checks all thirty-one ids in alphabetical
 * order of their names and stops at the first one missing. Only after every lookup succeeds does
 * the private constructor copy the views into final fields, so code holding an instance can use
 * any field without a null check. getRoot returns the CoordinatorLayout for display.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;
import com.pelritro.parent.view.route.map.infowindowadapter.MapWrapperLayout;

public final class FragmentRouteMapBinding implements ViewBinding {
  /**
   * Held privately; getRoot is its only accessor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as ConstraintLayout, so the layout must declare bottomSheetBusTimetable on that class or
   * bind fails with ClassCastException. The same rule holds for every typed field below.
   */
  @NonNull
  public final ConstraintLayout bottomSheetBusTimetable;

  @NonNull
  public final TextView frmBottomSheetDepartureTime;

  @NonNull
  public final ConstraintLayout frmBottomSheetExpandedBottomHalf;

  @NonNull
  public final LinearLayout frmBottomSheetFeedback;

  @NonNull
  public final ConstraintLayout frmBottomSheetHandle;

  @NonNull
  public final TextView frmBottomSheetRunName;

  @NonNull
  public final TextView frmBottomSheetRunSubname;

  @NonNull
  public final TextView frmBottomSheetStopViewTitle;

  /**
   * A separate view from frmBottomSheetStopViewTitle, found by its own id,
   * frm_bottom_sheet_stop_view_title2, and just as required.
   */
  @NonNull
  public final TextView frmBottomSheetStopViewTitle2;

  @NonNull
  public final LinearLayout frmBottomSheetTopHalf;

  /**
   * The above and below pairs for bus and me are four distinct ImageViews, each with its own id,
   * and bind requires every one of them on its own.
   */
  @NonNull
  public final ImageView frmBusAbove;

  @NonNull
  public final ImageView frmBusBelow;

  @NonNull
  public final RecyclerView frmBusStopTimetable;

  /**
   * frmCheckIn, frmFeedback and frmLostProperty are Buttons with ids frm_check_in, frm_feedback
   * and frm_lost_property. frmFeedback is distinct from the LinearLayout frmBottomSheetFeedback.
   */
  @NonNull
  public final Button frmCheckIn;

  @NonNull
  public final TextView frmDirectionBadge;

  @NonNull
  public final Button frmFeedback;

  @NonNull
  public final Button frmLostProperty;

  @NonNull
  public final ImageView frmMeAbove;

  @NonNull
  public final ImageView frmMeBelow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView mapBusText;

  /**
   * Three map controls are ImageButtons and two are Buttons. Changing a control's widget class in
   * the layout therefore also means changing its field, its constructor parameter and its cast in
   * bind.
   */
  @NonNull
  public final ImageButton mapButtonLegend;

  @NonNull
  public final Button mapButtonShowAllBus;

  @NonNull
  public final Button mapButtonShowLiveChat;

  @NonNull
  public final ImageButton mapButtonTelebus;

  @NonNull
  public final ImageButton mapButtonUserLocation;

  /**
   * mapInformationView, mapLoadingView and mapWarningView are LinearLayouts, and mapWarningText is
   * a separate TextView. bind requires each to exist and does not look at visibility.
   */
  @NonNull
  public final LinearLayout mapInformationView;

  @NonNull
  public final LinearLayout mapLoadingView;

  /**
   * Declared as MapWrapperLayout although its id is map_relative_layout; the view in the layout
   * must be that class for the cast in bind to succeed.
   */
  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final TextView mapWarningText;

  @NonNull
  public final LinearLayout mapWarningView;

  /**
   * Thirty-two positional parameters, many of them sharing the TextView, ImageView, LinearLayout
   * or Button types, so a swapped pair compiles and binds the wrong view without warning. Their
   * order mirrors the field list and the call at the end of bind.
   */
  private FragmentRouteMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetBusTimetable,
      @NonNull TextView frmBottomSheetDepartureTime,
      @NonNull ConstraintLayout frmBottomSheetExpandedBottomHalf,
      @NonNull LinearLayout frmBottomSheetFeedback, @NonNull ConstraintLayout frmBottomSheetHandle,
      @NonNull TextView frmBottomSheetRunName, @NonNull TextView frmBottomSheetRunSubname,
      @NonNull TextView frmBottomSheetStopViewTitle,
      @NonNull TextView frmBottomSheetStopViewTitle2, @NonNull LinearLayout frmBottomSheetTopHalf,
      @NonNull ImageView frmBusAbove, @NonNull ImageView frmBusBelow,
      @NonNull RecyclerView frmBusStopTimetable, @NonNull Button frmCheckIn,
      @NonNull TextView frmDirectionBadge, @NonNull Button frmFeedback,
      @NonNull Button frmLostProperty, @NonNull ImageView frmMeAbove, @NonNull ImageView frmMeBelow,
      @NonNull ImageView imageView3, @NonNull TextView mapBusText,
      @NonNull ImageButton mapButtonLegend, @NonNull Button mapButtonShowAllBus,
      @NonNull Button mapButtonShowLiveChat, @NonNull ImageButton mapButtonTelebus,
      @NonNull ImageButton mapButtonUserLocation, @NonNull LinearLayout mapInformationView,
      @NonNull LinearLayout mapLoadingView, @NonNull MapWrapperLayout mapRelativeLayout,
      @NonNull TextView mapWarningText, @NonNull LinearLayout mapWarningView) {
    this.rootView = rootView;
    this.bottomSheetBusTimetable = bottomSheetBusTimetable;
    this.frmBottomSheetDepartureTime = frmBottomSheetDepartureTime;
    this.frmBottomSheetExpandedBottomHalf = frmBottomSheetExpandedBottomHalf;
    this.frmBottomSheetFeedback = frmBottomSheetFeedback;
    this.frmBottomSheetHandle = frmBottomSheetHandle;
    this.frmBottomSheetRunName = frmBottomSheetRunName;
    this.frmBottomSheetRunSubname = frmBottomSheetRunSubname;
    this.frmBottomSheetStopViewTitle = frmBottomSheetStopViewTitle;
    this.frmBottomSheetStopViewTitle2 = frmBottomSheetStopViewTitle2;
    this.frmBottomSheetTopHalf = frmBottomSheetTopHalf;
    this.frmBusAbove = frmBusAbove;
    this.frmBusBelow = frmBusBelow;
    this.frmBusStopTimetable = frmBusStopTimetable;
    this.frmCheckIn = frmCheckIn;
    this.frmDirectionBadge = frmDirectionBadge;
    this.frmFeedback = frmFeedback;
    this.frmLostProperty = frmLostProperty;
    this.frmMeAbove = frmMeAbove;
    this.frmMeBelow = frmMeBelow;
    this.imageView3 = imageView3;
    this.mapBusText = mapBusText;
    this.mapButtonLegend = mapButtonLegend;
    this.mapButtonShowAllBus = mapButtonShowAllBus;
    this.mapButtonShowLiveChat = mapButtonShowLiveChat;
    this.mapButtonTelebus = mapButtonTelebus;
    this.mapButtonUserLocation = mapButtonUserLocation;
    this.mapInformationView = mapInformationView;
    this.mapLoadingView = mapLoadingView;
    this.mapRelativeLayout = mapRelativeLayout;
    this.mapWarningText = mapWarningText;
    this.mapWarningView = mapWarningView;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the
   * CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null, so the inflated root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent is, because attaching through the inflater would
    // return parent rather than the CoordinatorLayout that bind casts. The separate addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_route_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Every lookup assigns id before searching, so whichever check breaks out leaves id naming
    // that view. For example, if frm_check_in and map_warning_view are both absent, the block
    // exits at frm_check_in, the fourteenth lookup, and map_warning_view is never checked.
    missingId: {
      id = R.id.bottomSheetBusTimetable;
      // A null result from ChildViewFinder counts as missing. A non-null view of another class
      // throws ClassCastException at this cast before the null check runs.
      ConstraintLayout bottomSheetBusTimetable = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bottomSheetBusTimetable == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_departure_time;
      TextView frmBottomSheetDepartureTime = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetDepartureTime == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_expanded_bottom_half;
      ConstraintLayout frmBottomSheetExpandedBottomHalf = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetExpandedBottomHalf == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_feedback;
      LinearLayout frmBottomSheetFeedback = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetFeedback == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_handle;
      ConstraintLayout frmBottomSheetHandle = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_run_name;
      TextView frmBottomSheetRunName = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetRunName == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_run_subname;
      TextView frmBottomSheetRunSubname = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetRunSubname == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_stop_view_title;
      TextView frmBottomSheetStopViewTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetStopViewTitle == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_stop_view_title2;
      TextView frmBottomSheetStopViewTitle2 = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetStopViewTitle2 == null) {
        break missingId;
      }

      id = R.id.frm_bottom_sheet_top_half;
      LinearLayout frmBottomSheetTopHalf = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBottomSheetTopHalf == null) {
        break missingId;
      }

      id = R.id.frm_bus_above;
      ImageView frmBusAbove = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBusAbove == null) {
        break missingId;
      }

      id = R.id.frm_bus_below;
      ImageView frmBusBelow = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBusBelow == null) {
        break missingId;
      }

      id = R.id.frm_bus_stop_timetable;
      // frm_bus_stop_timetable must be a RecyclerView. bind only finds it and sets no adapter or
      // layout manager on it.
      RecyclerView frmBusStopTimetable = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmBusStopTimetable == null) {
        break missingId;
      }

      id = R.id.frm_check_in;
      Button frmCheckIn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (frmCheckIn == null) {
        break missingId;
      }

      id = R.id.frm_direction_badge;
      TextView frmDirectionBadge = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmDirectionBadge == null) {
        break missingId;
      }

      id = R.id.frm_feedback;
      Button frmFeedback = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (frmFeedback == null) {
        break missingId;
      }

      id = R.id.frm_lost_property;
      Button frmLostProperty = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (frmLostProperty == null) {
        break missingId;
      }

      id = R.id.frm_me_above;
      ImageView frmMeAbove = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmMeAbove == null) {
        break missingId;
      }

      id = R.id.frm_me_below;
      ImageView frmMeBelow = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (frmMeBelow == null) {
        break missingId;
      }

      // imageView3 falls between the frm_ ids and the map_ ids because the lookups follow
      // alphabetical order of id names.
      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.map_bus_text;
      TextView mapBusText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mapBusText == null) {
        break missingId;
      }

      id = R.id.map_button_legend;
      ImageButton mapButtonLegend = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (mapButtonLegend == null) {
        break missingId;
      }

      id = R.id.map_button_show_all_bus;
      Button mapButtonShowAllBus = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (mapButtonShowAllBus == null) {
        break missingId;
      }

      id = R.id.map_button_show_live_chat;
      Button mapButtonShowLiveChat = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (mapButtonShowLiveChat == null) {
        break missingId;
      }

      id = R.id.map_button_telebus;
      ImageButton mapButtonTelebus = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (mapButtonTelebus == null) {
        break missingId;
      }

      id = R.id.map_button_user_location;
      ImageButton mapButtonUserLocation = (ImageButton) ChildViewFinder.findChildViewById(id, rootView);
      if (mapButtonUserLocation == null) {
        break missingId;
      }

      id = R.id.map_information_view;
      LinearLayout mapInformationView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mapInformationView == null) {
        break missingId;
      }

      id = R.id.map_loading_view;
      LinearLayout mapLoadingView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mapLoadingView == null) {
        break missingId;
      }

      id = R.id.map_relative_layout;
      // The only cast in bind to a class from this project rather than from the platform or a
      // library.
      MapWrapperLayout mapRelativeLayout = (MapWrapperLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.map_warning_text;
      TextView mapWarningText = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (mapWarningText == null) {
        break missingId;
      }

      id = R.id.map_warning_view;
      LinearLayout mapWarningView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (mapWarningView == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups found a view; the rootView cast requires the
      // layout root to be a CoordinatorLayout.
      return new FragmentRouteMapBinding((CoordinatorLayout) rootView, bottomSheetBusTimetable,
          frmBottomSheetDepartureTime, frmBottomSheetExpandedBottomHalf, frmBottomSheetFeedback,
          frmBottomSheetHandle, frmBottomSheetRunName, frmBottomSheetRunSubname,
          frmBottomSheetStopViewTitle, frmBottomSheetStopViewTitle2, frmBottomSheetTopHalf,
          frmBusAbove, frmBusBelow, frmBusStopTimetable, frmCheckIn, frmDirectionBadge, frmFeedback,
          frmLostProperty, frmMeAbove, frmMeBelow, imageView3, mapBusText, mapButtonLegend,
          mapButtonShowAllBus, mapButtonShowLiveChat, mapButtonTelebus, mapButtonUserLocation,
          mapInformationView, mapLoadingView, mapRelativeLayout, mapWarningText, mapWarningView);
    }
    // Control reaches this point only from a break. The message carries the full resource name,
    // such as package:id/frm_check_in, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
