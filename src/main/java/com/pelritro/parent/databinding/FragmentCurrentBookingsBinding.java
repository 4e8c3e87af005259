/*
 * Wraps the view tree inflated from R.layout.fragment_current_bookings and gives callers typed,
 * non-null references to its buttons, lists, tab rows and screen containers. Callers can inflate
 * the layout through either inflate overload, and both end in bind. They can also pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds an
 * instance only once every lookup has succeeded. Every field is final and set once, so the object
 * holds no changing state after construction.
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

/**
 * Callers read views straight from the public fields, for example binding.bookingsRv, with no
 * further id lookups.
 */
public final class FragmentCurrentBookingsBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAbsenceBtn;

  @NonNull
  public final RecyclerView bookingsRv;

  @NonNull
  public final Button bookingsTab;

  @NonNull
  public final Button createBookingBtn;

  @NonNull
  public final LinearLayout fhsTabs;

  @NonNull
  public final LinearLayout floatingView;

  @NonNull
  public final Button fshAll;

  @NonNull
  public final LinearLayout fshMiniTabs;

  /**
   * bind treats this and fshTransactionsScreen as required, so both containers must exist in the
   * layout even though they are separate screens.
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

  private FragmentCurrentBookingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addAbsenceBtn, @NonNull RecyclerView bookingsRv,
      @NonNull Button bookingsTab, @NonNull Button createBookingBtn,
      @NonNull LinearLayout fhsTabs, @NonNull LinearLayout floatingView, @NonNull Button fshAll,
      @NonNull LinearLayout fshMiniTabs, @NonNull ConstraintLayout fshSummaryScreen,
      @NonNull Button fshTopUps, @NonNull RecyclerView fshTransactionTable,
      @NonNull ConstraintLayout fshTransactionsScreen, @NonNull Button fshTrips,
      @NonNull Button requestsTab) {
    this.rootView = rootView;
    this.addAbsenceBtn = addAbsenceBtn;
    this.bookingsRv = bookingsRv;
    this.bookingsTab = bookingsTab;
    this.createBookingBtn = createBookingBtn;
    this.fhsTabs = fhsTabs;
    this.floatingView = floatingView;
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

  /**
   * With no parent, the inflater ignores the root's layout parameters from XML, and the root stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCurrentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters that suit it; attachToRoot is false
    // here, and attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_current_bookings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets a single break skip every remaining lookup and drop to the error path
   * after the block.
   */
  @NonNull
  public static FragmentCurrentBookingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_absence_btn;
      // If a view has this id but a different class, the cast throws ClassCastException before the
      // null check runs.
      Button addAbsenceBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (addAbsenceBtn == null) {
        break missingId;
      }

      id = R.id.bookings_rv;
      RecyclerView bookingsRv = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingsRv == null) {
        break missingId;
      }

      id = R.id.bookings_tab;
      Button bookingsTab = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingsTab == null) {
        break missingId;
      }

      id = R.id.create_booking_btn;
      Button createBookingBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (createBookingBtn == null) {
        break missingId;
      }

      id = R.id.fhs_tabs;
      LinearLayout fhsTabs = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fhsTabs == null) {
        break missingId;
      }

      id = R.id.floatingView;
      LinearLayout floatingView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (floatingView == null) {
        break missingId;
      }

      id = R.id.fsh_all;
      Button fshAll = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshAll == null) {
        break missingId;
      }

      id = R.id.fsh_mini_tabs;
      LinearLayout fshMiniTabs = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshMiniTabs == null) {
        break missingId;
      }

      id = R.id.fsh_summary_screen;
      ConstraintLayout fshSummaryScreen =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshSummaryScreen == null) {
        break missingId;
      }

      id = R.id.fsh_top_ups;
      Button fshTopUps = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTopUps == null) {
        break missingId;
      }

      id = R.id.fsh_transaction_table;
      RecyclerView fshTransactionTable =
          (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactionTable == null) {
        break missingId;
      }

      id = R.id.fsh_transactions_screen;
      ConstraintLayout fshTransactionsScreen =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactionsScreen == null) {
        break missingId;
      }

      id = R.id.fsh_trips;
      Button fshTrips = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTrips == null) {
        break missingId;
      }

      id = R.id.requests_tab;
      Button requestsTab = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (requestsTab == null) {
        break missingId;
      }

      // Reached only after all lookups return non-null; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new FragmentCurrentBookingsBinding((ConstraintLayout) rootView, addAbsenceBtn,
          bookingsRv, bookingsTab, createBookingBtn, fhsTabs, floatingView, fshAll, fshMiniTabs,
          fshSummaryScreen, fshTopUps, fshTransactionTable, fshTransactionsScreen, fshTrips,
          requestsTab);
    }
    // Example: if add_absence_btn is found and bookings_rv is not, id still holds
    // R.id.bookings_rv, so that name goes into the message. Only the first absent id, in lookup
    // order, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
