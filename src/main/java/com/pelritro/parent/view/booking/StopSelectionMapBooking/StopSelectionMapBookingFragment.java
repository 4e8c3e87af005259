/*
 * Shows one trip's stops and route line on a map so the user can pick a stop for a booking, and
 * animates live bus markers across it. onStart asks for the map. onMapReady wires the click
 * listeners and asks the presenter for trip details. The view callbacks that follow draw stop
 * markers, polylines, regions and buses, and each widens the shared `bounds` box that frames the
 * camera. Each bus carries its own Handler and position queue, and animateBusMarker drains one
 * queued point per cycle and schedules the next cycle itself. Marker tags tell the click handler
 * what was tapped: a StopTime for a stop, an Integer trip id for a bus.
 */
package com.pelritro.parent.view.booking.StopSelectionMapBooking;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.BusMarkerBitmapFactory;
import com.pelritro.parent.BMUtils;
import com.pelritro.parent.view.feedback.FeedbackFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.bustimetable.BusTimetableRecyclerViewAdapter;
import com.pelritro.parent.view.route.map.infowindowadapter.MapWrapperLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.PolyUtil;
import com.livechatinc.inappchat.ChatWindowErrorType;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import util.TextInputUtil;

/**
 * Acts as the map-ready callback, the marker and info window click listener and the booking view
 * in one object. As a result, map state, bus animation state and the bottom-sheet widgets all live
 * in the fields below.
 */
