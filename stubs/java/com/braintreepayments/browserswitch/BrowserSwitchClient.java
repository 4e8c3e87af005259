/*
 * Stand-in for com.braintreepayments.browserswitch.BrowserSwitchClient (browser-switch 1.x, which the
 * Braintree Android SDK 3.x uses; payments are a hosted service that can't be had here). Only what the
 * first-commit BraintreeBrowserSwitchActivity needs: the client it makes (the real artifact is served, but the
 * members that activity calls are package-private there).
 */
package com.braintreepayments.browserswitch;

public class BrowserSwitchClient {
    private BrowserSwitchClient() {
    }

    public static BrowserSwitchClient newInstance(String returnUrlScheme) {
        return new BrowserSwitchClient();
    }
}
