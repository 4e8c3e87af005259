/*
 * Activity that receives the return from a browser switch and shows nothing. On creation it takes
 * the URI it was opened with and attaches it to the active request from the persistent store. It
 * then marks that request successful, saves it as JSON in shared preferences and finishes at once.
 */
package com.braintreepayments.api;

import com.braintreepayments.browserswitch.BrowserSwitchClient;
import com.braintreepayments.browserswitch.BrowserSwitchPersistentStore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

import com.braintreepayments.browserswitch.BrowserSwitchRequest;

import org.json.JSONException;

public class BraintreeBrowserSwitchActivity extends Activity {
   public final BrowserSwitchClient switchController;

   public BraintreeBrowserSwitchActivity() {
      this.switchController = BrowserSwitchClient.newInstance(null);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent appIntent = this.getIntent();
      this.switchController.getClass();
      if (appIntent != null) {
         Uri returnUrl = appIntent.getData();
         BrowserSwitchRequest pendingRequest = BrowserSwitchPersistentStore.getInstance().getActiveRequest(this);
         // Nothing is saved when the activity was opened without data or when no request is
         // pending.
         if (pendingRequest != null && returnUrl != null) {
            pendingRequest.setUri(returnUrl);
            pendingRequest.setState("SUCCESS");

            try {
               String requestString = pendingRequest.toJson();
               // apply writes the preferences asynchronously, so the activity can finish without
               // waiting for the write.
               this.getApplicationContext().getSharedPreferences("com.braintreepayament.browserswitch.persistentstore", 0).edit().putString("browserSwitch.request", requestString).apply();
            } catch (JSONException e) {
               e.getMessage();
               Arrays.toString(e.getStackTrace());
            }
         }
      }

      // Reached on every path, so the activity never stays open.
      this.finish();
   }
}
