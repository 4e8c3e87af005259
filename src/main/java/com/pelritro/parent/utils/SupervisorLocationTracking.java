package com.pelritro.parent.utils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

/**
 * This class is used to Track supervisor location
 */
public class SupervisorLocationTracking {
    /**
     * Request code passed to requestPermissions; the activity's permission result callback
     * receives this value.
     */
    public final static int PERMISSION_CHECK = 1;
    private Context context;

    public static final String TAG = "SLT";

    private Handler sendLocationHandler;
    private Runnable sendLocationRunnable;
    /**
     * Seconds between periodic sends; replaced from AppConstants each time logging begins.
     */
    private int sendLocationSeconds = 1;
    private boolean isTracking = false;

    /**
     * new Handler() binds to the calling thread's looper, so construct this on a thread that has
     * one. The context stays null until beginLoggingLocation sets it.
     */
    public SupervisorLocationTracking() {
        sendLocationHandler = new Handler();
        sendLocationRunnable = new SendLocation(this);
    }

    public static void onLocationLogged(Result result) {
        handleLocationLogged(result);
    }

    /**
     * Static accessors used by SendLocation to reschedule itself.
     */
    public static Handler getSendLocationHandler(SupervisorLocationTracking tracking) {
        return tracking.sendLocationHandler;
    }

    public static Runnable getSendLocationRunnable(SupervisorLocationTracking tracking) {
        return tracking.sendLocationRunnable;
    }

    public static int getSendLocationSeconds(SupervisorLocationTracking tracking) {
        return tracking.sendLocationSeconds;
    }

    private static void handleLocationLogged(Result result) {

    }

    public SupervisorLocationTracking(Context context) {
        this.context = context;
    }

    /**
     * This method is used to check location permission
     */
    public boolean Nag(Activity activity) {
        // Returns true only when the needed permission is already held. From Android Q only
        // background location is checked, and the dialog sends the user to settings. Below Q, fine
        // location is requested directly, or the dialog is shown first when the system asks for a
        // rationale.
        int permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                createPermissionDialog(activity)
                        .show();
                return false;
            } else {
                return true;
            }
        } else {
            permission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            boolean b = permission == PackageManager.PERMISSION_GRANTED;
            if (!b) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    createPermissionDialog(activity).show();
                } else {
                    ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSION_CHECK);
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * This method is used to begin logging location
     */
    public void beginLoggingLocation(Context context) {
        this.context = context;
        // Set before the first send, because getLastLocation returns null while not tracking.
        isTracking = true;
        logLocationOnce();
        sendLocationSeconds = AppConstants.logSupervisorGPSSecondDelay();
        // The delay is in milliseconds: 30 seconds gives 30000.
        sendLocationHandler.postDelayed(sendLocationRunnable, sendLocationSeconds * 1000);
    }

    /**
     * This method is used to get battery level
     */
    public int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Charge as a percentage from 0 to 100; context must be set.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return batLevel;
    }

    private AlertDialog createPermissionDialog(final Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle("Location Permission Required");
        // Opens this app's details page in system settings, where the user grants the permission
        // by hand.
        builder.setPositiveButton("Settings",
                (dialog, which) -> {
                    Intent intent= new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData( Uri.fromParts( "package", context.getPackageName(), null ) );
                    context.startActivity( intent );
                });
        String warning = "PelriTro Supervisor collects location data and needs location permissions to enable \"At Work\" features";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            warning = "PelriTro Supervisor collects location data and needs background location permissions to be set to \"allow all the time\" to enable \"At Work\" features";
        }
        builder.setMessage(warning);
        return builder.create();
    }

    public Location getLastLocation(boolean snoozeOverride) {
        // While not tracking, only snoozeOverride allows a lookup. Only the GPS provider's last
        // fix is used, and the result is null if the permission is missing or no fix is known.
        if (!isTracking && !snoozeOverride) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        int permissionCheck;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED){
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } else {
            permissionCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED){
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        }
        return null;
    }

    /**
     * This method is used to log location once
     */
    public void logLocationOnce() {
        Location location = getLastLocation(false);
        if (null == location) return;
        APIHandler apiHandler = APIHandler.getSingletonInstance();
        apiHandler.setResultListener(new ResultDispatcher(2));
        apiHandler.updateSupervisorLocation(location.getLatitude(), location.getLongitude(),getBatteryLevel());
    }

    /**
     * This method is used to stop Logging Location
     */
    public void stopLoggingLocation() {
        // Removing the pending callback and clearing isTracking together end the loop. A run that
        // reads the location after this returns early and does not reschedule.
        sendLocationHandler.removeCallbacks(sendLocationRunnable);
        isTracking = false;
    }

    /**
     * Periodic sender that reschedules itself after each send.
     */
    static class SendLocation implements Runnable {
        public static void onRunLocationLogged(Result result) {
            handleRunLocationLogged(result);
        }

        private static void handleRunLocationLogged(Result result) {

        }
        final SupervisorLocationTracking tracking;

        public SendLocation(SupervisorLocationTracking tracking) {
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
}
