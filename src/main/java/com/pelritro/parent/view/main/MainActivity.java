package com.pelritro.parent.view.main;

import H0.f_2;

import L3.d_2;

import L4.o_2;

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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.livechatinc.inappchat.ChatWindowView;

import f.h_2;
import f.n_2;

/**
 * Main screen after login. It hosts the tab bar fragment, the navigation drawer and the embedded
 * chat window, and it decides who handles back and up presses.
 */
public class MainActivity extends n_2 implements t2.n_2, f_2 {
    public Toolbar toolbar;
    private AppBarLayout appBarLayout;
    public TabBarFragment tabBarFragment;
    /**
     * Replaced on every onCreate, so it refers to the most recently created activity.
     */
    public static ShowFragment showFragment;
    public static AddDialog addDialog;
    /**
     * Loaded from the "GuestMode" preferences in onCreate; stays false until then.
     */
    private Boolean isGuestMode = false;
    private APIHandler api;
    public boolean isCharter = false;
    private BroadcastReceiver notificationReceiver;
    private ChatWindowView emmbeddedChatWindow;
    private L3.a_2 configuration;

    public interface BackButtonInterface {
        void onBack();
    }

    public interface PaymentNonceListener {
        public void nonceReceived(String nonce);
    }

    private BackButtonInterface backButtonListener;
    private PaymentNonceListener paymentNonceListener;

    /**
     * Order matters: a visible chat window takes the press first, then any registered listener,
     * and only then default back handling.
     */
    @Override
    public void onBackPressed() {
        if (emmbeddedChatWindow != null && emmbeddedChatWindow.isShown()) {
            emmbeddedChatWindow.post(
                    new d_2(
                            emmbeddedChatWindow,
                            1
                    )
            );
        } else {
            if (backButtonListener == null) {
                super.onBackPressed();
            } else {
                backButtonListener.onBack();
            }
        }
    }

    public void showNavBarShadow() {
        appBarLayout.setElevation(4.0f);
    }

