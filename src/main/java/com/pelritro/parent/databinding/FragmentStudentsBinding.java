/*
 * Binds the fragment_students layout: a ConstraintLayout root holding an add button, a feedback
 * text, a loading wheel and a RecyclerView. inflate builds the layout and passes its root to bind.
 * bind looks each view up by id and returns a binding only when all four are found, so no field of
 * a returned instance is null. The constructor is private, so bind is the only way to get an
 * instance.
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

public final class FragmentStudentsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It holds the view bind received, after that view has been cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sfAddStudentButton;

  @NonNull
  public final TextView sfFeedback;

  @NonNull
  public final ProgressBar sfLoadingWheel;

  @NonNull
  public final RecyclerView sfStudentsRecyclerView;

  private FragmentStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sfAddStudentButton, @NonNull TextView sfFeedback,
      @NonNull ProgressBar sfLoadingWheel, @NonNull RecyclerView sfStudentsRecyclerView) {
    this.rootView = rootView;
    this.sfAddStudentButton = sfAddStudentButton;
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
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use parent for layout
    // params without adding the root. Attaching happens just below and only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.sf_add_student_button;
      Button sfAddStudentButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (sfAddStudentButton == null) {
        break missingId;
      }

      id = R.id.sf_feedback;
      TextView sfFeedback = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (sfFeedback == null) {
        break missingId;
      }

      id = R.id.sf_loading_wheel;
      ProgressBar sfLoadingWheel = (ProgressBar) ChildViewFinder.findChildViewById(id, rootView);
      if (sfLoadingWheel == null) {
        break missingId;
      }

      id = R.id.sf_students_recycler_view;
      RecyclerView sfStudentsRecyclerView =
          (RecyclerView) ChildViewFinder.findChildViewById(id, rootView);
      if (sfStudentsRecyclerView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. The cast then requires the layout root to be a
      // ConstraintLayout.
      return new FragmentStudentsBinding((ConstraintLayout) rootView, sfAddStudentButton,
          sfFeedback, sfLoadingWheel, sfStudentsRecyclerView);
    }
    // Reached only through a break. If sf_feedback is absent, for example, the message names
    // sf_feedback and the loading wheel and RecyclerView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
