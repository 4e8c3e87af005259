/*
 * Builds the typed view holder for the fragment_my_account layout, which has sixteen required
 * child views: text views, buttons, TextInputLayout fields, switches and nested LinearLayouts, all
 * under a LinearLayout root. The inflate overloads produce the root and hand it to bind. bind
 * looks up every child in a fixed sequence and builds the binding only if all are present.
 * Otherwise it throws for the first missing ID. Since bind is the sole caller of the private
 * constructor, every public field of a returned binding refers to a view found in that root.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMyAccountBinding {

    private final LinearLayout rootView;

    public final TextView fleetNumTxt;

    public final Button fmaChangePasswordButton;

    public final TextInputLayout fmaTextInputEmail;

    public final TextInputLayout fmaTextInputName;

    public final TextInputLayout fmaTextInputNewPass;

    public final TextInputLayout fmaTextInputOldPass;

    public final TextInputLayout fmaTextInputRepeatPass;

    public final Button fmaUpdateButton;

    public final TextView iconsTxt;

    public final Switch localSwitch;

    public final TextView localTxt;

    public final LinearLayout lowerLayout;

    public final LinearLayout lowerLayout2;

    public final Switch lowerSwitch;

    public final LinearLayout wheelchairLayout;

    public final Switch wheelchairSwitch;

    /**
     * The parameters follow the lookup order in bind. The constructor call there passes all
     * sixteen views by position, so a reordering on one side only would put views into the wrong
     * fields whenever their types match.
     */
    private FragmentMyAccountBinding(LinearLayout rootView, TextView fleetNumTxt,
            Button fmaChangePasswordButton, TextInputLayout fmaTextInputEmail,
            TextInputLayout fmaTextInputName, TextInputLayout fmaTextInputNewPass,
            TextInputLayout fmaTextInputOldPass, TextInputLayout fmaTextInputRepeatPass,
            Button fmaUpdateButton, TextView iconsTxt, Switch localSwitch, TextView localTxt,
            LinearLayout lowerLayout, LinearLayout lowerLayout2, Switch lowerSwitch,
            LinearLayout wheelchairLayout, Switch wheelchairSwitch) {
        this.rootView = rootView;
        this.fleetNumTxt = fleetNumTxt;
        this.fmaChangePasswordButton = fmaChangePasswordButton;
        this.fmaTextInputEmail = fmaTextInputEmail;
        this.fmaTextInputName = fmaTextInputName;
        this.fmaTextInputNewPass = fmaTextInputNewPass;
        this.fmaTextInputOldPass = fmaTextInputOldPass;
        this.fmaTextInputRepeatPass = fmaTextInputRepeatPass;
        this.fmaUpdateButton = fmaUpdateButton;
        this.iconsTxt = iconsTxt;
        this.localSwitch = localSwitch;
        this.localTxt = localTxt;
        this.lowerLayout = lowerLayout;
        this.lowerLayout2 = lowerLayout2;
        this.lowerSwitch = lowerSwitch;
        this.wheelchairLayout = wheelchairLayout;
        this.wheelchairSwitch = wheelchairSwitch;
    }

    /**
     * Returns the same object as getRootLayout, typed as View for callers that only need a View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static FragmentMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the LinearLayout root itself. When
        // attachToParent is true it is attached afterwards by addView, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyAccountBinding bind(View rootView) {
        // id is reassigned before each of the sixteen lookups, so after a break it names the view
        // that was not found. Later lookups do not run.
        int id;
        missingId:
        {
            // The sequence decides which ID is reported when several are missing. Example: if both
            // localTxt and wheelchairSwitch are absent, nine lookups succeed, the check for
            // localTxt, the eleventh, breaks first, and only localTxt appears in the message.
            id = R.id.fleetNumTxt;
            TextView fleetNumTxt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (fleetNumTxt == null) {
                break missingId;
            }

            id = R.id.fma_changePasswordButton;
            Button fmaChangePasswordButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaChangePasswordButton == null) {
                break missingId;
            }

            id = R.id.fma_textInput_email;
            TextInputLayout fmaTextInputEmail = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaTextInputEmail == null) {
                break missingId;
            }

            id = R.id.fma_textInput_name;
            TextInputLayout fmaTextInputName = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaTextInputName == null) {
                break missingId;
            }

            id = R.id.fma_textInput_newPass;
            TextInputLayout fmaTextInputNewPass = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaTextInputNewPass == null) {
                break missingId;
            }

            id = R.id.fma_textInput_oldPass;
            TextInputLayout fmaTextInputOldPass = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaTextInputOldPass == null) {
                break missingId;
            }

            id = R.id.fma_textInput_repeatPass;
            TextInputLayout fmaTextInputRepeatPass = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaTextInputRepeatPass == null) {
                break missingId;
            }

            id = R.id.fma_updateButton;
            Button fmaUpdateButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (fmaUpdateButton == null) {
                break missingId;
            }

            id = R.id.iconsTxt;
            TextView iconsTxt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (iconsTxt == null) {
                break missingId;
            }

            id = R.id.localSwitch;
            // The cast comes before the null check. A view with this ID that is not an
            // android.widget.Switch throws ClassCastException rather than the missing-view
            // exception. The same holds for every other lookup here.
            Switch localSwitch = (Switch) ChildViewFinder.findChildViewById(id, rootView);
            if (localSwitch == null) {
                break missingId;
            }

            id = R.id.localTxt;
            TextView localTxt = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (localTxt == null) {
                break missingId;
            }

            id = R.id.lowerLayout;
            // lowerLayout and lowerLayout2 are separate IDs with separate checks; each must exist
            // on its own.
            LinearLayout lowerLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (lowerLayout == null) {
                break missingId;
            }

            id = R.id.lowerLayout2;
            LinearLayout lowerLayout2 = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (lowerLayout2 == null) {
                break missingId;
            }

            id = R.id.lowerSwitch;
            Switch lowerSwitch = (Switch) ChildViewFinder.findChildViewById(id, rootView);
            if (lowerSwitch == null) {
                break missingId;
            }

            id = R.id.wheelchairLayout;
            LinearLayout wheelchairLayout = (LinearLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (wheelchairLayout == null) {
                break missingId;
            }

            id = R.id.wheelchairSwitch;
            Switch wheelchairSwitch = (Switch) ChildViewFinder.findChildViewById(id, rootView);
            if (wheelchairSwitch == null) {
                break missingId;
            }

            // Reached only after all sixteen checks pass. The root must be a LinearLayout or this
            // cast throws.
            return new FragmentMyAccountBinding((LinearLayout) rootView, fleetNumTxt,
                    fmaChangePasswordButton, fmaTextInputEmail, fmaTextInputName,
                    fmaTextInputNewPass, fmaTextInputOldPass, fmaTextInputRepeatPass,
                    fmaUpdateButton, iconsTxt, localSwitch, localTxt, lowerLayout, lowerLayout2,
                    lowerSwitch, wheelchairLayout, wheelchairSwitch);
        }
        // The numeric ID is turned into its resource name and the failure is raised as a
        // NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
