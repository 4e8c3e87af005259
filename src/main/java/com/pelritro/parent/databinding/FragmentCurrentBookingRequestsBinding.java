/*
 * Wraps the current booking requests layout, exposing two RecyclerViews, five buttons, two
 * LinearLayouts and two nested ConstraintLayouts. inflate builds the tree and calls bind, which
 * resolves all eleven children by ID in a fixed order. The instance is built only when every
 * lookup is non-null; otherwise bind throws a NullPointerException naming the first missing ID. No
 * field besides rootView refers to the root, so the root is needed only for the ConstraintLayout
 * cast.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentCurrentBookingRequestsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookingsRv;

  @NonNull
  public final Button bookingsTab;

  @NonNull
  public final LinearLayout fhsTabs;

  @NonNull
  public final Button fshAll;

  @NonNull
  public final LinearLayout fshMiniTabs;

  /**
   * fshSummaryScreen and fshTransactionsScreen are ConstraintLayouts found by ID below the root,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout fshSummaryScreen;

  @NonNull
  public final Button fshTopUps;

  @NonNull
  public final RecyclerView fshTransactionTable;

  @NonNull
  public final ConstraintLayout fshTransactionsScreen;

  @NonNull
  public final Button fshTrips;

  @NonNull
  public final Button requestsTab;

  /**
   * Private and unchecked; bind calls it only after all eleven lookups succeeded.
   */
  private FragmentCurrentBookingRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookingsRv, @NonNull Button bookingsTab,
      @NonNull LinearLayout fhsTabs, @NonNull Button fshAll, @NonNull LinearLayout fshMiniTabs,
      @NonNull ConstraintLayout fshSummaryScreen, @NonNull Button fshTopUps,
      @NonNull RecyclerView fshTransactionTable, @NonNull ConstraintLayout fshTransactionsScreen,
      @NonNull Button fshTrips, @NonNull Button requestsTab) {
    this.rootView = rootView;
    this.bookingsRv = bookingsRv;
    this.bookingsTab = bookingsTab;
    this.fhsTabs = fhsTabs;
    this.fshAll = fshAll;
    this.fshMiniTabs = fshMiniTabs;
    this.fshSummaryScreen = fshSummaryScreen;
    this.fshTopUps = fshTopUps;
    this.fshTransactionTable = fshTransactionTable;
    this.fshTransactionsScreen = fshTransactionsScreen;
    this.fshTrips = fshTrips;
    this.requestsTab = requestsTab;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentBookingRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBookingRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and a non-null parent only
    // supplies its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_current_booking_requests, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentBookingRequestsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found,
      // here R.id.bookingsRv if the list is absent.
      id = R.id.bookingsRv;
      RecyclerView bookingsRv = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingsRv == null) {
        break missingId;
      }

      id = R.id.bookingsTab;
      Button bookingsTab = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingsTab == null) {
        break missingId;
      }

      id = R.id.fhsTabs;
      LinearLayout fhsTabs = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fhsTabs == null) {
        break missingId;
      }

      // The resource ID is written fsh_all while the field is fshAll, so an error for this lookup
      // names fsh_all.
      id = R.id.fsh_all;
      Button fshAll = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshAll == null) {
        break missingId;
      }

      id = R.id.fshMiniTabs;
      LinearLayout fshMiniTabs = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshMiniTabs == null) {
        break missingId;
      }

      // A view under this ID that is not a ConstraintLayout fails the cast with ClassCastException
      // rather than taking the missing-view path.
      id = R.id.fshSummaryScreen;
      ConstraintLayout fshSummaryScreen =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshSummaryScreen == null) {
        break missingId;
      }

      id = R.id.fshTopUps;
      Button fshTopUps = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTopUps == null) {
        break missingId;
      }

      id = R.id.fshTransactionTable;
      RecyclerView fshTransactionTable =
          (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactionTable == null) {
        break missingId;
      }

      id = R.id.fshTransactionsScreen;
      ConstraintLayout fshTransactionsScreen =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactionsScreen == null) {
        break missingId;
      }

      id = R.id.fshTrips;
      Button fshTrips = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTrips == null) {
        break missingId;
      }

      id = R.id.requestsTab;
      Button requestsTab = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (requestsTab == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root cast happens last, so a
      // missing child is reported before a wrong root type.
      return new FragmentCurrentBookingRequestsBinding((ConstraintLayout) rootView, bookingsRv,
          bookingsTab, fhsTabs, fshAll, fshMiniTabs, fshSummaryScreen, fshTopUps,
          fshTransactionTable, fshTransactionsScreen, fshTrips, requestsTab);
    }
    // getResourceName turns the failed ID into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, as bind and both inflate overloads are declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
