package com.pelritro.parent.utils;

/**
 * Whether one of the app's activities is started, kept by AppLifecycleTracker.
 */
public final class AppState {

    private AppState() {
    }

    public static boolean isAppInForeground = false;
}
