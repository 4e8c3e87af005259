package com.braintreepayments.api;

import controller.SwitchController;

import helper.BrowserSwitchHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

import request.BrowserSwitchRequest;

import org.json.JSONException;

public class BraintreeBrowserSwitchActivity extends Activity {
   public final SwitchController switchController;

   public BraintreeBrowserSwitchActivity() {
      this.switchController = new SwitchController(new BrowserSwitchHelper(), new BrowserSwitchHelper(), null, 4);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent appIntent = this.getIntent();
      this.switchController.getClass();
      if (appIntent != null) {
         Uri returnUrl = appIntent.getData();
         BrowserSwitchRequest pendingRequest = BrowserSwitchHelper.getPendingRequest(this);
         // The request is stored only when a pending request exists and the intent carries a
         // return URI.
         if (pendingRequest != null && returnUrl != null) {
            pendingRequest.returnUri = returnUrl;
            pendingRequest.status = "SUCCESS";

            // The updated request is written to shared preferences so it outlives this activity.
            // apply() writes asynchronously. If JSON conversion fails, nothing is saved.
            try {
               String requestString = pendingRequest.toJson();
               this.getApplicationContext().getSharedPreferences("com.braintreepayament.browserswitch.persistentstore", 0).edit().putString("browserSwitch.request", requestString).apply();
            } catch (JSONException e) {
               e.getMessage();
               Arrays.toString(e.getStackTrace());
            }
         }
      }

      this.finish();
   }
}
