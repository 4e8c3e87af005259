/*
 * Builds the account screen, which has a form for name and email, a form for changing the
 * password, and two accessibility switches kept in shared preferences. Every edit to any of the
 * five text fields runs afterTextChanged, which dims or brightens the two submit buttons. A button
 * click runs detailsSubmit or passwordSubmit, which check for empty fields and pass the values to
 * the presenter. The presenter calls back through MyAccountView to fill the fields, show loading
 * states and show result dialogs. A back-button listener is set on MainActivity in onCreateView
 * and cleared in onStop.
 */
package com.pelritro.parent.view.account;

import util.TextInputUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelritro.parent.R;
import com.pelritro.parent.model.auth.User;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

public class MyAccountFragment extends Fragment implements TextWatcher, MyAccountView {

    /**
     * These are assigned in onCreateView, and every callback below uses them, so no view callback
     * may run before that lookup.
     */
    private TextInputLayout nameInput, emailInput, passwordInput, newPasswordInput, confirmPasswordInput;
    private Button updateDetails, updatePassword;
    private MyAccountPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myOptionsView = inflater.inflate(R.layout.fragment_my_account, container, false);

        getActivity().setTitle("My Account");

        // Get the all elements in the view
        nameInput = (TextInputLayout)myOptionsView.findViewById(R.id.fma_textInput_name);
        emailInput = (TextInputLayout)myOptionsView.findViewById(R.id.fma_textInput_email);
        passwordInput = (TextInputLayout)myOptionsView.findViewById(R.id.fma_textInput_oldPass);
        newPasswordInput = (TextInputLayout)myOptionsView.findViewById(R.id.fma_textInput_newPass);
        confirmPasswordInput = (TextInputLayout)myOptionsView.findViewById(R.id.fma_textInput_repeatPass);
        updateDetails = (Button)myOptionsView.findViewById(R.id.fma_updateButton);
        updatePassword = (Button)myOptionsView.findViewById(R.id.fma_changePasswordButton);

        // Add text change listener
        nameInput.getEditText().addTextChangedListener(this);
        emailInput.getEditText().addTextChangedListener(this);
        passwordInput.getEditText().addTextChangedListener(this);
        newPasswordInput.getEditText().addTextChangedListener(this);
        confirmPasswordInput.getEditText().addTextChangedListener(this);

