/*
 * Supplies the contents of a stop marker's info window on the route map and loads that stop's
 * service times from the API. getInfoContents inflates the window, registers it with the map
 * wrapper layout, attaches a listener to the shared APIHandler and requests times for the stop id.
 * The view is returned at once, and the response arrives later. Each received time gets an HH:mm
 * label and a minutes-away text, while an empty or missing response hides the window. Private
 * helpers keep the user's favourite stop per trip in per-user shared preferences.
 */
package com.pelritro.parent.view.route.map.infowindowadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetTripStopServiceTimesResp;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.map.adapter.AdapterStopSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.widget.AppCompatImageView;

public class StopInfoWindow2 implements GoogleMap.InfoWindowAdapter {

    private RouteMapFragment routeMapFragment;
    private int stopId;
    private int tripId;
    private MapWrapperLayout mapWrapperLayout;
    private Button checkinButton;
    /**
     * Static, so every instance shares it, and it stays true after the first non-empty response.
     */
    public static boolean gotData = false;

    View layoutView;
    AdapterStopSchedule adapter;
    LinearLayout linearLayout;

    public StopInfoWindow2(RouteMapFragment routeMapFragment, int stopId, int tripId, MapWrapperLayout mapWrapperLayout) {
        this.routeMapFragment = routeMapFragment;
        this.stopId = stopId;
        this.tripId = tripId;
        this.mapWrapperLayout = mapWrapperLayout;
    }

    /**
     * Returning null makes the map use its default window frame and ask getInfoContents for the
     * inner content.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        ((MainActivity) routeMapFragment.getActivity()).isGuestMode();

        // Setting up the infoWindow with current's marker info
        View view = routeMapFragment.getLayoutInflater().inflate(2131558537, null);

        StopTime stopTimeItem = (StopTime) marker.getTag();

        // Hands the marker and its fresh view to the wrapper layout before the view is filled in.
        mapWrapperLayout.setMarkerWithInfoWindow(marker, view);

        Context context = routeMapFragment.requireContext();
        AppCompatImageView callIconImageView = (AppCompatImageView) view.findViewById(R.id.callIconImageView);

        callIconImageView.setImageResource(2131230996);
        if (context == null) {
            return null;
        }

        // consume all touches on the icon
        callIconImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return true;
            }
        });

        APIHandler singletonInstance = APIHandler.getSingletonInstance();
        // The listener is set on the shared singleton before the request below, so the response
        // for this stop is delivered here.
        singletonInstance.setGetTripStopServiceTimesListener(new APIHandler.GetTripStopServiceTimesListener() {
            @Override
            public void responseData(GetTripStopServiceTimesResp res) {

                // A null response, null times or an empty array all fall through to hiding the
                // window.
                if (res != null && res.times != null && res.times.length != 0) {
                    ArrayList<TripStopServiceTime> scheduledTimesList = new ArrayList<>();

                    for (TripStopServiceTime partialTime : res.times) {
                        // scheduledTime is read as epoch milliseconds. The HH:mm label uses the
                        // device's default time zone, so 13:05 UTC shows as 14:05 in a UTC+1 zone.
                        Date scheduledTimeDate = new Date(partialTime.scheduledTime);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        partialTime.schedule = simpleDateFormat.format(scheduledTimeDate);
                        partialTime.depart = getTimeDifferenceInMinutes(scheduledTimeDate);
                        partialTime.checkin = false;
                        scheduledTimesList.add(partialTime);
                    }

                    AdapterStopSchedule adapter = StopInfoWindow2.this.adapter;

                    gotData = true;
                    return;
                }

                // no times available, close the info window
                marker.hideInfoWindow();
            }
        });
        // Sent after the listener is in place. getInfoContents then returns the view without
        // waiting for the result.
        singletonInstance.getTripStopServiceTimes(stopId);

        return view;
    }

    /**
     * Gives the absolute gap between now and the given time in whole minutes, so past and future
     * times look the same. TimeUnit.convert truncates, so a gap of 150,000 ms becomes 2 and
     * returns "2 mins".
     */
    public static String getTimeDifferenceInMinutes(Date scheduledTimeDate) {
        Date now = new Date();
        long diff = Math.abs(now.getTime() - scheduledTimeDate.getTime());
        long diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);

        return diffMinutes + " mins";
    }

    /**
     * The favourite is stored in a preferences file named after the current user, whose name is
     * read from the app-wide preferences file. The key is the trip id plus "-FS", so trip 12 uses
     * "12-FS".
     */
    private void saveFavouriteStopId() {
        String currentUserName = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        SharedPreferences.Editor editor = routeMapFragment.getActivity().getSharedPreferences(currentUserName, Context.MODE_PRIVATE).edit();
        editor.putInt(tripId + "-FS", stopId); // f = favourite
        editor.commit(); // saving current user's favourite stop for this trip
        // Runs after the synchronous commit, so the marker refresh sees the new value.
        routeMapFragment.updateFavouriteMarkers();
    }

    /**
     * Returns -1 when no favourite is stored for this trip.
     */
    private int getFavouriteStopId() {
        String currentUserName = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);
        SharedPreferences settings = routeMapFragment.getActivity().getSharedPreferences(currentUserName, Context.MODE_PRIVATE);
        return settings.getInt(tripId + "-FS", -1);
    }

    private void removeFavouriteStopId() {
        String currentUserName = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        SharedPreferences.Editor editor = routeMapFragment.getActivity().getSharedPreferences(currentUserName, Context.MODE_PRIVATE).edit();
        // Clearing writes -1 instead of removing the key, which reads back the same as having no
        // favourite.
        editor.putInt(tripId + "-FS", -1); // f = favourite
        editor.commit(); // clearing current user's favourite stop for this trip
        routeMapFragment.updateFavouriteMarkers();
    }
}
