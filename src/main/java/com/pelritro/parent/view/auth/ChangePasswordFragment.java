package com.pelritro.parent.view.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.utils.InputFieldValidatorUtil;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import util.TextInputUtil;

/**
 * Shown after a login whose account must change its password. The new password replaces the one
 * just used to log in (saved by LoginFragment), then the app opens.
 */
public class ChangePasswordFragment extends Fragment {

    private TextInputLayout newPasswordInput, reenterPasswordInput;
    private Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password_required, container, false);

        newPasswordInput = view.findViewById(R.id.frpr_text_input_new_password);
        reenterPasswordInput = view.findViewById(R.id.frpr_text_input_reenter_password);
        submitButton = view.findViewById(R.id.frpr_button);

        newPasswordInput.getEditText().setOnFocusChangeListener(new ChangePasswordFocusListener(this, 0));
        reenterPasswordInput.getEditText().setOnFocusChangeListener(new ChangePasswordFocusListener(this, 1));
        reenterPasswordInput.getEditText().setOnEditorActionListener(new FragmentEditorActionListener(this, 0));

        submitButton.setOnClickListener(v -> submit());

        return view;
    }

    public static void onFirstFieldFocusChange(ChangePasswordFragment fragment, View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.validateNewPassword();
        }
    }

    public static void onSecondFieldFocusChange(ChangePasswordFragment fragment, View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.validateReenteredPassword();
        }
    }

    /**
     * Done on the second field hides the keyboard. False leaves the action unconsumed.
     */
    public static boolean handleEditorAction(ChangePasswordFragment fragment, TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.reenterPasswordInput.getEditText().clearFocus();
            InputFieldValidatorUtil.hideSoftKeyboard(fragment.getActivity());
        }
        return false;
    }

    private boolean validateNewPassword() {
        String newPassword = TextInputUtil.getText(newPasswordInput);
        if (!InputFieldValidatorUtil.isPasswordValid(newPassword)) {
            newPasswordInput.setError("Your password must be at least 4 characters");
            return false;
        }
        newPasswordInput.setError("");
        return true;
    }

    private boolean validateReenteredPassword() {
        String newPassword = TextInputUtil.getText(newPasswordInput);
        String reenteredPassword = TextInputUtil.getText(reenterPasswordInput);
        if (!reenteredPassword.equals(newPassword)) {
            reenterPasswordInput.setError("Passwords don't match");
            return false;
        }
        reenterPasswordInput.setError("");
        return true;
    }

    private void submit() {
        if (!validateNewPassword() || !validateReenteredPassword()) {
            return;
        }
        final String newPassword = TextInputUtil.getText(newPasswordInput);
        final SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), 0);
        String oldPassword = sharedPreferences.getString(getString(R.string.password), "");

        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        APIHandler.getSingletonInstance().updatePassword(oldPassword, newPassword, result -> {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1);
            if (!isAdded()) {
                return;
            }
            if (result.success) {
                sharedPreferences.edit().putString(getString(R.string.password), newPassword).commit();
                startActivity(new Intent(requireActivity(), MainActivity.class));
                requireActivity().finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(result.description).setTitle(R.string.error);
                builder.setPositiveButton(R.string.dialog_ok, null);
                builder.create().show();
            }
        });
    }
}
