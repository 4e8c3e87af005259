/*
 * Takes account form submissions from the view: new name and email, or a password change.
 */
package com.pelritro.parent.view.account;

public interface MyAccountPresenter {
    void submitChangeDetails(String name, String email);
    void submitChangePassword(String currentPassword, String newPassword, String confirmPassword);
}
