/*
 * Gives typed access to the fragment_student_booking layout: a ConstraintLayout root holding a
 * Button, a TextView, a ProgressBar and a RecyclerView. inflate builds the tree and passes it to
 * bind. bind looks up the four children in order and either constructs an instance holding all of
 * them or throws naming the first missing id.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentStudentBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createBookingBtn;

  @NonNull
  public final TextView sfFeedback;

  @NonNull
  public final ProgressBar sfLoadingWheel;

  @NonNull
  public final RecyclerView sfStudentsRecyclerView;

  /**
   * Private, so the only route to an instance is bind with all four views found.
   */
  private FragmentStudentBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createBookingBtn, @NonNull TextView sfFeedback,
      @NonNull ProgressBar sfLoadingWheel, @NonNull RecyclerView sfStudentsRecyclerView) {
    this.rootView = rootView;
    this.createBookingBtn = createBookingBtn;
    this.sfFeedback = sfFeedback;
    this.sfLoadingWheel = sfLoadingWheel;
    this.sfStudentsRecyclerView = sfStudentsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent.
    // addView attaches it afterwards when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_student_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBookingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block past the return, leaving id on that view.
    missingId: {
      id = R.id.create_booking_btn;
      Button createBookingBtn = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (createBookingBtn == null) {
        break missingId;
      }

      id = R.id.sf_feedback;
      TextView sfFeedback = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (sfFeedback == null) {
        break missingId;
      }

      // Example: if sf_loadingWheel is absent, create_booking_btn and sf_feedback are found and
      // this lookup breaks out. sf_studentsRecyclerView is never searched, and the exception names
      // id/sf_loadingWheel.
      id = R.id.sf_loadingWheel;
      ProgressBar sfLoadingWheel = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (sfLoadingWheel == null) {
        break missingId;
      }

      id = R.id.sf_studentsRecyclerView;
      RecyclerView sfStudentsRecyclerView = (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (sfStudentsRecyclerView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout root has another
      // type.
      return new FragmentStudentBookingBinding((ConstraintLayout) rootView, createBookingBtn,
          sfFeedback, sfLoadingWheel, sfStudentsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
