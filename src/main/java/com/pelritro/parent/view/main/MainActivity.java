/*
 * Hosts the signed-in main screen. onCreate sends users without a login response to
 * InitialActivity; otherwise it builds the toolbar, the navigation drawer, the optional chat
 * window and the tab bar fragment tagged TABBAR, then enables NFC bus-tag reading when vehicles
 * can be allocated. Many drawer items open a fragment over the hidden tab bar through
 * showOnMainContainer, and others start another activity or open a web page. Child screens
 * register back and payment-nonce listeners on the activity. Back presses go first to the chat
 * window, then to the registered back listener, then to the default handling. Shared state lives
 * in Globals (working stops, the bus being allocated, the at-work flag) and in the static
 * showFragment and addDialog helpers.
 */
package com.pelritro.parent.view.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.utils.AddDialog;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.PelritroFirebaseMessagingService;
import com.pelritro.parent.utils.ByteUtils;
import com.pelritro.parent.utils.ShowFragment;
import com.pelritro.parent.utils.SupervisorLocationTracking;
import com.pelritro.parent.utils.TrackingService;
import com.pelritro.parent.view.about.AboutFragment;
import com.pelritro.parent.view.account.MyAccountFragment;
import com.pelritro.parent.view.auth.InitialActivity;
import com.pelritro.parent.view.auth.InitialFragment;
import com.pelritro.parent.view.availability.AvailabilityFragment;
import com.pelritro.parent.view.diversion.DiversionsFragment;
import com.pelritro.parent.view.feedback.FeedbackFragment;
import com.pelritro.parent.view.history.account.NotificationHistoryFragment;
import com.pelritro.parent.view.history.menu.HistoryFragment;
import com.pelritro.parent.view.payment.PaymentMethodsFragment;
import com.pelritro.parent.view.showmap.ShowMapFragment;
import com.pelritro.parent.view.workingstop.WorkingStopFragment;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowView;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PaymentMethodNonceCreatedListener {
    /**
     * Assigned in onCreate from the layout and installed as the support action bar.
     */
    public Toolbar toolbar;
    /**
     * Its elevation is changed by showNavBarShadow and hideNavBarShadow, so it must be set (after
     * setContentView) before either runs.
     */
    private AppBarLayout appBarLayout;
    /**
     * Created in onCreate on a fresh start, or looked up by the TABBAR tag after recreation. The
     * NFC callback reads its selected view and tab bar.
     */
    public TabBarFragment tabBarFragment;
    /**
     * Static, and reassigned by each onCreate that passes the login check; used here to show the
     * feedback screen.
     */
    public static ShowFragment showFragment;
    public static AddDialog addDialog;
    /**
     * Cached in onCreate from the GuestMode preferences. In guest mode the drawer hides settings,
     * relabels logout, and puts lost property and feedback behind a register prompt.
     */
    private Boolean isGuestMode = false;
    private APIHandler api;
    public boolean isCharter = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; stays null when onCreate leaves early
     * for a missing login.
     */
    private BroadcastReceiver notificationReceiver;
    /**
     * Looked up in onCreate; back presses hide it first while it is shown.
     */
    private ChatWindowView emmbeddedChatWindow;
    private ChatWindowConfiguration configuration;

    /**
     * Lets a screen take over both the back key and the toolbar up arrow; see
     * setOnBackButtonListener.
     */
    public interface BackButtonInterface {
        void onBack();
    }

    /**
     * Receives the nonce string of the next payment method created; the activity drops the
     * listener after one delivery.
     */
    public interface PaymentNonceListener {
        public void nonceReceived(String nonce);
    }

    private BackButtonInterface backButtonListener;
    private PaymentNonceListener paymentNonceListener;

    @Override
    public void onBackPressed() {
        // Back is handled by the first of three cases that applies: hide a visible chat window,
        // call the registered listener, or run the default back handling. While a listener is set,
        // default back never runs, so the listener has to leave its own screen.
        if (emmbeddedChatWindow != null && emmbeddedChatWindow.isShown()) {
            emmbeddedChatWindow.hideChatWindow();
        } else {
            if (backButtonListener == null) {
                super.onBackPressed();
            } else {
                backButtonListener.onBack();
            }
        }
    }

    public void showNavBarShadow() {
        // Raises the app bar by 4 pixels so it casts a shadow; onCreate calls this once the layout
        // is set.
        appBarLayout.setElevation(4.0f);
    }

    public void showError(String title, String message) {
        // Posts to the UI thread, so callers off it, such as the NFC and API callbacks below, can
        // use it. The only button closes the dialog and does nothing else.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(MainActivity.this, R.style.MyDialog));
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton("Dismiss", (dialog, which) -> {});
                builder.create().show();
            }
        });
    }

    public void hideNavBarShadow() {
        appBarLayout.setElevation(0.0f);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onResume();
        // The up arrow follows the same rule as back, without the chat window check: a registered
        // listener handles it and true is returned; otherwise the default up navigation runs.
        if (backButtonListener == null) {
            return super.onSupportNavigateUp();
        } else {
            backButtonListener.onBack();
            return true;
        }
    }

    public void setPaymentNonceListener(PaymentNonceListener paymentNonceListener) {
        // Replaces any earlier listener; onPaymentMethodNonceCreated clears it after one nonce.
        this.paymentNonceListener = paymentNonceListener;
    }

    public void setOnBackButtonListener(BackButtonInterface listener) {
        // Shows the up arrow when a listener is given and hides it for null. Passing null
        // therefore both removes the handler and restores default back.
        if (listener != null) {
            showBackButton();
        } else {
            hideBackButton();
        }
        backButtonListener = listener;
    }

    public void showBackButton() {
        // getSupportActionBar is null until setSupportActionBar runs, so this and hideBackButton
        // work only after onCreate has set the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hideBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public boolean isGuestMode() {
        // Returns the value cached in onCreate. checkIsGuest instead reads the stored flag afresh
        // and gives false when none is stored.
        return isGuestMode;
    }

    public boolean checkIsGuest() {
        return getSharedPreferences("GuestMode", Context.MODE_PRIVATE).getBoolean("isGuestMode", false);
    }

    private void loadWorkingStops() {
        // Reads back the working stops that WorkingStopFragment saved, unless some are already loaded.
        String json = getSharedPreferences("WorkingStops", Context.MODE_PRIVATE).getString("Stops", null);
        // A non-empty global list is left as is, so creating the activity again does not append
        // the same stops a second time.
        if (json != null && Globals.WORKING_STOPS.isEmpty()) {
            // The JSON holds an array of TripStopSupervisor; Gson parses it and the stops are
            // appended in stored order.
            Globals.WORKING_STOPS.addAll(Arrays.asList(new Gson().fromJson(json, TripStopSupervisor[].class)));
        }
    }

    private void setupNFC() {
        // Without an NFC adapter nothing is set up. Reader mode applies only while this activity
        // is in the foreground, and only to NFC-A tags.
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            // Empty options: no extra reader-mode settings.
            Bundle options = new Bundle();

            mNfcAdapter.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                            @Override
                            public void onTagDiscovered(Tag tag) {
                                // Tags are acted on only while the flag from the scan page is on;
                                // otherwise the user is told to switch it on there.
                                if (Globals.isNFCEnabled) {
                                    // The tag ID bytes become a hex string, which is compared
                                    // case-insensitively with each bus's tagNumber below.
                                    String tagNo = ByteUtils.bytesToHex(tag.getId());
                                    // Installs a no-op result listener on the shared API handler
                                    // before the bus request is made.
                                    APIHandler.getSingletonInstance().setResultListener(result -> {});
                                    // Runs when getSupervisorBuses answers. A null list is ignored
                                    // without a message, while a list with no matching tag shows
                                    // Bus Not Found.
                                    APIHandler.getSingletonInstance().setGetSupervisorBusesListener(
                                            buss -> {
                                                if (buss != null) {
                                                    for(SuperBus bus: buss){
                                                        if(bus.tagNumber.equalsIgnoreCase(tagNo)){
                                                            // The first bus whose tag matches becomes the global
                                                            // bus to allocate; the return stops the search
                                                            // there.
                                                            Globals.allocatingBus=bus;

                                                            // If tab 1 is already showing, its adapter is
                                                            // refreshed in place; otherwise tab 1 is selected to
                                                            // bring that view up.
                                                            if(tabBarFragment.selectedView==1){
                                                                tabBarFragment.getParentRouteMenuFragment().adapter.refresh();
                                                            }else{
                                                                tabBarFragment.tabBar.setSelectedItemId(1);

                                                            }
                                                            return;
                                                        }
                                                    }
                                                    showError("Bus Not Found","The bus is either not registered or not online");
                                                }
                                            }
                                    );
                                    // The request is sent only after both listeners are in place,
                                    // so the response finds them set.
                                    APIHandler.getSingletonInstance().getSupervisorBuses();
                                }else{
                                    showError("NFC not enabled","Please enable nfc in the scan page to to use the nfc feature");
                                }
                            }}, NfcAdapter.FLAG_READER_NFC_A, options
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the login check runs before any view is built, and the layout must be set
        // before the toolbar, drawer and chat window are looked up.
        super.onCreate(savedInstanceState);
        SharedPreferences spf = getApplicationContext().getSharedPreferences(getString(R.string.app_name), 0);
        spf.edit();

        // Working stops are restored before the login check, so they are loaded even when the
        // activity leaves at once.
        loadWorkingStops();

        api = APIHandler.getSingletonInstance();
        // No login response means no session: the activity opens InitialActivity and returns
        // before setContentView, so none of the view fields below are set.
        if (api.loginUserResp == null) {
            startActivity(new Intent(this, InitialActivity.class));
            finish();
            return;
        } else {
            // Starting the messaging service is best-effort; any exception is caught and setup
            // goes on.
            try {
                Application app = getApplication();
                Intent myIntent = new Intent(app, PelritroFirebaseMessagingService.class);
                startService(myIntent);
            } catch (Exception e) {
            }
        }
        // Cached once; isGuestMode() returns this value for the life of the activity.
        isGuestMode = checkIsGuest();

        // When autoSetAtWork holds, at-work is turned on here, before the drawer switch below
        // reads Globals.AtWork.
        if (AppConstants.autoSetAtWork()) {
            Globals.changeAtWork(this, true);
        }

        // Registered before the layout exists; the receiver builds each dialog from the context it
        // is handed.
        registerNotificationReceiver();

        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbarlayout);
        setSupportActionBar(toolbar);

        showNavBarShadow();

        // The FCM token arrives asynchronously. On success it is passed to updateFCMNotificationId
        // with a no-op result listener; failures and exceptions are ignored.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    try {
                        if (task.isSuccessful()) {
                            api.setResultListener(result -> {});
                            api.updateFCMNotificationId((String) task.getResult());
                        } else {
                            task.getException();
                        }
                    }catch(Exception e){}
                });

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Crash reports are keyed by the user's email address.
        crashlytics.setUserId(api.loginUserResp.user.emailAddress);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header is inflated into the navigation view's header container.
        View header = navigationView.inflateHeaderView(R.layout.nav_header_main);

        // Shared by back handling, showLiveChat and setLiveChatListener, each of which checks it
        // for null first.
        emmbeddedChatWindow = findViewById(R.id.embedded_chat_window);

        // The app name resource is compared with a client constant to choose a client-specific
        // item background.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA)){
            //Do anything client-specific
            navigationView.setItemBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ventura_selector));
        }

        TextView appNameTextView = header.findViewById((R.id.nav_title));
        appNameTextView.setText(R.string.app_name);

        TextView version = (TextView) header.findViewById(R.id.nav_subtitle);
        version.setText("2.4.0");

        // An empty user name falls back to a fixed label; in guest mode the block below overwrites
        // both name and email.
        if (api.loginUserResp.user.name.equals(""))
            ((TextView) header.findViewById(R.id.nav_userName)).setText("TransitKeeper");
        else
            ((TextView) header.findViewById(R.id.nav_userName)).setText(api.loginUserResp.user.name);

        // With no email on the login response, the stored email is shown with the domain-name
        // string removed, or N/A when none is stored. For example, "user" followed by that domain
        // string shows as "user".
        if (api.loginUserResp.user.emailAddress.equals("")) {
            String email = spf.getString(getString(R.string.Email), "N/A");
            ((TextView) header.findViewById(R.id.nav_userEmail)).setText(email.replace(getString(R.string.bu_domainName_text), ""));
        } else {
            ((TextView) header.findViewById(R.id.nav_userEmail)).setText(api.loginUserResp.user.emailAddress);
        }


        //set name and email address to guest
        if (isGuestMode) {
            ((TextView) header.findViewById(R.id.nav_userName)).setText("Northwind Tracker");
            ((TextView) header.findViewById(R.id.nav_userEmail)).setText("Guest Mode");

            //disable unsupported features
            navigationView.getMenu().findItem(R.id.nav_settings).setVisible(false);
            // The logout item becomes the way into register or login; its handler still logs out
            // and opens InitialActivity.
            navigationView.getMenu().findItem(R.id.nav_logout).setTitle("Register / Login");
        }

        //disable new registration
        navigationView.getMenu().findItem(R.id.nav_registration).setVisible(false);

        // These lines set each item's visibility from an AppConstants feature switch, so they
        // decide which drawer entries the build offers.
        navigationView.getMenu().findItem(R.id.nav_payment_methods).setVisible(AppConstants.shouldShowPaymentFeatures());
        navigationView.getMenu().findItem(R.id.nav_notifications).setVisible(AppConstants.shouldShowHistoryFeature());
        navigationView.getMenu().findItem(R.id.nav_notifications_list).setVisible(AppConstants.shouldShowHistoryFeature());

        navigationView.getMenu().findItem(R.id.nav_find_bus).setVisible(AppConstants.showLostProperty());
        navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(AppConstants.showFeedback());

        // Hides settings when the login response disables password changes. It only ever hides, so
        // an item hidden by guest mode stays hidden.
        if(APIHandler.getSingletonInstance().loginUserResp.disablePasswordChange){
            navigationView.getMenu().findItem(R.id.nav_settings).setVisible(false);
        }

        navigationView.getMenu().findItem(R.id.nav_life_tracking_supervisor).setVisible(AppConstants.showSupervisorMap());
        // Working stop stays hidden here, though the navigation handler still has a case for it.
        navigationView.getMenu().findItem(R.id.nav_working_stop).setVisible(false);

        // Availability is hidden on both branches; only the buy/sell item differs.
        if ("northwind".toLowerCase().equals("northwind")) {
            //Do anything client-specific
            navigationView.getMenu().findItem(R.id.nav_availability).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_buy_sell).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.nav_availability).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_buy_sell).setVisible(false);
        }

        navigationView.getMenu().findItem(R.id.nav_diversions).setVisible(AppConstants.showDiversions());
        navigationView.getMenu().findItem(R.id.nav_survey).setVisible(AppConstants.showSurvey());
        navigationView.getMenu().findItem(R.id.nav_survey).setTitle(AppConstants.getSurveyTitle());
        // The item is hidden, but its action-view switch is still set from Globals.AtWork and
        // wired to Globals.changeAtWork.
        navigationView.getMenu().findItem(R.id.nav_at_work).setVisible(false);
        Switch atWorkSwitch = (Switch) navigationView.getMenu().findItem(R.id.nav_at_work).getActionView().findViewById(R.id.switch_nav_menu);
        atWorkSwitch.setChecked(Globals.AtWork);
        atWorkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Passes the activity as context along with the new state.
                Globals.changeAtWork(MainActivity.this, checked);
            }
        });

        // The chat configuration is kept on the activity; window setup runs only while
        // the chat window is not yet initialized.
        if (AppConstants.shouldShowLiveChat()) {
            String livechatLicense = AppConstants.getLiveChatLicence();
            String livechatGroupId = AppConstants.getLiveChatGroupId();
            String name = APIHandler.getSingletonInstance().loginUserResp.user.name;
            String emailAddress = APIHandler.getSingletonInstance().loginUserResp.user.emailAddress;

            // The name and email from the login response identify the chat user; the last argument
            // is null.
            ChatWindowConfiguration configuration = new ChatWindowConfiguration(livechatLicense, livechatGroupId, name, emailAddress, null);

            this.configuration = configuration;
            if (!emmbeddedChatWindow.isInitialized()) {
                emmbeddedChatWindow.setUpWindow(configuration);
                emmbeddedChatWindow.initialize();
            }
         }

        // On a fresh start the tab bar is created and added under the TABBAR tag. After recreation
        // the fragment manager restores it, so it is only looked up, which avoids adding a second
        // copy.
        if (savedInstanceState == null) {
            tabBarFragment = new TabBarFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Add, and show a new fragment (must provide a container and a tag)
            fragmentTransaction.replace(R.id.main_fragment_container, tabBarFragment, "TABBAR");
            fragmentTransaction.commit();
        } else {
            // Null if the restored state held no TABBAR fragment.
            tabBarFragment = (TabBarFragment) getSupportFragmentManager().findFragmentByTag("TABBAR");
        }
        // The static helpers are rebuilt with this instance on each creation.
        showFragment = new ShowFragment(this);
        addDialog = new AddDialog(this);

        // Bus tags select a bus to allocate: only for users who allocate buses (as the run allocate buttons).
        if (AppConstants.canAllocateVehicles()) setupNFC();
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // Delivers a nonce to at most one listener. With none set the nonce is dropped; after
        // delivery the listener is cleared, so a later nonce needs a new registration.
        if(paymentNonceListener==null)return;

        paymentNonceListener.nonceReceived(paymentMethodNonce.getNonce());
        paymentNonceListener = null;
    }

    public void setLiveChatListener(ChatWindowView.ChatWindowEventsListener chatWindowCallback) {
        // Does nothing when the layout gave no chat window.
        if (emmbeddedChatWindow != null) {
            emmbeddedChatWindow.setUpListener(chatWindowCallback);
        }
    }

    /**
     * Makes the chat window visible; its events listener, if set, is told of the change.
     */
    public void showLiveChat() {
        if (emmbeddedChatWindow != null) {
            emmbeddedChatWindow.showChatWindow();
        }
    }

    public void showOnMainContainer(Fragment newFragment) {
        // Hide the tab bar and show the fragment on top of it, on the back stack
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The TABBAR fragment is hidden, not removed, so its state survives. Popping the back
        // stack undoes both the hide and the add.
        fragmentTransaction.hide(getSupportFragmentManager().findFragmentByTag("TABBAR"));
        fragmentTransaction.add(R.id.main_fragment_container, newFragment);
        // The back stack entry is named by the fragment's toString.
        fragmentTransaction.addToBackStack(newFragment.toString());

        fragmentTransaction.commit();
    }


    private void navigateToInitial(int position) {
        // Copies the saved password to passwordOld and removes it. It then opens InitialActivity
        // with the "show" extra set to the given ordinal and finishes this activity.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor dprefs = prefs.edit();
        dprefs.putString("passwordOld", prefs.getString(getString(R.string.password), null));
        dprefs.remove(getString(R.string.password));
        // commit writes synchronously, so the change is stored before InitialActivity starts.
        dprefs.commit();

        Intent i = new Intent(MainActivity.this, InitialActivity.class);
        i.putExtra("show", position);
        startActivity(i);
        finish();
    }

    public void showRegisterDialog(String message) {
        // The register button goes through navigateToInitial with the REGISTER ordinal, the cancel
        // button only closes the dialog, and the title text is the caller's message.
        LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_register_login_options, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setView(dialogView);

        Button dismiss = (Button) dialogView.findViewById(R.id.btnDialogRegisterLoginCancel);
        Button register = (Button) dialogView.findViewById(R.id.btnDialogRegisterLoginRegister);
        TextView messageView = (TextView) dialogView.findViewById(R.id.txtViewDialogRegisterLoginTitle);

        // Built before the listeners so the dismiss handler can capture it.
        AlertDialog alert = builder.create();

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToInitial(InitialFragment.InitialShow.REGISTER.ordinal());
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        messageView.setText(message);

        alert.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every case, including ids not listed, goes on to close the drawer and return true, which
        // marks the item as handled.
        switch (item.getItemId()) {
            case R.id.nav_life_tracking_supervisor:
                showOnMainContainer(new ShowMapFragment());
                break;

            case R.id.nav_settings:
                showOnMainContainer(new MyAccountFragment());
                break;

            case R.id.nav_notifications:
                showOnMainContainer(new HistoryFragment());
                break;

            case R.id.nav_notifications_list:
                showOnMainContainer(NotificationHistoryFragment.newInstance());
                break;

            case R.id.nav_working_stop:
                showOnMainContainer(new WorkingStopFragment());
                break;

            case R.id.nav_find_bus:
                // Guests get the register prompt instead of the screen.
                if (isGuestMode) {
                    showRegisterDialog("You must register to use Lost Property");
                } else {
                    // Lost property reuses FeedbackFragment with false as its first argument.
                    // Feedback passes true and is shown from the tab bar through showFragment
                    // instead of showOnMainContainer.
                    FeedbackFragment lostPropertyFragment = FeedbackFragment.newInstance(false, null);
                    showOnMainContainer(lostPropertyFragment);
                }
                break;

            case R.id.nav_feedback:
                if (isGuestMode) {
                    showRegisterDialog("You must register to use Feedback");
                } else {
                    showFragment.show(getSupportFragmentManager().findFragmentByTag("TABBAR"), FeedbackFragment.newInstance(true,null));
                }
                break;
            case R.id.nav_about:
                AboutFragment aboutFragment = new AboutFragment();
                showOnMainContainer(aboutFragment);
                break;

            case R.id.nav_registration:
                // Unlike navigateToInitial, this path keeps the saved password.
                Intent registerIntent = new Intent(MainActivity.this, InitialActivity.class);
                registerIntent.putExtra("show", InitialFragment.InitialShow.REGISTER.ordinal());
                startActivity(registerIntent);
                finish();
                break;

            case R.id.nav_logout:
                // Logout runs in this order: API logout, then the saved password moves to
                // passwordOld as in navigateToInitial, then both services stop, and
                // InitialActivity opens without a show extra.
                api.logout();
                SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                SharedPreferences.Editor dprefs = prefs.edit();
                dprefs.putString("passwordOld", prefs.getString(getString(R.string.password), null));
                dprefs.remove(getString(R.string.password));
                dprefs.commit();

                Application app = getApplication();
                Intent myIntent = new Intent(app, PelritroFirebaseMessagingService.class);
                stopService(myIntent);
                myIntent = new Intent(this, TrackingService.class);
                stopService(myIntent);

                Intent loginIntent = new Intent(MainActivity.this, InitialActivity.class);
                startActivity(loginIntent);
                finish();
                break;

            case R.id.nav_availability:
                showOnMainContainer(new AvailabilityFragment());
                break;

            case R.id.nav_diversions:
                showOnMainContainer(new DiversionsFragment());
                break;

            case R.id.nav_survey:
                // Opens the survey address from AppConstants in whatever app handles ACTION_VIEW.
                Intent surveyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.getSurveyUrl()));
                startActivity(surveyIntent);
                break;

            case R.id.nav_buy_sell:
                // Opens a fixed web page outside the app.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ptv.vic.gov.au/tickets/myki/#topup"));
                startActivity(i);
                break;

            case R.id.nav_payment_methods:
                showOnMainContainer(new PaymentMethodsFragment());
                break;

            default:
                break;
        }

        // Closes the drawer after any choice, even one that has started another activity and
        // finished this one.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();

        return true;
    }

    private void registerNotificationReceiver() {
        // Only broadcasts with this action reach the receiver. Each one shows a dialog built from
        // its title and message extras, and a missing extra gives empty text.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelritro.parent.notification");


        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String title = intent.getStringExtra("title");
                String message = intent.getStringExtra("message");
                // onReceive runs on the main thread, so the dialog is shown directly rather than
                // posted as in showError.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.MyDialog));
                builder.setMessage(message);
                builder.setTitle(title);
                builder.setPositiveButton("Dismiss", (dialog, which) -> {});
                builder.create().show();
            }
        };

        // API 26 and later register with the not-exported flag (the broadcast comes from the app
        // itself); older versions call registerReceiver directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationReceiver, filter);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. If the first permission was granted and
        // SupervisorLocationTracking's Nag returns true, TrackingService starts; denials, empty
        // results and other codes do nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (new SupervisorLocationTracking(this).Nag(this)) {
                        Intent myIntent = new Intent(this, TrackingService.class);
                        startService(myIntent);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if onCreate registered it.
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        // At-work is cleared directly, without changeAtWork, whenever the activity is destroyed,
        // including on recreation.
        Globals.AtWork = false;
        super.onDestroy();
    }

    public void hideSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only while an input is accepting text, using the window token of the
        // focused view.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }
}
