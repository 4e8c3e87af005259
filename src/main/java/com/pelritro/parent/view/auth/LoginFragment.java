/*
 * Collects an email, a password and, except in the parent build, a school code, validates them and
 * sends a login request through the APIHandler singleton. On success it stores the credentials in
 * the app-named shared preferences and clears the guest-mode flag. It then opens
 * ChangePasswordFragment when the login response asks for a password reset, or starts MainActivity
 * otherwise. Fields are prefilled from saved preferences, except for guest emails that contain the
 * infoPelriTro string. The login button shows progress: it is dimmed and disabled once the request
 * is sent and restored when any response arrives.
 */
package com.pelritro.parent.view.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.LoginUserReq;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.InputFieldValidatorUtil;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import util.TextInputUtil;

public class LoginFragment extends Fragment {

    private Button btnForgotPassword;
    APIHandler api;
    private Button btnLoginSupervisor, button;
    private TextInputLayout textInputEmail, textInputPassword, textInputSchoolCode;
    /**
     * Set while prefilling the fields and flipped by the supervisor button.
     */
    private boolean isLogInAsSupervsior = false;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Set up the action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up the API
        api = APIHandler.getSingletonInstance();

        // Find the views
        textInputEmail = (TextInputLayout) view.findViewById(R.id.fl_textInput_email);
        textInputPassword = (TextInputLayout) view.findViewById(R.id.fl_textInput_password);
        textInputSchoolCode = (TextInputLayout) view.findViewById(R.id.fl_textInput_schoolCode);
        btnForgotPassword = (Button) view.findViewById(R.id.fl_forgotPasswordButton);

        btnLoginSupervisor = (Button) view.findViewById(R.id.fl_loginSupervisor);

        // The parent app does not use a school code
        if (getString(R.string.app_type).equals(AppConstants.PARENT)) {
            textInputSchoolCode.setVisibility(View.GONE);
        }

        btnLoginSupervisor.setVisibility(View.GONE);

