package com.pelritro.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Checks for the sign-in and card forms, and hiding the keyboard.
 */
public class InputFieldValidatorUtil {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least 4 characters.
     */
    public static boolean isPasswordValid(String password) {
        return password.length() >= 4;
    }

    /**
     * Longer than 1 character.
     */
    public static boolean isNameValid(String name) {
        return name.length() > 1;
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