        // One editor is shared by both switch listeners, and each change is written at once with
        // commit().
        final SharedPreferences prefs = this.requireContext().getSharedPreferences(getString(R.string.pref_file_key), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Get the wheelchair switch and save its state in shared preferences whenever it changes
        final Switch wheelchairSwitch = (Switch) myOptionsView.findViewById(R.id.wheelchairSwitch);
        LinearLayout wheelchairRow = (LinearLayout)myOptionsView.findViewById(R.id.wheelchairLayout);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write back to preferences.
        wheelchairSwitch.setChecked(prefs.getBoolean("wheelchairRequired",false));
        wheelchairSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("wheelchairRequired",isChecked);
                editor.commit();
            }
        });
        // A tap anywhere on the row flips the switch, which fires the change listener above, so
        // the new value is saved by the same path.
        wheelchairRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelchairSwitch.setChecked(!wheelchairSwitch.isChecked());
            }
        });

        // Get the low floor bus required switch and save its state in shared preferences whenever it changes
        final Switch lowerBusSwitch = (Switch) myOptionsView.findViewById(R.id.lowerSwitch);
        LinearLayout lowerBusRow = (LinearLayout)myOptionsView.findViewById(R.id.lowerLayout);
        lowerBusSwitch.setChecked(prefs.getBoolean("lowerBusRequired",false));
        lowerBusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("lowerBusRequired",isChecked);
                editor.commit();
            }
        });
        lowerBusRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lowerBusSwitch.setChecked(!lowerBusSwitch.isChecked());
            }
        });

        // Dim the button until details are entered
        updateDetails.setAlpha(.5f);

        // Implement an onclick listener to get the name and email textbox and set it in the presenter/api
        updateDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsSubmit();
            }
        });

        // Add alpha to the button
        updatePassword.setAlpha(.5f);

        // Set on click listener of the update password button
        updatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordSubmit();
            }
        });

        // Setup the presenter class, passing the current view to it
        presenter = new MyAccountPresenterImpl(MyAccountFragment.this);

        // Set the onclick listener of the back button to go back
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> goBack(this));

        return myOptionsView;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Remove the back button onclick listener
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    @Override
    public void showLoadingChangeDetails() {
        updateDetails.setAlpha(.5f);
        updateDetails.setText(R.string.waiting);
        updateDetails.setEnabled(false);
    }

    @Override
    public void hideLoadingChangeDetails() {
        updateDetails.setAlpha(1);
        updateDetails.setText(R.string.updateDetails);
        updateDetails.setEnabled(true);
    }

    @Override
    public void showLoadingChangePassword() {
        updatePassword.setAlpha(.5f);
        updatePassword.setText(R.string.waiting);
        updatePassword.setEnabled(false);
    }

    @Override
    public void hideLoadingChangePassword() {
        updatePassword.setAlpha(1);
        updatePassword.setText(R.string.updatePassword);
        updatePassword.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Dim the submit buttons until their fields are filled in
        String name = TextInputUtil.getText(nameInput);
        String email = TextInputUtil.getText(emailInput);
        String password = TextInputUtil.getText(passwordInput);
        String newPassword = TextInputUtil.getText(newPasswordInput);
        String confirmPassword = TextInputUtil.getText(confirmPasswordInput);

        if(name.isEmpty() && email.isEmpty()){
            updateDetails.setAlpha((float)0.5);
        }
        else{
            updateDetails.setAlpha(1);
        }

        if(password.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()){
            updatePassword.setAlpha((float)0.5);
        }
        else{
            updatePassword.setAlpha(1);
        }
    }

    private void detailsSubmit(){
        // Get text from textboxes and check validity of input
        String name = TextInputUtil.getText(nameInput);
        String email = TextInputUtil.getText(emailInput);

        if(name.isEmpty() && email.isEmpty()){
            nameInput.setError("Please update your name");
            emailInput.setError("Please update your email");
        }
        else {
            presenter.submitChangeDetails(name,email);
        }
    }

    private void passwordSubmit(){
        // Get text from textboxes and check validity of input
        String currentPassword = TextInputUtil.getText(passwordInput);
        String newPassword = TextInputUtil.getText(newPasswordInput);
        String confirmPassword = TextInputUtil.getText(confirmPasswordInput);

        if(currentPassword.isEmpty()){
            passwordInput.setError("You must enter your current password");
        }
        if(newPassword.isEmpty()){
            newPasswordInput.setError("You must enter a new password");
        }
        if(confirmPassword.isEmpty()){
            confirmPasswordInput.setError("You must re-enter your password");
        }

        if(!currentPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty()){
            presenter.submitChangePassword(currentPassword, newPassword, confirmPassword);
        }
    }

    /**
     * This pops the top entry of the fragment's back stack and returns to the previous screen.
     */
    static public void goBack(MyAccountFragment frag) {
        FragmentManager fm = frag.getFragmentManager();
        fm.popBackStack();
    }

    @Override
    public void showSuccess() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage("Your details have been updated").setTitle("Success");
        alert.setPositiveButton(R.string.dialog_ok, null);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void showError(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // Failures from both forms use the password error title.
        alert.setMessage(message).setTitle(R.string.alertPasswordErrorTitle);
        alert.setPositiveButton(R.string.dialog_ok, null);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void displayInitialDetails(User user) {
        nameInput.getEditText().setText(user.name);
        emailInput.getEditText().setText(user.emailAddress);
    }
}
