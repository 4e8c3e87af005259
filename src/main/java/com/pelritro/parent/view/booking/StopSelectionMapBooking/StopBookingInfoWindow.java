/*
 * Builds the custom info window for a booking-map stop marker: the stop name, a favourite toggle,
 * and a button opening booking for the trip and stop given at construction. The map calls
 * getInfoWindow whenever the window is shown; while no arrival text is cached, a render also
 * requests service times, and the reply caches text and re-shows the marker so the window is
 * rebuilt. The favourite lives in per-user shared preferences, read on each render and changed by
 * the toggle, after which the fragment refreshes its favourite markers.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripStopServiceTimesResp;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.view.booking.BookingFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.infowindowadapter.MapWrapperLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StopBookingInfoWindow implements GoogleMap.InfoWindowAdapter {
    private int stopId;
    private int tripId;
    private StopSelectionMapBookingFragment routeMapFragment;
    private MapWrapperLayout mapWrapperLayout;
    /**
     * Starts empty; while it stays empty every render requests service times, and the response
     * always leaves it non-empty.
     */
    private String arrivalString = "";
    private String genericNoScheduleMsg = "No information available";
    private String noScheduleMsg;
    private boolean showStopSchedules;

    private TextView txtViewStopName;
    private ImageButton btnFavouriteStop;
    private Button bookingBtn;

    private BaseTrip trip;
    private TripStop tripStop;

    public StopBookingInfoWindow(StopSelectionMapBookingFragment routeMapFragment, BaseTrip trip, TripStop tripStop, int stopId,
                                 int tripId, String noScheduleMsg, boolean showStopSchedules, MapWrapperLayout mapWrapperLayout) {

        this.routeMapFragment = routeMapFragment;
        this.stopId = stopId;
        this.tripId = tripId;
        this.mapWrapperLayout = mapWrapperLayout;
        this.noScheduleMsg = noScheduleMsg;
        this.showStopSchedules = showStopSchedules;
        this.trip = trip;
        this.tripStop = tripStop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getInfoWindow(final Marker marker)
    {
        // Captured once per render and read later by the favourite listener, so the toggle uses
        // the guest state at render time.
        boolean isGuestMode = ((MainActivity) routeMapFragment.getActivity()).isGuestMode();
        // A fresh view is inflated on every call, so the listeners below are attached anew each
        // time the window is rebuilt.
        View rootView = routeMapFragment.getLayoutInflater().inflate(R.layout.infowindow_booking_stop, null);

        // Markers whose tag is an Integer, or is anything other than a StopTime, get no
        // window.
        if (marker.getTag() instanceof Integer) return null; StopTime stopTime;
        // A tag of any other type makes the cast throw, and the window is skipped.
        try {
            stopTime = ((StopTime) marker.getTag()); }

        catch (Exception ex) {
            ex.getMessage(); return null;
        }

        if (stopTime == null) return null;

        btnFavouriteStop = rootView.findViewById(R.id.iwsv_favourite);
        txtViewStopName = rootView.findViewById(R.id.iwsv_stop_name);
        bookingBtn = rootView.findViewById(R.id.booking_button);

        // Opens booking for this trip and stop on touch-down; returning true consumes every event,
        // including the later move and up events.
        bookingBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MainActivity.showFragment.show(routeMapFragment, new BookingFragment(trip, tripStop));
                }
                return true;
            }
        });

        mapWrapperLayout.setMarkerWithInfoWindow(marker, rootView);
        // -1 means no favourite is saved for the trip; a saved id of another stop also shows the
        // empty icon, e.g. stopId 40 with 35 saved.
        int savedId = getFavouriteStopId();
        if (savedId == -1 || savedId != stopId) {
            btnFavouriteStop.setImageResource(R.drawable.ic_notfavorite);
        } else {
            btnFavouriteStop.setImageResource(R.drawable.ic_favorite);
        }

        // A missing or empty title shows as four dashes.
        String title = stopTime.stopTitle;
        if (title == null || title.isEmpty()) {
            txtViewStopName.setText("----");
        } else {
            txtViewStopName.setText(stopTime.stopTitle);
        }


        // A subtitle goes on a second line with a suffix for timing points, e.g. title Main St and
        // subtitle Gate 2 give Main St, a line break, then Gate 2 - (Timing Point).
        if (stopTime.stopSubtitle != null && !stopTime.stopSubtitle.isEmpty()) {
            txtViewStopName.setText(txtViewStopName.getText().toString() + "\n" + (stopTime.isTimingPoint ? stopTime.stopSubtitle + " - (Timing Point)" : stopTime.stopSubtitle));
        }

        // Only an empty cache starts a request, so after the response fills it, later renders of
        // this window skip the call.
        String cachedString = arrivalString;
        if (cachedString == null || cachedString.isEmpty() || cachedString.equals("")) {
            APIHandler api = APIHandler.getSingletonInstance();
            api.setGetTripStopServiceTimesListener(new APIHandler.GetTripStopServiceTimesListener() {
                @Override
                public void responseData(GetTripStopServiceTimesResp resp) {
                    String arrivalTimes = "";

                    if (resp != null && resp.times != null && resp.times.length != 0) {
                        for (TripStopServiceTime t : resp.times) {
                            // Each time is read as epoch milliseconds and formatted in the
                            // device's time zone.
                            Date date = new Date(t.scheduledTime);
                            DateFormat formatter = new SimpleDateFormat("HH:mm");
                            arrivalTimes += formatter.format(date) + " | ";
                        }
                        // Drop the trailing " | " separator
                        if (!arrivalTimes.equals("")) {
                            // E.g. 08:05 and 08:20 build "08:05 | 08:20 | ", and cutting three
                            // characters leaves "08:05 | 08:20".
                            arrivalTimes = arrivalTimes.substring(0, arrivalTimes.length() - 3).trim();
                        }
                        arrivalString = arrivalTimes;
                    } else {
                        // The fallback replaces the field itself, so later responses without times
                        // reuse it.
                        if (noScheduleMsg == null || noScheduleMsg.isEmpty()) {
                            noScheduleMsg = genericNoScheduleMsg;
                        }
                        arrivalString = noScheduleMsg;
                    }
                    // Hiding and showing again makes the map call getInfoWindow once more; the
                    // cache is now non-empty, so that render does not fetch again.
                    marker.hideInfoWindow();
                    marker.showInfoWindow(); }
            });

            api.getTripStopServiceTimes(stopId);
        }

        // Guests only get the sign-up prompt. Otherwise a trip with no saved stop saves this one,
        // and any saved stop, even another stop of the trip, is cleared; both then redraw the
        // window to flip the icon.
        btnFavouriteStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isGuestMode) {
                        ((MainActivity) routeMapFragment.getActivity()).showRegisterDialog("You must be logged in to use favourites");
                    }
                    else if (getFavouriteStopId() == -1) {
                        saveFavouriteStopId();
                        marker.hideInfoWindow();
                        marker.showInfoWindow();
                    } else {
                        removeFavouriteStopId();
                        marker.hideInfoWindow();
                        marker.showInfoWindow();
                    }
                }
                return true;
            }
        });

        return rootView;
    }

    /**
     * When getInfoWindow returns null the map asks this method, and null here leaves the map's
     * default window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Writes -1, which getFavouriteStopId reads as no favourite.
     */
    private void removeFavouriteStopId() {
        int savedPosition = tripId;

        // The app-wide preferences hold the saved user name, which names the per-user preferences
        // file the favourite is kept in.
        SharedPreferences s1 = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String prefsKey = s1.getString(routeMapFragment.getString(R.string.saved_user_name), null);
        SharedPreferences s2 = routeMapFragment.getActivity().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = s2.edit();
        editor.putInt(savedPosition + "-FS", -1);
        // commit writes synchronously, so the marker refresh that follows reads the new value.
        editor.commit();
        routeMapFragment.updateFavouriteMarkers();
    }

    private void saveFavouriteStopId() {
        int savedPosition = tripId;

        SharedPreferences s1 = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String prefsKey = s1.getString(routeMapFragment.getString(R.string.saved_user_name), null);
        SharedPreferences s2 = routeMapFragment.getActivity().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = s2.edit();
        // Stored under the trip id, so each trip keeps at most one favourite stop.
        editor.putInt(savedPosition + "-FS", stopId);
        editor.commit();
        routeMapFragment.updateFavouriteMarkers();
    }

    // The favourite stop of a trip is kept in the current user's preferences under "<tripId>-FS"
    private int getFavouriteStopId() {
        int savedPosition = tripId;

        SharedPreferences s1 = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String prefsKey = s1.getString(routeMapFragment.getString(R.string.saved_user_name), null);
        SharedPreferences s2 = routeMapFragment.getActivity().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);

        return s2.getInt(savedPosition + "-FS", -1);
    }

};
