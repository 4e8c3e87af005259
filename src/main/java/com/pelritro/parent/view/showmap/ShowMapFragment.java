/*
 * Displays a map with a marker for the device's own position and one marker per supervisor, each
 * refreshed on its own timer. onCreateView builds two self-reposting runnables on one Handler and
 * starts the map load. onMapReady sets isMapReady, which gates every update, and makes the first
 * supervisor request. Supervisor data comes back through a ShowMapListener registered on the
 * shared APIHandler, which calls updateSupervisorMarkers. onResume starts both timers and onPause
 * cancels them, while the back-button listener is swapped at creation, resume and stop.
 */
package com.pelritro.parent.view.showmap;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SupervisorLocation;
import com.pelritro.parent.utils.SupervisorLocationTracking;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The map arrives through OnMapReadyCallback, so googleMap stays null until onMapReady has run.
 */
public class ShowMapFragment extends Fragment implements OnMapReadyCallback

{
    private GoogleMap googleMap;
    private MapView mapView;
    /**
     * Created on the first location fix and then only moved, so there is at most one user marker.
     */
    private Marker userMarker;
    /**
     * Holds the markers drawn for the latest supervisor response so that the next response can
     * remove them before drawing new ones.
     */
    private ArrayList<Marker> supervisorMarkers;
    private APIHandler api;
    /**
     * False until onMapReady stores googleMap. Both refresh paths skip their work while it is
     * false, since googleMap is still null then.
     */
    private boolean isMapReady = false;
    /**
     * Set after the first supervisor response so the camera is fitted to supervisors only once.
     * updateUserLocation also reads it to skip centering on the user.
     */
    private boolean hasLoadedSupervisorMarkersBefore = false;
    private boolean hasLoadedUserMarkerBefore = false;
    private Handler showMapHandler;
    private Runnable updateUserLocationRunnable;
    private static final int USER_UPDATE_DELAY = 1000; //1 second
    private Runnable updateSupervisorLocationsRunnable;
    private static final int SUPERVISOR_UPDATE_DELAY = 30000; //30 seconds
    private MenuItem refreshView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shared APIHandler instance used for every supervisor request from this fragment.
        api = APIHandler.getSingletonInstance();
        // A Handler created here is bound to the main thread's looper, so both runnables run on
        // the UI thread and may touch the map.
        showMapHandler = new Handler();
        supervisorMarkers = new ArrayList<>();
        getActivity().setTitle("Supervisor Map");
        ((MainActivity)getActivity()).setOnBackButtonListener(new ShowMapListener(this,2));

        // Each run reposts itself, so once posted the user refresh repeats every second until
        // removeCallbacks cancels it. The repost happens even while the map is not ready, so the
        // loop keeps waiting for it.
        updateUserLocationRunnable = new Runnable() {
            @Override
            public void run() {
                if (isMapReady) {
                    updateUserLocation();
                }
                showMapHandler.postDelayed(updateUserLocationRunnable,USER_UPDATE_DELAY);
            }
        };


        // Same self-reposting pattern on a 30 second period, for supervisor locations.
        updateSupervisorLocationsRunnable = new Runnable() {
            @Override
            public void run() {
                if (isMapReady) {
                    updateSupervisorLocations();
                }

                showMapHandler.postDelayed(updateSupervisorLocationsRunnable,SUPERVISOR_UPDATE_DELAY);
            }
        };

