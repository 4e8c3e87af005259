package com.pelritro.parent.view.auth;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.request.ResetPasswordReq;
import com.pelritro.parent.utils.InputFieldValidatorUtil;
import com.google.android.material.textfield.TextInputLayout;

import util.TextInputUtil;

/**
 * Asks the server to reset the password of the account with the typed email address.
 */
public class ForgottenPasswordFragment extends Fragment {

    private TextInputLayout emailInput;
    private Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        emailInput = view.findViewById(R.id.fp_text_input_email);
        submitButton = view.findViewById(R.id.fp_submit_button);
        submitButton.setOnClickListener(v -> submit());

        return view;
    }

    private void submit() {
        String email = TextInputUtil.getText(emailInput);
        if (!InputFieldValidatorUtil.isEmailValid(email)) {
            emailInput.setError("Please enter a valid email address");
            return;
        }
        emailInput.setError("");

        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.app_name), 0);
        String storedEmail = sharedPreferences.getString(getString(R.string.Email), "");

        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        APIHandler api = APIHandler.getSingletonInstance();
        api.setResultListener(result -> {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1);
            if (!isAdded()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (result.success) {
                // Back to the login screen once the message is read.
                builder.setMessage("Please check your email to reset your password").setTitle("Password reset");
                builder.setPositiveButton(R.string.dialog_ok, (dialog, which) -> getParentFragmentManager().popBackStack());
            } else {
                builder.setMessage(result.description).setTitle(R.string.error);
                builder.setPositiveButton(R.string.dialog_ok, null);
            }
            builder.create().show();
        });
        api.resetPassword(new ResetPasswordReq(email, storedEmail));
    }
}
