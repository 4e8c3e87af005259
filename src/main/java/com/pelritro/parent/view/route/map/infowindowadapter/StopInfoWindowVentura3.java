/*
 * Draws a complete custom info window for a stop marker with a formatted stop name, upcoming
 * scheduled times, a favourite heart and a check-in/check-out button. Scheduled times are fetched
 * asynchronously through the APIHandler singleton the first time the window is drawn. The result
 * is cached in arrivalString and the window reshown, so the next getInfoWindow call reuses the
 * cache instead of fetching again. Check-in needs fine location permission, takes the device
 * position from LocationGetter, accepts it only within 200 m of the marker, and posts a Checkin.
 * On success the status is stored per stop in the "checkin_preference" file. Favourites use the
 * per-user file and the tripId + "-FS" key, toggled as a single stop per trip.
 */
package com.pelritro.parent.view.route.map.infowindowadapter;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetTripStopServiceTimesResp;
import com.pelritro.parent.model.booking.Checkin;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.map.infowindowadapter.bus.BusInfoView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Custom InfoWindow adapter for map stop icons
 */
public class StopInfoWindowVentura3 implements GoogleMap.InfoWindowAdapter, BusInfoView {
    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST_CODE = 123;
    private ImageButton btnFavouriteStop;
    private Button checkinButton;
    private RouteMapFragment routeMapFragment;
    private int stopId, tripId;
    private MapWrapperLayout mapWrapperLayout;
    private TextView  txtViewUpcomingTimetables, txtViewStopName;
    /**
     * An empty value means times have not been fetched yet. Any response leaves it non-empty,
     * holding times or a message, so later renders skip the fetch.
     */
    private String arrivalString = "";

    /**
     * This is the fallback text for a response with no times. If it is null or empty,
     * genericNoScheduleMsg replaces it.
     */
    private String noScheduleMsg;
    private String genericNoScheduleMsg = "No information available";
    private LocationManager locationManager;
    /**
     * The stopId is appended to this prefix, for example "checkin_status42". A stored 1 means
     * checked in, and 0 or no entry means not checked in.
     */
    private static final String CHECKIN_STATUS_KEY = "checkin_status";

    private static final String CHECK_IN = "CHECK-IN";
    private static final String CHECK_OUT = "CHECK-OUT";
    private static final String PREFERENCE_NAME = "checkin_preference";
    private static final String TRIP_STOP_ID_KEY = "trip_stop_id";
    private SharedPreferences preferences;
    private boolean showStopSchedules, stopClosed;