        View rootView = inflater.inflate(R.layout.fragment_show_map, container, false);
        mapView = rootView.findViewById(R.id.sm_map);
        // MapView needs the fragment lifecycle forwarded by hand. This onCreate must come before
        // getMapAsync, and the later onResume, onPause, onDestroy and onLowMemory calls mirror the
        // fragment's own.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        return  rootView;
    }


    /**
     * Replaces all supervisor markers with one per entry of the response. The old markers are
     * removed from the map first, so the list only holds the latest set. The array must not be
     * null, as it is iterated directly.
     */
    void updateSupervisorMarkers( SupervisorLocation[] supervisorLocations) {

        for (Marker supervisorMarker: supervisorMarkers){
            supervisorMarker.remove();
        }
        supervisorMarkers.clear();

        for (SupervisorLocation supervisorLocation: supervisorLocations) {
            //if the supervisor location is older than 20 mins, it is expired
            Marker supervisorMarker;
            // Both branches build the same marker at z-index 2, which draws it above the user
            // marker at 1. Only the icon differs, with the offline icon used for a stale report.
            if (isLastUpdateOld(supervisorLocation)) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.zIndex(2.0F);
                markerOptions.title(supervisorLocation.supervisorName);
                markerOptions.snippet(supervisorLocation.lastLocationDate);
                markerOptions.position(new LatLng(supervisorLocation.latitude, supervisorLocation.longitude));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.supervisorlogo_offline));
                supervisorMarker = googleMap.addMarker(markerOptions);

            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.zIndex(2.0F);
                markerOptions.title(supervisorLocation.supervisorName);
                markerOptions.snippet(supervisorLocation.lastLocationDate);
                markerOptions.position(new LatLng(supervisorLocation.latitude, supervisorLocation.longitude));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.supervisorlogo));
                supervisorMarker = googleMap.addMarker(markerOptions);

            }
                    supervisorMarkers.add(supervisorMarker);

                }
        // The flag is set even when the response is empty, so a later non-empty response will not
        // fit the camera either.
        if (!hasLoadedSupervisorMarkersBefore) { //if supervisor markers are not loaded yet, fit the camera to all supervisor markers
            hasLoadedSupervisorMarkersBefore = true;
            if (supervisorMarkers.size() > 0) {
                // Example: markers at two points give bounds spanning both, and the camera
                // animates to show them with 100 pixels of padding.
                LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                for (Marker supervisorMarker : supervisorMarkers) {
                    latLngBoundsBuilder.include(supervisorMarker.getPosition());
                }
                changeMapCameraPosition(latLngBoundsBuilder.build());
            }
        }


    }

    private void changeMapCameraPosition(LatLngBounds latLngBounds) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
    }

    /**
     * Animates to a single point at the given zoom, which is used to center on the user.
     */
    private void changeMapCameraPositon(LatLng latLng, float zoomLevel) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoomLevel));
    }

    /**
     * Returns true only when lastLocationDate parses and lies strictly more than 1,200,000 ms
     * (20*60*1000) before now. For example, a report at 10:00 checked at 10:21 is 1,260,000 ms old
     * and counts as old, while exactly 20 minutes does not. An unparseable date leaves the result
     * false, so that supervisor gets the online icon.
     */
    private boolean isLastUpdateOld(SupervisorLocation supervisorLocation) {
        //if the time now is more than 20 mins
        DateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
        Date last_update = null;
        boolean isLastUpdateOld = false;
        try
        {
            last_update = sdf.parse(supervisorLocation.lastLocationDate);
            if ((new Date().getTime() - last_update.getTime()) > 20*60*1000) {
                isLastUpdateOld = true;
            }

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return isLastUpdateOld;
    }

    private void updateUserLocation() {
        if (!isMapReady) {
            return;
        }
        // A new tracking object is made on every one-second tick and asked for its last location.
        // When it returns null, nothing on the map changes.
        Location lastLocation  = new SupervisorLocationTracking(getContext()).getLastLocation(true);
        if (lastLocation!=null) { //just in case we have no location provider from android phone
            if (userMarker == null) { //if user marker has not been added yet, add the marker to the map
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.zIndex(1.0F);
                markerOptions.title("Me");
                markerOptions.position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.person_logo));
                userMarker = googleMap.addMarker(markerOptions);
            } else { //if the user marker is already added and we just need to update the users location
                userMarker.setPosition(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
            //if neither markers were loaded into the map before, center the map on the user (should only happen once)
            if (!hasLoadedUserMarkerBefore && !hasLoadedSupervisorMarkersBefore) {
                // Centers once at zoom 12, and only if the supervisor response has not already
                // fitted the camera. The flag stops later ticks from pulling the view back to the
                // user.
                hasLoadedUserMarkerBefore = true;
                changeMapCameraPositon(userMarker.getPosition(), 12.0F);
            }
        }

    }

    // Failures of the supervisor locations request are ignored
    public static void onSupervisorResult(Result result) {
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Resume the map view
        mapView.onResume();
        // Setting this lets the runnables start drawing; a tick that ran earlier only reposted
        // itself.
        isMapReady = true;
        // Places the camera at a fixed point at once, without animation, until the user or
        // supervisor markers move it.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(-37.81,144.96)));
        // Makes the first supervisor request now instead of waiting for the 30 second timer.
        updateSupervisorLocations();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy the map view
        mapView.onDestroy();
        // Stops further supervisor refreshes once the fragment is destroyed.
        showMapHandler.removeCallbacks(updateSupervisorLocationsRunnable);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }



    @Override
    public void onPause()
    {
        super.onPause();
        // Pause the map view
        mapView.onPause();
        // The refreshes are stopped while paused; onResume posts them again.
        showMapHandler.removeCallbacks(updateSupervisorLocationsRunnable);
        showMapHandler.removeCallbacks(updateUserLocationRunnable);
    }


    @Override
    public void onResume()
    {
        // Resume the map view
        mapView.onResume();
        super.onResume();
        ((MainActivity)getActivity()).setOnBackButtonListener(new ShowMapListener(this,0));
        // The back listener set just above uses mode 0. Both timers are posted with their full
        // delay, so the first user update comes after one second and the next timed supervisor
        // fetch after 30 seconds. onPause removes them again so they are not posted twice.
        showMapHandler.postDelayed(updateSupervisorLocationsRunnable,SUPERVISOR_UPDATE_DELAY);
        showMapHandler.postDelayed(updateUserLocationRunnable,USER_UPDATE_DELAY);
    }


    private void updateSupervisorLocations() {
        if (!isMapReady) {
            return;
        }
        // Mode 1 marks this listener as the response receiver. The listener and result callback
        // are set on the shared APIHandler before every request, so its reply reaches this
        // fragment through ShowMapListener.responseData and updateSupervisorMarkers.
        APIHandler.GetSupervisorLocationsListener getSupervisorLocationsListener = new ShowMapListener(this,1);
        // Any result, including a failure, is passed to onSupervisorResult.
        APIHandler.ResultInterface resultListener = result -> onSupervisorResult(result);
        api.setGetSupervisorLocationsListener(getSupervisorLocationsListener);
        api.setResultListener(resultListener);
        api.getSupervisorLocations();


    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not get onCreateOptionsMenu, and the refresh item would
        // not appear.
        setHasOptionsMenu(true);
    }


    void goBackFromCreateView() {
        // Both back paths pop the fragment back stack; ShowMapListener picks which one by its
        // mode.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_mappable, menu);
        refreshView = menu.findItem(R.id.action_refresh);
        refreshView.setVisible(true);
        // A tap on refresh fetches supervisor locations at once, apart from the 30 second timer.
        refreshView.setOnMenuItemClickListener(this::onRefreshSelected);
        super.onCreateOptionsMenu(menu, inflater);
        ((MainActivity)getActivity()).hideNavBarShadow();
    }

    public boolean onRefreshSelected(MenuItem item) {
        updateSupervisorLocations();
        // Returning true marks the click as handled.
        return true;
    }

    void goBackFromResume() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity)getActivity()).setOnBackButtonListener(null);
        // After the back-button listener is removed from MainActivity just above, the supervisor
        // timer is removed as well.
        showMapHandler.removeCallbacks(updateSupervisorLocationsRunnable);
    }
}
