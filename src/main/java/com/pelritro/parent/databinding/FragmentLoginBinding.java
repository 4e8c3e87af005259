/*
 * Builds the typed view holder for the fragment_login layout: two TextInputEditText fields, three
 * buttons and three TextInputLayout wrappers under a ConstraintLayout root. The layout is inflated
 * here or supplied by the caller. Then bind resolves the eight views one by one and passes them to
 * the private constructor in the same order. Any missing ID stops the process with an exception,
 * so a returned binding has every field set.
 */
package com.pelritro.parent.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding {

    private final ConstraintLayout rootView;

    public final TextInputEditText flEditTextLogin;

    public final TextInputEditText flEditTextPassword;

    public final Button flForgotPasswordButton;

    public final Button flLoginButton;

    public final Button flLoginSupervisor;

    public final TextInputLayout flTextInputEmail;

    public final TextInputLayout flTextInputPassword;

    public final TextInputLayout flTextInputSchoolCode;

    /**
     * Parameter order matches the lookup order in bind, so adding a view to the layout means
     * adding a field, a parameter, an assignment and a lookup with its null check.
     */
    private FragmentLoginBinding(ConstraintLayout rootView, TextInputEditText flEditTextLogin,
            TextInputEditText flEditTextPassword, Button flForgotPasswordButton,
            Button flLoginButton, Button flLoginSupervisor, TextInputLayout flTextInputEmail,
            TextInputLayout flTextInputPassword, TextInputLayout flTextInputSchoolCode) {
        this.rootView = rootView;
        this.flEditTextLogin = flEditTextLogin;
        this.flEditTextPassword = flEditTextPassword;
        this.flForgotPasswordButton = flForgotPasswordButton;
        this.flLoginButton = flLoginButton;
        this.flLoginSupervisor = flLoginSupervisor;
        this.flTextInputEmail = flTextInputEmail;
        this.flTextInputPassword = flTextInputPassword;
        this.flTextInputSchoolCode = flTextInputSchoolCode;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is called with attachToRoot false so it returns the layout root, not
        // parent; bind relies on receiving that root. When attachToParent is true the root is
        // attached afterwards, and parent must be non-null for that.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginBinding bind(View rootView) {
        // id records the last ID searched, so the code after the labeled block can name the view
        // that broke the sequence.
        int id;
        missingId:
        {
            // Each lookup is followed by a null check that breaks out at once. Example: if only
            // fl_textInput_schoolCode is missing, seven lookups succeed, the eighth breaks with id
            // = R.id.fl_textInput_schoolCode, and that name is what the exception reports.
            id = R.id.fl_editText_login;
            // The cast runs before the null check. A view that has this ID but is of another type
            // therefore fails with ClassCastException, not with the missing-view message.
            TextInputEditText flEditTextLogin = (TextInputEditText) ChildViewFinder.findChildViewById(id, rootView);
            if (flEditTextLogin == null) {
                break missingId;
            }

            id = R.id.fl_editText_password;
            TextInputEditText flEditTextPassword = (TextInputEditText) ChildViewFinder.findChildViewById(id, rootView);
            if (flEditTextPassword == null) {
                break missingId;
            }

            id = R.id.fl_forgotPasswordButton;
            Button flForgotPasswordButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (flForgotPasswordButton == null) {
                break missingId;
            }

            id = R.id.fl_loginButton;
            Button flLoginButton = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (flLoginButton == null) {
                break missingId;
            }

            id = R.id.fl_loginSupervisor;
            Button flLoginSupervisor = (Button) ChildViewFinder.findChildViewById(id, rootView);
            if (flLoginSupervisor == null) {
                break missingId;
            }

            id = R.id.fl_textInput_email;
            TextInputLayout flTextInputEmail = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (flTextInputEmail == null) {
                break missingId;
            }

            id = R.id.fl_textInput_password;
            TextInputLayout flTextInputPassword = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (flTextInputPassword == null) {
                break missingId;
            }

            id = R.id.fl_textInput_schoolCode;
            TextInputLayout flTextInputSchoolCode = (TextInputLayout) ChildViewFinder.findChildViewById(id, rootView);
            if (flTextInputSchoolCode == null) {
                break missingId;
            }

            // Reached only when all eight views were found. The root must be a ConstraintLayout or
            // the cast throws.
            return new FragmentLoginBinding((ConstraintLayout) rootView, flEditTextLogin, flEditTextPassword,
                    flForgotPasswordButton, flLoginButton, flLoginSupervisor, flTextInputEmail,
                    flTextInputPassword, flTextInputSchoolCode);
        }
        // The ID is converted to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
