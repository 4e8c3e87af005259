/*
 * Builds the body of a map info window for a stop marker from the StopTime stored as the marker's
 * tag, showing a favourite heart, a bike ETA toggle, the stop name and a description.
 * getInfoWindow returns null, so the map keeps its default frame and calls getInfoContents for the
 * inner view. The touch listeners change state and then hide and reshow the window, and each
 * reshow runs getInfoContents again to redraw from that state. The heart changes the favourite
 * stop saved for the trip in preferences, and the bike flips showETA on the tagged StopTime. A
 * trip's favourite is one stop id, stored under the key tripId + "-FS" in a preferences file named
 * by the saved user name.
 */
package com.pelritro.parent.view.route.map.infowindowadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelritro.parent.R;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;

/**
 * Custom InfoWindow adapter for map stop icons
 */
public class StopInfoWindowVentura implements GoogleMap.InfoWindowAdapter {

    /**
     * These view fields are reassigned on every getInfoContents call, so they always point at the
     * most recently inflated window.
     */
    private ImageView btnFavouriteStop, btnETAStop;
    private ConstraintLayout constraintLayoutInfoStopETA;
    private RouteMapFragment routeMapFragment;
    /**
     * The heart icon compares the saved favourite against this stopId, not against the marker, so
     * each adapter instance belongs to one stop on one trip.
     */
    private int stopId, tripId;
    private MapWrapperLayout mapWrapperLayout;

    public StopInfoWindowVentura(RouteMapFragment routeMapFragment, int stopId, int tripId,  MapWrapperLayout mapWrapperLayout) {
        this.routeMapFragment = routeMapFragment;
        this.stopId = stopId;
        this.tripId = tripId;
        this.mapWrapperLayout = mapWrapperLayout;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map draw its default frame and then call getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {

        // This assumes the host activity is a MainActivity. The value is read once per render and
        // captured for the heart listener.
        final boolean isGuestMode = ((MainActivity) routeMapFragment.getActivity()).isGuestMode();

        View view = routeMapFragment.getLayoutInflater().inflate(R.layout.infowindow_stop_ventura, null);

        // The tag must be a StopTime. Another type throws ClassCastException, and a null tag fails
        // at the showETA check below.
        final StopTime stopTime = (StopTime) marker.getTag();

        TextView txtViewStopName = view.findViewById(R.id.txtView_info_stopName);
        TextView txtViewStopDesc = view.findViewById(R.id.txtView_info_stopNumber);

        btnFavouriteStop = view.findViewById(R.id.imgView_info_stopFav);
        btnETAStop = view.findViewById(R.id.imgView_info_stopETA);

        constraintLayoutInfoStopETA = view.findViewById(R.id.constraintLayout_info_stopETA);

        mapWrapperLayout.setMarkerWithInfoWindow(marker, view);

        // This value is read once here for the icon; the heart listener reads preferences again at
        // tap time.
        int favouriteStopId = getFavouriteStopId();

        if(stopTime.showETA) {
            //bike is slected
            btnETAStop.setImageResource(R.drawable.ic_bike_colour_brown);
            //show constraint layout
            constraintLayoutInfoStopETA.setVisibility(View.VISIBLE);
        }else {
            //bike is unslected
           btnETAStop.setImageResource(R.drawable.ic_bike_colour_white);
            //hide constraint layout
            constraintLayoutInfoStopETA.setVisibility(View.GONE);
        }

        //if stop is favourite set icon to be filled
        if (favouriteStopId == -1 || favouriteStopId != stopId) {
            // Saved -1 means no favourite for the trip. For example, with 12 saved and stopId 12
            // the heart is filled, and with 7 saved it stays an outline.
            btnFavouriteStop.setImageResource(R.drawable.ic_heart_colour_white);
        } else {
            btnFavouriteStop.setImageResource(R.drawable.ic_heart_colour_white_fill);
        }

        // A null or empty title removes the name row instead of showing a blank line.
        if (stopTime.stopTitle == null || stopTime.stopTitle.isEmpty()) {
            txtViewStopName.setVisibility(View.GONE);
        } else {
            txtViewStopName.setVisibility(View.VISIBLE);
            txtViewStopName.setText(stopTime.stopTitle);
        }

        if (stopTime.stopSubtitle == null || stopTime.stopSubtitle.isEmpty()) {
            txtViewStopDesc.setVisibility(View.GONE);
        } else {
            txtViewStopDesc.setVisibility(View.VISIBLE);

            //append (Timing Point) after stop description if stop is a timing point
            String timingPointText = "";
            if(stopTime.isTimingPoint) {
                timingPointText = " - (Timing Point)";
            }
            // For example, subtitle "North Gate" on a timing point becomes "North Gate - (Timing
            // Point)".
            txtViewStopDesc.setText(stopTime.stopSubtitle + timingPointText);
        }


        //add touch listener to the favourite button, will not change favourites in guest mode
        btnFavouriteStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts, but every event returns true, so the rest of the gesture
                // is consumed as well.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    //do not add or remove favourite if in guest mode
                    if (isGuestMode) {
                        ((MainActivity) routeMapFragment.getActivity()).showRegisterDialog("You must be logged in to use favourites");
                        return true;
                    }

                    // If any favourite is saved for this trip, whichever stop it names, the tap
                    // clears it; otherwise it saves this stop.
                    if (getFavouriteStopId() == -1) {
                        saveFavouriteStopId();
                    } else {
                        removeFavouriteStopId();
                    }

                    //need to refresh the info window
                    marker.hideInfoWindow();
                    // Hiding and then showing again makes the map call getInfoContents once more,
                    // so the heart is redrawn from the updated preferences.
                    marker.showInfoWindow();

                    return true;
                }
                return true;
            }
        });

        btnETAStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //invert bool for show eta
                    if(stopTime.showETA) {
                        // This mutates the StopTime object held as the marker's tag, so the choice
                        // survives the redraw and later openings of this marker.
                        stopTime.showETA = false;
                    }else {
                        stopTime.showETA = true;
                    }

                    //refresh info window
                    marker.hideInfoWindow();
                    marker.showInfoWindow();

                    return true;
                }
                return true;
            }
        });

        return view;
    }



    /**
     * Get favourite stop id from shared preferences
     */
    private int getFavouriteStopId() {
        // This is a two-step lookup: the main preferences file holds the saved user name, and that
        // name is used as the name of the favourites file.
        String selectedSchoolKey = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);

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
        // commit writes synchronously before returning, so the redraw that follows sees the new
        // value.
        editor.commit();

        //refresh favourite markers on the map
        routeMapFragment.updateFavouriteMarkers();
    }

    /**
     * Remove favourite stop id from shared preferences
     */
    private void removeFavouriteStopId() {
        String selectedSchoolKey = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE)
                .getString(routeMapFragment.getString(R.string.saved_user_name), null);
        SharedPreferences.Editor editor = routeMapFragment.getActivity().getSharedPreferences(selectedSchoolKey, Context.MODE_PRIVATE).edit();
        // The key is set to -1, the same as the default returned when it is missing, rather than
        // removed.
        editor.putInt(tripId + "-FS", -1);
        editor.commit();

        //refresh favourite markers on the map
        routeMapFragment.updateFavouriteMarkers();
    }

}