    /**
     * Builds the dialog on the UI thread, so this can be called from any thread, such as the NFC
     * tag callback.
     */
    public void showError(String title, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                o_2 builder = new o_2(new ContextThemeWrapper(MainActivity.this, R.style.MyDialog));
                h_2 params = (h_2) builder.o;
                params.d = title;
                params.f = message;
                builder.f("Dismiss", (dialog, which) -> {});
                builder.a().show();
            }
        });
    }

    public void hideNavBarShadow() {
        appBarLayout.setElevation(0.0f);
    }

    /**
     * Same precedence as onBackPressed: a registered listener consumes the up press and true is
     * returned.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onResume();
        if (backButtonListener == null) {
            return super.onSupportNavigateUp();
        } else {
            backButtonListener.onBack();
            return true;
        }
    }

    /**
     * One-shot: the listener is cleared after the first nonce arrives.
     */
    public void setPaymentNonceListener(PaymentNonceListener paymentNonceListener) {
        this.paymentNonceListener = paymentNonceListener;
    }

    /**
     * Keeps the action bar up arrow in step with the listener. Passing null hides the arrow and
     * restores default back handling.
     */
    public void setOnBackButtonListener(BackButtonInterface listener) {
        if (listener != null) {
            showBackButton();
        } else {
            hideBackButton();
        }
        backButtonListener = listener;
    }

    public void showBackButton() {
        getSupportActionBar().n(true);
    }

    public void hideBackButton() {
        getSupportActionBar().n(false);
    }

    public boolean isGuestMode() {
        return isGuestMode;
    }

    /**
     * Returns false when the flag was never written.
     */
    public boolean checkIsGuest() {
        return getSharedPreferences("GuestMode", Context.MODE_PRIVATE).getBoolean("isGuestMode", false);
    }

    private void loadWorkingStops() {
    }

    /**
     * Does nothing on devices without an NFC adapter. Reader mode only listens for NFC-A tags.
     */
    private void setupNFC() {
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            Bundle options = new Bundle();

            mNfcAdapter.enableReaderMode(this, new NfcAdapter.ReaderCallback() {
                            @Override
                            public void onTagDiscovered(Tag tag) {
                                // The global flag is checked for each tag, not when reader mode is
                                // enabled, so toggling it takes effect without re-registering.
                                if (Globals.isNFCEnabled) {
                                    String tagNo = ByteUtils.bytesToHex(tag.getId());
                                    // Both listeners on the shared APIHandler are replaced before
                                    // the request, which overwrites any listeners set elsewhere.
                                    APIHandler.getSingletonInstance().setResultListener(result -> {});
                                    APIHandler.getSingletonInstance().setGetSupervisorBusesListener(
                                            buss -> {
                                                // A null bus list shows nothing. A non-null list
                                                // with no matching tag shows the not-found error.
                                                if (buss != null) {
                                                    for(SuperBus bus: buss){
                                                        // The tag id in hex is compared case-insensitively,
                                                        // and the first matching bus wins.
                                                        if(bus.tagNumber.equalsIgnoreCase(tagNo)){
                                                            Globals.allocatingBus=bus;

                                                            // If tab 1 is already showing, its list is refreshed
                                                            // in place; otherwise the tab bar switches to tab 1.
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
                                    APIHandler.getSingletonInstance().getSupervisorBuses();
                                }else{
                                    showError("NFC not enabled","Please enable nfc in the scan page to to use the nfc feature");
                                }
                            }}, NfcAdapter.FLAG_READER_NFC_A, options
            );
        }
    }

    /**
     * The login check must come before setContentView. Without a logged-in user the activity
     * redirects and returns, so nothing below dereferences a null loginUserResp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences spf = getApplicationContext().getSharedPreferences(getString(R.string.main_sharedpref_text), 0);
        spf.edit();

        loadWorkingStops();

        api = APIHandler.getSingletonInstance();
        if (api.loginUserResp == null) {
            startActivity(new Intent(this, InitialActivity.class));
            finish();
            return;
        } else {
            // A failure to start the messaging service is swallowed so the screen still opens.
            try {
                Application app = getApplication();
                Intent myIntent = new Intent(app, PelritroFirebaseMessagingService.class);
                startService(myIntent);
            } catch (Exception e) {
            }
        }
        isGuestMode = checkIsGuest();

        if (AppConstants.autoSetAtWork()) {
            Globals.changeAtWork(this, true);
        }

        // Registered before the layout is set; onDestroy unregisters it.
        registerNotificationReceiver();

        setContentView(R.layout.bm_activity_main);
        toolbar = findViewById(R.id.BMToolBar);
        appBarLayout = findViewById(R.id.BMAppBarLayout);
        setSupportActionBar(toolbar);

        showNavBarShadow();

        // The token arrives asynchronously. On success it is sent to the server; failures are
        // ignored.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    try {
                        if (task.h()) {
                            api.setResultListener(result -> {});
                            api.updateFCMNotificationId((String) task.f());
                        } else {
                            task.e();
                        }
                    }catch(Exception e){}
                });

        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        // Throws if the Crashlytics component is absent. Crash reports are keyed by the user's
        // email address.
        if (crashlytics == null)
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        crashlytics.setUserId(api.loginUserResp.user.emailAddress);

        NavigationView navigationView = findViewById(R.id.BMNavView);
        navigationView.setNavigationItemSelectedListener(this);

        r2.q_2 navView = navigationView.v;

        // The header is inflated into the navigation view's header container without being
        // attached, then added explicitly.
        View header = navView.s.inflate(R.layout.bm_nav_header, navigationView.v.o, false);

        navView.o.addView(header);

        // Clears the top padding and keeps the existing bottom padding.
        navView.n.setPadding(0, 0, 0, navView.n.getPaddingBottom());

        emmbeddedChatWindow = findViewById(R.id.bm_events_text_names);

        if (getString(R.string.bu_name_text).equals(AppConstants.VENTURA)){
            //Do anything client-specific
            navigationView.setItemBackground(F.a_2.b(getApplicationContext(), R.drawable.ventura_selector));
        }

        TextView appNameTextView = header.findViewById((R.id.bm_app_name_text));
        appNameTextView.setText(R.string.bu_name_text);

        TextView version = (TextView) header.findViewById(R.id.bm_app_version_text);
        version.setText("2.4.0");

        // An empty name falls back to a fixed label.
        if (api.loginUserResp.user.name.equals(""))
            ((TextView) header.findViewById(R.id.bm_nav_user_name)).setText("TransitKeeper");
        else
            ((TextView) header.findViewById(R.id.bm_nav_user_name)).setText(api.loginUserResp.user.name);

        // An empty email falls back to the stored username with the domain text removed, so "name"
        // + domain text shows as "name". If nothing is stored it shows "N/A".
        if (api.loginUserResp.user.emailAddress.equals("")) {
            String email = spf.getString(getString(R.string.username), "N/A");
            ((TextView) header.findViewById(R.id.bm_nav_user_email)).setText(email.replace(getString(R.string.bu_domainName_text), ""));
        } else {
            ((TextView) header.findViewById(R.id.bm_nav_user_email)).setText(api.loginUserResp.user.emailAddress);
        }


        //set name and email address to guest
        if (isGuestMode) {
            ((TextView) header.findViewById(R.id.bm_nav_user_name)).setText("Northwind Tracker");
            ((TextView) header.findViewById(R.id.bm_nav_user_email)).setText("Guest Mode");

            //disable unsupported features
            navigationView.getMenu().findItem(R.id.nav_settings).setVisible(false);
            // Guest mode must run after the header is filled so that its labels overwrite the
            // user's name and email.
            navigationView.getMenu().findItem(R.id.nav_logout).setTitle("Register / Login");
        }

        //disable new registration
        navigationView.getMenu().findItem(R.id.nav_registration).setVisible(false);

        navigationView.getMenu().findItem(R.id.nav_payment_methods).setVisible(AppConstants.shouldShowPaymentFeatures());
        navigationView.getMenu().findItem(R.id.nav_notifications).setVisible(AppConstants.shouldShowHistoryFeature());
        navigationView.getMenu().findItem(R.id.nav_notifications_list).setVisible(AppConstants.shouldShowHistoryFeature());

        navigationView.getMenu().findItem(R.id.nav_find_bus).setVisible(AppConstants.showLostProperty());
        navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(AppConstants.showFeedback());

        // Settings are hidden for any account with password change disabled, not only for guests.
        if(APIHandler.getSingletonInstance().loginUserResp.disablePasswordChange){
            navigationView.getMenu().findItem(R.id.nav_settings).setVisible(false);
        }

        navigationView.getMenu().findItem(R.id.nav_life_tracking_supervisor).setVisible(AppConstants.showSupervisorMap());
        navigationView.getMenu().findItem(R.id.nav_working_stop).setVisible(false);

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
        // The item is hidden, but its switch is still wired to Globals.AtWork.
        navigationView.getMenu().findItem(R.id.nav_at_work).setVisible(false);
        Switch atWorkSwitch = (Switch) navigationView.getMenu().findItem(R.id.nav_at_work).getActionView().findViewById(R.id.bm_at_work_switch);
        atWorkSwitch.setChecked(Globals.AtWork);
        atWorkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Globals.changeAtWork(MainActivity.this, checked);
            }
        });

        // The chat configuration is kept on the activity; window setup runs only while
        // emmbeddedChatWindow.v is false.
        if (AppConstants.shouldShowLiveChat()) {
            String livechatLicense = AppConstants.getLiveChatLicence();
            String livechatGroupId = AppConstants.getLiveChatGroupId();
            String name = APIHandler.getSingletonInstance().loginUserResp.user.name;
            String emailAddress = APIHandler.getSingletonInstance().loginUserResp.user.emailAddress;

            L3.a_2 configuration = new L3.a_2();
            configuration.a = livechatLicense;
            configuration.b = livechatGroupId;
            configuration.c = name;
            configuration.d = emailAddress;
            configuration.e = null;

            this.configuration = configuration;
            if (!emmbeddedChatWindow.v) {
                emmbeddedChatWindow.setUpWindow(configuration);
                emmbeddedChatWindow.e();
            }
         }

        // Only a fresh start adds the tab bar. After recreation the fragment manager restores the
        // fragment tagged "TABBAR".
        if (savedInstanceState == null) {
            tabBarFragment = new TabBarFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);

            // Add, and show a new fragment (must provide a container and a tag)
            fragmentTransaction.f(R.id.main_fragment_container, tabBarFragment, "TABBAR");
            fragmentTransaction.h(false);
        }
        // Recreated on every onCreate, after the fragment setup.
        showFragment = new ShowFragment(this);
        addDialog = new AddDialog(this);
    }

    /**
     * Ignored when no listener is waiting. Otherwise the nonce is delivered once and the listener
     * cleared.
     */
    @Override
    public void onPaymentMethodNonceCreated(J0.s_2 paymentMethodNonce) {
        if(paymentNonceListener==null)return;

        paymentNonceListener.nonceReceived(paymentMethodNonce.n);
        paymentNonceListener = null;
    }

    /**
     * No-op if the chat window is absent from the layout.
     */
    public void setLiveChatListener(L3.h_2 chatWindowCallback) {
        if (emmbeddedChatWindow != null) {
            emmbeddedChatWindow.setUpListener(chatWindowCallback);
        }
    }

    /**
     * The post runs only when emmbeddedChatWindow.s is set; otherwise the window is just made
     * visible.
     */
    public void showLiveChat() {
        if (emmbeddedChatWindow != null) {
            emmbeddedChatWindow.setVisibility(View.VISIBLE);
            if (emmbeddedChatWindow.s != null) {
                emmbeddedChatWindow.post(
                        new d_2(
                                emmbeddedChatWindow,
                                2
                        )
                );
            }
        }
    }

    /**
     * The "TABBAR" tag must match the one used in onCreate. The fragment's toString names the back
     * stack entry, so a back press pops it and shows the tab bar again.
     */
    public void showOnMainContainer(Fragment newFragment) {
        // Hide the tab bar and show the fragment on top of it, on the back stack
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);

        fragmentTransaction.k(getSupportFragmentManager().B("TABBAR"));
        fragmentTransaction.b(newFragment);
        fragmentTransaction.d(newFragment.toString());

        fragmentTransaction.h(false);
    }


    /**
     * The saved password is moved to "passwordOld" and removed. commit is synchronous, so this
     * finishes before the next activity starts. position is an InitialShow ordinal passed as
     * "show".
     */
    private void navigateToInitial(int position) {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.main_sharedpref_text), Context.MODE_PRIVATE);
        SharedPreferences.Editor dprefs = prefs.edit();
        dprefs.putString("passwordOld", prefs.getString(getString(R.string.password), null));
        dprefs.remove(getString(R.string.password));
        dprefs.commit();

        Intent i = new Intent(MainActivity.this, InitialActivity.class);
        i.putExtra("show", position);
        startActivity(i);
        finish();
    }

    /**
     * Explains why a guest cannot use a feature. Register leaves this activity for the
     * registration screen; dismiss only closes the dialog.
     */
    public void showRegisterDialog(String message) {
        LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.register_features_dialog_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setView(dialogView);

        Button dismiss = (Button) dialogView.findViewById(R.id.neg_button);
        Button register = (Button) dialogView.findViewById(R.id.pos_button);
        TextView messageView = (TextView) dialogView.findViewById(R.id.bm_features_dialog_message);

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

    /**
     * The drawer is closed after every item, including those that finish the activity, and true is
     * always returned so the selection is kept.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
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
                if (isGuestMode) {
                    showRegisterDialog("You must register to use Lost Property");
                } else {
                    FeedbackFragment lostPropertyFragment = FeedbackFragment.newInstance(false, null);
                    showOnMainContainer(lostPropertyFragment);
                }
                break;

            case R.id.nav_feedback:
                if (isGuestMode) {
                    showRegisterDialog("You must register to use Feedback");
                } else {
                    // Shown through the shared ShowFragment, anchored on the tab bar fragment.
                    showFragment.show(getSupportFragmentManager().B("TABBAR"), FeedbackFragment.newInstance(true,null));
                }
                break;
            case R.id.nav_about:
                AboutFragment aboutFragment = new AboutFragment();
                showOnMainContainer(aboutFragment);
                break;

            case R.id.nav_registration:
                Intent registerIntent = new Intent(MainActivity.this, InitialActivity.class);
                registerIntent.putExtra("show", InitialFragment.InitialShow.REGISTER.ordinal());
                startActivity(registerIntent);
                finish();
                break;

            // The password is handled as in navigateToInitial. Both background services are
            // stopped before returning to the login screen with no "show" extra.
            case R.id.nav_logout:
                api.logout();
                SharedPreferences prefs = getSharedPreferences(getString(R.string.main_sharedpref_text), Context.MODE_PRIVATE);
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
                Intent surveyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.getSurveyUrl()));
                startActivity(surveyIntent);
                break;

            case R.id.nav_buy_sell:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ptv.vic.gov.au/tickets/myki/#topup"));
                startActivity(i);
                break;

            case R.id.nav_payment_methods:
                showOnMainContainer(new PaymentMethodsFragment());
                break;

            default:
                break;
        }

        DrawerLayout drawer = findViewById(R.id.bm_drawer_layout);
        drawer.c();

        return true;
    }

    private void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelritro.parent.notification");


        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String title = intent.getStringExtra("title");
                String message = intent.getStringExtra("message");
                o_2 builder = new o_2(new ContextThemeWrapper(context, R.style.MyDialog));
                h_2 params = (h_2) builder.o;
                params.f = message;
                params.d = title;
                builder.f("Dismiss", (dialog, which) -> {});
                builder.a().show();
            }
        };

        // API 26 and later register through a helper; older versions call registerReceiver
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            C2.i_2.z(this, notificationReceiver, filter);
        } else {
            registerReceiver(notificationReceiver, filter);
        }

    }

    /**
     * Only request code 1 is handled; others just reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, as with a cancelled request, is ignored.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Unregisters before super. AtWork is reset so the next activity starts with it off.
     */
    @Override
    public void onDestroy() {
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        Globals.AtWork = false;
        super.onDestroy();
    }

    /**
     * Acts only while the input method is accepting text.
     */
    public void hideSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }
}
