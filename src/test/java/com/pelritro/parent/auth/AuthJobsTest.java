package com.pelritro.parent.auth;

import static com.pelritro.parent.AppTestSupport.PARENT_EMAIL;
import static com.pelritro.parent.AppTestSupport.PARENT_PASSWORD;
import static com.pelritro.parent.AppTestSupport.drawer;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.launch;
import static com.pelritro.parent.AppTestSupport.login;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.startNext;
import static com.pelritro.parent.AppTestSupport.type;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.pelritro.parent.R;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.auth.ChangePasswordFragment;
import com.pelritro.parent.view.auth.ForgottenPasswordFragment;
import com.pelritro.parent.view.auth.InitialActivity;
import com.pelritro.parent.view.auth.LoginFragment;
import com.pelritro.parent.view.auth.RegisterFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthJobsTest {

    // The initial screen offers Login, Register and Guest; the "show" extra opens Login (1) or Register (2).
    @Test
    public void initialScreenOffersLoginRegisterAndGuestAndTheShowExtraOpensLoginOrRegister() {
        AppCompatActivity initial = (AppCompatActivity) launch();
        assertTrue(visibleTexts(initial.getWindow().getDecorView()).containsAll(List.of("Login", "Continue as guest", "Register")));
        initial.findViewById(R.id.if_loginButton).performClick();
        idle();
        assertTrue(shown(initial) instanceof LoginFragment);
        initial.onSupportNavigateUp();
        idle();
        initial.findViewById(R.id.txtView_registerLink).performClick();
        idle();
        assertTrue(shown(initial) instanceof RegisterFragment);

        assertTrue(shown(initialWithShow(initial, 1)) instanceof LoginFragment);
        assertTrue(shown(initialWithShow(initial, 2)) instanceof RegisterFragment);
    }

    // A parent logs in to the main screen, starting on Favourite because the login has favourites.
    @Test
    public void parentLogsInAndStartsOnFavourite() {
        MainActivity main = loginAsParent();
        assertEquals(TabBarFragment.FAV_ID, tabBar(main).selectedView);
        assertEquals("Jordan Stone", headerText(main, R.id.nav_userName));
    }

    @Test
    public void parentWithoutFavouritesStartsOnHome() {
        Activity initial = launch();
        synchronized (server().state()) {
            StandInState.Account parent = server().state().account(PARENT_EMAIL);
            parent.favouriteTripIds.clear();
            parent.favouriteGroupIds.clear();
        }
        assertEquals(TabBarFragment.HOME_ID, tabBar(login(initial, PARENT_EMAIL, PARENT_PASSWORD)).selectedView);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity initial = launch();
        initial.findViewById(R.id.if_loginButton).performClick();
        idle();
        type(initial, R.id.fl_textInput_email, PARENT_EMAIL);
        type(initial, R.id.fl_textInput_password, "wrong-password");
        initial.findViewById(R.id.fl_loginButton).performClick();
        waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("The email address or password is incorrect"));
        assertNull(shadowOf(initial).peekNextStartedActivity());
    }

    // A new account is stored by the server and the app logs in with it.
    @Test
    public void registerStoresTheAccountAndLogsIn() {
        Activity initial = launch();
        initial.findViewById(R.id.txtView_registerLink).performClick();
        idle();
        type(initial, R.id.fr_text_input_name, "Casey Reed");
        type(initial, R.id.fr_text_input_email, "casey@example.com");
        type(initial, R.id.fr_text_input_password, "casey123");
        initial.findViewById(R.id.fr_register_button).performClick();
        waitFor("the main screen", () -> shadowOf(initial).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) startNext(initial);
        synchronized (server().state()) {
            StandInState.Account stored = server().state().account("casey@example.com");
            assertEquals("Casey Reed", stored.name);
            assertEquals("casey123", stored.password);
        }
        assertEquals("Casey Reed", headerText(main, R.id.nav_userName));
        assertFalse(main.isGuestMode());
    }

    @Test
    public void registerRefusedShowsTheServersError() {
        Activity initial = launch();
        initial.findViewById(R.id.txtView_registerLink).performClick();
        idle();
        type(initial, R.id.fr_text_input_name, "Jordan Again");
        type(initial, R.id.fr_text_input_email, PARENT_EMAIL);
        type(initial, R.id.fr_text_input_password, "another1");
        initial.findViewById(R.id.fr_register_button).performClick();
        waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("An account already exists for " + PARENT_EMAIL, message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    // A guest is registered and logged in; the main screen is in guest mode. Feedback asks the guest to register:
    // the app then sends the guest's session key, which register and login take as the signature.
    @Test
    public void guestIsRegisteredAndLoggedInInGuestMode() {
        Activity initial = launch();
        initial.findViewById(R.id.if_guestModeButton).performClick();
        waitFor("the main screen", () -> shadowOf(initial).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) startNext(initial);
        assertTrue(main.isGuestMode());
        assertEquals("Guest Mode", headerText(main, R.id.nav_userEmail));
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Register / Login", nav.getMenu().findItem(R.id.nav_logout).getTitle().toString());
        synchronized (server().state()) {
            assertTrue(server().state().accounts.stream().anyMatch(a -> a.email.startsWith("Guest") && a.email.endsWith("@guest.example.com")));
        }

        drawer(main, R.id.nav_feedback);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogRegisterLoginRegister).performClick();
        Activity register = startNext(main);
        type(register, R.id.fr_text_input_name, "Casey Reed");
        type(register, R.id.fr_text_input_email, "casey@example.com");
        type(register, R.id.fr_text_input_password, "casey123");
        register.findViewById(R.id.fr_register_button).performClick();
        waitFor("the main screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("Casey Reed", headerText((MainActivity) startNext(register), R.id.nav_userName));
    }

    // The login screen's link opens the forgotten-password screen; the server sets and mails a new password.
    @Test
    public void forgottenPasswordHasTheServerMailANewPassword() {
        Activity initial = launch();
        initial.findViewById(R.id.if_loginButton).performClick();
        idle();
        initial.findViewById(R.id.fl_forgotPasswordButton).performClick();
        idle();
        assertTrue(shown(initial) instanceof ForgottenPasswordFragment);
        type(initial, R.id.fp_text_input_email, PARENT_EMAIL);
        initial.findViewById(R.id.fp_submit_button).performClick();
        waitFor("the reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please check your email to reset your password", message(ShadowAlertDialog.getLatestAlertDialog()));
        synchronized (server().state()) {
            StandInState.Account parent = server().state().account(PARENT_EMAIL);
            assertFalse(PARENT_PASSWORD.equals(parent.password));
            assertTrue(server().state().records("emails").get(0).get("body").getAsString().contains(parent.password));
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(initial) instanceof LoginFragment);
    }

    // A login that must change its password opens the change screen; the new password is sent, then the app opens.
    @Test
    public void forcedPasswordChangeSendsTheNewPasswordAndOpensTheApp() {
        Activity initial = launch();
        synchronized (server().state()) {
            server().state().account(PARENT_EMAIL).resetRequired = true;
        }
        initial.findViewById(R.id.if_loginButton).performClick();
        idle();
        type(initial, R.id.fl_textInput_email, PARENT_EMAIL);
        type(initial, R.id.fl_textInput_password, PARENT_PASSWORD);
        initial.findViewById(R.id.fl_loginButton).performClick();
        waitFor("the change-password screen", () -> shown(initial) instanceof ChangePasswordFragment);
        type(initial, R.id.frpr_text_input_new_password, "fresh456");
        type(initial, R.id.frpr_text_input_reenter_password, "fresh456");
        initial.findViewById(R.id.frpr_button).performClick();
        waitFor("the main screen", () -> shadowOf(initial).peekNextStartedActivity() != null);
        assertTrue(startNext(initial) instanceof MainActivity);
        synchronized (server().state()) {
            StandInState.Account parent = server().state().account(PARENT_EMAIL);
            assertEquals("fresh456", parent.password);
            assertFalse(parent.resetRequired);
        }
    }

    // ---- helpers ----

    static Fragment shown(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.initial_fragment_container);
    }

    /** The launcher started with the "show" extra. */
    static Activity initialWithShow(Activity from, int show) {
        Intent intent = new Intent(from, InitialActivity.class).putExtra("show", show);
        Activity activity = Robolectric.buildActivity(InitialActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static String headerText(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    static TabBarFragment tabBar(MainActivity main) {
        return (TabBarFragment) main.getSupportFragmentManager().findFragmentByTag("TABBAR");
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
