/*
 * Registers a new account from name, email, password and school code fields, then logs straight in
 * with the same details and opens the main screen. A button click runs the field checks. When they
 * pass, a register request goes to the shared API handler with a result listener whose success
 * branch installs a second listener and sends a login request. On login success the details and a
 * guest-mode flag are written to shared preferences, then the main activity starts and this one
 * finishes.
 */
package com.pelritro.parent.view.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.LoginUserReq;
import com.pelritro.parent.model.api.request.RegisterUserReq;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.InputFieldValidatorUtil;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import util.TextInputUtil;

public class RegisterFragment extends Fragment {
    private TextInputLayout textInputName, textInputEmail, textInputPassword, textInputSchoolCode;
    APIHandler api;
    private Button registerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // load the register layout
        View v = inflater.inflate(R.layout.fragment_register, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textInputName = v.findViewById(R.id.fr_text_input_name);
        textInputEmail = v.findViewById(R.id.fr_text_input_email);
        textInputPassword = v.findViewById(R.id.fr_text_input_password);
        textInputSchoolCode = v.findViewById(R.id.fr_text_input_school_code);
        registerButton = v.findViewById(R.id.fr_register_button);
        // The handler is a singleton shared across screens, so each result listener set below
        // replaces whatever listener was on it before.
        api = APIHandler.getSingletonInstance();


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });

        TextView emailCompose = v.findViewById(R.id.fr_register_prompt);
        // Without a movement method, taps on links inside the prompt text do nothing.
        emailCompose.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }


    private void navigateToLogin() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.initial_fragment_container, new LoginFragment(), null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

    /**
     * An attempted user registration
     */
    private void registerUser() {
        // All three validators run before the combined check, not inside one short-circuiting
        // condition, so every invalid field shows its error at the same time.
        boolean isValidName = validateName();
        boolean isValidEmail = validateEmail();
        boolean isValidPassword = validatePassword();

        if (isValidName && isValidEmail && isValidPassword) {

            String nameInput = TextInputUtil.getText(textInputName);
            String emailInput = TextInputUtil.getText(textInputEmail);
            String passwordInput = TextInputUtil.getText(textInputPassword);
            // The school code is read for every build but checked only in the branch below; in
            // other builds an empty code is passed on to login unchecked.
            String schoolCode = TextInputUtil.getText(textInputSchoolCode);

            // Only the parent build, matched by its app name string, requires a school code. It
            // also reassigns the static endpoint constant before sending, and every later request
            // from any screen uses that value.
            if (getString(R.string.app_name).equals(AppConstants.PARENT)) {

                if (!validateSchoolCode()) {
                    return;
                }

                AppConstants.API_ENDPOINT = "https://au-api.example/2.0/";

            }


            // The register request carries only name, email and password; the school code is held
            // back for the login call.
            RegisterUserReq req = new RegisterUserReq(nameInput, emailInput, passwordInput);

            // The listener must be set before registerUser is called so the response reaches it.
            // Both outcomes restore the button first, and the success path then dims it again for
            // the login step.
            api.setResultListener(new APIHandler.ResultInterface() {
                @Override
                public void responseData(Result result) {

                    registerButton.setAlpha(1f);
                    registerButton.setText(R.string.register_button_text);

                    // An error dialog needs an attached activity; if the fragment has been
                    // detached, a failure is dropped without any message.
                    if (result.success) {
                        loginUser(emailInput, passwordInput, schoolCode);
                    } else if (getActivity() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(result.description)
                                .setTitle(R.string.unsuccessful_register);
                        builder.setPositiveButton(R.string.dialog_ok, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });
            registerButton.setAlpha(.5f);
            registerButton.setText(R.string.registering_user);
            api.registerUser(req);
        }
    }


    /**
     * Validates the email address input
     *
     * @return boolean
     */
    private boolean validateEmail() {
        String emailInput = TextInputUtil.getText(textInputEmail);

        if (emailInput.isEmpty()) {
            textInputEmail.setError("Please enter email address");
            return false;
        } else if (!InputFieldValidatorUtil.isEmailValid(emailInput)) {
            textInputEmail.setError("Please enter a valid email address");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the name input
     *
     * @return boolean
     */
    private boolean validateName() {
        String nameInput = TextInputUtil.getText(textInputName);
        if (nameInput.isEmpty()) {
            textInputName.setError("Please enter your name");
            return false;
        } else if (!InputFieldValidatorUtil.isNameValid(nameInput)) {
            textInputName.setError("Name must be above 1 character long");
            return false;
        } else {
            return true;
        }
    }


    /**
     * Validates the password input
     *
     * @return boolean
     */
    private boolean validatePassword() {
        String passwordInput = TextInputUtil.getText(textInputPassword);
        if (passwordInput.isEmpty()) {
            textInputPassword.setError("Please enter password");
            return false;
        } else if (!InputFieldValidatorUtil.isPasswordValid(passwordInput)) {
            textInputPassword.setError("Password must be at least 4 characters");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Logs in with the values just registered. This replaces the register listener on the shared
     * handler, so it is called only from that listener's success branch, after the register
     * response has arrived.
     */
    private void loginUser(String emailInput, String passwordInput, String schoolCode) {
        LoginUserReq req = new LoginUserReq(emailInput, passwordInput, schoolCode);
        registerButton.setAlpha(.5f);
        registerButton.setText(R.string.logging_in);

        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result result) {
                // Success is acted on only while the fragment is attached, because requireActivity
                // and getString need a host. A success that arrives after detaching changes
                // nothing, while a failure restores the button whether or not the fragment is
                // attached.
                if (result.success && isAdded()) {
                    SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                            getString(R.string.app_name), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(getString(R.string.Email), emailInput);
                    editor.putString(getString(R.string.password), passwordInput);
                    editor.putString(getString(R.string.SchoolCodePREF), schoolCode);
                    // commit writes synchronously, so the values are stored before the main
                    // activity is started.
                    editor.commit();
                    setGuestModePreference(false);
                    navigateToApp();
                } else if (!result.success) {
                    registerButton.setAlpha(1f);
                    registerButton.setText(R.string.register_button_text);
                    if (getActivity() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(result.description);
                        builder.setPositiveButton(R.string.dialog_ok, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        });
        api.login(req);
    }

    /**
     * Finishing the host after starting the main activity takes the registration screen off the
     * activity stack. The step is skipped when detached, because requireActivity would throw.
     */
    private void navigateToApp() {
        if (isAdded()) {
            Intent myIntent = new Intent(requireActivity(), MainActivity.class);
            startActivity(myIntent);
            requireActivity().finish();
        }
    }

    /**
     * Uses its own preferences file and key, separate from the app-name file that holds the login
     * details; the write is skipped when the fragment is detached.
     */
    private void setGuestModePreference(boolean isGuestMode) {
        if (isAdded()) {
            SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                    "GuestMode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("isGuestMode", isGuestMode);
            editor.commit();
        }
    }

    /**
     * The text is trimmed, so a code made only of spaces counts as empty. This runs only for the
     * parent build, after the name, email and password checks have passed.
     */
    private boolean validateSchoolCode() {
        EditText editText = textInputSchoolCode.getEditText();
        String schoolCode = editText.getText().toString().trim();

        if (schoolCode.isEmpty()) {
            textInputSchoolCode.setError("You must enter a school code");
            return false;
        } else {
            return true;
        }
    }

}
