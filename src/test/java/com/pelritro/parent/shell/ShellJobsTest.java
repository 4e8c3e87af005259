package com.pelritro.parent.shell;

import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.model.Marker;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.pelritro.parent.AppTestSupport;
import com.pelritro.parent.R;
import com.pelritro.parent.route.RouteJobsTest;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.utils.PelritroFirebaseMessagingService;
import com.pelritro.parent.view.auth.InitialActivity;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;
import com.pelritro.parent.view.route.map.RouteMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Feedback and lost property, push messages and the push token, Tap On, and the drawer's links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellJobsTest {

    @Test
    public void feedbackFromTheDrawerIsSentWithItsFields() {
        MainActivity main = AppTestSupport.loginAsParent();
        AppTestSupport.drawer(main, R.id.nav_feedback);
        assertEquals("Feedback", main.getTitle().toString());
        field(main, R.id.ff_text_input_route).setText("Hillcrest AM");
        field(main, R.id.ff_text_input_bus).setText("BUS-101");
        field(main, R.id.ff_text_input_item).setText("Driver was very helpful");
        field(main, R.id.ff_text_input_email).setText("parent@example.com");
        main.findViewById(R.id.negativeButton).performClick();
        main.findViewById(R.id.ff_submit_button).performClick();

        List<JsonObject> feedback = records("feedback", 1);
        String[] parts = feedback.get(0).get("CM").getAsString().split("\\|");
        assertEquals("Hillcrest AM", parts[0]);
        assertEquals("BUS-101", parts[1]);
        assertEquals("Driver was very helpful", parts[4]);
        assertEquals("parent@example.com ", parts[5]);
        assertEquals(" Feedback: Negative", parts[6]);
        assertFalse("no student, so no SID", feedback.get(0).has("SID"));
        waitFor("the thank-you dialog", () -> dialogText().contains("Thank you for contacting"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue("back on the tabs", main.getSupportFragmentManager().findFragmentByTag("TABBAR").isVisible() && !main.isFinishing());
    }

    @Test
    public void lostPropertyFromABusOnTheMapCarriesItsRouteAndBus() {
        MainActivity main = AppTestSupport.loginAsParent();
        RouteMapFragment map = RouteJobsTest.openFavouriteMap(main);
        waitFor("the bus on the map", () -> !RouteJobsTest.busMarkers(map).isEmpty());
        Marker bus = RouteJobsTest.busMarkers(map).get(0);
        RouteJobsTest.map(map).performMarkerClick(bus);
        map.requireView().findViewById(R.id.frm_lost_property).performClick();
        idle();

        assertEquals("Lost Property", main.getTitle().toString());
        assertEquals(bus.getTitle(), field(main, R.id.ff_text_input_bus).getText().toString());
        field(main, R.id.ff_text_input_item).setText("Red jumper");
        main.findViewById(R.id.ff_submit_button).performClick();
        String text = records("feedback", 1).get(0).get("CM").getAsString();
        assertTrue(text, text.startsWith("Hillcrest AM - North|" + bus.getTitle() + "|") && text.endsWith("|Red jumper|"));
        waitFor("the thank-you dialog", () -> dialogText().contains("a member of our team will be in touch"));
    }

    @Test
    public void aGuestGetsTheRegisterDialogInsteadOfLostProperty() {
        Activity initial = AppTestSupport.launch();
        initial.findViewById(R.id.if_guestModeButton).performClick();
        waitFor("the main screen", () -> shadowOf(initial).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) AppTestSupport.startNext(initial);

        AppTestSupport.drawer(main, R.id.nav_find_bus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("You must register to use Lost Property"));
        dialog.findViewById(R.id.btnDialogRegisterLoginRegister).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InitialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("show", -1));
        synchronized (server().state()) {
            assertTrue(server().state().records("feedback").isEmpty());
        }
    }

    @Test
    public void aPushMessageIsShownAndItsReceiptSentOnce() {
        MainActivity main = AppTestSupport.loginAsParent();
        // On a device a registered receiver is handed the activity that registered it; Robolectric hands it the
        // activity's ContextImpl, which therefore gets the activity's theme.
        Context registered = main;
        while (registered instanceof ContextWrapper) {
            registered = ((ContextWrapper) registered).getBaseContext();
        }
        registered.setTheme(R.style.AppTheme);
        Intent delivery = new Intent("com.google.android.c2dm.intent.RECEIVE");
        delivery.putExtra("from", "1234567890");
        delivery.putExtra("gcm.n.e", "1");
        delivery.putExtra("gcm.n.title", "Bus running late");
        delivery.putExtra("gcm.n.body", "Hillcrest AM is 10 minutes late");
        delivery.putExtra("BMNRID", "301");
        Robolectric.buildService(PelritroFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        idle();

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Bus running late", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hillcrest AM is 10 minutes late", posted.get(0).extras.getString(Notification.EXTRA_TEXT));

        waitFor("the in-app dialog", () -> dialogText().contains("Hillcrest AM is 10 minutes late"));
        long shown = ShadowDialog.getShownDialogs().stream()
                .filter(d -> AppTestSupport.visibleTexts(d.getWindow().getDecorView()).contains("Bus running late")).count();
        assertEquals(1, shown);

        List<JsonObject> receipts = records("receipts", 1);
        assertEquals(301, receipts.get(0).get("NRID").getAsInt());
        assertEquals("sent while the app is in front", 6, receipts.get(0).get("AS").getAsInt());
    }

    @Test
    public void thePushTokenIsSentAfterLogin() {
        AppTestSupport.loginAsParent();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        StandInState state = server().state();
        waitFor("the token on the server", () -> {
            synchronized (state) {
                return token.equals(state.account(1).fcmId);
            }
        });
    }

    @Test
    public void tapOnWithABusTagBoardsTheStudent() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Activity initial = AppTestSupport.launch();
        StandInState state = server().state();
        synchronized (state) {
            // Tap On acts for an account with exactly one student.
            state.account(1).studentIds.remove(Integer.valueOf(1002));
        }
        MainActivity main = AppTestSupport.login(initial, AppTestSupport.PARENT_EMAIL, AppTestSupport.PARENT_PASSWORD);
        main.findViewById(R.id.nav_tab_bar_view).findViewById(11).performClick();
        idle();
        assertEquals("Tap On", main.getTitle().toString());

        byte[] busTagId = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6};
        Tag busTag = Tag.createMockTag(busTagId, new int[0], new Bundle[0], 0L);
        shadowOf(NfcAdapter.getDefaultAdapter(main)).dispatchTagDiscovered(busTag);

        waitFor("the answer", () -> dialogText().contains("Thank you for travelling"));
        synchronized (state) {
            assertTrue(state.student(1001).onBoard);
            assertEquals("BUS-101", state.student(1001).onBoardBus);
            state.student(1001).onBoard = false;
        }
        // On another tab a tag taps nobody on.
        main.findViewById(R.id.nav_tab_bar_view).findViewById(TabBarFragment.STUDENTS_ID).performClick();
        idle();
        shadowOf(NfcAdapter.getDefaultAdapter(main)).dispatchTagDiscovered(busTag);
        AppTestSupport.runFor(500);
        synchronized (state) {
            assertFalse(state.student(1001).onBoard);
        }
    }

    @Test
    public void drawerLinksOpenTheBrowserAndTheMenuTabIsLogged() {
        MainActivity main = AppTestSupport.loginAsParent();
        main.findViewById(R.id.nav_tab_bar_view).findViewById(8).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would step it.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.END); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        List<JsonObject> actions = records("actions", 1);
        assertEquals(3, actions.get(0).get("LA").getAsInt());
        assertEquals("Show side menu", actions.get(0).get("MSG").getAsString());

        AppTestSupport.drawer(main, R.id.nav_survey);
        Intent survey = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        assertEquals(server().rootUrl() + "survey", survey.getDataString());

        AppTestSupport.drawer(main, R.id.nav_buy_sell);
        Intent buySell = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buySell.getAction());
        assertEquals("https://www.ptv.vic.gov.au/tickets/myki/#topup", buySell.getDataString());
    }

    @Test
    public void tabBarIconsTellTheirTabsApartAndTheSelectedTabIsMarked() {
        MainActivity main = AppTestSupport.loginAsParent();
        BottomNavigationView bar = main.findViewById(R.id.nav_tab_bar_view);
        // The bar tints every icon alike (the selected one in its own colour), so each tab's icon has its own shape.
        Set<String> shapes = new HashSet<>();
        Set<Integer> selectedColours = new HashSet<>();
        Set<Integer> otherColours = new HashSet<>();
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            View icon = bar.findViewById(item.getItemId()).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(drawn));
            int w = drawn.getWidth(), h = drawn.getHeight();
            int[][] probes = {{1, 1}, {w / 2, h / 2}, {w / 2, 2}, {2, h / 2}};
            StringBuilder shape = new StringBuilder();
            for (int[] probe : probes) {
                int colour = drawn.getPixel(probe[0], probe[1]);
                shape.append(Color.alpha(colour) > 128 ? '#' : '.');
                if (Color.alpha(colour) == 255) {
                    (item.isChecked() ? selectedColours : otherColours).add(colour);
                }
            }
            shapes.add(shape.toString());
        }
        assertEquals(bar.getMenu().size(), shapes.size());
        assertEquals(1, selectedColours.size());
        assertFalse(otherColours.contains(selectedColours.iterator().next()));
    }

    private static EditText field(Activity activity, int textInputLayoutId) {
        return ((TextInputLayout) activity.findViewById(textInputLayoutId)).getEditText();
    }

    /** Waits until the server holds count records of kind, and returns them (a second request would land too). */
    private static List<JsonObject> records(String kind, int count) {
        StandInState state = server().state();
        waitFor(count + " " + kind + " on the server", () -> {
            synchronized (state) {
                return state.records(kind).size() >= count;
            }
        });
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        synchronized (state) {
            assertEquals(kind, count, state.records(kind).size());
            return new ArrayList<>(state.records(kind));
        }
    }

    private static String dialogText() {
        return String.join(" ", AppTestSupport.dialogTexts());
    }
}