    /**
     * The order is permission check, then location lookup, then distance gate, then API call, then
     * status save and redraw. When permission is missing, the tap only requests it and the user
     * must tap again.
     */
    public void checkInOutTapped(final LatLng stopPos, final Marker marker) {
        if (!hasLocationPermission()) {
            requestLocationPermission();
        } else {
            LocationGetter locationGetter = new LocationGetter(routeMapFragment.getContext());
            locationGetter.getCurrentLocation(new LocationGetter.LocationGetterCallback() {

                @Override
                public void onLocationReceived(LatLng currentLocation) {
                    // 1 means check in and 0 means check out; the value is sent in the Checkin and
                    // stored on success.
                    int shouldCheckin = 1;
                    float distance = calculateDistance(currentLocation, stopPos);

                    String distanceString = "";

                    // For example, 850.4 m gives "850 m", and 1534 m gives "2 km" because %.0f
                    // rounds 1.534 to 2.
                    if (distance < 1000) {
                        distanceString = String.format("%.0f m", distance);
                    } else {
                        distanceString = String.format("%.0f km", (distance / 1000));
                    }

                    // The limit is inclusive, so a distance of exactly 200 m proceeds to the
                    // check-in.
                    if (distance > 200) {
                        showToast("You are " + distanceString +" from the stop. You must be within 200 meters of the stop to check in.");
                    } else  {

                        // A stored status of 1 means this tap checks the user out.
                        if (preferences.getInt(CHECKIN_STATUS_KEY + stopId, 0) == 1) {
                            shouldCheckin = 0;
                        }

                        // Both flags come from the same check-in preferences file and default to
                        // false when never set.
                        boolean wheelChairRequired = preferences.getBoolean("wheelchairRequired", false);
                        boolean lowerBusRequired = preferences.getBoolean("lowerBusRequired", false);

                        // A final copy is needed so the API callback can read which action was
                        // sent.
                        final int tempShouldCheckin = shouldCheckin;

                        // The device coordinates, not the stop's, are sent, narrowed from double
                        // to float.
                        Checkin checkin = new Checkin(stopId, (float) currentLocation.latitude, (float) currentLocation.longitude, shouldCheckin, null, wheelChairRequired, lowerBusRequired);
                        APIHandler apiHandler = APIHandler.getSingletonInstance();
                        apiHandler.checkInToStop(checkin, new APIHandler.ResultInterface() {
                            @Override
                            public void responseData(Result resultResp) {
                                if (resultResp.success) {
                                    // Checkin was successful
                                    preferences.edit().putInt(CHECKIN_STATUS_KEY + stopId, tempShouldCheckin).apply();
                                    // The button now offers the opposite of the action that just
                                    // succeeded.
                                    checkinButton.setText(tempShouldCheckin == 1 ? "CHECK-OUT" : "CHECK-IN");
                                    showToast(tempShouldCheckin == 1 ? "Checked in" : "Checked out");

                                    marker.hideInfoWindow();
                                    // The reshow rebuilds the window, which reads the saved status
                                    // again for the button text.
                                    marker.showInfoWindow();
                                } else {
                                    showToast("An error has occurred, you are unable to " + (tempShouldCheckin == 1? "check in" : "check out"));
                                }
                            }
                        });
                    }
                }
                // A failed location lookup ends the flow with no message.
                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * distanceTo returns metres and is symmetric, so the argument order does not change the
     * result.
     */
    private float calculateDistance(LatLng from, LatLng to) {
        Location locationA = latLngToLocation(to);
        Location locationB = latLngToLocation(from);
        return locationB.distanceTo(locationA);
    }

    /**
     * Only latitude and longitude are set, which is all distanceTo uses; the provider name is
     * empty.
     */
    public static Location latLngToLocation(LatLng latLng) {
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(routeMapFragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void showToast(String message) {
        Toast.makeText(routeMapFragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Below API 23 there is no runtime request, because location permission is granted at install
     * on those versions.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(routeMapFragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode,  String[] permissions,  int[] grantResults) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // An empty grantResults, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                showToast("Location permission granted");
            } else {
                // Permission denied
                showToast("You don't have location permissions");
            }
        }
    }

    public StopInfoWindowVentura3(RouteMapFragment routeMapFragment, int stopId, int tripId, String noScheduleMsg, boolean showStopSchedules, MapWrapperLayout mapWrapperLayout, boolean stopClosed) {
        this.routeMapFragment = routeMapFragment;
        this.stopId = stopId;
        this.tripId = tripId;
        this.mapWrapperLayout = mapWrapperLayout;
        this.noScheduleMsg = noScheduleMsg;
        this.showStopSchedules = showStopSchedules;
        this.stopClosed = stopClosed;
        // The check-in status and the wheelchair and lower-bus flags are read from this fixed
        // file.
        locationManager = (LocationManager) routeMapFragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Check-in status and the wheelchair and lower-bus flags use this fixed
        // "checkin_preference" file, separate from the per-user favourites file.
        preferences = routeMapFragment.getActivity().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Guest mode is read once per render and captured for the heart listener.
        final boolean isGuestMode = ((MainActivity) routeMapFragment.getActivity()).isGuestMode();

        View view = routeMapFragment.getLayoutInflater().inflate(R.layout.infowindow_stop_ventura2, null);

        ConstraintLayout constraintLayoutContent = view.findViewById(R.id.iwsv_layout_stop_name);
        ConstraintLayout lowerBusInfoConstraintLayout = view.findViewById(R.id.iwsv_layout_upcoming_times);

        StopTime stopTime = null;

        // Markers whose tag is an Integer get no window at all.
        if (marker.getTag() instanceof Integer) {
            return null;
        }

        // A tag of another type throws here, the exception is swallowed and stopTime stays null.
        try {
            StopTime newStopTime = (StopTime) marker.getTag();
            stopTime = newStopTime;
        } catch (Exception e) {
            e.getMessage();
        }

        if (stopTime == null) {
            // Returning null here and from getInfoContents makes the map fall back to its default
            // window.
            return null;
        }

        btnFavouriteStop = view.findViewById(R.id.iwsv_favourite);
        txtViewStopName = view.findViewById(R.id.iwsv_stop_name);
        txtViewUpcomingTimetables = view.findViewById(R.id.iwsv_upcoming_times);
        checkinButton = view.findViewById(R.id.checkin_button);
        // The button label comes from the status stored for this adapter's stopId.
        String buttonText = preferences.getInt(CHECKIN_STATUS_KEY + stopId, 0) == 1 ? CHECK_OUT : CHECK_IN;
        checkinButton.setText(buttonText);
        // The marker's position is passed as the stop location for the 200 m distance check.
        checkinButton.setOnTouchListener(new InfoButtonOnTapListener(() -> checkInOutTapped(marker.getPosition(), marker)));

        mapWrapperLayout.setMarkerWithInfoWindow(marker, view);

        int favouriteStopId = getFavouriteStopId();

        //if stop is favourite set icon to be filled
        if (favouriteStopId == -1 || favouriteStopId != stopId) {
            btnFavouriteStop.setImageResource(R.drawable.ic_heart_outline_gray);
        } else {
            btnFavouriteStop.setImageResource(R.drawable.ic_heart_filled_navy);
        }

        if (stopTime.stopTitle == null || stopTime.stopTitle.isEmpty()) {
            String msg = (stopClosed ? "(Stop Closed) " : "");
            txtViewStopName.setText(msg + "----");
        } else {
            // This strips "Stop"/"stop", a space, one alphanumeric token and any following spaces
            // and dashes, and turns each "/" into a line break plus "on ". For example, "Stop 12 -
            // Main St/Oak Ave" becomes "Main St\non Oak Ave".
            String formattedString = stopTime.stopTitle.replaceAll("(([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))","").replace("/", "\non ");

            // For example, "Main St (Near School)" becomes "Main St \nNear School". Because the
            // text ends with ")", streetNum is always empty here.
            if (formattedString.endsWith(")")) {
                int startIndex = formattedString.lastIndexOf("(");
                int endIndex = formattedString.lastIndexOf(")");
                // Without a "(" lastIndexOf returns -1 and the text is left unchanged.
                if (startIndex >= 0 && endIndex >= 0) {
                    // Move the bracketed part onto its own line
                    String streetName = formattedString.substring(0, startIndex);
                    String streetNum = formattedString.substring(endIndex + 1);

                    formattedString = streetName + "\n" + formattedString.substring(startIndex + 1, endIndex) +  streetNum;
                }
            }

            String msg = (stopClosed ? "(Stop Closed) " : "");
            txtViewStopName.setText(msg + formattedString);

        }

        // The subtitle goes on a new line under the name, after the closed prefix and formatting.
        if (stopTime.stopSubtitle != null && !stopTime.stopSubtitle.isEmpty()) {
            //append stop description on a new line, with (Timing Point) if stop is a timing point
            String timingPointText = "";
            if(stopTime.isTimingPoint) {
                timingPointText = " - (Timing Point)";
            }
            txtViewStopName.setText(txtViewStopName.getText().toString() + "\n" + stopTime.stopSubtitle + timingPointText);
        }

        if (arrivalString == null || arrivalString.isEmpty() || arrivalString.equals("")) {
            // This placeholder shows until the response arrives and the window is reshown.
            txtViewUpcomingTimetables.setText("--:--  | --:--  | --:--  | --:--  ");
            final APIHandler apiHandler = APIHandler.getSingletonInstance();
            // The listener is set before the request so the response for this stopId reaches this
            // window.
            apiHandler.setGetTripStopServiceTimesListener(new APIHandler.GetTripStopServiceTimesListener() {
                @Override
                public void responseData(GetTripStopServiceTimesResp data) {
                    // This text is replaced at the end of the callback, so only the final
                    // arrivalString remains visible.
                    if (noScheduleMsg != null) {
                        //use ms returned from server
                        txtViewUpcomingTimetables.setText(noScheduleMsg);
                    }

                    if (data != null && data.times != null && data.times.length != 0) {
                        arrivalString = "";
                        //there are etas set
                        for (TripStopServiceTime tripStopServiceTime : data.times) {
                            //set eta as TextView
                            Date date = new Date(tripStopServiceTime.scheduledTime);
                            DateFormat formatter = new SimpleDateFormat("HH:mm");
                            String time = formatter.format(date);

                            arrivalString = arrivalString + time + " | ";
                        }
                        if(!arrivalString.equals("")) {
                            // This drops the trailing " | ", so "07:45 | 08:10 | " becomes "07:45
                            // | 08:10".
                            arrivalString = arrivalString.substring(0, arrivalString.length() - 3).trim();
                        }

                    } else {
                        //no etas set, no access, unable to get etas
                        if(noScheduleMsg == null || noScheduleMsg.isEmpty()) noScheduleMsg = genericNoScheduleMsg;
                        // The message is cached like the times, so a stop with no schedule is not
                        // queried again.
                        arrivalString = noScheduleMsg;
                    }
                    txtViewUpcomingTimetables.setText(arrivalString);

                    //need to refresh the info window
                    marker.hideInfoWindow();
                    // The reshow calls getInfoWindow again, which finds arrivalString filled and
                    // shows it without fetching.
                    marker.showInfoWindow();
                }
            });
            apiHandler.getTripStopServiceTimes(stopId);
        } else {
            txtViewUpcomingTimetables.setText(arrivalString);
        }

        //add touch listener to the favourite button, will not change favourites in guest mode
        btnFavouriteStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    //do not add or remove favourite if in guest mode
                    if (isGuestMode) {
                        ((MainActivity) routeMapFragment.getActivity()).showRegisterDialog("You must be logged in to use favourites");
                        return true;
                    }

                    // Any saved favourite for the trip is cleared by the tap; otherwise this stop
                    // is saved.
                    if (getFavouriteStopId() == -1) {
                        saveFavouriteStopId();
                    } else {
                        removeFavouriteStopId();
                    }

                    //need to refresh the info window
                    marker.hideInfoWindow();
                    // The reshow redraws the heart from the updated preferences.
                    marker.showInfoWindow();

                    return true;
                }
                return true;
            }
        });

        return view;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        // The map only calls this when getInfoWindow returns null, and then it returns null too.
        return null;
    }

    /**
     * Get favourite stop id from shared preferences
     */
    private int getFavouriteStopId() {
        // The favourites file is named by the saved user name, so favourites are per user, and
        // per trip through the key.
        String selectedSchoolKey = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        // A missing entry returns -1, which callers treat as no favourite.
        SharedPreferences sharedPreferences = routeMapFragment.getActivity().getSharedPreferences(selectedSchoolKey, Context.MODE_PRIVATE);

        //returns -1 if no stop id saved (default value)
        return sharedPreferences.getInt(tripId + "-FS", -1);
    }

    /**
     * Save favourite stop id to shared preferences
     */
    private void saveFavouriteStopId() {
        String selectedSchoolKey = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        SharedPreferences.Editor editor = routeMapFragment.getActivity().getSharedPreferences(selectedSchoolKey, Context.MODE_PRIVATE).edit();
        editor.putInt(tripId + "-FS", stopId);
        // commit writes synchronously, so the refresh below and the reshow both see the new value.
        editor.commit();

        //refresh favourite markers on the map
        this.routeMapFragment.updateFavouriteMarkers();
    }

    /**
     * Remove favourite stop id from shared preferences
     */
    private void removeFavouriteStopId() {
        String selectedSchoolKey = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);
        SharedPreferences.Editor editor = routeMapFragment.getActivity().getSharedPreferences(selectedSchoolKey, Context.MODE_PRIVATE).edit();
        // The favourite is cleared by storing -1, matching the default read value, rather than by
        // removing the key.
        editor.putInt(tripId + "-FS", -1);
        editor.commit();

        //refresh favourite markers on the map
        this.routeMapFragment.updateFavouriteMarkers();
    }

}
