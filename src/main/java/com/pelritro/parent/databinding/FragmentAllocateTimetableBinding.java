/*
 * Binds the fragment_allocate_timetable layout, exposing its ConstraintLayout root and seven
 * required children: four buttons, a text view, a LinearLayout and a RecyclerView. Both inflate
 * overloads end in bind, which checks the ids one by one in a fixed order and throws on the first
 * absent one. A returned binding therefore has every field set to a view from the given tree.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentAllocateTimetableBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so the layout must
   * use one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fatConfirm;

  @NonNull
  public final Button fatNoOverride;

  @NonNull
  public final Button fatOverride;

  @NonNull
  public final TextView fatOverrideWarning;

  @NonNull
  public final LinearLayout fatOverrides;

  @NonNull
  public final Button fatSelectAll;

  @NonNull
  public final RecyclerView fatTimetables;

  /**
   * Receives views bind has already null-checked; fatConfirm, fatNoOverride and fatOverride are
   * three adjacent Button parameters, so the call in bind must keep their order or fields would
   * silently point at the wrong buttons.
   */
  private FragmentAllocateTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fatConfirm, @NonNull Button fatNoOverride, @NonNull Button fatOverride,
      @NonNull TextView fatOverrideWarning, @NonNull LinearLayout fatOverrides,
      @NonNull Button fatSelectAll, @NonNull RecyclerView fatTimetables) {
    this.rootView = rootView;
    this.fatConfirm = fatConfirm;
    this.fatNoOverride = fatNoOverride;
    this.fatOverride = fatOverride;
    this.fatOverrideWarning = fatOverrideWarning;
    this.fatOverrides = fatOverrides;
    this.fatSelectAll = fatSelectAll;
    this.fatTimetables = fatTimetables;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without container layout params; the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentAllocateTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllocateTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_allocate_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllocateTimetableBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and so holds the last id tried, which is the one the
    // code after the block reports.
    int id;
    // Any break exits this block and lands on the exception code; only the return inside it yields
    // a binding.
    missingId: {
      id = R.id.fat_confirm;
      Button fatConfirm = (Button) ChildViewFinder.findChild(id, rootView);
      if (fatConfirm == null) {
        break missingId;
      }

      id = R.id.fat_no_override;
      Button fatNoOverride = (Button) ChildViewFinder.findChild(id, rootView);
      if (fatNoOverride == null) {
        break missingId;
      }

      id = R.id.fat_override;
      Button fatOverride = (Button) ChildViewFinder.findChild(id, rootView);
      if (fatOverride == null) {
        break missingId;
      }

      id = R.id.fat_override_warning;
      TextView fatOverrideWarning = (TextView) ChildViewFinder.findChild(id, rootView);
      if (fatOverrideWarning == null) {
        break missingId;
      }

      id = R.id.fat_overrides;
      LinearLayout fatOverrides = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (fatOverrides == null) {
        break missingId;
      }

      id = R.id.fat_select_all;
      Button fatSelectAll = (Button) ChildViewFinder.findChild(id, rootView);
      if (fatSelectAll == null) {
        break missingId;
      }

      id = R.id.fat_timetables;
      RecyclerView fatTimetables = (RecyclerView) ChildViewFinder.findChild(id, rootView);
      if (fatTimetables == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentAllocateTimetableBinding((ConstraintLayout) rootView, fatConfirm,
          fatNoOverride, fatOverride, fatOverrideWarning, fatOverrides, fatSelectAll,
          fatTimetables);
    }
    // Example: if fat_override_warning is missing, the three button lookups before it succeed, id
    // stays at R.id.fat_override_warning, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
