/*
 * Holds the views of one adapter_absence card: a switch and two date labels inside a CardView
 * root. inflate creates the card and delegates to bind. bind resolves the switch and each label by
 * id and stops at the first one missing, so the three child fields of a built instance are
 * non-null.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelritro.parent.R;

public final class AdapterAbsenceBinding {
  private final CardView rootView;

  public final Switch absentSwitch;

  public final TextView dateFormatLbl;

  public final TextView dateNameLbl;

  private AdapterAbsenceBinding(CardView rootView, Switch absentSwitch,
      TextView dateFormatLbl, TextView dateNameLbl) {
    this.rootView = rootView;
    this.absentSwitch = absentSwitch;
    this.dateFormatLbl = dateFormatLbl;
    this.dateNameLbl = dateNameLbl;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static AdapterAbsenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterAbsenceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout parameters, and addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterAbsenceBinding bind(View rootView) {
    int id;
    // Lookups run in the order switch, format label, name label. The first null result stops the
    // chain, and its id is reported below.
    missingId: {
      id = R.id.absent_switch;
      Switch absentSwitch = (Switch) ChildViewFinder.find(id, rootView);
      if (absentSwitch == null) {
        break missingId;
      }

      id = R.id.date_format_lbl;
      TextView dateFormatLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (dateFormatLbl == null) {
        break missingId;
      }

      id = R.id.date_name_lbl;
      TextView dateNameLbl = (TextView) ChildViewFinder.find(id, rootView);
      if (dateNameLbl == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type shows
      // up as ClassCastException only when all children exist.
      return new AdapterAbsenceBinding((CardView) rootView, absentSwitch, dateFormatLbl,
          dateNameLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
