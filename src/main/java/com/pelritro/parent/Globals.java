/*
 * Application subclass that keeps process-wide static state: the application context, the bus and
 * trip being allocated, the working stops, the buses, the school app settings and display flags.
 * onCreate stores the context and registers an AppLifecycleTracker for activity lifecycle
 * callbacks. The two API helpers set a result listener on the shared APIHandler before sending a
 * request, so the reply reaches the matching static handler.
 */
package com.pelritro.parent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.model.school.SchoolAppSettings;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.utils.AppLifecycleTracker;
import com.pelritro.parent.utils.SupervisorLocationTracking;
import com.pelritro.parent.utils.TrackingService;

import java.util.ArrayList;

public class Globals extends Application {
	public static SuperBus allocatingBus;
	public static BaseTrip allocatingTrip;
	public static ArrayList<TripStopSupervisor> WORKING_STOPS = new ArrayList<>();
	public static TripStopSupervisor WORKING_STOP;
	public static ArrayList<SuperBus> buses = new ArrayList<>();
	public static ArrayList<SchoolAppSettings> SCHOOL_APP_SETTINGS = new ArrayList<>();
	public static SchoolAppSettings APP_SETTINGS = null;

	public static boolean isNFCEnabled = true;

	public static boolean AtWork = true;
	public static boolean showBusIdOnMap = false;
	public static boolean largeBusIcons = false;

	static private Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// getAppContext returns null until this line has run.
		Globals.context = getApplicationContext();
		registerActivityLifecycleCallbacks(new AppLifecycleTracker());
	}
	public static Context getAppContext() {
		return Globals.context;
	}

	public static void onCustomActionLogged(String actionName, Result result) {
		handleCustomActionLogged(actionName, result);
	}

	public static void logCustomAction(int superId, String actionName)
	{
		APIHandler api = APIHandler.getSingletonInstance();
		// The listener is set before the call so this request's result reaches the handler. The
		// lambda captures actionName to pass along.
		api.setResultListener(result -> onCustomActionLogged(actionName, result));
		api.logCustomAction(superId, actionName);
	}

	private static void handleAtWorkChanged(Result result) {

	}

	public static void onAtWorkChanged(Result result) {
		handleAtWorkChanged(result);
	}

	/**
	 * change the API value for the supervisor to not able to receive the tracking updates
	 * anymore and stop or start service according to the user setting
	 */
	public static void changeAtWork(Activity activity, boolean newValue)
	{
		// The flag is updated before the service change and the API call, so both act on the new
		// value.
		AtWork = newValue;

		if (AtWork) {
			SupervisorLocationTracking mSupervisorLoc = new SupervisorLocationTracking(activity);
			// The tracking service starts only when Nag returns true, while switching off stops it
			// with no check.
			if (mSupervisorLoc.Nag(activity))
				activity.startService(new Intent(activity, TrackingService.class));
		} else {
			activity.stopService(new Intent(activity, TrackingService.class));
		}
		APIHandler api = APIHandler.getSingletonInstance();
		api.setResultListener(Globals::onAtWorkChanged);
		api.updateSupervisorAtWork(AtWork);
	}

	private static void handleCustomActionLogged(String actionName, Result result) {

	}
}
