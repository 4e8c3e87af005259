/*
 * Builds the typed view holder for the fragment_initial layout: three buttons, a logo image and
 * two text views, all found under a ConstraintLayout root. Callers either inflate the layout here
 * or pass an already inflated root to bind. bind looks up each view by ID in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws for the first absent
 * one. The fields are final and public, set once in the private constructor.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;

public final class FragmentInitialBinding {

    private final ConstraintLayout rootView;

    public final Button ifGuestModeButton;

    public final Button ifLoginButton;

    public final Button ifRegisterButton;

    public final ImageView imgViewLogo;

    public final TextView txtViewRegisterLeading;

    public final TextView txtViewRegisterLink;

    private FragmentInitialBinding(ConstraintLayout rootView, Button ifGuestModeButton,
            Button ifLoginButton, Button ifRegisterButton, ImageView imgViewLogo,
            TextView txtViewRegisterLeading, TextView txtViewRegisterLink) {
        this.rootView = rootView;
        this.ifGuestModeButton = ifGuestModeButton;
        this.ifLoginButton = ifLoginButton;
        this.ifRegisterButton = ifRegisterButton;
        this.imgViewLogo = imgViewLogo;
        this.txtViewRegisterLeading = txtViewRegisterLeading;
        this.txtViewRegisterLink = txtViewRegisterLink;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentInitialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInitialBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself; with
        // true it would return parent, and bind would then cast and search the wrong view. The
        // optional addView afterwards does the attaching, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_initial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInitialBinding bind(View rootView) {
        // id always holds the ID of the latest lookup, so a break from the labeled block leaves it
        // pointing at the view that was missing. Lookups after that one are never made.
        int id;
        missingId:
        {
            // Example: if if_loginButton is absent, the guest-mode lookup passes, the second check
            // breaks with id = R.id.if_loginButton, and the exception below names that ID.
            id = R.id.if_guestModeButton;
            Button ifGuestModeButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (ifGuestModeButton == null) {
                break missingId;
            }

            id = R.id.if_loginButton;
            Button ifLoginButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (ifLoginButton == null) {
                break missingId;
            }

            id = R.id.if_registerButton;
            Button ifRegisterButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (ifRegisterButton == null) {
                break missingId;
            }

            id = R.id.imgView_logo;
            ImageView imgViewLogo = (ImageView) ChildViewFinder.findChildViewById(id, rootView);
            if (imgViewLogo == null) {
                break missingId;
            }

            id = R.id.txtView_registerLeading;
            TextView txtViewRegisterLeading = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (txtViewRegisterLeading == null) {
                break missingId;
            }

            id = R.id.txtView_registerLink;
            TextView txtViewRegisterLink = (TextView) ChildViewFinder.findChildViewById(id, rootView);
            if (txtViewRegisterLink == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a different root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new FragmentInitialBinding((ConstraintLayout) rootView, ifGuestModeButton,
                    ifLoginButton, ifRegisterButton, imgViewLogo, txtViewRegisterLeading,
                    txtViewRegisterLink);
        }
        // The missing view is reported as a NullPointerException carrying the resource name, even
        // though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
