/*
 * Starts location logging on the shared static tracker when created and stops it when destroyed;
 * START_STICKY asks Android to recreate it after a kill, and binding returns null.
 */
package com.pelritro.parent.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TrackingService extends Service {

    public static SupervisorLocationTracking tracker = new SupervisorLocationTracking();

    @Override public void onCreate() {
        tracker.beginLoggingLocation(this);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onDestroy() {
        tracker.stopLoggingLocation();
    }
}
