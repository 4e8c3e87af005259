/*
 * Builds the info window for a stop marker, sizes it to 90% of the screen width, and loads the
 * stop's service times from the API. The first getInfoContents call registers a listener on the
 * APIHandler singleton, requests the times for stopId, and returns a freshly inflated view. When
 * data arrives, the callback formats each time, keeps that view and sets the static gotData flag.
 * It then re-opens the window, so the next getInfoContents call returns the kept view. Private
 * helpers store, read and clear a favourite stop per trip in per-user SharedPreferences.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.stop;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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
import com.pelritro.parent.view.route.map.infowindowadapter.MapWrapperLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StopInfoWindow implements GoogleMap.InfoWindowAdapter {

    AdapterStopSchedule adapter;

    private RouteMapFragment routeMapFragment;
    private int stopId;
    /**
     * Part of the favourite-stop preference key: trip 42 gives the key "42-FS".
     */
    private int tripId;

    private MapWrapperLayout mapWrapperLayout;
    RecyclerView recyclerView;
    ImageButton btnFavouriteStop;


    public StopInfoWindow(RouteMapFragment routeMapFragment, int stopId, int tripId, MapWrapperLayout mapWrapperLayout) {
        this.routeMapFragment = routeMapFragment;
        this.stopId = stopId;
        this.tripId = tripId;
        this.mapWrapperLayout = mapWrapperLayout;
    }

    @Override
    public View getInfoContents(Marker marker) {

        ((MainActivity) routeMapFragment.getActivity()).isGuestMode();

        View v = routeMapFragment.getLayoutInflater().inflate(R.layout.infowindow_stop, null);

        StopTime stopTime = (StopTime) marker.getTag();

        // Size the info window to 90% of the screen width
        LinearLayout background = (LinearLayout) v.findViewById(R.id.viewBackground);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        routeMapFragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams backgroundParams = background.getLayoutParams();
        // The width is 90% of the display's pixel width, truncated: 1080 px gives 972.
        backgroundParams.width = (int)(width*0.9);
        background.setLayoutParams(backgroundParams);

        if (routeMapFragment.requireContext() == null) {
            return null;
        }


        // gotData is static and shared by every StopInfoWindow, so the layoutView null check keeps
        // a new instance fetching even after another instance has loaded. Once both are set, the
        // cached view is returned and no request is made.
        if (!gotData || layoutView == null) {
            // Set on the shared APIHandler singleton; the callback closes over this call's marker
            // and its view v.
            APIHandler.getSingletonInstance().setGetTripStopServiceTimesListener(new APIHandler.GetTripStopServiceTimesListener() {

                @Override
                public void responseData(GetTripStopServiceTimesResp resp) {
                    // A null response, a null times array or an empty one closes the window and
                    // leaves gotData unchanged, so the next showing requests the times again.
                    if (resp == null || resp.times == null || resp.times.length == 0) {
                        marker.hideInfoWindow();
                        return;
                    }
                    List<TripStopServiceTime> times = new ArrayList<>();
                    for (TripStopServiceTime time : resp.times) {
                        // scheduledTime is read as epoch milliseconds. schedule is that time as
                        // 24-hour HH:mm in the device's default time zone, and depart is its
                        // distance from now in whole minutes.
                        Date d = new Date(time.scheduledTime);
                        time.schedule = new SimpleDateFormat("HH:mm").format(d);
                        time.depart = getTimeDifferenceInMinutes(d);
                        time.checkin = false;
                        times.add(time);
                    }

                    adapter = adapter;
                    // The kept view is the same instance that was shown while loading, and later
                    // calls return it.
                    layoutView = v;
                    gotData = true;
                    // Hide and show again so the map redraws the info window with the loaded view
                    marker.hideInfoWindow();
                    marker.showInfoWindow();

                }
            });
            // Sends the request for this stop; the view returned now stays on screen until the
            // callback re-opens the window.
            APIHandler.getSingletonInstance().getTripStopServiceTimes(stopId);
            mapWrapperLayout.setMarkerWithInfoWindow(marker, v);
            return v;
        } else {
            return layoutView;
        }

    }

    /**
     * Static, so one instance that has loaded marks the data as loaded for every instance.
     */
    public static boolean gotData = false;
    /**
     * Per-instance view returned on later calls once the data has loaded.
     */
    View layoutView;

    /**
     * The difference is absolute, so past and future times both count up. TimeUnit truncates:
     * 150000 ms gives "2 mins" and 59000 ms gives "0 mins".
     */
    public static String getTimeDifferenceInMinutes(Date date) {
        long diff = Math.abs(new Date().getTime() - date.getTime());
        long minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
        return minutes + " mins";
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * The preferences file is named by the saved user name read from the app-level preferences, so
     * favourites are kept per user. The key is tripId plus "-FS", so trip 42 stores under "42-FS".
     */
    private void saveFavouriteStopId(){
        String userPrefsFileName = routeMapFragment.getActivity().getSharedPreferences(
                routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        final SharedPreferences prefs = routeMapFragment.getActivity().getSharedPreferences(userPrefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(tripId + "-FS", stopId);
        // commit writes synchronously before the map refreshes its favourite markers.
        editor.commit();
        routeMapFragment.updateFavouriteMarkers();
    }

    private int getFavouriteStopId(){
        String userPrefsFileName = routeMapFragment.getActivity().getSharedPreferences(
                routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        // Returns -1 when no favourite is stored for this trip.
        return routeMapFragment.getActivity().getSharedPreferences(userPrefsFileName, Context.MODE_PRIVATE)
                .getInt(tripId + "-FS", -1);
    }

    private void removeFavouriteStopId(){
        String userPrefsFileName = routeMapFragment.getActivity().getSharedPreferences(
                routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

        final SharedPreferences prefs = routeMapFragment.getActivity().getSharedPreferences(userPrefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing writes -1, the same value getFavouriteStopId returns for a missing key, rather
        // than removing the key.
        editor.putInt(tripId + "-FS", -1);
        editor.commit();
        routeMapFragment.updateFavouriteMarkers();
    }
}
