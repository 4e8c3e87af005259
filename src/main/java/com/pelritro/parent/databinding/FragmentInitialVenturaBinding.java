/*
 * Builds the typed view holder for the fragment_initial_ventura layout, with the same six child
 * IDs and field types as the fragment_initial binding: three buttons, a logo and two text views
 * under a ConstraintLayout root. Inflation paths lead into bind, which resolves every ID in order
 * and only then calls the private constructor. A layout lacking any of these IDs cannot produce a
 * binding; bind throws instead, naming the first ID it failed to find.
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

public final class FragmentInitialVenturaBinding {

    private final ConstraintLayout rootView;

    public final Button ifGuestModeButton;

    public final Button ifLoginButton;

    public final Button ifRegisterButton;

    public final ImageView imgViewLogo;

    public final TextView txtViewRegisterLeading;

    public final TextView txtViewRegisterLink;

    private FragmentInitialVenturaBinding(ConstraintLayout rootView, Button ifGuestModeButton,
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

    public static FragmentInitialVenturaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInitialVenturaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so it hands back the inflated root, which bind casts
        // to ConstraintLayout. Attaching is done by hand when attachToParent is true, and that
        // path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_initial_ventura, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInitialVenturaBinding bind(View rootView) {
        // id is updated before every lookup, so after a break it identifies exactly which required
        // view was absent. The message built below depends on that.
        int id;
        missingId:
        {
            // The order here decides which ID is reported when several are missing. Example: with
            // both imgView_logo and txtView_registerLink absent, the check for imgView_logo breaks
            // first and only that ID appears in the message.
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

            // Reached only after all six checks pass, so no field of the binding is null. The root
            // cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentInitialVenturaBinding((ConstraintLayout) rootView, ifGuestModeButton,
                    ifLoginButton, ifRegisterButton, imgViewLogo, txtViewRegisterLeading,
                    txtViewRegisterLink);
        }
        // The resource name gives a readable ID in the NullPointerException instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
