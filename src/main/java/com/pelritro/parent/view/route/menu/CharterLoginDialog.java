/*
 * Builds a login dialog for charter trips from an inflated layout. On login it asks the shared
 * APIHandler for charter trips, using the text before the '@' in the username as a group code. The
 * constructor wires the buttons and registers the API listeners, so a caller must call
 * setLoginCallback before the user can press Login, then showDialog to create and show the
 * AlertDialog. Results arrive in handleCharterTrips, which either hands the trips and group code
 * to the callback and closes the dialog, or reports a failure message through the same callback.
 */
package com.pelritro.parent.view.route.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.GetCharterTripsReq;
import com.pelritro.parent.model.charter.CharterTrip;

import java.util.ArrayList;

public class CharterLoginDialog {

    /**
     * Shared API instance; the constructor points its generic result listener and its charter-trip
     * listener at this dialog.
     */
    private APIHandler api;

    private EditText editTextUsername, editTextPassword;
    private TextView txtViewError;
    private Button btnLogin, btnCancel;
    private onCharterLogin callback;
    /**
     * Created only in showDialog and null until then, which is why dismiss checks it before use.
     */
    private AlertDialog alert;

    private View layout;
    private AlertDialog.Builder builder;


    public CharterLoginDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

        layout = inflater.inflate(R.layout.dialog_charter_login, null);
        builder.setView(layout);

        getViewReferences();

        btnCancel.setOnClickListener(view -> dismiss());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin(editTextUsername.getText().toString(), editTextPassword.getText().toString());
            }
        });

        api = APIHandler.getSingletonInstance();
        // Generic results are discarded here; only the charter trip list decides this dialog's
        // outcome.
        api.setResultListener(CharterLoginDialog::ignoreResult);
        api.setGetCharterTripsListener(this::handleCharterTrips);
    }

    private static void ignoreResult(Result result) {
    }

    private void attemptLogin(String username, String password) {
        // Requires a non-empty username and password and an '@' in the username, because the
        // substring below needs a non-negative indexOf. For example, "abc@x" passes and yields
        // group code "abc", while "abc" goes to the failure callback.
        if (username != null && password != null && !username.isEmpty() && !password.isEmpty() && !username.equals("") && !password.equals("") && username.contains("@")) {
            txtViewError.setVisibility(View.GONE);
            // The group code is the part of the username before the '@'
            getCharterTrips(username.substring(0, username.indexOf("@")));
        }
        else
            callback.OnCharterLoginFailure("Incorrect login details");
    }

    private void getViewReferences() {
        btnLogin = (Button) layout.findViewById(R.id.dclLogin);
        btnCancel = (Button) layout.findViewById(R.id.dclCancel);
        editTextUsername = (EditText) layout.findViewById(R.id.dclInputUsername);
        editTextPassword = (EditText) layout.findViewById(R.id.dclInputPassword);
        txtViewError = (TextView) layout.findViewById(R.id.dclErrorMessage);
    }

    /**
     * Only the group code is placed in the request; the password field is not read here.
     */
    private void getCharterTrips(String groupCode) {
        api.getCharterTrips(new GetCharterTripsReq(groupCode));
    }

    private void handleCharterTrips(ArrayList<CharterTrip> result) {
        if (result != null) {
            // Derives the group code again from the field's current text instead of keeping the
            // value from attemptLogin.
            String username = editTextUsername.getText().toString();
            callback.OnCharterLogin(result, username.substring(0, username.indexOf("@")));
            // getDialog returns the AlertDialog created in showDialog, so this path relies on
            // showDialog having run first.
            getDialog().dismiss();
        } else {
            // Only a null list counts as no charters; an empty list still reaches OnCharterLogin.
            callback.OnCharterLoginFailure("No charters found");
        }
    }

    public void dismiss() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return alert;
    }

    public void setLoginCallback(onCharterLogin callback) {
        this.callback = callback;
    }

    public void showDialog() {
        alert = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the dialog window's default one.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.show();
    }

    /**
     * The caller's failure handler uses this to show the message inside the dialog; attemptLogin
     * hides it again on the next well-formed attempt.
     */
    public void showError(String message) {
        txtViewError.setVisibility(View.VISIBLE);
        txtViewError.setText(message);
    }

    /**
     * Implemented by the caller: OnCharterLogin receives the trips and the group code, and
     * OnCharterLoginFailure receives a message to display.
     */
    public interface onCharterLogin {

        void OnCharterLogin(ArrayList<CharterTrip> trips, String code);

        void OnCharterLoginFailure(String message);
    }

}
