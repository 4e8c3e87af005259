/*
 * Binds the fragment_student layout, whose root is a ScrollView, to sixteen typed child
 * references: six Buttons, three TextViews, two LinearLayouts, a FrameLayout, an ImageView and
 * three plain Views. inflate creates the tree unattached and passes it to bind, which resolves the
 * children in a fixed order. An instance is built only if all sixteen are found; otherwise bind
 * throws a NullPointerException naming the first absent id, and the views after it are never
 * looked up.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentStudentBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns the concrete root; bind casts to this type, so the
   * layout root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addAbsenceBtn;

  @NonNull
  public final Button addBookingBtn;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final LinearLayout bookingView;

  @NonNull
  public final Button cancelTopUpButton;

  /**
   * Declared as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View detailsBackground;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Button fsHistory;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout paymentViews;

  @NonNull
  public final FrameLayout preferencesContainer;

  @NonNull
  public final View profileBackground;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final Button scheduleBtn;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final Button topUpButton;

  /**
   * Private; bind calls it only after every one of the sixteen lookups has returned a non-null
   * view.
   */
  private FragmentStudentBinding(@NonNull ScrollView rootView, @NonNull Button addAbsenceBtn,
      @NonNull Button addBookingBtn, @NonNull TextView balanceTextView,
      @NonNull LinearLayout bookingView, @NonNull Button cancelTopUpButton,
      @NonNull View detailsBackground, @NonNull View dividerView, @NonNull Button fsHistory,
      @NonNull TextView nameTextView, @NonNull LinearLayout paymentViews,
      @NonNull FrameLayout preferencesContainer, @NonNull View profileBackground,
      @NonNull ImageView profilePicture, @NonNull Button scheduleBtn,
      @NonNull TextView statusTextView, @NonNull Button topUpButton) {
    this.rootView = rootView;
    this.addAbsenceBtn = addAbsenceBtn;
    this.addBookingBtn = addBookingBtn;
    this.balanceTextView = balanceTextView;
    this.bookingView = bookingView;
    this.cancelTopUpButton = cancelTopUpButton;
    this.detailsBackground = detailsBackground;
    this.dividerView = dividerView;
    this.fsHistory = fsHistory;
    this.nameTextView = nameTextView;
    this.paymentViews = paymentViews;
    this.preferencesContainer = preferencesContainer;
    this.profileBackground = profileBackground;
    this.profilePicture = profilePicture;
    this.scheduleBtn = scheduleBtn;
    this.statusTextView = statusTextView;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root, which bind needs. Attaching then
    // goes through addView and fails with a null parent.
    View root = inflater.inflate(R.layout.fragment_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order the fields are declared, and each assigns id first, so a break
    // leaves id on the view that was missing.
    missingId: {
      id = R.id.add_absence_btn;
      Button addAbsenceBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (addAbsenceBtn == null) {
        break missingId;
      }

      id = R.id.add_booking_btn;
      Button addBookingBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (addBookingBtn == null) {
        break missingId;
      }

      id = R.id.balanceTextView;
      TextView balanceTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.booking_view;
      LinearLayout bookingView = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (bookingView == null) {
        break missingId;
      }

      id = R.id.cancel_top_up_button;
      Button cancelTopUpButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (cancelTopUpButton == null) {
        break missingId;
      }

      id = R.id.details_background;
      // No cast is applied to the plain View entries, so only a null result can end these lookups.
      // Typed entries can also fail with ClassCastException if the found view has another type.
      View detailsBackground = ChildViewFinder.findChildViewById(id, rootView);
      if (detailsBackground == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ChildViewFinder.findChildViewById(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fs_history;
      Button fsHistory = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fsHistory == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.payment_views;
      LinearLayout paymentViews = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (paymentViews == null) {
        break missingId;
      }

      id = R.id.preferences_container;
      // preferencesContainer is exposed as a FrameLayout, so the view with this id must be a
      // FrameLayout or a subclass for the cast to pass.
      FrameLayout preferencesContainer = (FrameLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (preferencesContainer == null) {
        break missingId;
      }

      id = R.id.profile_background;
      View profileBackground = ChildViewFinder.findChildViewById(id, rootView);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.schedule_btn;
      Button scheduleBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (scheduleBtn == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      Button topUpButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (topUpButton == null) {
        break missingId;
      }

      // All sixteen references are non-null here; the ScrollView cast is the last step that can
      // still throw.
      return new FragmentStudentBinding((ScrollView) rootView, addAbsenceBtn, addBookingBtn,
          balanceTextView, bookingView, cancelTopUpButton, detailsBackground, dividerView,
          fsHistory, nameTextView, paymentViews, preferencesContainer, profileBackground,
          profilePicture, scheduleBtn, statusTextView, topUpButton);
    }
    // For example, if details_background is missing, five lookups succeed and the sixth breaks out
    // with id set to R.id.details_background. The message then ends in id/details_background, and
    // divider_view and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
