/*
 * Wraps the inflated payment booking layout, holding typed references to its ConstraintLayout root
 * and fourteen named children. inflate builds the view tree from R.layout.fragment_booking_payment
 * and hands it to bind. bind resolves every child through ChildViewFinder and only then calls the
 * private constructor, so an instance exists only when all fourteen lookups returned a view. A
 * null lookup ends bind with a NullPointerException naming that resource, and the root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentBookingPaymentBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException and no instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView costLbl;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Button placeOrderBtn;

  @NonNull
  public final TextView routeLbl;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView stopLbl;

  @NonNull
  public final TextView stopTitle;

  @NonNull
  public final RecyclerView studentsRecyclerView;

  @NonNull
  public final TextView totalTitleLbl;

  @NonNull
  public final TextView tripsPerStudentLbl;

  @NonNull
  public final TextView tripsPerStudentTitle;

  /**
   * Stores views that are already resolved, with no checks of its own; being private, it is
   * reached only through bind, which calls it only after every lookup was non-null.
   */
  private FragmentBookingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout4,
      @NonNull TextView costLbl, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Button placeOrderBtn, @NonNull TextView routeLbl, @NonNull TextView routeTitle,
      @NonNull TextView stopLbl, @NonNull TextView stopTitle,
      @NonNull RecyclerView studentsRecyclerView, @NonNull TextView totalTitleLbl,
      @NonNull TextView tripsPerStudentLbl, @NonNull TextView tripsPerStudentTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout4 = constraintLayout4;
    this.costLbl = costLbl;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.placeOrderBtn = placeOrderBtn;
    this.routeLbl = routeLbl;
    this.routeTitle = routeTitle;
    this.stopLbl = stopLbl;
    this.stopTitle = stopTitle;
    this.studentsRecyclerView = studentsRecyclerView;
    this.totalTitleLbl = totalTitleLbl;
    this.tripsPerStudentLbl = tripsPerStudentLbl;
    this.tripsPerStudentTitle = tripsPerStudentTitle;
  }

  /**
   * Returns the same root instance on each call and never inflates again.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentBookingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params for it; attaching is done
    // separately below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_booking_payment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from inflate or one inflated elsewhere, as long as ChildViewFinder can resolve
   * each required ID against it.
   */
  @NonNull
  public static FragmentBookingPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; its last
    // statement returns, so control leaves the block normally only by returning.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the ID that
      // failed; a null costLbl, for example, leaves id equal to R.id.cost_lbl.
      id = R.id.cardView;
      CardView cardView = (CardView) ChildViewFinder.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 =
          (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.cost_lbl;
      TextView costLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (costLbl == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ChildViewFinder.findChildViewById(id, rootView);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.placeOrderBtn;
      Button placeOrderBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (placeOrderBtn == null) {
        break missingId;
      }

      id = R.id.routeLbl;
      TextView routeLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (routeLbl == null) {
        break missingId;
      }

      id = R.id.routeTitle;
      TextView routeTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.stopLbl;
      TextView stopLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (stopLbl == null) {
        break missingId;
      }

      id = R.id.stopTitle;
      TextView stopTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (stopTitle == null) {
        break missingId;
      }

      id = R.id.studentsRecyclerView;
      RecyclerView studentsRecyclerView =
          (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (studentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.totalTitleLbl;
      TextView totalTitleLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (totalTitleLbl == null) {
        break missingId;
      }

      id = R.id.tripsPerStudentLbl;
      TextView tripsPerStudentLbl = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tripsPerStudentLbl == null) {
        break missingId;
      }

      id = R.id.tripsPerStudentTitle;
      TextView tripsPerStudentTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (tripsPerStudentTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast happens after them, so a
      // missing child is reported before a wrong root type would be.
      return new FragmentBookingPaymentBinding((ConstraintLayout) rootView, cardView,
          constraintLayout4, costLbl, guideline3, guideline4, placeOrderBtn, routeLbl, routeTitle,
          stopLbl, stopTitle, studentsRecyclerView, totalTitleLbl, tripsPerStudentLbl,
          tripsPerStudentTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
    // ending in id/cost_lbl in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, in keeping with the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
