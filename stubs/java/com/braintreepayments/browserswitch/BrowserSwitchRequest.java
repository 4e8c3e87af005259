/*
 * Stand-in for com.braintreepayments.browserswitch.BrowserSwitchRequest (browser-switch 1.x, which the
 * Braintree Android SDK 3.x uses; payments are a hosted service that can't be had here). Only what the
 * first-commit BraintreeBrowserSwitchActivity calls (made public here; package-private in the real artifact),
 * with the same JSON form as the real class.
 */
package com.braintreepayments.browserswitch;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserSwitchRequest {
    private Uri uri;
    private String state;
    private final int requestCode;
    private final JSONObject metadata;

    BrowserSwitchRequest(int requestCode, Uri uri, String state, JSONObject metadata) {
        this.uri = uri;
        this.state = state;
        this.requestCode = requestCode;
        this.metadata = metadata;
    }

    static BrowserSwitchRequest fromJson(String json) throws JSONException {
        JSONObject request = new JSONObject(json);
        return new BrowserSwitchRequest(request.getInt("requestCode"), Uri.parse(request.getString("url")),
                request.getString("state"), request.optJSONObject("metadata"));
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("requestCode", requestCode);
        json.put("url", uri.toString());
        json.put("state", state);
        if (metadata != null) {
            json.put("metadata", metadata);
        }
        return json.toString();
    }
}
