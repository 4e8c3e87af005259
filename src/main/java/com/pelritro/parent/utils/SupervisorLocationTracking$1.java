package com.pelritro.parent.utils;

import android.location.Location;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

/**
 * Periodic sender that reschedules itself after each send.
 */
class SupervisorLocationTracking$1 implements Runnable {
    public static void onRunLocationLogged(Result result) {
        handleRunLocationLogged(result);
    }

    private static void handleRunLocationLogged(Result result) {

    }
    final SupervisorLocationTracking tracking;

    public SupervisorLocationTracking$1(SupervisorLocationTracking tracking) {
        this.tracking = tracking;
    }

    @Override
    public void run() {
        Location location = tracking.getLastLocation(false);
        // Returns without rescheduling when no location is available, so the loop stops until
        // beginLoggingLocation starts it again.
        if (null == location) return;
        APIHandler apiHandler = APIHandler.getSingletonInstance();
        apiHandler.setResultListener(new ResultDispatcher(0));
        apiHandler.updateSupervisorLocation(location.getLatitude(), location.getLongitude(), tracking.getBatteryLevel());
        // The interval is read again at each run, in seconds times 1000.
        SupervisorLocationTracking.getSendLocationHandler(tracking).postDelayed(SupervisorLocationTracking.getSendLocationRunnable(tracking), SupervisorLocationTracking.getSendLocationSeconds(tracking) * 1000);
    }
}
