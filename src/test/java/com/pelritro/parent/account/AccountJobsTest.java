package com.pelritro.parent.account;

import static com.pelritro.parent.AppTestSupport.PARENT_EMAIL;
import static com.pelritro.parent.AppTestSupport.PARENT_PASSWORD;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.startNext;
import static com.pelritro.parent.AppTestSupport.type;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.account.MyAccountFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    // My Account saves the name and email, then the password, on the server.
    @Test
    public void myAccountSavesDetailsAndPassword() {
        MainActivity main = openMyAccount();
        assertEquals("Jordan Stone", text(main, R.id.fma_textInput_name));
        type(main, R.id.fma_textInput_name, "Jordan Rivers");
        type(main, R.id.fma_textInput_email, "jordan@example.com");
        assertEquals("Your details have been updated", tapAndReadDialog(main, R.id.fma_updateButton));

        type(main, R.id.fma_textInput_oldPass, PARENT_PASSWORD);
        type(main, R.id.fma_textInput_newPass, "newpass1");
        type(main, R.id.fma_textInput_repeatPass, "newpass1");
        assertEquals("Your details have been updated", tapAndReadDialog(main, R.id.fma_changePasswordButton));
        synchronized (server().state()) {
            StandInState.Account parent = server().state().account("jordan@example.com");
            assertEquals("Jordan Rivers", parent.name);
            assertEquals("newpass1", parent.password);
        }
    }

    @Test
    public void wrongCurrentPasswordShowsTheServersError() {
        MainActivity main = openMyAccount();
        type(main, R.id.fma_textInput_oldPass, "not-my-password");
        type(main, R.id.fma_textInput_newPass, "newpass1");
        type(main, R.id.fma_textInput_repeatPass, "newpass1");
        assertEquals("The current password is incorrect", tapAndReadDialog(main, R.id.fma_changePasswordButton));
        synchronized (server().state()) {
            assertEquals(PARENT_PASSWORD, server().state().account(PARENT_EMAIL).password);
        }
    }

    // The wheelchair and low-floor rows are saved in the preferences that the stop check-in reads.
    @Test
    public void myAccountSwitchesLandWhereTheCheckInReadsThem() {
        MainActivity main = openMyAccount();
        main.findViewById(R.id.wheelchairLayout).performClick();
        main.findViewById(R.id.lowerLayout).performClick();
        // The file and keys StopInfoWindowVentura2/3 read when a parent checks in at a stop.
        SharedPreferences checkin = main.getSharedPreferences("checkin_preference", Context.MODE_PRIVATE);
        assertTrue(checkin.getBoolean("wheelchairRequired", false));
        assertTrue(checkin.getBoolean("lowerBusRequired", false));
    }

    // Logout ends the session on the server and returns to the initial screen; logging in again works.
    @Test
    public void logoutEndsTheSessionAndLoggingInAgainWorks() {
        MainActivity main = loginAsParent();
        drawer(main, R.id.nav_logout);
        Activity initial = startNext(main);
        waitFor("the app to drop the ended session", () -> APIHandler.getSingletonInstance().getAuthKey().isEmpty());
        synchronized (server().state()) {
            assertTrue(server().state().sessions.isEmpty());
        }

        // The login form comes back filled in from the stored email and the password kept at logout.
        initial.findViewById(R.id.if_loginButton).performClick();
        idle();
        assertEquals(PARENT_EMAIL, text(initial, R.id.fl_textInput_email));
        assertEquals(PARENT_PASSWORD, text(initial, R.id.fl_textInput_password));
        initial.findViewById(R.id.fl_loginButton).performClick();
        waitFor("the main screen", () -> shadowOf(initial).peekNextStartedActivity() != null);
        assertTrue(startNext(initial) instanceof MainActivity);
    }

    // About shows the version and the build; its up arrow goes back.
    @Test
    public void aboutShowsVersionAndBuild() {
        MainActivity main = loginAsParent();
        drawer(main, R.id.nav_about);
        assertTrue(visibleTexts(main.findViewById(R.id.main_fragment_container)).containsAll(
                List.of("Version: 2.4.0", "Build: 90, Dec 4 2024")));
        // The up arrow goes back to the tabs.
        main.onSupportNavigateUp();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TABBAR").isVisible());
    }

    // ---- helpers ----

    static MainActivity openMyAccount() {
        MainActivity main = loginAsParent();
        drawer(main, R.id.nav_settings);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MyAccountFragment);
        return main;
    }

    /**
     * Opens the drawer with the Menu tab (its slide is never drawn here) and, as a user would, taps the item once the
     * drawer is out (the tab's logged action has reached the server), through the NavigationView's menu.
     */
    static void drawer(MainActivity main, int itemId) {
        int logged = actions();
        main.findViewById(TabBarFragment.MENU_ID).performClick();
        waitFor("the Menu tab's logged action", () -> actions() > logged);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static int actions() {
        synchronized (server().state()) {
            return server().state().records("actions").size();
        }
    }

    static String text(Activity activity, int textInputLayoutId) {
        return ((TextInputLayout) activity.findViewById(textInputLayoutId)).getEditText().getText().toString();
    }

    /** Taps the button and returns the message of the dialog that the server's reply opens. */
    static String tapAndReadDialog(Activity activity, int buttonId) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(buttonId).performClick();
        waitFor("the reply's dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