public class StopSelectionMapBookingFragment extends Fragment implements OnMapReadyCallback, StopSelectionMapBookingView, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private static final String TRIP_KEY = "trip_key";

    private BaseTrip trip;
    /**
     * Kept only to be handed to StopSelectionListBookingFragment from the refresh menu item. The
     * map itself draws from tripStops, which displayTripRoutes fills from the loaded routes.
     */
    private ArrayList<TripStop> stops;
    private GoogleMap googleMap;
    /**
     * Camera framing box, null until the first point arrives. Stops (outside charter mode),
     * decoded route points, region outlines and bus positions each widen it with including().
     * displayTripRoutes replaces it with a one-point box when a favourite stop is saved.
     */
    private LatLngBounds bounds;
    private StopSelectionMapBookingPresenter presenter;
    /**
     * Buses that currently have a marker. createBusMarkers removes their markers and empties the
     * list before re-adding, and updateBusLocation and onMarkerClick find entries by busId.
     */
    private List<BusLocation> activeBusLocations = new ArrayList<>();
    /**
     * One marker per distinct stop position, each tagged with a StopTime. displayTripRoutes scans
     * it to merge stops that share exact coordinates, and it also drives favourite icons and
     * per-trip filtering.
     */
    private ArrayList<Marker> stopMarkers = new ArrayList<>();
    /**
     * Toggle read by moveToUserLocation. A value of 1 means the camera last framed `bounds` alone;
     * 0 means it framed bounds plus the user, or has not framed yet. Each framing call in the
     * drawing callbacks sets it to 1.
     */
    private int cameraMode = 0;
    private ArrayList<LatLng> charterBounds = new ArrayList<>();
    /**
     * Maps a trip id to its display name, and the first non-null name wins (see
     * addTripNameLookUp). The feedback and lost property buttons read names from here and get null
     * for unknown ids.
     */
    private HashMap<Integer, String> tripNameLookUp = new HashMap<>();
    /**
     * Holds one route line per trip id. showOnlyRoutesWith and showAllRoutes toggle the lines'
     * visibility through this map.
     */
    private HashMap<Integer, Polyline> polylines = new HashMap<>();
    private MapWrapperLayout mapWrapperLayout;
    /**
     * updateBusLocation rewrites the bottom-sheet text only while this is true and
     * bottomSheetBusId names the updated bus.
     */
    private boolean isShowingBottomSheet = false;

    private LinearLayout loadingView;
    private LinearLayout infoView;
    private LinearLayout warningView;
    private TextView busTextView;
    private TextView warningTextView;
    private Button btnShowAllRoutes;
    private ImageButton btnTelebus;
    /**
     * Set by checkEnableTelebus only for a non-empty number. That is also when the call button
     * becomes visible, so dialTelebus normally has a number to dial.
     */
    private String telebusNumber;
    private Button btnFeedback;
    private Button btnLostProperty;

    /**
     * The last route array passed to displayTripRoutes. It stays null until then, which is why
     * addBusMarker checks it.
     */
    private TripRoute[] tripRoutes;
    /**
     * Created in onCreateView and refilled by displayTripRoutes with every stop of this trip's
     * route, including stops that share a position with an earlier one. getFavouriteStop and
     * updateStopTimes search it, so before the routes load they find nothing.
     */
    private List<TripStop> tripStops;
    /**
     * Both fields are set by showStopTimes and handed to each StopBookingInfoWindow built when a
     * stop marker is tapped, so a change applies from the next tap on.
     */
    private boolean showStopSchedule;
    private String noScheduleMsg;

    /**
     * -1 means no bus is shown in the bottom sheet.
     */
    private int bottomSheetBusId = -1;
    private Button btnLiveChat;
    private ImageButton btnUserLocation;
    private TextView txtViewBottomSheetRunName;
    private TextView txtViewBottomSheetRunSubname;
    private TextView txtViewBottomSheetBusDetails;
    private TextView txtViewBottomSheetDirectionBadge;
    private TextView txtViewBottomSheetTableTitle;
    private LinearLayout linearLayoutBottomSheetTopHalf;
    private ImageView imgViewBusAbove;
    private ImageView imgViewBusBelow;
    private ImageView imgViewUserAbove;
    private ImageView imgViewUserBelow;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the fragment. stopViewETAUpdateRunnable re-posts itself here every 5000 ms
     * once started.
     */
    private Handler stopViewETAUpdateHandler = new Handler();
    private Runnable stopViewETAUpdateRunnable;
    private ChatWindowView fullScreenChatWindow;
    private MenuItem refreshView;
    private LayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Assigned in onCreateView after the layout listener that uses it is registered. That listener
     * runs only at the first layout pass, by which time this field is set.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private ConstraintLayout bottomSheetTest;

    /**
     * Once disableNoBusWarning clears this flag, displayAdditionalInformation keeps the info bar
     * hidden for the rest of this fragment instance.
     */
    private boolean showNoBusWarning = true;

    /**
     * Takes the trip and its stops directly. trip must be non-null, because onCreateView,
     * getFavouriteStop and the stop info window read trip.name and trip.id without checks.
     */
    public StopSelectionMapBookingFragment(BaseTrip trip, ArrayList<TripStop> stops) {
        this.stops = stops;
        this.trip = trip;
    }


    /**
     * Runs each time getMapAsync in onStart delivers the map, so everything here must tolerate
     * repeating: the map is cleared, the listeners rebound, the location path chosen by permission
     * state, and the trip details requested again.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        sharedPreferences.getBoolean(getString(R.string.PREFS_NOTIFY_CACHE), false);

        // Removes markers, lines and polygons drawn during an earlier delivery, since onStart
        // requests the map on every start.
        googleMap.clear();
        // Default camera position until the trip details are loaded
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-37.9526022,144.8268613), 10));

        // Stored before the presenter is asked for details, because displayTripRoutes returns
        // without drawing while googleMap is still null.
        this.googleMap = googleMap;

        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        // A tap on bare map passes visible=false, the -1 no-bus id and empty strings to
        // showBusTimetable.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLngClicked) {
                showBusTimetable(false, -1, "", "");
            }
        });

        // Turns off the map toolbar that Google Maps otherwise offers when a marker is tapped.
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // With fine location already granted, the user location path runs at once. Otherwise the
        // disclosure dialog comes first, and only its Okay button asks for the permission, passing
        // false so the camera is not moved afterwards.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableUserLocation();
        } else {
            locationDisclosurePopup(false);
        }

        presenter.getTripDetails();

        // 40 dp is converted to pixels for the wrapper layout, for example 80 px on a density 2.0
        // screen.
        mapWrapperLayout.init(googleMap, getPixelsFromDp(getContext(), 40 + 0f));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Branches on the type of the marker's tag. TripRoute and Integer tags (addBusMarker tags bus
     * markers with their trip id) find the bus by its numeric title and rebind the feedback
     * buttons. A StopTime tag installs a booking info window, and any other tag resets the info
     * window adapter. Returning true consumes the tap; returning false lets the map do its default
     * of centring on the marker and opening its info window.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (marker.getTag() instanceof TripRoute) {
            final TripRoute tripRoute = (TripRoute) marker.getTag();
            String busRegistration = "";

            String htmlBusRouteColour = "";
            // Bus markers carry busId as text in their title, so parseInt recovers the id. If no
            // active bus matches, the registration and colour stay empty strings.
            for (BusLocation bus : activeBusLocations) {
                if (bus.busId == Integer.parseInt(marker.getTitle())) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    busRegistration = bus.busRegistration;
                    htmlBusRouteColour = bus.htmlRouteColour;
                    break;
                }
            }

            if (AppConstants.showBusTimetable()) {
                showBusTimetable(true, Integer.parseInt(marker.getTitle()), busRegistration, htmlBusRouteColour);
            }
            // Rebound on every tap, so the feedback and lost property buttons always act on the
            // most recently tapped bus. The name may be null when the trip id was never registered
            // in tripNameLookUp.
            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    feedbackTapped(marker.getTitle(), tripNameLookUp.get(tripRoute.tripId));
                }
            });

            btnLostProperty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lostPropertyTapped(marker.getTitle(), tripNameLookUp.get(tripRoute.tripId));
                }
            });
            return true;
        }else if(marker.getTag() instanceof Integer){
            Integer tripId = (Integer) marker.getTag();
            String busRegistration = "";
            String routeColour = "";
            for (BusLocation bus : activeBusLocations) {
                if (bus.busId == Integer.parseInt(marker.getTitle())) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    busRegistration = bus.busRegistration;
                    routeColour = bus.htmlRouteColour;
                    break;
                }
            }
            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    feedbackTapped(marker.getTitle(), tripNameLookUp.get(tripId));
                }
            });
            btnLostProperty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lostPropertyTapped(marker.getTitle(), tripNameLookUp.get(tripId));
                }
            });
            // In charter mode the tap returns false, so the map centres on the bus and shows its
            // title and registration snippet. Otherwise the timetable path runs and the tap is
            // consumed.
            if(((MainActivity) getActivity()).isCharter) {
                return false;
            }
            else {
                if (AppConstants.showBusTimetable()) {
                    showBusTimetable(true, Integer.parseInt(marker.getTitle()), busRegistration, routeColour);
                }

                return true;
            }
        }
        else if (marker.getTag() instanceof StopTime) {
            // Finds the TripStop with the tapped stop's id. The loop has no break, so if several
            // stops share an id the last one wins, and the reference stays null when none match.
            TripStop tripStopReference = null;
            for(int i = 0; i < tripStops.size(); i++){
                if(tripStops.get(i).id == ((StopTime)marker.getTag()).id){
                    tripStopReference = tripStops.get(i);
                }
            }

            // A fresh adapter is installed before returning false. The info window the map opens
            // right after this tap is therefore built from this stop, the current trip and the
            // latest schedule settings.
            googleMap.setInfoWindowAdapter(new StopBookingInfoWindow(this, trip, tripStopReference,
                    ((StopTime)marker.getTag()).id, trip.id, noScheduleMsg, showStopSchedule, mapWrapperLayout));
        } else {
            // Markers with no recognised tag fall back to the default info window.
            googleMap.setInfoWindowAdapter(null);
        }
        return false;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 17 dp at density 1.5 is 25.5,
     * plus 0.5 gives 26.0, so the result is 26 px.
     */
    private static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Only the GPS provider counts. With just network location on, this still returns false and
     * callers show the enable-location dialog.
     */
    private boolean isLocationServicesEnabled() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gpsEnabled) {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back. Yes opens the system
     * location settings screen; No only closes the dialog.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Location services seems to be disabled.\n" +
                "Do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a bus marker image: the background drawable is tinted to the given colour, and the
     * foreground drawable is drawn over it untinted.
     */
    private Bitmap createMarkerImage(int colour) {
        Bitmap foreground = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bus_marker_foreground);
        return overlay(tintImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bus_marker_background), colour), foreground);
    }

    /**
     * The result has the base bitmap's size and config. top is drawn unscaled at the top-left
     * corner, so any part of a larger top bitmap beyond the base's edges is cut off.
     */
    private static Bitmap overlay(Bitmap base, Bitmap top) {
        Bitmap combined = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(base, new Matrix(), null);
        canvas.drawBitmap(top, 0.0F, 0.0F, null);
        return combined;
    }

    /**
     * SRC_IN keeps each source pixel's alpha and replaces its colour. Every visible pixel becomes
     * the given colour with its original transparency, and fully transparent pixels stay
     * transparent.
     */
    private static Bitmap tintImage(Bitmap bitmap, int colour) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN));
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(tinted).drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return tinted;
    }

    /**
     * Runs one animation cycle. It cancels everything pending on the bus Handler and polls the
     * next queued position. If the queue is empty, it schedules the marker's removal after two
     * minutes; if the duration is too short for a step, it jumps straight to the point; otherwise
     * it posts interpolated positions across the duration. It then posts one follow-up that starts
     * the next cycle. New positions from updateBusLocation restart this through the same Handler,
     * and the cancel at the top also drops any pending removal.
     */
    private void animateBusMarker(BusLocation busLocation)
    {
        // 24 intermediate positions per second of travel: a 5000 ms duration gives 5000 / 1000 ×
        // 24 = 120 steps, one roughly every 42 ms.
        int numberOfPoints = 24;
        long steps = (long)(busLocation.duration / 1000.0 * numberOfPoints);

        Handler busHandler = busLocation.busHandler;
        LatLng currentLocation = busLocation.marker.getPosition();
        LatLng nextLocation = busLocation.positionQueue.poll();
        Runnable task = () -> clearStoppedBusMarker(busLocation);

        // Remove no more needed pending task and set a new one
        busHandler.removeCallbacksAndMessages(null);
        busHandler.removeCallbacks(task);

        long durationToUse;

        // An empty queue marks the bus as stopped. The removal task posted below fires after two
        // minutes and removes the marker only if no new position has restarted the cycle in
        // between.
        if(nextLocation == null)
        {
            busLocation.stopped = true;
            durationToUse = 60000 * 2; // Try in 2 minutes
        }
        else
        {
            busLocation.stopped = false;
            durationToUse = busLocation.duration;

            // steps is 0 when the duration is below about 42 ms (0 ms, for example). The marker
            // then jumps to the point, and the next cycle is posted after that short duration.
            if(steps == 0)
            {
                busLocation.marker.setPosition(nextLocation);
                task = () -> animateBusMarkerDeferred(busLocation);
            } else {
                for(long i = 1; i <= steps; i++)
                {
                    double latitude;
                    double longitude;

                    // Linear blend from the current point to the next one. With current (0, 0),
                    // next (1, 2) and 4 steps, step 1 gives (0.25, 0.5) after a quarter of the
                    // duration, and step 4 lands exactly on the next point.
                    latitude = nextLocation.latitude * ((double)i / steps) + (currentLocation.latitude * (1.0-((double)i / steps)));
                    longitude = nextLocation.longitude * ((double)i / steps) + (currentLocation.longitude * (1.0-((double)i / steps)));

                    // Each intermediate position is applied after its share of the duration
                    busHandler.postDelayed(() -> moveBusMarkerTo(busLocation, latitude, longitude), busLocation.duration * i / steps);
                }

                task = () -> animateBusMarkerAgainFor(busLocation);
            }

        }

        // The follow-up has the same delay as the last interpolated step, which was posted
        // earlier. The Handler therefore applies the final position first, and the next cycle
        // starts from the exact queued point.
        busHandler.postDelayed(task, durationToUse);

    }

    /**
     * Does its work on the UI thread. runOnUiThread runs the block at once when already on that
     * thread and posts it otherwise. The block adds the marker above stop markers with zIndex 99,
     * tags it with the trip id and titles it with the bus id for onMarkerClick. It also gives the
     * bus a Handler created on the UI thread, so all its animation posts run there. The encoded
     * path is decoded into the position queue before the first animation cycle starts.
     */
    @Override
    public void addBusMarker(BusLocation busLocation) {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LatLng latlng = new LatLng(busLocation.latitude, busLocation.longitude);
                MarkerOptions options = new MarkerOptions();
                options.position(latlng);
                options.zIndex(99);
                options.icon(BusMarkerBitmapFactory.getMarker(busLocation, getResources().getDisplayMetrics()));
                busLocation.marker = googleMap.addMarker(options);
                if(tripRoutes!= null) {
                    for (TripRoute route : tripRoutes) {
                        if (busLocation.tripId == route.tripId) {
                        }
                    }
                }
                busLocation.marker.setTag(busLocation.tripId);
                busLocation.marker.setTitle(busLocation.busId+"");
                busLocation.marker.setSnippet(busLocation.busRegistration);

                busLocation.busHandler = new Handler();
                // A concurrent queue, because updateBusLocation refills it on its calling thread
                // while the Handler polls it on the UI thread.
                busLocation.positionQueue = new ConcurrentLinkedQueue<>();

                List<LatLng> localLocations = PolyUtil.decode(busLocation.locationEncoded);
                busLocation.positionQueue.addAll(localLocations);

                //there is no active bus available. Make changes in bottom bar accordingly
                if(activeBusLocations.size() == 0){
                    displayAdditionalInformation(false, "");
                }

                animateBusMarker(busLocation);
                activeBusLocations.add(busLocation);
                // Every bus position widens the framing box, but only charter mode moves the
                // camera here, with 60 px padding. In other modes the camera is reframed by
                // createBusMarkers and the other drawing callbacks.
                if (bounds != null) {
                    bounds = bounds.including(latlng);
                    if(((MainActivity)getActivity()).isCharter) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
                    }
                } else {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(latlng);
                    bounds = builder.build();
                    if(((MainActivity)getActivity()).isCharter) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
                    }
                }

            }
        });
    }

    /**
     * Runs two minutes after a cycle found the queue empty. If new positions arrived in the
     * meantime, stopped is false again and the marker stays.
     */
    static void clearStoppedBusMarker(BusLocation busLocation) {
        if (busLocation.stopped) {
            busLocation.marker.remove();
        }
    }

    /**
     * Starts the next cycle after the marker jumped straight to a point.
     */
    void animateBusMarkerDeferred(BusLocation busLocation) {
        animateBusMarker(busLocation);
    }

    static void moveBusMarkerTo(BusLocation busLocation, double latitude, double longitude) {
        busLocation.marker.setPosition(new LatLng(latitude, longitude));
    }

    /**
     * Starts the next cycle after an interpolated move has finished.
     */
    void animateBusMarkerAgainFor(BusLocation busLocation) {
        animateBusMarker(busLocation);
    }

    /**
     * Replaces the whole bus set. Old markers are removed and the list emptied, then each new bus
     * registers its trip name and gets a marker. Finally the camera frames `bounds` with 60 px
     * padding and steps out one zoom level when a favourite stop is saved.
     */
    @Override
    public void createBusMarkers(BusLocation[] busLocations) {
        for (BusLocation busLocation : activeBusLocations) {
            if (busLocation.marker != null) {
                busLocation.marker.remove();
            }
        }

        activeBusLocations.clear();
        for (BusLocation busLocation : busLocations) {
            addTripNameLookUp(busLocation.tripId, busLocation.tripName);
            addBusMarker(busLocation);
        }
        if (bounds != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
            cameraMode = 1;
            if (getFavouriteStop() != null) {
                googleMap.moveCamera(CameraUpdateFactory.zoomOut());
            }
        }
    }

    /**
     * Rebuilds the stop layer for this fragment's trip only; routes with another trip id are
     * skipped. Stops that share exact coordinates share one marker, whose StopTime collects every
     * trip id. The route line is drawn when both an encoded route and a colour are given. The
     * framing box grows with stops (outside charter mode) and route points, and a saved favourite
     * stop then overrides the box before the camera moves.
     */
    @Override
    public void displayTripRoutes(TripRoute[] tripRoutes) {

        Location currentBestGuessLocation = null;

        // The last known GPS fix is read only when fine location is granted and GPS is on. It may
        // still be null when the device has no fix yet.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                isLocationServicesEnabled()) {

            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            currentBestGuessLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        LatLng bestGuess = null;
        boolean locationFound = false;

        ArrayList<LatLng> latLngList = new ArrayList<>();
        long nowNextBusTime = System.currentTimeMillis();

        // Returns before any state changes, so an early call leaves the previous stops and markers
        // as they were.
        if (googleMap == null) {
            return;
        }
        this.tripRoutes = tripRoutes;
        // tripStops, stopMarkers and the map are emptied together so the markers and their list
        // stay in step. bounds is not reset, so it only grows across calls.
        tripStops.clear();
        stopMarkers.clear();
        googleMap.clear();
        for(TripRoute route : tripRoutes) {
            if (route.tripId == trip.id) {
                // Filled before the markers are built, so getFavouriteStop inside the loop can
                // already find the saved stop among this route's stops.
                tripStops.addAll(Arrays.asList(route.stops));
                for (TripStop stop : route.stops) {
                    LatLng latLng = new LatLng(stop.latitude, stop.longitude);
                    long nowStop = System.currentTimeMillis();
                    boolean found = false;

                    for (Marker marker : stopMarkers) {
                        LatLng listLatLng = marker.getPosition();
                        // Merging needs exact double equality of both coordinates, so stops a
                        // fraction apart get separate markers. The merged stop keeps the first
                        // stop's marker, and its own stop.marker is never set.
                        if (listLatLng.longitude == latLng.longitude && listLatLng.latitude == latLng.latitude) {
                            StopTime stopTime = (StopTime) marker.getTag();
                            if (stopTime != null) {
                                stopTime.tripId.add(route.tripId);
                            }
                            found = true;
                            break;
                        }
                    }

                    long now200ms = System.currentTimeMillis();


                    if (!found) {
                        Marker mapMarker;

                        TripStop favouriteStop = getFavouriteStop();
                        // Without a favourite, the stop icon is drawn from a 70 × 70 px scaled
                        // bitmap. With a favourite, the favourite stop gets the favourite icon,
                        // and other stops use the unscaled icon resource, with " normal stop"
                        // added to the titles of non-timing stops.
                        if (favouriteStop == null) {
                            Bitmap b = ((BitmapDrawable) getResources().getDrawable(stop.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point)).getBitmap();
                            Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 70, 70, false);

                            MarkerOptions options = new MarkerOptions();
                            options.position(latLng);
                            options.title((stop.isTimingPoint ? stop.name + "(Timing Point)" : stop.name));
                            options.snippet("Departing at: " + stop.scheduledTime);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmapResized));
                            mapMarker = googleMap.addMarker(options);
                        } else if (favouriteStop.id.equals(stop.id)) {
                            MarkerOptions options = new MarkerOptions();
                            options.position(latLng);
                            options.title(stop.name);
                            options.snippet("Departing at: " + stop.scheduledTime);
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_favourite_stop_point));
                            mapMarker = googleMap.addMarker(options);
                        } else {
                            MarkerOptions options = new MarkerOptions();
                            options.position(latLng);
                            options.title((stop.isTimingPoint ? stop.name + "(Timing Point)" : stop.name + " normal stop"));
                            options.snippet("Departing at: " + stop.scheduledTime);
                            options.icon(BitmapDescriptorFactory.fromResource(stop.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point));
                            mapMarker = googleMap.addMarker(options);
                        }

                        StopTime stopTime = new StopTime();
                        stopTime.id = stop.id;
                        stopTime.tripId.add(route.tripId);
                        // Splits on ":" into a title and an optional subtitle. "Main St:Gate 2"
                        // gives title "Main St" and subtitle "Gate 2". A name with no colon is all
                        // title, and one with two colons keeps only the first part and sets no
                        // subtitle.
                        String[] parts = stop.name.split(":");
                        stopTime.stopTitle = parts[0];
                        if (parts.length == 2) {
                            stopTime.stopSubtitle = parts[1];
                        }
                        stopTime.scheduledTime = stop.scheduledTime;
                        stopTime.arrivedTime = "";
                        stopTime.departedTime = "";
                        stopTime.isTimingPoint = stop.isTimingPoint;
                        mapMarker.setTag(stopTime);

                        stopMarkers.add(mapMarker);

                        latLngList.add(latLng);
                        stop.marker = mapMarker;

                        // Stops widen the box only outside charter mode. Charter framing comes
                        // from bus positions in addBusMarker and from the route points below.
                        if(!((MainActivity)getActivity()).isCharter) {
                            if (bounds != null) {
                                bounds = bounds.including(latLng);
                            } else {
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                builder.include(latLng);
                                bounds = builder.build();
                            }
                        }
                    }
                }
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // read, such as a hex value without its leading "#".
                if(route.route != null && route.routeColour != null && !route.routeColour.isEmpty()) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(PolyUtil.decode(route.route));
                    polylineOptions.color(Color.parseColor(route.routeColour));
                    polylineOptions.width(15);
                    polylines.put(route.tripId, googleMap.addPolyline(polylineOptions));

                    LatLng closeLatLng = new LatLng(0.0, 0.0);
                    // Every decoded route point widens the box, in charter mode as well.
                    List<LatLng> routeLatLng = PolyUtil.decode(route.route);
                    for ( LatLng route_point : routeLatLng) {
                        if (bounds != null) {
                            bounds = bounds.including(route_point);
                        } else {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(route_point);
                            bounds = builder.build();
                        }
                        // Remember whether the user is within 25 km of the route
                        if (currentBestGuessLocation !=null) {
                            Location marker_location = new Location("routePoint");
                            marker_location.setLatitude(route_point.latitude);
                            marker_location.setLongitude(route_point.longitude);

                            if (currentBestGuessLocation.distanceTo(marker_location) <= 25000 && !locationFound) {
                                bestGuess = new LatLng(currentBestGuessLocation.getLatitude(), currentBestGuessLocation.getLongitude());
                                locationFound = true;
                            }
                        }
                    }
                }
            }
        }

        // A saved favourite replaces the whole box with a one-point box around that stop. The
        // camera then centres on it, and the zoomOut below steps back one level.
        TripStop favouriteStop = getFavouriteStop();
        if(favouriteStop!=null) {
            LatLng loc1 = new LatLng(favouriteStop.latitude, favouriteStop.longitude);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(loc1);
            bounds = builder.build();
        }

        // Frames the box with 60 px padding. cameraMode 1 records that the box alone is framed, so
        // the next user-location tap adds the user.
        if(bounds!= null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
            cameraMode = 1;
            if (getFavouriteStop() != null) {
                googleMap.moveCamera(CameraUpdateFactory.zoomOut());
            }
        }

        long now = System.currentTimeMillis();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errMessage) {
    }

    /**
     * Info bar rules while showNoBusWarning is on: (true, "") shows the bar without the warning
     * row, (false, "Delayed") shows both with the text, and (false, "") hides the bar. With the
     * flag off, the bar is always hidden. message must be non-null, because isEmpty is called on
     * it.
     */
    @Override
    public void displayAdditionalInformation(boolean isBusActive, String message) {
        if(isBusActive || !message.isEmpty() ) {
            if (showNoBusWarning) {
                infoView.setVisibility(View.VISIBLE);
                if (!message.isEmpty()) {
                    warningView.setVisibility(View.VISIBLE);
                    warningTextView.setText(message);
                } else
                    warningView.setVisibility(View.GONE);
            } else
                infoView.setVisibility(View.GONE);
        }else {
            infoView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty number changes nothing, leaving the button hidden as onCreateView set it and
     * keeping any earlier number. The visibility change is posted to the UI thread, so this may be
     * called from another thread.
     */
    @Override
    public void checkEnableTelebus(String telebusNumber) {
        if (telebusNumber != null && !telebusNumber.isEmpty()) {
            this.telebusNumber = telebusNumber;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnTelebus.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The flag is cleared at once and the bar hidden on the UI thread. Later
     * displayAdditionalInformation calls keep the bar hidden.
     */
    @Override
    public void disableNoBusWarning() {
        showNoBusWarning = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each incoming StopTime is matched by id to this trip's stops. It is given the stop's
     * scheduled time and title parts, then set as that stop's marker tag, so the next tap on the
     * marker reads the new object. Null input is ignored. The nested loop visits every pair, so
     * its cost grows with the number of stops times the number of updates.
     */
    @Override
    public void updateStopTimes(StopTime[] stopTimes) {
        if(stopTimes == null) {
            return;
        }
        for (StopTime stopTime : stopTimes) {
            for (TripStop stop : tripStops) {
                if (stopTime.id == stop.id) {
                    stopTime.scheduledTime = stop.scheduledTime;

                    String[] parts = stop.name.split(":");
                    stopTime.stopTitle = parts[0];
                    if (parts.length == 2) {
                        stopTime.stopSubtitle = parts[1];
                    }
                    // This may not have a map marker
                    if (stop.marker != null) {
                        stop.marker.setTag(stopTime);
                    }

                }
            }
        }
    }

    /**
     * Finds the bus by id, stamps every match with the current time and keeps the last match;
     * returns false without changes when no match is active. Otherwise it does four things. It
     * refreshes the bottom-sheet text on the UI thread if that bus is shown, and replaces the
     * bus's queued positions. It converts duration from seconds to ms (5 becomes 5000, while 0
     * keeps the old value). Finally it posts a restart of the animation to the bus Handler.
     */
    @Override
    public boolean updateBusLocation(List<LatLng> locations, int busId, long duration, int lastStopId, long lastStopArrivedTime, long lastStopDepartedTime) {
        BusLocation busLocationToModify = null;
        for (BusLocation busLocation : activeBusLocations) {
            if (busLocation.busId == busId) {
                busLocation.timeLastUpdated = Calendar.getInstance().getTimeInMillis();
                busLocationToModify = busLocation;
            }
        }
        if (busLocationToModify != null) {
            // Alert the bus details view so we can update it
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isShowingBottomSheet && bottomSheetBusId != -1 && bottomSheetBusId == busId) {
                        BusTimetableRecyclerViewAdapter adapter = (BusTimetableRecyclerViewAdapter) recyclerView.getAdapter();
                        adapter.updateBusPosition(lastStopId, lastStopArrivedTime,lastStopDepartedTime);
                        TripStopServiceTime nextStopIteration = null;
                        Boolean firstFound = false;
                        String earlyTimeStr = "";
                        // The next stop is the first not-yet-arrived stop after the last arrived
                        // one, since an arrived stop resets the search. For arrived, pending,
                        // arrived, pending, the fourth stop is chosen. Its time is shown earlier
                        // by the adapter's early minutes: scheduled 8:30 with 2 early minutes
                        // shows 8:28.
                        for (TripStopServiceTime thisStop : adapter.getBusStopServiceTimes()) {
                            if (thisStop.arrivedTime != -1) {
                                // An arrived stop starts the search for the next stop again
                                firstFound = false;
                                continue;
                            }
                            if (!firstFound) {
                                //This is the first bus stop not arrived to
                                firstFound = true;
                                String datePattern;
                                // Follows the device's 12/24-hour setting: "HH:mm" gives 14:05,
                                // and "h:mm a" gives 2:05 PM.
                                if (DateFormat.is24HourFormat(Globals.getAppContext())) {
                                    datePattern = "HH:mm";
                                } else {
                                    datePattern = "h:mm a";
                                }
                                SimpleDateFormat standardTimeFormatEarly = new SimpleDateFormat(datePattern);
                                earlyTimeStr = standardTimeFormatEarly.format(new Date(thisStop.scheduledTime - (adapter.getEarlyMinutes() * 60 * 1000)));
                                nextStopIteration = thisStop;
                            }
                        }
                        // The text comes from a template in which "---" becomes the shortened stop
                        // name and "--:--" the early time. The name loses parenthesised text,
                        // anything from a "/" on and a leading "Stop 12 -" style label, and is
                        // then trimmed: "Stop 12 - Main St (North)" becomes "Main St".
                        String desc;
                        String timeStr;
                        if(nextStopIteration == null) {
                            desc = "Arriving at --- at --:--".replaceAll("|(.)*","");
                        }else{
                            //Replace stop name
                            desc = "Arriving at --- at --:--".replace("---",nextStopIteration.stopName.replaceAll("(\\(([a-zA-Z0-9\\s*&^%$#@!~`\\|}{\\]\\[\\\"';:?/>.<,\\\\])*\\)|(/.*)|([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))", "").trim());
                            timeStr = earlyTimeStr;
                            desc = desc.replace("--:--",timeStr);
                        }
                        txtViewBottomSheetBusDetails.setText(desc);
                    }
                }
            });
            // Replacing the queue rather than appending drops any points not yet animated, so the
            // marker heads straight for the new path.
            busLocationToModify.positionQueue.clear();
            busLocationToModify.positionQueue.addAll(locations);
            if(duration != 0) {
                busLocationToModify.duration = duration * 1000;
            }
            final BusLocation busLocationToUpdate = busLocationToModify;
            // Posted to the bus Handler so the restart runs on the UI thread. animateBusMarker's
            // cancel drops the rest of the current cycle, and the new cycle starts from wherever
            // the marker currently sits.
            busLocationToModify.busHandler.post(() -> updateBusLocationFor(busLocationToUpdate));
            return true;
        }
        return false;
    }

    /**
     * Returns the initial bearing from the first point to the second in degrees. (b + 360) % 360
     * normalises atan2's range, so -90° becomes 270°; due north gives 0 and due east 90.
     */
    private double bearingBetweenLocations(LatLng latLng1,LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Only stores the values; they take effect when the next stop marker tap builds its info
     * window.
     */
    @Override
    public void showStopTimes(boolean showStopSchedule, String noScheduleMsg) {
        this.showStopSchedule = showStopSchedule;
        this.noScheduleMsg = noScheduleMsg;
    }

    /**
     * Regions without a shade colour are skipped. Each drawn region gets a fill at alpha 25 of 255
     * (about 10% opacity) and a 10 px full-colour outline. Its points widen the box, and the
     * camera is reframed the same way as for routes.
     */
    @Override
    public void displayRegions(Region[] regions) {
        for (Region region : regions) {
            if (region.htmlShadeColour == null || region.htmlShadeColour.isEmpty()) {
                continue;
            }
            int colour = Color.parseColor(region.htmlShadeColour);

            PolygonOptions options = new PolygonOptions();
            List<LatLng> points = PolyUtil.decode(region.encodedRegion);
            for (LatLng point : points) {
                options.add(point);
            }
            options.fillColor(ColorUtils.setAlphaComponent(colour, 25));
            options.strokeColor(colour);
            options.strokeWidth(10);
            googleMap.addPolygon(options);

            for (LatLng point : points) {
                if (bounds != null) {
                    bounds = bounds.including(point);
                } else {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(point);
                    bounds = builder.build();
                }
            }
        }
        if (bounds != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
            cameraMode = 1;
            if (getFavouriteStop() != null) {
                googleMap.moveCamera(CameraUpdateFactory.zoomOut());
            }
        }
    }

    /**
     * Keeps the first non-null name: a later call with a different name for the same id is
     * ignored. An id stored with a null name can still be filled in later.
     */
    @Override
    public void addTripNameLookUp(int id, String name) {
        if (tripNameLookUp.get(id) == null) {
            tripNameLookUp.put(id, name);
        }
    }

    private boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the location permission, or enables the user location when it is already granted.
     */
    private void requestLocationPermission(final boolean executeMoveLocation) {
        // Request code 1 is handled in onRequestPermissionsResult, which then enables location and
        // moves the camera. The request is only issued from API 23 on, where runtime permissions
        // exist.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            enableUserLocation();
            if (executeMoveLocation) {
                moveToUserLocation();
            }
        }
    }

    /**
     * Picks the nearest stop within 200 m, or returns -1 when the location is null or nothing is
     * that close. Stops at 150 m and 90 m give the 90 m one; a single stop at 250 m gives -1. The
     * winner is flagged isClosestStop, and its index in the list is returned.
     */
    private int setClosestStop(Location userLocation, ArrayList<TripStopServiceTime> stopTimes) {
        if (userLocation == null) {
            return -1;
        }
        TripStopServiceTime closestStop = null;
        double closestDistance = -1.0;
        for (TripStopServiceTime stopTime : stopTimes) {
            Location stopLocation = new Location("");
            stopLocation.setLatitude(stopTime.latitude);
            stopLocation.setLongitude(stopTime.longitude);
            double distance = stopLocation.distanceTo(userLocation);
            // Only stops within 200 m are considered
            if ((distance < closestDistance || closestDistance == -1.0) && distance <= 200.0) {
                closestStop = stopTime;
                closestDistance = distance;
            }
        }
        if (closestStop != null) {
            closestStop.isClosestStop = true;
            return stopTimes.indexOf(closestStop);
        }
        return -1;
    }

    /**
     * Visibility codes: 0 hides both bus arrows, 1 shows the upper one, 2 the lower one, and any
     * other value leaves them as they are. With an index other than -1, both arrows scroll the
     * timetable to that row; with -1 their previous click handlers stay.
     */
    public void changeStopBusBadgeLocationState(int visibility, int indexPosition) {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (visibility) {
                    case 0: // Neither visible(bus is with in the range)
                    {
                        imgViewBusAbove.setVisibility(View.GONE);
                        imgViewBusBelow.setVisibility(View.GONE);
                        break;
                    }
                    case 1: // Above visible
                    {
                        imgViewBusAbove.setVisibility(View.VISIBLE);
                        imgViewBusBelow.setVisibility(View.GONE);
                        break;
                    }
                    case 2: // below visible
                    {
                        imgViewBusAbove.setVisibility(View.GONE);
                        imgViewBusBelow.setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        break;
                    }
                }

                if(indexPosition == -1) {
                    return;
                }

                View.OnClickListener clickToScrol = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerView.scrollToPosition(indexPosition);
                    }
                };

                imgViewBusAbove.setOnClickListener(clickToScrol);
                imgViewBusBelow.setOnClickListener(clickToScrol);
            }
        });
    }

    /**
     * Uses the same codes and scrolling as the bus arrows, applied to the user arrows.
     */
    public void changeStopUserBadgeLocationState(int visibility, int indexPosition) {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (visibility) {
                    case 0: // Neither visible(bus is with in the range)
                    {
                        imgViewUserAbove.setVisibility(View.GONE);
                        imgViewUserBelow.setVisibility(View.GONE);
                        break;
                    }
                    case 1: // Above visible
                    {
                        imgViewUserAbove.setVisibility(View.VISIBLE);
                        imgViewUserBelow.setVisibility(View.GONE);
                        break;
                    }
                    case 2: // below visible
                    {
                        imgViewUserAbove.setVisibility(View.GONE);
                        imgViewUserBelow.setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        break;
                    }
                }

                if(indexPosition == -1) {
                    return;
                }

                View.OnClickListener clickToScrol = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerView.scrollToPosition(indexPosition);
                    }
                };

                imgViewUserAbove.setOnClickListener(clickToScrol);
                imgViewUserBelow.setOnClickListener(clickToScrol);
            }
        });
    }

    /**
     * Explains the location use before the system prompt. Okay passes executeMoveLocation on, so a
     * grant can be followed by a camera move; Cancel closes without asking.
     */
    private void locationDisclosurePopup(final boolean executeMoveLocation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustomBookToTransit));
        builder.setMessage("Coachline Monitor will use your current location to display on the map")
                .setTitle("Location Disclosure");
        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                requestLocationPermission(executeMoveLocation);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown by the location button when the permission is missing and no rationale is due.
     */
    private void dialogOnTryFindLocationWhenDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustomBookToTransit));

        builder.setMessage("This feature is disabled unless you allow location permissions in settings")
                .setTitle("Feature Disabled");

        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shown after a denial while a rationale is still due.
     */
    private void dialogOnDenyLocation() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustomBookToTransit));

        builder.setMessage("Coachline Monitor will not display your location on the map, to turn this feature on " +
                "enable location permissions in settings.").setTitle("User Location Feature");

        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Request code 2 routes the result to onRequestPermissionsResult, which dials on a grant.
     */
    private void requestDialPhone(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }

    /**
     * Resolves a tap on the location button. With permission and GPS on, it uses the last known
     * GPS fix. With no box yet it zooms to level 12 on the user; otherwise it alternates, by
     * cameraMode, between the box alone and the box widened to include the user, both with 60 px
     * padding. A missing fix shows the not-found dialog, and GPS off shows the settings dialog.
     * Without permission, the disclosure is shown again only when a rationale is due.
     */
    private void moveToUserLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(isLocationServicesEnabled()) {
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if(myLocation != null) {
                    LatLng userLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    userLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    if (bounds == null) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 12));
                    } else {
                        // After displayTripRoutes sets mode 1, the first tap frames route plus
                        // user and sets 0; the next tap frames the route alone and sets 1.
                        if (cameraMode == 0) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
                            cameraMode = 1;
                        } else if (cameraMode == 1) {
                            // including() returns a new box, so the stored bounds stays the route
                            // box for later taps.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.including(userLatLng), 60));
                            cameraMode = 0;
                        }
                    }
                }
                else
                    locationNotFound();
            }
            else
                buildAlertMessageNoGps();
        } else {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationDisclosurePopup(true);
            }
        }
    }

    private void locationNotFound() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Your device has not found your location yet!\n" +
                "Try again later.")
                .setCancelable(true)
                .setPositiveButton("Okay", null);
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void enableUserLocation() {
        LocationManager lm=(LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission state is only checked here
        }
    }

    private void disableUserLocation() {
    }

    /**
     * Reads a saved user name from the main preferences file and opens the preferences file named
     * by it. It reads the favourite stop id under "<trip id>-FS" ("42-FS" for trip 42), defaulting
     * to -1. It returns the matching stop from tripStops or null, so it finds nothing before
     * displayTripRoutes fills the list. tripStops must already exist, which onCreateView ensures.
     */
    private TripStop getFavouriteStop() {
        SharedPreferences sharedPref = getActivity().getApplicationContext().getSharedPreferences(
                getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String keyPassId = getString(R.string.saved_user_name);
        String passId = sharedPref.getString(keyPassId, null);
        SharedPreferences sharedStopSharePreference = getActivity().getSharedPreferences(passId, Context.MODE_PRIVATE);
        int stopTripKey = trip.id;
        int value = sharedStopSharePreference.getInt(stopTripKey+"-FS", -1);
        for (TripStop stop : tripStops) {
            if (stop.id == value) {
                return stop;
            }
        }
        return null;
    }

    /**
     * Re-icons every stop marker after the favourite changes. Only the marker whose StopTime id
     * matches the favourite gets the favourite icon; all others get the timing-point or plain stop
     * icon.
     */
    public void updateFavouriteMarkers() {
        TripStop favouriteStop = getFavouriteStop();
        for (Marker marker : stopMarkers) {
            StopTime stopTime = ((StopTime) marker.getTag());
            if (favouriteStop == null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(stopTime.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point));
            } else if (stopTime.id == favouriteStop.id) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_favourite_stop_point));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(stopTime.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point));
            }
        }
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE. Without it, the permission is requested,
     * and onRequestPermissionsResult calls back here after a grant.
     */
    private void dialTelebus() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestDialPhone();
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + telebusNumber));
            getActivity().startActivity(callIntent);
        }
    }

    /**
     * Code 1 (location): a grant enables location and moves the camera. A denial shows the
     * explanation only while a rationale is due, so after "don't ask again" nothing is shown. Code
     * 2 (phone): only a grant acts, by dialling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Check if ACCESS_FINE_LOCATION has been updated
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableUserLocation();
                    moveToUserLocation();
                } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    dialogOnDenyLocation();
                }
                break;
            }
            case 2: {

                // Check if CALL_PHONE has been ticked
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialTelebus();
                    break;
                }
            }
        }
    }

    /**
     * Fixed size lets the RecyclerView skip re-measuring itself when adapter content changes. The
     * divider is added except when app_name equals either of the two AppConstants names.
     */
    private void buildRecyclerView(View v) {
        recyclerView = v.findViewById(R.id.frm_bus_stop_timetable);
        recyclerView.setHasFixedSize(true);
        if (!getString(R.string.app_name).equals(AppConstants.VENTURA) && !getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            TextInputUtil.addDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider), recyclerView);
        }
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Restarts the cycle after updateBusLocation has replaced the queue.
     */
    void updateBusLocationFor(BusLocation task) {
        animateBusMarker(task);
    }

    /**
     * Narrows the map to one trip. Route lines of every other trip id are hidden, while the
     * matching one is not touched. Stop markers stay visible only if their StopTime lists that
     * trip, and every bus except touchBusId is hidden. A null id matches nothing, hiding all lines
     * and stops.
     */
    public void showOnlyRoutesWith(Integer id, int touchBusId) {

        for(Integer tripId : polylines.keySet()) {
            if(!tripId.equals(id)) {
                if(polylines.get(tripId) != null) {
                    polylines.get(tripId).setVisible(false);
                }
            }
        }

        for(Marker marker : stopMarkers) {

            // Stops merged from several trips carry all their trip ids, so a shared stop stays
            // visible for each of those trips.
            StopTime stopTime = ((StopTime) marker.getTag());
            boolean valid = false;
            if(stopTime != null) {
                for (Integer tripId : stopTime.tripId) {
                    if (tripId.equals(id)) {
                        valid = true;
                    }
                }
            }

            marker.setVisible(valid);

        }

        for(BusLocation location : activeBusLocations) {
            if(location.busId != touchBusId) {
                location.marker.setVisible(false);
            }
        }

    }

    /**
     * Undoes showOnlyRoutesWith by making every line, stop and bus marker visible again.
     */
    public void showAllRoutes() {

        for(Polyline line : polylines.values()) {
            line.setVisible(true);
        }

        for(Marker marker : stopMarkers) {
            marker.setVisible(true);
        }

        for(BusLocation location : activeBusLocations) {
            location.marker.setVisible(true);
        }

    }

    private void showBusTimetable(Boolean visible, int clickedBusId, String busRegistration, String htmlBusRouteColour) {
    }

    /**
     * Back-button handlers installed at different points of the lifecycle; both pop the activity's
     * back stack.
     */
    void popBackStackOnResumeFor(){
        this.getActivity().getSupportFragmentManager().popBackStack();
    }

    void popBackStackFor(){
        this.getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Back handler installed first in onCreateView and replaced before that method returns.
     */
    void goBackFor() {
        ((MainActivity) getActivity()).showFragment.back();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Popping several screens at once (popToRoot after a booking) shows this one again after it
        // has left the activity, so there is no activity to title then.
        if (hidden == false && getActivity() != null) {
            getActivity().setTitle(trip.name);
        }
    }

    /**
     * Inflates the layout and wires the views, listeners and presenter. tripStops is created first
     * because later callbacks and getFavouriteStop search it. The back listener is set three times
     * over the lifecycle: goBackFor here, popBackStackFor at the end of this method, and
     * popBackStackOnResumeFor in onResume; the last one set wins.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_map, container, false);

        tripStops = new ArrayList<>();
        // A new presenter is created on each view creation, bound to this view and the trip.
        presenter = new StopSelectionMapBookingPresenterImpl(this, trip);
        ((MainActivity) getActivity()).setOnBackButtonListener(this::goBackFor);


        loadingView = (LinearLayout) view.findViewById(R.id.map_loading_view);
        loadingView.setVisibility(View.GONE);
        infoView = (LinearLayout) view.findViewById(R.id.map_information_view);
        infoView.setVisibility(View.GONE);
        busTextView = (TextView) view.findViewById(R.id.map_bus_text);
        warningView = (LinearLayout) view.findViewById(R.id.map_warning_view);
        warningTextView = (TextView) view.findViewById(R.id.map_warning_text);

        btnUserLocation = (ImageButton) view.findViewById(R.id.map_button_user_location);
        btnShowAllRoutes = (Button) view.findViewById(R.id.map_button_show_all_bus);
        btnTelebus = (ImageButton) view.findViewById(R.id.map_button_telebus);
        btnLiveChat = (Button) view.findViewById(R.id.map_button_show_live_chat);

        txtViewBottomSheetRunName = (TextView) view.findViewById(R.id.frm_bottom_sheet_run_name);
        txtViewBottomSheetRunSubname = (TextView) view.findViewById(R.id.frm_bottom_sheet_run_subname);

        txtViewBottomSheetBusDetails = (TextView) view.findViewById(R.id.frm_bottom_sheet_departure_time);
        txtViewBottomSheetDirectionBadge = (TextView) view.findViewById(R.id.frm_direction_badge);

        txtViewBottomSheetTableTitle = (TextView) view.findViewById(R.id.frm_bottom_sheet_stop_view_title);

        linearLayoutBottomSheetTopHalf = (LinearLayout) view.findViewById(R.id.frm_bottom_sheet_top_half);

        btnUserLocation.setBackground(getActivity().getDrawable(R.drawable.ic_current_location_grey));//set location to default

        imgViewBusAbove = (ImageView) view.findViewById(R.id.frm_bus_above);
        imgViewBusBelow = (ImageView) view.findViewById(R.id.frm_bus_below);

        imgViewUserAbove = (ImageView) view.findViewById(R.id.frm_me_above);
        imgViewUserBelow = (ImageView) view.findViewById(R.id.frm_me_below);

        // The prompt follows the ending of the trip name: "PM" asks for a drop-off spot, "AM" for
        // a pick-up spot, and anything else gets the general text.
        String headerText = "Please select a stop for the booking";
        if (trip.name.endsWith("PM")) {
            headerText = "Please select drop-off spot for the afternoon run";
        } else if (trip.name.endsWith("AM")) {
            headerText = "Please select pick-up spot for the morning run";
        }
        busTextView.setVisibility(View.VISIBLE);
        busTextView.setText(headerText);
        busTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        // This is to update view with early or late in additional information bar regardless of position
        stopViewETAUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    BusTimetableRecyclerViewAdapter adapter = (BusTimetableRecyclerViewAdapter) recyclerView.getAdapter();
                    if(adapter != null) {
                        if (getActivity() != null) {
                            adapter.updateBusEarlyLateUI(getActivity());
                        }
                    }
                }
                // Re-posts itself every 5000 ms, so once started it keeps running. The null checks
                // let it run harmlessly before the timetable has an adapter or after the activity
                // is gone.
                stopViewETAUpdateHandler.postDelayed(stopViewETAUpdateRunnable, 5000);
            }
        };
        bottomSheetTest = (ConstraintLayout) view.findViewById(R.id.bottomSheetBusTimetable);

        btnFeedback = view.findViewById(R.id.frm_feedback);
        btnLostProperty = view.findViewById(R.id.frm_lost_property);


        // The chat button is hidden when live chat is off. Otherwise the activity gets a listener:
        // a new-message event starts an endlessly repeating blink on the chat button, and a
        // visibility change stops it.
        if(!AppConstants.shouldShowLiveChat()) {
            btnLiveChat.setVisibility(View.GONE);
        }else {
            ((MainActivity) getActivity()).setLiveChatListener(new ChatWindowView.ChatWindowEventsListener() {
                @Override
                public boolean onError(ChatWindowErrorType chatErrorSource, int i, String s) {
                    showError(i + ": " +s);
                    return false;
                }

                @Override
                public boolean handleUri(Uri uri) {
                    return false;
                }

                @Override
                public void onChatWindowVisibilityChanged(boolean b) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnLiveChat.clearAnimation();
                        }
                    });
                }

                @Override
                public void onNewMessage(@NonNull NewMessageModel chatMessage, boolean b) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim);
                            anim.setRepeatCount(Animation.INFINITE);
                            btnLiveChat.startAnimation(anim);
                        }
                    });
                }

                @Override
                public void onStartFilePickerActivity(Intent intent, int i) {
                }
            });
        }

        boolean isCharter = ((MainActivity)getActivity()).isCharter;


        // Once the top half of the bottom sheet is laid out, use its height for the peek height
        linearLayoutBottomSheetTopHalf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the peek height is set once. The height is the top
                // half's first laid-out height plus BMUtils.dpToPx(101) plus 6 px.
                linearLayoutBottomSheetTopHalf.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int forHeight = linearLayoutBottomSheetTopHalf.getHeight();

                bottomSheetBehavior.setPeekHeight(forHeight + BMUtils.dpToPx(101)+6);

            }
        });

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetTest);

        // Starts collapsed so only the peek part shows.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        buildRecyclerView(view);

        btnShowAllRoutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAllRoutes();
            }
        });

        btnLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFullScreenChat();
            }
        });

        btnUserLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission missing and no rationale due, the feature-disabled dialog is
                // shown. moveToUserLocation runs either way and decides what else to show.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        dialogOnTryFindLocationWhenDenied();
                    }
                }
                moveToUserLocation();
            }
        });

        // Hidden until checkEnableTelebus receives a non-empty number.
        btnTelebus.setVisibility(View.GONE);
        btnTelebus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialTelebus();
            }
        });


        // Assigned here, before onStart requests the map, so onMapReady can initialise it.
        mapWrapperLayout = (MapWrapperLayout) view.findViewById(R.id.map_relative_layout);


        getActivity().setTitle(trip.name);
        ((MainActivity) getActivity()).setOnBackButtonListener(this::popBackStackFor);

        return view;
    }

    public void startFullScreenChat() {
        // Guards against a detached fragment, when getActivity returns null.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).showLiveChat();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
    }

    /**
     * Hides the map item and shows refresh, whose tap opens the stop list view of the same trip.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_action_bar, menu);

        MenuItem mapItem = menu.findItem(R.id.map);
        MenuItem refreshItem = menu.findItem(R.id.action_refresh_view);

        mapItem.setVisible(false);
        refreshItem.setVisible(true);

        refreshItem.setOnMenuItemClickListener(this::showStopSelectionListFor);
    }

    /**
     * Shows the list version of stop selection, for the same stops and trip, inside the tab bar
     * fragment. Returning true marks the menu click as handled.
     */
    private boolean showStopSelectionListFor(MenuItem item) {
        MainActivity.showFragment.show(((MainActivity) requireActivity()).tabBarFragment, new StopSelectionListBookingFragment(stops, trip));
        return true;

    }

    /**
     * Guests get a register prompt. Other users get FeedbackFragment in feedback mode (true),
     * added over this hidden fragment and put on the back stack. Back then pops it and shows this
     * map again, where onHiddenChanged restores the title.
     */
    private void feedbackTapped(String vehicleId, String vehicleName){
        if (((MainActivity) getActivity()).isGuestMode()) {
            ((MainActivity) getActivity()).showRegisterDialog("You Must Register to use Feedback");
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(this);
            transaction.add(R.id.main_fragment_container, FeedbackFragment.newInstance(true, vehicleName, vehicleId, null));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Same flow as feedbackTapped, but with false, which opens the form in lost property mode.
     */
    private void lostPropertyTapped(String vehicleId, String vehicleName){
        if (((MainActivity) getActivity()).isGuestMode()) {
            ((MainActivity) getActivity()).showRegisterDialog("You Must Register to use Lost Property");
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(this);
            transaction.add(R.id.main_fragment_container, FeedbackFragment.newInstance(false, vehicleName, vehicleId, null));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Installs the back handler used while this screen is resumed, replacing the one set in
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).setOnBackButtonListener(()->{
            popBackStackOnResumeFor();
        });

    }

    /**
     * Hands this view to the presenter again on each start and asks for the map, so onMapReady and
     * a fresh trip-details load follow every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Inform the presenter that the view is visible
        presenter.updateViewReference(this);

        SupportMapFragment fragment = ((SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map));
        fragment.getMapAsync(this);


    }

    /**
     * Notifies the presenter before the views go. The chat listener is cleared so chat events no
     * longer reach this fragment's widgets.
     */
    @Override
    public void onDestroyView() {
        presenter.onViewWillDestroy();
        disableUserLocation();

        ((MainActivity) getActivity()).setLiveChatListener(null);
        super.onDestroyView();
    }

}
