/*
 * Binds the fragment_student_history layout, exposing five Buttons, two LinearLayouts, two nested
 * ConstraintLayouts and two RecyclerViews beneath a ConstraintLayout root. inflate creates the
 * tree and passes it to bind, which resolves all eleven children in a fixed order. The private
 * constructor runs only when every lookup succeeds; the first absent view ends the search and is
 * named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentStudentHistoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ConstraintLayout type; bind's cast requires the
   * layout root to have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fhsTabs;

  @NonNull
  public final Button fshAll;

  @NonNull
  public final LinearLayout fshMiniTabs;

  @NonNull
  public final Button fshSummary;

  @NonNull
  public final ConstraintLayout fshSummaryScreen;

  @NonNull
  public final RecyclerView fshSummaryTable;

  @NonNull
  public final Button fshTopUps;

  @NonNull
  public final RecyclerView fshTransactionTable;

  @NonNull
  public final Button fshTransactions;

  @NonNull
  public final ConstraintLayout fshTransactionsScreen;

  @NonNull
  public final Button fshTrips;

  /**
   * Private and called only from bind, so every field of an instance refers to a view found under
   * the same root.
   */
  private FragmentStudentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fhsTabs, @NonNull Button fshAll, @NonNull LinearLayout fshMiniTabs,
      @NonNull Button fshSummary, @NonNull ConstraintLayout fshSummaryScreen,
      @NonNull RecyclerView fshSummaryTable, @NonNull Button fshTopUps,
      @NonNull RecyclerView fshTransactionTable, @NonNull Button fshTransactions,
      @NonNull ConstraintLayout fshTransactionsScreen, @NonNull Button fshTrips) {
    this.rootView = rootView;
    this.fhsTabs = fhsTabs;
    this.fshAll = fshAll;
    this.fshMiniTabs = fshMiniTabs;
    this.fshSummary = fshSummary;
    this.fshSummaryScreen = fshSummaryScreen;
    this.fshSummaryTable = fshSummaryTable;
    this.fshTopUps = fshTopUps;
    this.fshTransactionTable = fshTransactionTable;
    this.fshTransactions = fshTransactions;
    this.fshTransactionsScreen = fshTransactionsScreen;
    this.fshTrips = fshTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back instead of parent. When attachToParent
    // is true the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentHistoryBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Eleven lookups run inside this labeled block; a null result breaks out past the return to
    // the throw after it.
    missingId: {
      id = R.id.fhs_tabs;
      LinearLayout fhsTabs = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fhsTabs == null) {
        break missingId;
      }

      id = R.id.fsh_all;
      Button fshAll = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshAll == null) {
        break missingId;
      }

      id = R.id.fsh_miniTabs;
      LinearLayout fshMiniTabs = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshMiniTabs == null) {
        break missingId;
      }

      id = R.id.fsh_summary;
      Button fshSummary = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshSummary == null) {
        break missingId;
      }

      id = R.id.fsh_summary_screen;
      // The found view must be a ConstraintLayout for this cast to pass; a view of another type
      // throws ClassCastException instead of the missing-view exception.
      ConstraintLayout fshSummaryScreen = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshSummaryScreen == null) {
        break missingId;
      }

      id = R.id.fsh_summary_table;
      RecyclerView fshSummaryTable = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fshSummaryTable == null) {
        break missingId;
      }

      id = R.id.fsh_topUps;
      Button fshTopUps = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTopUps == null) {
        break missingId;
      }

      id = R.id.fsh_transaction_table;
      RecyclerView fshTransactionTable = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactionTable == null) {
        break missingId;
      }

      id = R.id.fsh_transactions;
      Button fshTransactions = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactions == null) {
        break missingId;
      }

      id = R.id.fsh_transactions_screen;
      ConstraintLayout fshTransactionsScreen = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTransactionsScreen == null) {
        break missingId;
      }

      // Last lookup: reaching it means the ten views before it were all found.
      id = R.id.fsh_trips;
      Button fshTrips = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fshTrips == null) {
        break missingId;
      }

      // Only reached with all eleven references non-null, so the new instance never carries a null
      // field.
      return new FragmentStudentHistoryBinding((ConstraintLayout) rootView, fhsTabs, fshAll,
          fshMiniTabs, fshSummary, fshSummaryScreen, fshSummaryTable, fshTopUps,
          fshTransactionTable, fshTransactions, fshTransactionsScreen, fshTrips);
    }
    // id keeps the value set by the lookup that broke out. For example, with fsh_summary_table
    // missing, the five earlier lookups succeed and the sixth breaks; the message ends in
    // id/fsh_summary_table and later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