        // Get saved user details from shared preferences
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.app_name), 0);
        final String emailString = sharedPreferences.getString(getString(R.string.Email), "");

        // Emails holding the PelriTroSupervisor string are shown with that part removed. Other
        // emails without infoPelriTro are shown as saved, together with the password stored under
        // the literal key "passwordOld". Guest emails leave both fields blank.
        if (emailString.contains(getString(R.string.PelriTroSupervisor))) {
            String emailStringPart = emailString.replace(getString(R.string.PelriTroSupervisor), "");
            textInputEmail.getEditText().setText(emailStringPart);
            isLogInAsSupervsior = false;
        } else if(!emailString.contains(getString(R.string.infoPelriTro))){
            textInputEmail.getEditText().setText(emailString);
            String passwordOld = sharedPreferences.getString("passwordOld", null);
            textInputPassword.getEditText().setText(passwordOld);
            isLogInAsSupervsior = true;
        }

        String schoolCode = sharedPreferences.getString(getString(R.string.SchoolCodePREF), null);
        textInputSchoolCode.getEditText().setText(schoolCode);

        // Set up the login button
        button = (Button) view.findViewById(R.id.fl_loginButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

        // Set up the login as supervisor button
        btnLoginSupervisor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching modes clears both fields so credentials are not carried from one mode
                // to the other.
                isLogInAsSupervsior = !isLogInAsSupervsior;
                textInputEmail.getEditText().setText("");
                textInputPassword.getEditText().setText("");
                update();
            }
        });

        // Set up the forgot password button
        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navToForgotPassword();
            }
        });

        update();
        return view;
    }

    private void login() {
        // Validate the email and password fields
        boolean validEmail = validateEmail();
        boolean validPassword = validatePassword();
        // In the parent build the || short-circuits, so validateSchoolCode never runs and the
        // hidden field cannot block login.
        boolean validSchoolCode = getString(R.string.app_type).equals(AppConstants.PARENT) || validateSchoolCode();

        if (validEmail && validPassword && validSchoolCode) {
            // Extract email, password, and school code from text input fields
            String emailInput = TextInputUtil.getText(textInputEmail);
            String passwordInput = TextInputUtil.getText(textInputPassword);
            String schoolCodeInput = TextInputUtil.getText(textInputSchoolCode);

            if (getString(R.string.app_type).equals(AppConstants.PARENT)) {
                // Parent builds point the shared static API endpoint at a fixed address before the
                // request is built and sent.
                AppConstants.API_ENDPOINT = "https://api.example/2.0/";
            }

            // Create login request
            LoginUserReq req = new LoginUserReq(emailInput, passwordInput, schoolCodeInput);

            // Set up the result listener
            api.setResultListener(new APIHandler.ResultInterface() {
                // Handle the API response
                @Override
                public void responseData(Result res) {
                    // The button is restored first, on both success and failure, to undo the state
                    // set after sending.
                    getButton().setEnabled(true);
                    getButton().setAlpha(1);
                    getButton().setText(R.string.btn_login);

                    // Check if login was successful
                    if (res.success) {
                        // Save user details to shared preferences
                        if (isAdded()) {
                            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(getString(R.string.Email), emailInput);
                            editor.putString(getString(R.string.password), passwordInput);
                            editor.putString(getString(R.string.SchoolCodePREF), schoolCodeInput);
                            editor.commit();
                            disableGuestMode();

                        }
                        // Check if password reset is required
                        if (api.loginUserResp.passwordResetRequired) {
                            openChangePassword();
                        } else {
                            // Navigate to the app
                            goToApp();
                        }
                    } else if (getActivity() != null) {
                        // Show error message
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Please check you have internet access" + " - " + res.description)
                                .setTitle(R.string.dialog_title_LoginFailed);
                        builder.setPositiveButton(R.string.dialog_ok, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });

            // Send login request
            api.login(req);
            // Disabling the button after sending blocks repeat taps until the listener restores
            // it.
            getButton().setText(R.string.LoggingIn);
            getButton().setEnabled(false);
            getButton().setAlpha((float) 0.5);
        }
    }

    /**
     * Returns early when detached, because the fragment manager comes from the activity.
     */
    private void navToChangePasswordFragment() {
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ChangePasswordFragment loginFragment = new ChangePasswordFragment();
        transaction.replace(R.id.initial_fragment_container, loginFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void navToForgotPassword() {
        // check that the fragment is attached to an activity
        if (getActivity() != null) {
            // get the fragment manager and start a transaction
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            ForgottenPasswordFragment forgotPasswordFragment = new ForgottenPasswordFragment();
            transaction.replace(R.id.initial_fragment_container, forgotPasswordFragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Clears the guest flag that InitialFragment sets, so a manual login is not treated as guest
     * mode.
     */
    private void disableGuestMode() {
        setGuestModePreference(false);
    }

    private void navigateToApp() {
        // check that the fragment is attached to an activity
        if (isAdded()) {
            // create a new intent to launch the main activity and finish the current activity
            Intent newIntent = new Intent(requireActivity(), MainActivity.class);
            startActivity(newIntent);
            requireActivity().finish();
        }
    }

    /**
     * Uses the same "GuestMode" file and "isGuestMode" key as InitialFragment, so both screens
     * read and write one shared flag.
     */
    private void setGuestModePreference(boolean isGuestModeEnabled) {
        // check that the fragment is attached to an activity
        if (isAdded()) {
            // open the shared preferences and get an editor
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("GuestMode", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // save the guest mode preference to shared preferences
            editor.putBoolean("isGuestMode", isGuestModeEnabled).commit();
        }
    }

    private void goToApp() {
        navigateToApp();
    }

    private void openChangePassword() {
        navToChangePasswordFragment();
    }

    private Button getButton() {
        return button;
    }

    private void update() {
        // Run on UI thread
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * An empty field and a badly formed address get different error messages; only a non-empty
     * value that passes InputFieldValidatorUtil returns true.
     */
    private boolean validateEmail() {
        String emailInput = TextInputUtil.getText(textInputEmail);
        if (emailInput.isEmpty()) {
            textInputEmail.setError("Please enter your email address");
            return false;
        } else if(InputFieldValidatorUtil.isEmailValid(emailInput)){
            return true;
        } else {
            textInputEmail.setError("Please enter a valid email address");
            return false;
        }
    }

    private boolean validatePassword() {
        String passwordInput = TextInputUtil.getText(textInputPassword);
        if (passwordInput.isEmpty()) {
            textInputPassword.setError("You must provide a password");
            return false;
        } else if(InputFieldValidatorUtil.isPasswordValid(passwordInput)){
            return true;
        } else {
            // The message states a 4-character minimum; the check itself is done by
            // InputFieldValidatorUtil.isPasswordValid.
            textInputPassword.setError("Your password must be at least 4 characters");
            return false;
        }
    }

    private boolean validateSchoolCode() {
        // The text is trimmed, so a code of only spaces counts as empty; any other non-empty text
        // passes.
        String schoolCodeInput = textInputSchoolCode.getEditText().getText().toString().trim();
        if (schoolCodeInput.isEmpty()) {
            textInputSchoolCode.setError("You must enter a school code");
            return false;
        }else{
            return true;
        }
    }

}
