/*
 * Binds the fragment_availability layout to an object holding its ConstraintLayout root and seven
 * required children: three Buttons, an ImageButton, two LinearLayouts and a RecyclerView. inflate
 * creates the tree from the layout resource and hands it to bind. bind resolves the ids in a fixed
 * order and either constructs the binding with all of them or throws, naming the first one not
 * found.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

public final class FragmentAvailabilityBinding {
  /**
   * Private and exposed through getRoot; the cast in bind requires the layout's top element to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button faAvailabilitySelect;

  @NonNull
  public final Button faDepotSelect;

  @NonNull
  public final LinearLayout faFooterContainer;

  @NonNull
  public final Button faSaveChanges;

  @NonNull
  public final RecyclerView faTimetableSelection;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Called only from bind with views already checked; the parameter order must match the argument
   * list there, since several neighbours share a type.
   */
  private FragmentAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button faAvailabilitySelect, @NonNull Button faDepotSelect,
      @NonNull LinearLayout faFooterContainer, @NonNull Button faSaveChanges,
      @NonNull RecyclerView faTimetableSelection, @NonNull ImageButton imageButton,
      @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.faAvailabilitySelect = faAvailabilitySelect;
    this.faDepotSelect = faDepotSelect;
    this.faFooterContainer = faFooterContainer;
    this.faSaveChanges = faSaveChanges;
    this.faTimetableSelection = faTimetableSelection;
    this.imageButton = imageButton;
    this.linearLayout4 = linearLayout4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and the caller must place getRoot() in
   * a hierarchy.
   */
  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps to the exception code after this block, skipping the
    // return.
    missingId: {
      id = R.id.fa_availability_select;
      Button faAvailabilitySelect = (Button) ChildViewFinder.findChild(id, rootView);
      if (faAvailabilitySelect == null) {
        break missingId;
      }

      id = R.id.fa_depot_select;
      Button faDepotSelect = (Button) ChildViewFinder.findChild(id, rootView);
      if (faDepotSelect == null) {
        break missingId;
      }

      id = R.id.fa_footer_container;
      LinearLayout faFooterContainer = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (faFooterContainer == null) {
        break missingId;
      }

      id = R.id.fa_save_changes;
      Button faSaveChanges = (Button) ChildViewFinder.findChild(id, rootView);
      if (faSaveChanges == null) {
        break missingId;
      }

      id = R.id.fa_timetable_selection;
      RecyclerView faTimetableSelection = (RecyclerView) ChildViewFinder.findChild(id, rootView);
      if (faTimetableSelection == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // ImageButton does not extend Button in the platform widget set, so this id must refer to an
      // ImageButton; a plain Button there would fail this cast.
      ImageButton imageButton = (ImageButton) ChildViewFinder.findChild(id, rootView);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ChildViewFinder.findChild(id, rootView);
      if (linearLayout4 == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views, in the same order as the
      // constructor's parameters.
      return new FragmentAvailabilityBinding((ConstraintLayout) rootView, faAvailabilitySelect,
          faDepotSelect, faFooterContainer, faSaveChanges, faTimetableSelection, imageButton,
          linearLayout4);
    }
    // Example: if linearLayout4 is missing, all six earlier lookups succeed, id is left at
    // R.id.linearLayout4, the last id in the order, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
