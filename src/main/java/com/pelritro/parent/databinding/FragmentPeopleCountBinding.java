/*
 * Gives typed access to the 15 child views of the fragment_people_count layout: seven buttons, two
 * text views, an edit text, a switch and four nested constraint layouts. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child by id in a
 * fixed order and throws a NullPointerException naming the first one that returns null. Only when
 * all lookups succeed does bind cast the root and call the private constructor, which just stores
 * the references in final fields.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentPeopleCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fpcCountType;

  /**
   * Paired with fpcIncrementMain below; each of the seven Button fields must map to a Button or
   * subclass in the layout, or its cast in bind throws ClassCastException.
   */
  @NonNull
  public final Button fpcDeincrementMain;

  @NonNull
  public final Button fpcDeincrementSecondary;

  @NonNull
  public final TextView fpcDetails;

  @NonNull
  public final Button fpcEmpty;

  @NonNull
  public final Button fpcFakeSubmit;

  @NonNull
  public final Button fpcFull;

  @NonNull
  public final Button fpcIncrementMain;

  @NonNull
  public final Button fpcIncrementSecondary;

  /**
   * Framework android.widget.Switch; the view under fpc_is_waiting must be that class or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final Switch fpcIsWaiting;

  /**
   * The four ConstraintLayout fields are children located by id, separate from rootView, which
   * bind receives and casts rather than looks up.
   */
  @NonNull
  public final ConstraintLayout fpcLayoutControls;

  @NonNull
  public final ConstraintLayout fpcLayoutCounter;

  @NonNull
  public final ConstraintLayout fpcLayoutFooter;

  @NonNull
  public final ConstraintLayout fpcLayoutHeader;

  /**
   * EditText, unlike the two TextView fields fpcCountType and fpcDetails; a layout that declared
   * fpc_people_count as a plain TextView would fail its cast in bind.
   */
  @NonNull
  public final EditText fpcPeopleCount;

  private FragmentPeopleCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fpcCountType, @NonNull Button fpcDeincrementMain,
      @NonNull Button fpcDeincrementSecondary, @NonNull TextView fpcDetails,
      @NonNull Button fpcEmpty, @NonNull Button fpcFakeSubmit, @NonNull Button fpcFull,
      @NonNull Button fpcIncrementMain, @NonNull Button fpcIncrementSecondary,
      @NonNull Switch fpcIsWaiting, @NonNull ConstraintLayout fpcLayoutControls,
      @NonNull ConstraintLayout fpcLayoutCounter, @NonNull ConstraintLayout fpcLayoutFooter,
      @NonNull ConstraintLayout fpcLayoutHeader, @NonNull EditText fpcPeopleCount) {
    this.rootView = rootView;
    this.fpcCountType = fpcCountType;
    this.fpcDeincrementMain = fpcDeincrementMain;
    this.fpcDeincrementSecondary = fpcDeincrementSecondary;
    this.fpcDetails = fpcDetails;
    this.fpcEmpty = fpcEmpty;
    this.fpcFakeSubmit = fpcFakeSubmit;
    this.fpcFull = fpcFull;
    this.fpcIncrementMain = fpcIncrementMain;
    this.fpcIncrementSecondary = fpcIncrementSecondary;
    this.fpcIsWaiting = fpcIsWaiting;
    this.fpcLayoutControls = fpcLayoutControls;
    this.fpcLayoutCounter = fpcLayoutCounter;
    this.fpcLayoutFooter = fpcLayoutFooter;
    this.fpcLayoutHeader = fpcLayoutHeader;
    this.fpcPeopleCount = fpcPeopleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; addView below runs before bind, so a
    // missing view throws after the root is already in parent.
    View root = inflater.inflate(R.layout.fragment_people_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleCountBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control breaks to the throw after this block with id still set to
    // that lookup's id; for example, if fpc_full alone is absent, the seventh lookup breaks and
    // the message names fpc_full.
    missingId: {
      id = R.id.fpc_count_type;
      TextView fpcCountType = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcCountType == null) {
        break missingId;
      }

      id = R.id.fpc_deincrement_main;
      Button fpcDeincrementMain = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcDeincrementMain == null) {
        break missingId;
      }

      id = R.id.fpc_deincrement_secondary;
      Button fpcDeincrementSecondary = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcDeincrementSecondary == null) {
        break missingId;
      }

      id = R.id.fpc_details;
      TextView fpcDetails = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcDetails == null) {
        break missingId;
      }

      id = R.id.fpc_empty;
      Button fpcEmpty = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcEmpty == null) {
        break missingId;
      }

      id = R.id.fpc_fake_submit;
      Button fpcFakeSubmit = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcFakeSubmit == null) {
        break missingId;
      }

      id = R.id.fpc_full;
      Button fpcFull = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcFull == null) {
        break missingId;
      }

      id = R.id.fpc_increment_main;
      Button fpcIncrementMain = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcIncrementMain == null) {
        break missingId;
      }

      id = R.id.fpc_increment_secondary;
      Button fpcIncrementSecondary = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcIncrementSecondary == null) {
        break missingId;
      }

      // Tenth of fifteen lookups; reaching it means every button and both text views already
      // resolved.
      id = R.id.fpc_is_waiting;
      Switch fpcIsWaiting = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcIsWaiting == null) {
        break missingId;
      }

      id = R.id.fpc_layout_controls;
      ConstraintLayout fpcLayoutControls = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcLayoutControls == null) {
        break missingId;
      }

      id = R.id.fpc_layout_counter;
      ConstraintLayout fpcLayoutCounter = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcLayoutCounter == null) {
        break missingId;
      }

      id = R.id.fpc_layout_footer;
      ConstraintLayout fpcLayoutFooter = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcLayoutFooter == null) {
        break missingId;
      }

      id = R.id.fpc_layout_header;
      ConstraintLayout fpcLayoutHeader = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcLayoutHeader == null) {
        break missingId;
      }

      // Last lookup; only when it returns non-null does control reach the constructor call.
      id = R.id.fpc_people_count;
      EditText fpcPeopleCount = (EditText) ChildViewFinder.findChildViewById(id, rootView);
      if (fpcPeopleCount == null) {
        break missingId;
      }

      // The root cast sits here, after all fifteen children are found, so a root of the wrong type
      // surfaces as ClassCastException only when no child is missing.
      return new FragmentPeopleCountBinding((ConstraintLayout) rootView, fpcCountType,
          fpcDeincrementMain, fpcDeincrementSecondary, fpcDetails, fpcEmpty, fpcFakeSubmit, fpcFull,
          fpcIncrementMain, fpcIncrementSecondary, fpcIsWaiting, fpcLayoutControls, fpcLayoutCounter,
          fpcLayoutFooter, fpcLayoutHeader, fpcPeopleCount);
    }
    // Turns the failing id into its package:type/entry resource name for the message, for example
    // ending in id/fpc_people_count when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
