/*
 * Gives typed access to the 24 child views of the fragment_people_count_2 layout: five buttons, a
 * nested constraint layout, an edit text, three image views, seven linear layouts, two number
 * pickers, a switch and four text views. inflate loads the layout and hands its root to bind. bind
 * looks up every child by id in a fixed order and throws a NullPointerException naming the first
 * id whose lookup returns null. When all 24 lookups succeed, bind passes them, with the root cast
 * to ConstraintLayout, to the private constructor, which only assigns final fields, so the object
 * stays the same for its lifetime.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelritro.parent.R;

public final class FragmentPeopleCount2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is not one of the 24 looked-up children
   * but the view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Buttons are declared as android.widget.Button, so each view under these five ids must be a
   * Button or a subclass, or bind fails with ClassCastException at its cast.
   */
  @NonNull
  public final Button fpc2ButtonConfirmBusDeparted;

  @NonNull
  public final Button fpc2ButtonDecreaseWaiting;

  @NonNull
  public final Button fpc2ButtonEmpty;

  @NonNull
  public final Button fpc2ButtonFull;

  @NonNull
  public final Button fpc2ButtonIncreaseWaiting;

  /**
   * Looked up by id like every other field, whereas rootView is the view passed to bind and is
   * only cast.
   */
  @NonNull
  public final ConstraintLayout fpc2ConstraintLayoutDisabled;

  /**
   * EditText is a TextView subclass, so this field also offers every TextView method; a plain
   * TextView under this id would fail the EditText cast in bind.
   */
  @NonNull
  public final EditText fpc2EditTextTotalCount;

  @NonNull
  public final ImageView fpc2ImageViewPassengersOff;

  @NonNull
  public final ImageView fpc2ImageViewPassengersOn;

  @NonNull
  public final ImageView fpc2ImageViewWaiting;

  /**
   * Each of the seven LinearLayout fields needs a LinearLayout under its id; a view of another
   * layout type there would throw ClassCastException at its cast in bind rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout fpc2LinearLayoutBody;

  @NonNull
  public final LinearLayout fpc2LinearLayoutFooter;

  @NonNull
  public final LinearLayout fpc2LinearLayoutHeader;

  @NonNull
  public final LinearLayout fpc2LinearLayoutPassengersOff;

  @NonNull
  public final LinearLayout fpc2LinearLayoutPassengersOn;

  @NonNull
  public final LinearLayout fpc2LinearLayoutStates;

  @NonNull
  public final LinearLayout fpc2LinearLayoutWaiting;

  @NonNull
  public final NumberPicker fpc2NumberPickerCountOff;

  @NonNull
  public final NumberPicker fpc2NumberPickerCountOn;

  /**
   * Declared as the framework android.widget.Switch, which androidx SwitchCompat does not extend,
   * so the view under fpc2_switch_waiting must be a framework Switch or a subclass of it.
   */
  @NonNull
  public final Switch fpc2SwitchWaiting;

  @NonNull
  public final TextView fpc2TextViewPassengersOff;

  @NonNull
  public final TextView fpc2TextViewPassengersOn;

  @NonNull
  public final TextView fpc2TextViewTitle;

  @NonNull
  public final TextView fpc2TextViewWaiting;

  /**
   * Parameter order must match the argument order in bind's return statement; because many
   * parameters share a type, a swapped pair would still compile and bind the wrong view to a
   * field.
   */
  private FragmentPeopleCount2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button fpc2ButtonConfirmBusDeparted, @NonNull Button fpc2ButtonDecreaseWaiting,
      @NonNull Button fpc2ButtonEmpty, @NonNull Button fpc2ButtonFull,
      @NonNull Button fpc2ButtonIncreaseWaiting,
      @NonNull ConstraintLayout fpc2ConstraintLayoutDisabled,
      @NonNull EditText fpc2EditTextTotalCount, @NonNull ImageView fpc2ImageViewPassengersOff,
      @NonNull ImageView fpc2ImageViewPassengersOn, @NonNull ImageView fpc2ImageViewWaiting,
      @NonNull LinearLayout fpc2LinearLayoutBody, @NonNull LinearLayout fpc2LinearLayoutFooter,
      @NonNull LinearLayout fpc2LinearLayoutHeader,
      @NonNull LinearLayout fpc2LinearLayoutPassengersOff,
      @NonNull LinearLayout fpc2LinearLayoutPassengersOn,
      @NonNull LinearLayout fpc2LinearLayoutStates, @NonNull LinearLayout fpc2LinearLayoutWaiting,
      @NonNull NumberPicker fpc2NumberPickerCountOff, @NonNull NumberPicker fpc2NumberPickerCountOn,
      @NonNull Switch fpc2SwitchWaiting, @NonNull TextView fpc2TextViewPassengersOff,
      @NonNull TextView fpc2TextViewPassengersOn, @NonNull TextView fpc2TextViewTitle,
      @NonNull TextView fpc2TextViewWaiting) {
    this.rootView = rootView;
    this.fpc2ButtonConfirmBusDeparted = fpc2ButtonConfirmBusDeparted;
    this.fpc2ButtonDecreaseWaiting = fpc2ButtonDecreaseWaiting;
    this.fpc2ButtonEmpty = fpc2ButtonEmpty;
    this.fpc2ButtonFull = fpc2ButtonFull;
    this.fpc2ButtonIncreaseWaiting = fpc2ButtonIncreaseWaiting;
    this.fpc2ConstraintLayoutDisabled = fpc2ConstraintLayoutDisabled;
    this.fpc2EditTextTotalCount = fpc2EditTextTotalCount;
    this.fpc2ImageViewPassengersOff = fpc2ImageViewPassengersOff;
    this.fpc2ImageViewPassengersOn = fpc2ImageViewPassengersOn;
    this.fpc2ImageViewWaiting = fpc2ImageViewWaiting;
    this.fpc2LinearLayoutBody = fpc2LinearLayoutBody;
    this.fpc2LinearLayoutFooter = fpc2LinearLayoutFooter;
    this.fpc2LinearLayoutHeader = fpc2LinearLayoutHeader;
    this.fpc2LinearLayoutPassengersOff = fpc2LinearLayoutPassengersOff;
    this.fpc2LinearLayoutPassengersOn = fpc2LinearLayoutPassengersOn;
    this.fpc2LinearLayoutStates = fpc2LinearLayoutStates;
    this.fpc2LinearLayoutWaiting = fpc2LinearLayoutWaiting;
    this.fpc2NumberPickerCountOff = fpc2NumberPickerCountOff;
    this.fpc2NumberPickerCountOn = fpc2NumberPickerCountOn;
    this.fpc2SwitchWaiting = fpc2SwitchWaiting;
    this.fpc2TextViewPassengersOff = fpc2TextViewPassengersOff;
    this.fpc2TextViewPassengersOn = fpc2TextViewPassengersOn;
    this.fpc2TextViewTitle = fpc2TextViewTitle;
    this.fpc2TextViewWaiting = fpc2TextViewWaiting;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleCount2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root carries no layout params from a parent
    // and is not attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleCount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before bind, so when a view is missing the root has already been added to
    // parent by the time the exception is thrown.
    View root = inflater.inflate(R.layout.fragment_people_count_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleCount2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to the throw after this block on a null result; id is reassigned
    // just before each lookup, so at the break it holds the id that failed.
    missingId: {
      // Lookup order fixes which id is reported: if both fpc2_button_empty and
      // fpc2_text_view_title are missing, the break happens at fpc2_button_empty, the third
      // lookup, and the title is never checked.
      id = R.id.fpc2_button_confirm_bus_departed;
      Button fpc2ButtonConfirmBusDeparted = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ButtonConfirmBusDeparted == null) {
        break missingId;
      }

      id = R.id.fpc2_button_decrease_waiting;
      Button fpc2ButtonDecreaseWaiting = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ButtonDecreaseWaiting == null) {
        break missingId;
      }

      id = R.id.fpc2_button_empty;
      Button fpc2ButtonEmpty = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ButtonEmpty == null) {
        break missingId;
      }

      id = R.id.fpc2_button_full;
      Button fpc2ButtonFull = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ButtonFull == null) {
        break missingId;
      }

      id = R.id.fpc2_button_increase_waiting;
      Button fpc2ButtonIncreaseWaiting = (Button) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ButtonIncreaseWaiting == null) {
        break missingId;
      }

      // Reaching this lookup means all five button ids resolved; a null here reports
      // fpc2_constraint_layout_disabled even if later views are also absent.
      id = R.id.fpc2_constraint_layout_disabled;
      ConstraintLayout fpc2ConstraintLayoutDisabled = (ConstraintLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ConstraintLayoutDisabled == null) {
        break missingId;
      }

      id = R.id.fpc2_edit_text_total_count;
      EditText fpc2EditTextTotalCount = (EditText) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2EditTextTotalCount == null) {
        break missingId;
      }

      id = R.id.fpc2_image_view_passengers_off;
      ImageView fpc2ImageViewPassengersOff = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ImageViewPassengersOff == null) {
        break missingId;
      }

      id = R.id.fpc2_image_view_passengers_on;
      ImageView fpc2ImageViewPassengersOn = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ImageViewPassengersOn == null) {
        break missingId;
      }

      id = R.id.fpc2_image_view_waiting;
      ImageView fpc2ImageViewWaiting = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2ImageViewWaiting == null) {
        break missingId;
      }

      // Seven LinearLayout lookups follow, the 11th through 17th of the 24; on failure the
      // reported id is the first absent one among them, since all earlier views were found.
      id = R.id.fpc2_linear_layout_body;
      LinearLayout fpc2LinearLayoutBody = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutBody == null) {
        break missingId;
      }

      id = R.id.fpc2_linear_layout_footer;
      LinearLayout fpc2LinearLayoutFooter = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutFooter == null) {
        break missingId;
      }

      id = R.id.fpc2_linear_layout_header;
      LinearLayout fpc2LinearLayoutHeader = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.fpc2_linear_layout_passengers_off;
      LinearLayout fpc2LinearLayoutPassengersOff = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutPassengersOff == null) {
        break missingId;
      }

      id = R.id.fpc2_linear_layout_passengers_on;
      LinearLayout fpc2LinearLayoutPassengersOn = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutPassengersOn == null) {
        break missingId;
      }

      id = R.id.fpc2_linear_layout_states;
      LinearLayout fpc2LinearLayoutStates = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutStates == null) {
        break missingId;
      }

      id = R.id.fpc2_linear_layout_waiting;
      LinearLayout fpc2LinearLayoutWaiting = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2LinearLayoutWaiting == null) {
        break missingId;
      }

      // Pickers are the 18th and 19th lookups; casting to NumberPicker happens before the null
      // check, and a null cast is allowed, so absence still reaches the check.
      id = R.id.fpc2_number_picker_count_off;
      NumberPicker fpc2NumberPickerCountOff = (NumberPicker) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2NumberPickerCountOff == null) {
        break missingId;
      }

      id = R.id.fpc2_number_picker_count_on;
      NumberPicker fpc2NumberPickerCountOn = (NumberPicker) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2NumberPickerCountOn == null) {
        break missingId;
      }

      id = R.id.fpc2_switch_waiting;
      Switch fpc2SwitchWaiting = (Switch) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2SwitchWaiting == null) {
        break missingId;
      }

      id = R.id.fpc2_text_view_passengers_off;
      TextView fpc2TextViewPassengersOff = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2TextViewPassengersOff == null) {
        break missingId;
      }

      id = R.id.fpc2_text_view_passengers_on;
      TextView fpc2TextViewPassengersOn = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2TextViewPassengersOn == null) {
        break missingId;
      }

      id = R.id.fpc2_text_view_title;
      TextView fpc2TextViewTitle = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2TextViewTitle == null) {
        break missingId;
      }

      // Last of the 24 lookups; passing this check is the only way to reach the constructor call
      // below.
      id = R.id.fpc2_text_view_waiting;
      TextView fpc2TextViewWaiting = (TextView) ChildViewFinder.findChildViewById(id, rootView);
      if (fpc2TextViewWaiting == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; rootView is cast here, so a
      // root that is not a ConstraintLayout fails only after all 24 children were found.
      return new FragmentPeopleCount2Binding((ConstraintLayout) rootView,
          fpc2ButtonConfirmBusDeparted, fpc2ButtonDecreaseWaiting, fpc2ButtonEmpty, fpc2ButtonFull,
          fpc2ButtonIncreaseWaiting, fpc2ConstraintLayoutDisabled, fpc2EditTextTotalCount,
          fpc2ImageViewPassengersOff, fpc2ImageViewPassengersOn, fpc2ImageViewWaiting,
          fpc2LinearLayoutBody, fpc2LinearLayoutFooter, fpc2LinearLayoutHeader,
          fpc2LinearLayoutPassengersOff, fpc2LinearLayoutPassengersOn, fpc2LinearLayoutStates,
          fpc2LinearLayoutWaiting, fpc2NumberPickerCountOff, fpc2NumberPickerCountOn,
          fpc2SwitchWaiting, fpc2TextViewPassengersOff, fpc2TextViewPassengersOn,
          fpc2TextViewTitle, fpc2TextViewWaiting);
    }
    // getResourceName returns a package:type/entry name, so a missing switch gives a message
    // ending in id/fpc2_switch_waiting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
