/*
 * Shows the entry screen of the sign-in flow, where the user can open the login or register
 * screens or enter the app as a guest. Guest entry reads the saved email, school code and password
 * from the app-named shared preferences. An email starting with "Guest" is logged in again;
 * otherwise a new guest account is registered with a random UUID and then logged in. Requests go
 * through the APIHandler singleton, and each one installs its own result listener just before it
 * is sent. A successful login stores the credentials, sets the guest-mode flag and starts
 * MainActivity in place of this activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.LoginUserReq;
import com.pelritro.parent.model.api.request.RegisterUserReq;
import com.pelritro.parent.view.main.MainActivity;

import java.util.UUID;

public class InitialFragment extends Fragment {

    private Button loginButton;
    private Button registerButton;
    private Button guestModeButton;
    private ImageView imgViewLogo;
    private TextView txtViewRegister;
    private TextView txtViewRegisterTitle;
    /**
     * Shared singleton fetched in onCreateView; loginUser and registerGuestUser each set a new
     * result listener on it before sending their request.
     */
    APIHandler api;

    /**
     * Carried by ordinal in the activity intent's "show" extra so onStart knows which screen to
     * open; INITIAL keeps this one.
     */
    public enum InitialShow {
        INITIAL,
        LOGIN,
        REGISTER
    }

    public InitialFragment(){
        //Required empty public constructor
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial, container, false);
        api = APIHandler.getSingletonInstance();

        // Guest mode is flagged on as soon as this screen is built; LoginFragment sets the same
        // flag back to false after a successful manual login.
        setGuestModePreference(true);

        imgViewLogo = view.findViewById(R.id.imgView_logo);

        //sets up the login button
        loginButton = view.findViewById(R.id.if_loginButton);
        loginButton.setBackgroundResource(R.drawable.rounded_button_primary);
        loginButton.setTextColor(view.getResources().getColor(R.color.white));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToLogin();
            }
        });

        registerButton = view.findViewById(R.id.if_registerButton);
        // The button stays hidden, and registering is reached through the text link below; during
        // guest login its text and alpha are still changed to show progress.
        registerButton.setVisibility(View.GONE);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToRegister();
            }
        });

        //sets up the register text
        txtViewRegister = view.findViewById(R.id.txtView_registerLink);
        txtViewRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToRegister();
            }
        });

        guestModeButton = view.findViewById(R.id.if_guestModeButton);
        txtViewRegisterTitle = view.findViewById(R.id.txtView_registerLeading);

        guestModeButton.setTextColor(view.getResources().getColor(R.color.orangeLight));
        guestModeButton.setBackgroundResource(R.drawable.rounded_button_secondary);
        guestModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkGuestLogin();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide(); //hides action bar
    }

    /**
     * Chooses between logging in an existing guest account and registering a new one, using only
     * what is stored in preferences.
     */
    private void checkGuestLogin() {
        // check if the fragment is attached to an activity
        if (!isAdded()) {
            return;
        }

        // access the shared preferences and extract the stored email, school code, and password
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), 0);
        // Missing keys come back as the literal text "null", so the checks below compare against
        // that string, not a null reference.
        String email = sharedPreferences.getString(getString(R.string.Email), "null");
        String schoolCode = sharedPreferences.getString(getString(R.string.SchoolCodePREF), "null");
        String passwordOld = sharedPreferences.getString(getString(R.string.password), "null");

        // if no password is stored and the email is a guest address, derive the password from the email
        if (passwordOld.equals("null") && email.contains(getString(R.string.infoPelriTro))) {
            String passwordID = email.replace("Guest", "");
            passwordOld = passwordID.replace(getString(R.string.infoPelriTro),"");
        }

        // Any saved email starting with "Guest" is logged in again; anything else, including the
        // "null" default, gets a fresh guest registration.
        if (email.startsWith("Guest")) {
            loginUser(email, passwordOld, schoolCode);
        } else {
            registerGuestUser();
        }
    }

    private void loginUser(final String emailInput, final String passwordInput, final String schoolCodeInput) {
        LoginUserReq request = new LoginUserReq(emailInput, passwordInput, schoolCodeInput);

        // Disables the other entry controls while the request runs, so a second login or
        // registration cannot start.
        registerButton.setAlpha(0.5f);
        registerButton.setText(R.string.btn_logging_in);
        guestModeButton.setEnabled(false);
        txtViewRegister.setEnabled(false);
        loginButton.setEnabled(false);

        // The listener is installed before api.login so the response reaches this handler.
        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result res) {
                if (res.success) {
                    // Preferences are written only while the fragment is attached; goToApp runs
                    // anyway, and navigateToApp checks attachment itself.
                    if (isAdded()) {
                        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(getString(R.string.Email), emailInput);
                        editor.putString(getString(R.string.password), passwordInput);
                        editor.putString(getString(R.string.SchoolCodePREF), schoolCodeInput);
                        // commit writes synchronously, so the credentials are stored before
                        // MainActivity starts.
                        editor.commit();
                        enableGuestMode();
                    }
                    goToApp();
                } else {
                    registerButton.setAlpha(1);
                    registerButton.setText(R.string.btn_sign_up);
                    guestModeButton.setEnabled(false);
                    txtViewRegister.setEnabled(false);
                    loginButton.setEnabled(false);
                    // On failure, the user is sent to the login screen to enter credentials by
                    // hand.
                    goToLogin();
                }
            }
        });
        api.login(request);
    }

    private void registerGuestUser() {
        // One UUID is both the password and the middle of the guest email, which lets
        // checkGuestLogin rebuild the password from the email alone.
        String registerID = UUID.randomUUID().toString();
        String password = registerID;
        final String emailInput = "Guest" + registerID + getString(R.string.infoPelriTro);

        RegisterUserReq requestBody = new RegisterUserReq("GuestMode", emailInput, registerID);

        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result res) {
                if (res.success) {
                    // After a successful registration, the new account is logged in straight away
                    // with an empty school code.
                    enableGuestMode();
                    loginUser(emailInput, password, "");
                } else {
                    // Shows the server's failure description; the user stays on this screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(res.description)
                            .setTitle(R.string.dialog_title_RegisterFailed);
                    builder.setPositiveButton(R.string.dialog_ok, null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        api.registerUser(requestBody);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reads the requested screen, then resets the extra to INITIAL so a later restart of this
        // fragment does not open the same screen again. For example, a value of 2 (REGISTER) opens
        // RegisterFragment.
        Intent intent = getActivity().getIntent();
        int intvalue = intent.getIntExtra("show", InitialShow.INITIAL.ordinal());
        getActivity().getIntent().putExtra("show", InitialShow.INITIAL.ordinal());

        if(intvalue == InitialShow.REGISTER.ordinal()) {
            navigateToRegister();
        }
        else if(intvalue == InitialShow.LOGIN.ordinal()) {
            navigateToLogin();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show(); //brings back action bar
    }

    private void enableGuestMode() {
        setGuestModePreference(true);
    }

    /**
     * Stored in a separate "GuestMode" preferences file under "isGuestMode"; nothing is written
     * when the fragment is detached.
     */
    private void setGuestModePreference(boolean isGuestModeEnabled) {
        if (isAdded()) {
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("GuestMode", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isGuestMode", isGuestModeEnabled).commit();
        }
    }

    private void navigateToLogin() {
        // check if the fragment is attached to an activity
        if (getActivity() != null) {
            // navigate to the login screen
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            transaction.replace(R.id.initial_fragment_container, loginFragment, null);
            transaction.addToBackStack(null);
            // Allowing state loss lets this transaction go ahead even after the activity has saved
            // its state, which can happen when it runs from the asynchronous login callback.
            transaction.commitAllowingStateLoss();
        }
    }

    private void navigateToRegister() {
        // check if the fragment is attached to an activity
        if (getActivity() != null) {
            // navigate to the register screen
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            RegisterFragment registerFragment = new RegisterFragment();
            transaction.replace(R.id.initial_fragment_container, registerFragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Finishing the auth activity after starting MainActivity keeps Back from returning to this
     * screen.
     */
    private void navigateToApp() {
        // check if the fragment is attached to an activity
        if (isAdded()) {
            // navigate to the main app screen
            Intent newIntent = new Intent(requireActivity(), MainActivity.class);
            startActivity(newIntent);
            requireActivity().finish();
        }
    }

    private void goToLogin() {
        navigateToLogin();
    }

    private void goToApp() {
        navigateToApp();
    }

}
