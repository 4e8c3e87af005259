/*
 * Callbacks the account presenter uses to drive the screen: button loading states, success and
 * error dialogs, and the initial user details.
 */
package com.pelritro.parent.view.account;

import com.pelritro.parent.model.auth.User;

public interface MyAccountView {

    void showLoadingChangeDetails();
    void hideLoadingChangeDetails();
    void showLoadingChangePassword();
    void hideLoadingChangePassword();

    void showSuccess();
    void showError(String message);

    void displayInitialDetails(User user);

}
