package com.pelritro.parent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.standin.StandInServer;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.infowindowadapter.StopInfoWindowVentura2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * Starts the stand-in backend once, points the app at it, and starts the app the way the launcher does.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The stand-in backend; the app's settings point at it. */
    public static StandInServer server() {
        onAndroidRuntime();
        StandInServer server = StandInServer.start();
        AppConstants.API_ENDPOINT = server.baseUrl();
        AppConstants.API_ENDPOINT2 = server.baseUrl();
        AppConstants.APP_PRIVATE_KEY = server.appKey();
        // Student photos come over HTTPS: the device trusts the stand-in's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.tls().getSocketFactory());
        return server;
    }

    /**
     * Retrofit picks its platform once, from the VM name: on a device (Dalvik/ART) it hands results to the main
     * thread. The host JVM is not named so, so Retrofit is made to pick the Android platform as on a device.
     */
    private static void onAndroidRuntime() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts the activity that the manifest's launcher intent names. */
    public static Activity launch() {
        // Each test starts as a fresh start of the app would: the seeded backend, and no session held in memory.
        server().reset();
        APIHandler.newSingletonInstance();
        // App-wide statics start as a new process starts them, whatever an earlier test left in them.
        Globals.allocatingBus = null;
        Globals.allocatingTrip = null;
        Globals.WORKING_STOPS.clear();
        Globals.AtWork = true;
        Globals.isNFCEnabled = true;
        StopInfoWindowVentura2.data = null;
        StopInfoWindowVentura2.layoutView = null;
        StopInfoWindowVentura2.gotData = false;
        StopInfoWindowVentura2.refreshing = false;
        StopInfoWindowVentura2.showFooter = false;
        StopInfoWindowVentura2.stopRefreshing = false;
        StopInfoWindowVentura2.forceRemoveFooter = false;
        // The platform creates the manifest's content providers when the app's process starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that from asked for last (Robolectric records it instead of starting it). */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started by " + from, next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            started = Robolectric.buildActivity(cls, next).setup();
            idle();
            return started.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ActivityController<? extends Activity> started;

    /** Rotates the screen: the system saves the activity that startNext started last, and makes it again from that state. */
    public static MainActivity rotate() {
        started.recreate();
        idle();
        return (MainActivity) started.get();
    }

    /** From the launcher: Login, then the email and password typed into the form and its button tapped. */
    public static MainActivity login(String email, String password) {
        return login(launch(), email, password);
    }

    /** As login(email, password), from a launcher already started (e.g. after a test changed the backend). */
    public static MainActivity login(Activity initial, String email, String password) {
        initial.findViewById(R.id.if_loginButton).performClick();
        idle();
        type(initial, R.id.fl_textInput_email, email);
        type(initial, R.id.fl_textInput_password, password);
        initial.findViewById(R.id.fl_loginButton).performClick();
        waitFor("the main screen", () -> shadowOf(initial).peekNextStartedActivity() != null);
        return (MainActivity) startNext(initial);
    }

    public static MainActivity loginAsParent() {
        return login(PARENT_EMAIL, PARENT_PASSWORD);
    }

    public static final String PARENT_EMAIL = "parent@example.com";
    public static final String PARENT_PASSWORD = "parent123";

    public static void type(Activity activity, int textInputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(textInputLayoutId)).getEditText().setText(text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tab's id handed to the tab bar's own listener, as selecting it would (this flavour adds no item for some ids). */
    public static void selectTab(MainActivity main, int id) {
        try {
            Field listener = NavigationBarView.class.getDeclaredField("selectedListener");
            listener.setAccessible(true);
            ((NavigationBarView.OnItemSelectedListener) listener.get(main.tabBarFragment.tabBar)).onNavigationItemSelected(new RoboMenuItem(id));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** A shown drawer item tapped, through the NavigationView's menu. */
    public static void drawer(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue("drawer item shown", nav.getMenu().findItem(itemId).isVisible());
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The screen in the main container. */
    public static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** Waits until this screen is in the main container and resumed, and returns it. */
    public static <T extends Fragment> T await(MainActivity main, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top(main)) && top(main).isResumed());
        return screen.cast(top(main));
    }

    /** Runs the main looper for ms of real time, so that what the server sends meanwhile arrives and is handled. */
    public static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(ms + " ms", () -> System.currentTimeMillis() > end);
    }

    /** The shown row of the list that holds text (scrolled to, as a user would), once the list has rows. */
    public static View row(RecyclerView list, String text) {
        waitFor("a row with " + text, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && visibleTexts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The map a MapView shows, asked for as the app asks for it. */
    public static GoogleMap mapOf(MapView view) {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /** What the server has recorded of this kind (feedback, ratings, checkins ...). */
    public static List<JsonObject> records(String kind) {
        StandInState state = server().state();
        synchronized (state) {
            return new ArrayList<>(state.records(kind));
        }
    }

    public static List<String> screen(Activity activity) {
        idle();
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        idle();
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** The texts of the latest dialog while it shows, else none. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : visibleTexts(dialog.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews (buttons included) under view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
