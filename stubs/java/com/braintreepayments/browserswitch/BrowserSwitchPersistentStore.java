/*
 * Stand-in for com.braintreepayments.browserswitch.BrowserSwitchPersistentStore (browser-switch 1.x, which the
 * Braintree Android SDK 3.x uses; payments are a hosted service that can't be had here). Only what the
 * first-commit BraintreeBrowserSwitchActivity calls: reading the pending request, kept as JSON in the same
 * preferences as the real store (made public here; package-private in the real artifact).
 */
package com.braintreepayments.browserswitch;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import java.util.Arrays;

public class BrowserSwitchPersistentStore {
    private static final String TAG = "BrowserSwitch";
    static final String PREFERENCES_KEY = "com.braintreepayament.browserswitch.persistentstore";
    static final String REQUEST_KEY = "browserSwitch.request";

    private static final BrowserSwitchPersistentStore INSTANCE = new BrowserSwitchPersistentStore();

    private BrowserSwitchPersistentStore() {
    }

    public static BrowserSwitchPersistentStore getInstance() {
        return INSTANCE;
    }

    public BrowserSwitchRequest getActiveRequest(Context context) {
        String json = context.getApplicationContext().getSharedPreferences(PREFERENCES_KEY, 0).getString(REQUEST_KEY, null);
        if (json != null) {
            try {
                return BrowserSwitchRequest.fromJson(json);
            } catch (JSONException e) {
                Log.d(TAG, e.getMessage());
                Log.d(TAG, Arrays.toString(e.getStackTrace()));
            }
        }
        return null;
    }
}
