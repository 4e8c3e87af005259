/*
 * Builds the Google Maps info-window contents for one stop marker: a header with the stop name and
 * a favourite toggle, a list of upcoming service times fetched from the API, and a check-in
 * footer. getInfoContents inflates the layout and either returns the static layoutView cached from
 * an earlier response or registers a listener and requests service times; the listener fills the
 * body through setUpBody and re-shows the marker's window. Static fields (data, layoutView,
 * gotData, refreshing, showFooter, forceRemoveFooter) carry that cached state across instances and
 * callbacks. A Handler reruns updateBusDueTimes every ten seconds and redraws while it returns
 * true. Check-in runs through checkInOutTapped, which needs location permission and a position
 * within 200 m before calling the API and storing a per-day status in SharedPreferences.
 */
package com.pelritro.parent.view.route.map.infowindowadapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetTripStopServiceTimesResp;
import com.pelritro.parent.model.booking.Checkin;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.map.adapter.AdapterStopSchedule;
import com.pelritro.parent.view.route.map.infowindowadapter.bus.BusInfoView;
import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.TextInputUtil;

/**
 * Serves as both the map's info-window adapter and a BusInfoView, so permission results reach it
 * through onRequestPermissionsResult.
 */
public class StopInfoWindowVentura2 implements GoogleMap.InfoWindowAdapter, BusInfoView {

    /**
     * Reset to 1 whenever the passenger dialog opens and kept between 1 and 6 by its buttons; read
     * when building the checked-in toast.
     */
    public int passengerCount = 1;
    public TripStop tripStop = null;
    public Marker tMarker;
    /**
     * Set after a successful check-out so the next getInfoContents hides the footer whatever the
     * cached footer's visibility, then cleared there.
     */
    public static boolean forceRemoveFooter = false;
    private static boolean favouriteThisStop = false;
    private static boolean unfavouriteThisStop = false;
    /**
     * Preferences file holding check-in states under keys
     * "checkin_status-<stop>-<timetableId>-<ddMMyyyy>"; a value of 1 means checked in for that
     * day.
     */
    private static final String PREFERENCE_NAME = "checkin_preference";
    private static final String CHECK_IN = "CHECK-IN";
    private static final String CHECK_OUT = "CHECK-OUT";
    private String TAG = "StopInfoWindowDebug";
    private static final String TRIP_STOP_ID_KEY = "trip_stop_id";
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this class's own permission
     * request.
     */
    private static final int LOCATION_REQUEST_CODE = 123;
    public static final String CHECKIN_STATUS_KEY = "checkin_status";
    private LocationManager locationManager;
    /**
     * Gets an empty-string entry for each bus whose last-stop times were both known in
     * updateBusDueTimes.
     */
    public HashMap<Integer, String> etaTimes = new HashMap<Integer, String>();
    View view = null;
    StopInfoWindowVentura2 window;
    RecyclerView recyclerView;
    AdapterStopSchedule adapter;
    TextView stopCodeLbl, stopSequenceLbl;
    private TextView txtViewStopName;
    private LinearLayout cardView, passengerCountLayout, noInfoLayout;
    private ConstraintLayout btnFavouriteStopLayout, footerView, footerParentView;
    private ConstraintLayout submitPassengerWaitLayout;
    private ConstraintLayout constraintLayoutInfoStopETA;
    private Button minusPassenger, checkinButton, addPassenger;
    private ImageView btnETAStop;
    private ImageButton btnFavouriteStop;
    private ImageButton bus_icon;
    private TextView passengerCountLbl, iwsv_route;
    /**
     * Combined with "-FS" to form the preference key of this trip's favourite stop.
     */
    private int tripId;

    /**
     * Receives the marker and its view each time contents are built or refilled.
     */
    private MapWrapperLayout mapWrapperLayout;
    /**
     * Stops a second passenger dialog from opening on top of one already showing.
     */
    boolean showingPassengerCountDialog = false;
    private boolean showStopSchedules;
    public RouteMapFragment routeMapFragment;
    public int stopId;
    private int sequence;
    private String arrivalString = "";
    private String noScheduleMsg;
    private String genericNoScheduleMsg = "No information available";
    public String stopCode;
    private SharedPreferences preferences;
    private TextView stopDescLbl;

    private Button submitPassengerWait;
    public static View layoutView;
    /**
     * Service times from the last non-empty response, shared by every instance; while it is
     * non-null, getInfoContents skips the API call and reuses layoutView.
     */
    public static TripStopServiceTime[] data;
    /**
     * gotData turns true after any response; refreshing is set around each programmatic hide/show
     * pair and cleared when the cached path returns.
     */
    public static boolean gotData, refreshing, stopRefreshing, showFooter;
    /**
     * Replaced by each constructor call; a running loop reposts whatever runnable the static field
     * holds at that moment.
     */
    public static Handler etaHandler;
    public static Runnable etaRunnable;

    /**
     * Needs the fragment attached to an activity, because the location service and preferences are
     * fetched from getActivity; schedules the first ETA refresh ten seconds later.
     */
    public StopInfoWindowVentura2(RouteMapFragment routeMapFragment,
                                  int stopId,
                                  int tripId,
                                  String stopCode,
                                  int sequence,
                                  String noScheduleMsg,
                                  boolean showStopSchedules,
                                  MapWrapperLayout mapWrapperLayout) {
        this.routeMapFragment = routeMapFragment;
        this.stopId = stopId;
        this.tripId = tripId;
        this.mapWrapperLayout = mapWrapperLayout;
        this.noScheduleMsg = noScheduleMsg;
        this.showStopSchedules = showStopSchedules;
        this.stopCode = stopCode;
        window = this;
        this.sequence = sequence;

        locationManager = (LocationManager) this.routeMapFragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        preferences = this.routeMapFragment.getActivity().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);


        etaHandler = new Handler();
        // Each tick recomputes ETAs on the cached data and, if they changed, rebinds the list and
        // hides then re-shows the window, since Maps draws the contents once and only asks for
        // them again on showInfoWindow.
        etaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (updateBusDueTimes()) {
                        if (adapter != null && tMarker != null) {
                            refreshing = true;
                            adapter.notifyDataSetChanged();
                            tMarker.hideInfoWindow();
                            tMarker.showInfoWindow();
                        }
                        // Reposts only while updateBusDueTimes returns true, so the loop ends for
                        // good once data is null or empty.
                        etaHandler.postDelayed(etaRunnable, 10000);
                    }
                } catch (Exception ex) {

                }
            }
        };
        etaHandler.postDelayed(etaRunnable, 10000);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and makes Maps call getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A new view is inflated on every call; the cached path below can still return the older
        // static layoutView instead.
        view = routeMapFragment.getLayoutInflater().inflate(R.layout.infowindow_stop_ventura3, null);
        Context context = routeMapFragment.requireContext();


        String todayDate;
        TripStopServiceTime[] timesTmp;

        tMarker = marker;
        cardView = view.findViewById(R.id.cardView);
        stopSequenceLbl = view.findViewById(R.id.seqLbl);
        stopCodeLbl = view.findViewById(R.id.stopNum);
        stopDescLbl = view.findViewById(R.id.iwsv_stop_desc);
        passengerCountLayout = view.findViewById(R.id.passengerCountLayout);
        passengerCountLbl = view.findViewById(R.id.passengerCountLbl);
        minusPassenger = view.findViewById(R.id.minus_passenger);
        addPassenger = view.findViewById(R.id.add_passenger);

        // String concatenation matters: passing the int straight to setText would be read as a
        // string resource id.
        passengerCountLbl.setText("" + passengerCount);

        noInfoLayout = view.findViewById(R.id.noInfoLayout);
        recyclerView = view.findViewById(R.id.myRecyclerView);


        // The inline counter stays hidden; the passenger count is chosen only through the dialog.
        minusPassenger.setVisibility(View.INVISIBLE);
        addPassenger.setVisibility(View.INVISIBLE);

        bus_icon = view.findViewById(R.id.bus_icon);

        // stopId must match one of the fragment's trip stops; otherwise tripStop keeps its
        // previous value, which is null on the first call.
        for (TripStop currentStop : this.routeMapFragment.tripStops) {
            if(currentStop.id == stopId) {
                this.tripStop = currentStop;
                break;
            }
        }
        // Timing points get the clock variant of the stop icon.
        if (tripStop.isTimingPoint) {
            bus_icon.setImageDrawable(routeMapFragment.getResources().getDrawable(R.drawable.ic_stop_marker_clock));
        } else {
            bus_icon.setImageDrawable(routeMapFragment.getResources().getDrawable(R.drawable.ic_stop_marker));
        }

        LinearLayout scheduleLayout = view.findViewById(R.id.scheduleLayout);
        // Refreshes ETA fields on the cached data before the list binds them; does nothing while
        // data is null or empty.
        updateBusDueTimes();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        routeMapFragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Sizes are fractions of the screen, e.g. a 1080 x 2340 px display gives a 972 px wide
        // card and 163 px rows (2340 x 0.07 = 163.8, truncated).
        int dialogWidth = (int) (screenWidth * 0.9);
        int cellHeight = (int) (screenHeight * 0.07);

        ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
        cardParams.width = dialogWidth;
        cardView.setLayoutParams(cardParams);

        ViewGroup.LayoutParams scheduleParams = scheduleLayout.getLayoutParams();
        scheduleParams.width = dialogWidth;
        scheduleLayout.setLayoutParams(scheduleParams);
        /* PASSENGER COUNT LAYOUT */
        ViewGroup.LayoutParams passengerCountParams = passengerCountLayout.getLayoutParams();
        passengerCountParams.width = dialogWidth;
        passengerCountLayout.setLayoutParams(passengerCountParams);

        ViewGroup.LayoutParams noInfoParams = noInfoLayout.getLayoutParams();
        noInfoParams.width = dialogWidth;
        // Fixed height in raw pixels, not density-independent units.
        noInfoParams.height = 110;
        noInfoLayout.setLayoutParams(noInfoParams);

        // The host activity must be MainActivity or this cast throws.
        boolean isGuestMode = ((MainActivity) this.routeMapFragment.getActivity()).isGuestMode();

        btnFavouriteStop = view.findViewById(R.id.iwsv_favourite);
        btnFavouriteStopLayout = view.findViewById(R.id.iwsv_layout_fav);

        /* FOOTER */
        submitPassengerWait = view.findViewById(R.id.submit_passenger_wait);

        // Looks up the same footerView id as the field below, so both fields refer to one view.
        submitPassengerWaitLayout = view.findViewById(R.id.footerView);

        footerView = view.findViewById(R.id.footerView);

        footerParentView = view.findViewById(R.id.footerParentView);

        iwsv_route = view.findViewById(R.id.iwsv_route);

        // Touching the submit button or the footer closes the window on ACTION_DOWN; refreshing is
        // cleared so the close is not treated as a redraw, and returning true consumes the event.
        submitPassengerWait.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshing = false;
                    marker.hideInfoWindow();
                }
                return true;
            }
        });

        submitPassengerWaitLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshing = false;
                    marker.hideInfoWindow();
                }
                return true;
            }
        });

        LinearLayout dynamicLayout = view.findViewById(R.id.dynamic_trip_id_layout);


        // Guests get the register prompt; otherwise, with no favourite for this trip (-1), this
        // stop is saved, and with any favourite stored, even another stop's, the favourite is
        // cleared.
        btnFavouriteStop.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isGuestMode) {
                        ((MainActivity) routeMapFragment.getActivity()).showRegisterDialog("You must be logged in to use favourites");
                    } else {
                        if (getFavouriteStopId() == -1) {
                            saveFavouriteStopId();
                        } else {
                            removeFavouriteStopId();
                        }
                        // Closing the window means the next open rebuilds the header and re-reads
                        // the favourite icon.
                        marker.hideInfoWindow();
                    }
                }

                return true;
            }
        });

        // Same toggle on the surrounding layout so a touch anywhere on the area works.
        btnFavouriteStopLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isGuestMode) {
                        ((MainActivity) routeMapFragment.getActivity()).showRegisterDialog("You must be logged in to use favourites");
                    } else {
                        if (getFavouriteStopId() == -1) {
                            saveFavouriteStopId();
                        } else {
                            removeFavouriteStopId();
                        }
                        marker.hideInfoWindow();
                    }
                }

                return true;
            }
        });

        // The header is filled before the cache check, so the fresh view always has a name and
        // favourite icon.
        setupHeader(view, marker);

        if (context == null) {
            return null;
        }




        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // A previous empty response left data null with gotData set, so the stored no-information
        // view is reused without another request.
        if (gotData && StopInfoWindowVentura2.data == null) {
            refreshing = false;
            return layoutView;
        }

        // The date part keeps check-in states from earlier days from matching today's keys.
        todayDate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
        timesTmp = StopInfoWindowVentura2.data;
        if (timesTmp != null) {
            boolean checked = false;
            for (TripStopServiceTime t : timesTmp) {
                // The key uses the marker's StopTime id, so the marker tag must be a StopTime;
                // e.g. stop 42 and timetable 7 read "checkin_status-42-7-<today>".
                int checkinStatus = preferences.getInt(CHECKIN_STATUS_KEY + "-" + ((StopTime) marker.getTag()).id + "-" + t.timetableId + "-" + todayDate, 0);
                // The footer counts as needed if any service time is checked in, either in local
                // preferences or by the server flag.
                if (checkinStatus == 1 || t.checkin) {
                    checked = true;
                }

            }


            // Visibility is read from the cached view because that is the view returned below.
            ConstraintLayout footerView = layoutView.findViewById(R.id.footerView);


            // Redraws only when the footer must change state, so the getInfoContents triggered by
            // showInfoWindow finds it in the wanted state and takes neither branch.
            if (checked && footerView.getVisibility() == View.GONE) {
                this.footerView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                showFooter = true;



                refreshing = true;
                marker.hideInfoWindow();
                marker.showInfoWindow();
            } else if (!checked && footerView.getVisibility() == View.VISIBLE || forceRemoveFooter) {

                this.footerView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                forceRemoveFooter = false;
                showFooter = false;


                refreshing = true;
                marker.hideInfoWindow();
                marker.showInfoWindow();
            }
            refreshing = false;
            return layoutView;

        }

        // The response arrives later; the listener keeps this call's view, marker, sizes and route
        // container.
        APIHandler.getSingletonInstance().setGetTripStopServiceTimesListener(new APIHandler.GetTripStopServiceTimesListener() {
            public void responseData(GetTripStopServiceTimesResp resp) {
                // A null or empty response shows the no-information layout and caches this view
                // with data still null, so later calls take the reuse branch at the gotData check.
                if (resp == null || resp.times == null || resp.times.length == 0) {
                    cardView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    footerParentView.setVisibility(View.GONE);
                    noInfoLayout.setVisibility(View.VISIBLE);
                    gotData = true;
                    refreshing = true;
                    layoutView = view;
                    stopCodeLbl.setText("");

                    // update info window
                    marker.hideInfoWindow();
                    marker.showInfoWindow();
                } else {
                    // Stored before setUpBody so the cached path and the ETA loop see the same
                    // array the list shows.
                    StopInfoWindowVentura2.data = resp.times;
                    setUpBody(resp.times, context, marker, dialogWidth, cellHeight, dynamicLayout, view, true);

                }
            }
        });
        // Until the response arrives the returned view holds only the header.
        APIHandler.getSingletonInstance().getTripStopServiceTimes(stopId);
        mapWrapperLayout.setMarkerWithInfoWindow(marker,view);
        return view;
    }

    /**
     * Adds one route cell per name to the container without clearing existing children; a null
     * route code is passed to setText as it is.
     */
    public void loadDynamicLayout(List<String> routeNames, LinearLayout dynamicLayout, Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (String routeName : routeNames) {
            View view = inflater.inflate(R.layout.route_cell_with_color, null);

            TextView txtRouteName = view.findViewById(R.id.tv_route_name);

            txtRouteName.setText(routeName);
            view.setVisibility(View.VISIBLE);
            dynamicLayout.addView(view);
        }
    }

    /**
     * For each active bus with known last-stop schedule and arrival times, works out how early it
     * ran and shifts every service time on that bus by it; returns false only when data is null or
     * empty.
     */
    public boolean updateBusDueTimes() {
        TripStopServiceTime[] timesTmp = data;
        if (timesTmp == null || timesTmp.length == 0) {
            return false;
        }
        for (int i = 0; i < routeMapFragment.activeBusLocations.size(); i++) {
            BusLocation busLocation = routeMapFragment.activeBusLocations.get(i);
            try {
                if (busLocation.lastStopArriveTime != -1 && busLocation.lastStopScheduleTime != -1) {
                    // The cast applies to the millisecond difference before dividing, and division
                    // truncates, e.g. scheduled 10:00, arrived 09:58 gives 120000 ms, so 2 minutes
                    // early; 90000 ms gives 1.
                    int tmpMinsEarly = (int) (busLocation.lastStopScheduleTime - busLocation.lastStopArriveTime) / (60 * 1000);
                    for (TripStopServiceTime t : data) {

                        if (t.busId == busLocation.busId) {
                            // Minutes until scheduled time minus minutes early, e.g. scheduled 15
                            // min from now with a bus 2 min early gives 13.
                            int dueIn = (int) ((t.scheduledTime - System.currentTimeMillis()) / (60 * 1000)) - tmpMinsEarly;

                            // Absolute value, so a time 5 minutes past shows as 5, the same as one
                            // 5 minutes ahead.
                            t.eta = Math.abs(dueIn);

                            // When the bus last departed from this very service time, it is marked
                            // departed and the method returns at once, skipping the remaining
                            // buses.
                            if (busLocation.lastTripStopId == t.id && busLocation.lastStopDepartedTime != -1) {
                                t.busDeparted = true;
                                return true;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                String currentTime = convertMillisToTime(System.currentTimeMillis());
                                String scheduleArriveTime = convertMillisToTime(t.scheduledTime);
                                int etaAfterFormula = Math.abs(dueIn);

                                String lastStoScheduleTime = convertMillisToTime(busLocation.lastStopScheduleTime);

                                String lastStopArrivalTime = convertMillisToTime(busLocation.lastStopArriveTime);
                            }
                        }
                    }
                    etaTimes.put(busLocation.busId, "");
                }
            } catch (Exception ex) {
                long lastStopScheduled = busLocation.lastStopScheduleTime;
                ex.toString();
            }
        }
        return true;
    }



    /**
     * Runs the check-in or check-out toggle: finds the stop's position, checks permission, gets
     * the user's location, enforces 200 m, flips the stored state and either asks for a passenger
     * count or calls the API; each early exit turns the switches off.
     */
    public void checkInOutTapped(Marker marker, final Integer tripStopServiceTimeId, final Integer busId, final Switch checkinSwitch) {
        LatLng latLng = null;
        // The loop does not break, so the last stop matching stopId supplies the position.
        for (int i = 0; i<routeMapFragment.tripStops.size(); i++) {
            TripStop currentTripStop = routeMapFragment.tripStops.get(i);
            if(currentTripStop.id==stopId) {
                latLng = new LatLng(currentTripStop.latitude, currentTripStop.longitude);
            }
        }

        if (latLng == null) {
            showToast("Could not find stop location. You must be within 200 meters of the stop to check in.");
            if (adapter != null) {
                adapter.turnOffSwitchExceptFor(null, checkinSwitch);
            }
            return;
        }

        final LatLng stopPosition = latLng;




        // Without permission the request is made and this tap ends; the user has to tap again
        // after granting.
        if (!hasLocationPermission()) {
            requestLocationPermission();
            if (adapter != null) {
                adapter.turnOffSwitchExceptFor(null, checkinSwitch);
            }
            return;
        }

        new LocationGetter(routeMapFragment.getContext()).getCurrentLocation(new LocationGetter.LocationGetterCallback() {
            @Override
            public void onLocationReceived(LatLng userLocation) {

                // Straight-line distance in metres from Location.distanceTo.
                float result = calculateDistance(userLocation, stopPosition);

                float distance = result;

                // Format distance based on its value
                String formattedDistance;

                // %.0f rounds, e.g. 850.4 gives "850 m" and 1534 gives "2 km"; formatting follows
                // the default locale.
                if (distance < 1000) {
                    formattedDistance = String.format("%.0f m", distance);
                } else {
                    distance /= 1000;
                    formattedDistance = String.format("%.0f km", distance);
                }


                // The raw metre value is compared, so exactly 200 m is still accepted.
                if(result > 200) {
                    showToast("You are " + formattedDistance + " from the stop. You must be within 200 meters of the stop to check in.");
                    if (adapter != null) {
                        adapter.turnOffSwitchExceptFor(null, checkinSwitch);
                    }
                    return;
                }
                String todayDate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
                // Toggles: a stored 1 means the next action is check-out (0), anything else means
                // check-in (1); this key uses stopId.
                int checkinStatus = (preferences.getInt(CHECKIN_STATUS_KEY + "-" + stopId + "-" + tripStopServiceTimeId + "-" + todayDate, 0) == 1) ? 0 : 1;
                // With enhanced option 2, only check-in asks for a passenger count first;
                // check-out goes straight to the API.
                if (checkinStatus == 1 && AppConstants.getEnhancedCheckinOptions() == 2) {
                    showPassengerCountDialog(checkinStatus, userLocation, tripStopServiceTimeId, busId, checkinSwitch, marker);
                    return;
                }
                checkInOutApiCall(checkinStatus, userLocation, tripStopServiceTimeId, busId, checkinSwitch, marker);
            }

            @Override
            public void onFailed() {
                showToast("Could not get your current location. You must be within 200 meters of the stop to check in.");
                if (adapter != null) {
                    adapter.turnOffSwitchExceptFor(null, checkinSwitch);
                }
            }
        });
    }

    /**
     * Both points become Location objects so Location.distanceTo can compute the metres between
     * them.
     */
    private float calculateDistance(LatLng location1, LatLng location2) {
        Location target = latLngToLocation(location2);
        Location origin = latLngToLocation(location1);
        return origin.distanceTo(target);
    }

    /**
     * The empty provider string only labels a Location used as a coordinate holder.
     */
    public static Location latLngToLocation(LatLng latLng) {
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }
    /**
     * Only fine location counts; coarse permission alone is treated as not granted.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(routeMapFragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        // Below API 23 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(routeMapFragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }
    /**
     * Only reports the result in a toast; the check-in is not retried after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast("Location permission granted");
            } else {
                showToast("You don't have location permissions");
            }
        }
    }

    /**
     * Sends one Checkin carrying stop, float coordinates, action (1 in, 0 out), bus and the
     * accessibility flags read from preferences (false when absent), then updates switches, stored
     * state and window from the result.
     */
    private void checkInOutApiCall(int checkin, LatLng userLocation, Integer tripStopServiceTimeId, Integer busId, Switch checkinSwitch, Marker marker) {
        APIHandler apiHandler = APIHandler.getSingletonInstance();
        boolean wheelchairRequired = preferences.getBoolean("wheelchairRequired", false);
        boolean lowerBusRequired = preferences.getBoolean("lowerBusRequired", false);


        Checkin newCheckin = new Checkin(this.stopId, (float) userLocation.latitude, (float) userLocation.longitude, checkin, busId, wheelchairRequired, lowerBusRequired);
        apiHandler.checkInToStop(newCheckin, new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result result) {
                // On failure the switches are reset and the server flag cleared on matching times,
                // but only when an adapter exists.
                if (!result.success) {
                    if (adapter != null) {
                        adapter.turnOffSwitchExceptFor(null, checkinSwitch);
                        for (TripStopServiceTime t : data) {
                            if (t.timetableId == tripStopServiceTimeId) {
                                t.checkin = false;
                            }
                        }
                    }
                    showToast("An error has occurred, you are unable to " + (checkin == 1 ? "check in" : "check out"));
                    return;
                }
                // Keeps the checked-in time's switch as the exception after check-in; after
                // check-out null is passed, leaving none excepted.
                adapter.turnOffSwitchExceptFor(checkin == 1 ? tripStopServiceTimeId : null, checkinSwitch);
                String todayDate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
                // The stored state is read back by checkInOutTapped and getInfoContents; this key
                // is built from the marker's StopTime id.
                preferences.edit().putInt(CHECKIN_STATUS_KEY + "-" + ((StopTime) marker.getTag()).id + "-" + tripStopServiceTimeId + "-" + todayDate, checkin).apply();
                // For more than one passenger the count and " passengers" are appended through
                // LogFormatter; one passenger gets plain "Checked in ".
                String message = passengerCount > 1 ? "Checked in " + LogFormatter.appendWithSuffix(new StringBuilder(), passengerCount, " passengers") : "Checked in ";
                showToast(checkin == 1 ? message : "Checked out");
                // Marking matching times as checked in lets the cached path in getInfoContents
                // show the footer on the redraw below.
                if (checkin == 1) {
                    refreshing = true;
                    StopInfoWindowVentura2.gotData = true;
                    for (TripStopServiceTime t : data) {
                        if (t.timetableId == tripStopServiceTimeId) {
                            t.checkin = true;
                        }
                    }
                    refreshing = true;
                    adapter.notifyDataSetChanged();

                    marker.hideInfoWindow();
                    marker.showInfoWindow();



                } else {
                    // forceRemoveFooter makes the next getInfoContents hide the footer even if its
                    // visibility test alone would not.
                    forceRemoveFooter = true;
                    refreshing = true;
                    adapter.notifyDataSetChanged();
                    for (TripStopServiceTime t : data) {
                        if (t.timetableId == tripStopServiceTimeId) {
                            t.checkin = false;
                        }
                    }
                    marker.hideInfoWindow();
                    marker.showInfoWindow();
                }
            }
        });
    }

    /**
     * Fills the card from a fresh response: formats each time, collects distinct route codes,
     * shows the footer if any time is checked in today locally, builds the adapter and labels,
     * caches the view and redraws when isRefresh is set.
     */
    private void setUpBody(TripStopServiceTime[] times, Context context, Marker marker, int dialogWidth, int cellHeight, LinearLayout dynamicLayout, View layoutView, boolean isRefresh) {
        boolean anyCheckIn = false;
        boolean anyRouteColor = false;
        ArrayList<TripStopServiceTime> formattedTimes = new ArrayList<>();
        List<String> routeNames = new ArrayList<String>();

        cardView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        noInfoLayout.setVisibility(View.GONE);

        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String todayDate = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());

        for (TripStopServiceTime t : times) {
            if (t.routeCode != null && t.routeCode.length() > 0) {
                anyRouteColor = true;
            }
            int checkinStatus = preferences.getInt(CHECKIN_STATUS_KEY + "-" + stopId + "-" + t.timetableId + "-" + todayDate, 0);
            if (checkinStatus == 1) {
                anyCheckIn = true;
            }
            // Distinct route codes in first-seen order; null is added like any other value.
            if(!routeNames.contains(t.routeCode)) {
                routeNames.add(t.routeCode);
            }
            Date date = new Date(t.scheduledTime);
            // HH:mm in the device's default zone; depart is the absolute minute gap from now, so
            // past and future look alike.
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            t.schedule = timeFormat.format(date);
            t.depart = StopInfoWindowVentura2.getTimeDifferenceInMinutes(date);
            // Server check-in flags are cleared here, so only local preferences decide the footer
            // at this step.
            t.checkin = false;

            formattedTimes.add(t);
        }

        if(!anyRouteColor){
            iwsv_route.setVisibility(View.GONE);
        }

        this.footerView.setVisibility((anyCheckIn) ? View.VISIBLE : View.GONE);


        // Drops just one entry when there are more than four, e.g. 5 times leave 4 and 6 leave 5.
        if (formattedTimes.size() > 4) {
            formattedTimes.remove(formattedTimes.size() - 1);
        }
        adapter = new AdapterStopSchedule(context, window, formattedTimes, marker, dialogWidth, cellHeight);
        adapter.setClickListener(new AdapterStopSchedule.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        if(this.stopCode == null) {
            this.stopCodeLbl.setText("");
        }
        else {
            TextInputUtil.appendAndSetText(new StringBuilder().append("Stop ID: "), this.stopCode, this.stopCodeLbl);
        }

        this.stopSequenceLbl.setText("Stop " + this.sequence);
        loadDynamicLayout(routeNames, dynamicLayout, context);

        // Caching the view and setting gotData sends later getInfoContents calls down the cached
        // path.
        StopInfoWindowVentura2.layoutView = layoutView;
        gotData = true;
        mapWrapperLayout.setMarkerWithInfoWindow(marker,layoutView);
        // The hide/show pair makes Maps redraw from the now-filled view; if it throws, refreshing
        // is cleared.
        if (isRefresh) {
            try {
                refreshing = true;
                marker.hideInfoWindow();
                marker.showInfoWindow();
            } catch (Exception ex) {
                refreshing = false;
            }
        }
    }

    /**
     * Needs the marker tag to be a StopTime; otherwise it returns and the header keeps its layout
     * defaults. The favourite icon is filled only when this trip's stored favourite equals this
     * stop.
     */
    private void setupHeader(View view, Marker marker) {
        boolean isGuestMode = ((MainActivity) this.routeMapFragment.getActivity()).isGuestMode();

        StopTime stopTime;
        try {
            stopTime = (StopTime) marker.getTag();
        } catch (Exception ex) {
            ex.getMessage();
            return;
        }
        if (stopTime == null) {
            return;
        }

        String stopName;
        String desc = "";

        txtViewStopName = view.findViewById(R.id.iwsv_stop_name);

        int favouriteStopId = getFavouriteStopId();
        if (favouriteStopId == -1 || favouriteStopId != stopId) {
            btnFavouriteStop.setImageResource(R.drawable.ic_favourite);
        } else {
            btnFavouriteStop.setImageResource(R.drawable.ic_favourite_filled);
        }

        if (stopTime.stopTitle != null && !stopTime.stopTitle.isEmpty()) {
            // Removes every "Stop <code>" prefix with trailing spaces and dashes, e.g. "Stop 12A -
            // Main St/High St (North)" becomes "Main St/High St (North)"; the class [S|s] also
            // matches a literal '|'.
            String tmp = stopTime.stopTitle.replaceAll("(([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))", "");
            // Each slash starts a new line, e.g. "Main St\non High St (North)".
            tmp = tmp.replace("/", "\non ");

            // A trailing parenthesised part moves to its own line without brackets, e.g. "Main
            // St\non High St \nNorth".
            if (tmp.endsWith(")")) {
                int secondParentesisStart = tmp.lastIndexOf("(");
                int secondParentesisEnd = tmp.lastIndexOf(")");

                if (secondParentesisStart >= 0 && secondParentesisEnd >= 0) {
                    String first = tmp.substring(0, secondParentesisStart);
                    String second = tmp.substring(secondParentesisStart + 1, secondParentesisEnd);
                    String third = tmp.substring(secondParentesisEnd + 1);
                    tmp = first + "\n" + second + third;
                }
            }
            tmp = replaceAfterFirstNewLine(tmp);

            // The first line is the name and the second the description; with one line the
            // description is hidden with INVISIBLE, which keeps its space.
            String[] dualName = tmp.split("\n");
            stopName = dualName[0];
            if(dualName.length > 1) {
                desc = dualName[1];
            } else {
                desc = null;
            }

            txtViewStopName.setText(stopName);
            if(desc==null) {
                stopDescLbl.setVisibility(View.INVISIBLE);
            } else {
                stopDescLbl.setVisibility(View.VISIBLE);
                stopDescLbl.setText(desc);
            }

        } else {
            txtViewStopName.setText("----");
        }

        // The subtitle goes on a new line under the name, with a suffix for timing points.
        if (stopTime.stopSubtitle != null && !stopTime.stopSubtitle.isEmpty()) {
            String text = stopTime.isTimingPoint ? stopTime.stopSubtitle + " - (Timing Point)" : stopTime.stopSubtitle;
            TextInputUtil.appendAndSetText(new StringBuilder().append(txtViewStopName.getText().toString()).append("\n"), text, txtViewStopName);
        }
    }
    /**
     * Keeps the text up to and including the first newline and turns later newlines into ", ",
     * e.g. "A\nB\nC" splits into "A\n" and "B, C" before LogFormatter.joinLines combines them.
     */
    public static String replaceAfterFirstNewLine(String text) {
        int firstNewLineIndex = text.indexOf('\n');
        if (firstNewLineIndex == -1 || firstNewLineIndex == text.length() - 1) {
            // If there is no new line character, or if the new line is the last character in the string, return the original string.
            return text;
        }

        String stringBeforeNewLine = text.substring(0, firstNewLineIndex + 1);
        String stringAfterNewLine = text.substring(firstNewLineIndex + 1).replace("\n", ", ");
        return LogFormatter.joinLines(stringBeforeNewLine, stringAfterNewLine);
    }

    /**
     * The favourite lives in a preferences file named after the saved user name, under
     * "<tripId>-FS"; -1 means no favourite, so each trip holds at most one.
     */
    private int getFavouriteStopId() {
        SharedPreferences prefUser = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String userEmail = prefUser.getString(routeMapFragment.getString(R.string.saved_user_name), null);

        SharedPreferences pref = routeMapFragment.getActivity().getSharedPreferences(userEmail, Context.MODE_PRIVATE);
        return pref.getInt(tripId + "-FS", -1);
    }

    private void showPassengerCountDialog(int checkin, LatLng userLocation, Integer tripStopServiceTimeId, Integer busId, Switch checkinSwitch, Marker marker) {
        // Prevents a second dialog from stacking. The flag is cleared when the submit button is
        // pressed or the dialog is cancelled.
        if (this.showingPassengerCountDialog) {
            return;
        }

        this.showingPassengerCountDialog = true;
        // The count starts at 1 on every opening, whatever was chosen before.
        this.passengerCount = 1;

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) routeMapFragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = null;

        popupView = inflater.inflate(R.layout.passenger_counter_view, null);


        AlertDialog.Builder alert = new AlertDialog.Builder(routeMapFragment.requireContext());
        alert.setView(popupView);
        final TextView passengerCountLbl = popupView.findViewById(R.id.passengerCountLbl);
        final ImageButton addPassenger = popupView.findViewById(R.id.addPassengerView);
        final ImageButton minusPassenger = popupView.findViewById(R.id.minusPassenger);
        final Button submitPassengerCount = popupView.findViewById(R.id.iwsv_confirmPassengerCheckin);

        AlertDialog alertDialog = alert.create();
        // Cancel (back or touch outside) clears the flag and resets the switches; dismiss() from
        // the submit button does not fire this listener.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showingPassengerCountDialog = false;
                if (adapter != null) {
                    adapter.turnOffSwitchExceptFor(null, checkinSwitch);
                }
            }
        });

        submitPassengerCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first so the API call and its toast come after the dialog closes.
                alertDialog.dismiss();

                showingPassengerCountDialog = false;

                checkInOutApiCall(checkin, userLocation, tripStopServiceTimeId, busId, checkinSwitch, marker);
            }
        });

        addPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capped at 6 passengers; the minus button below stops at 1.
                if (passengerCount >= 6) {
                    return;
                }

                passengerCount++;
                passengerCountLbl.setText(passengerCount + "");
            }
        });

        minusPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passengerCount <= 1) {
                    return;
                }

                passengerCount--;
                passengerCountLbl.setText(passengerCount + "");
            }
        });

        alertDialog.show();
    }

    // Convert Unix to Time
    public static String convertMillisToTime(long epochMillis) {
        ZonedDateTime zonedDateTime = ZonedDateTime
                .ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        return formatter.format(zonedDateTime);
    }

    /**
     * Parses "HH:mm" onto today's date in the device zone, e.g. "07:30" becomes today at 07:30 in
     * epoch milliseconds; any other format throws DateTimeParseException.
     */
    public static long convertToLocalDateTimeInMillis(String timeString) {
        LocalTime time = LocalTime.parse(timeString, DateTimeFormatter.ofPattern("HH:mm"));
        LocalDate date = LocalDate.now();
        LocalDateTime dateTime = LocalDateTime.of(date, time);

        // Convert LocalDateTime in the system time zone to milliseconds
        long epochMillis = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return epochMillis;
    }

    /**
     * Absolute gap truncated to whole minutes, so 90 seconds either way gives "1 mins".
     */
    public static String getTimeDifferenceInMinutes(Date futureDate) {
        Date currentDate = new Date();

        // Calculate the time difference in milliseconds
        long timeDifferenceInMillis = Math.abs(currentDate.getTime() - futureDate.getTime());

        // Convert the time difference from milliseconds to minutes
        long timeDifferenceInMinutes = TimeUnit.MINUTES.convert(timeDifferenceInMillis, TimeUnit.MILLISECONDS);

        // Return the difference in minutes as a string
        return timeDifferenceInMinutes + " mins";
    }


    /**
     * Shares the passenger-dialog flag, so neither dialog opens while it is set.
     */
    private void showPassengerWaitDialog() {
        if (this.showingPassengerCountDialog) {
            return;
        }

        this.showingPassengerCountDialog = true;
        this.passengerCount = 1;

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) routeMapFragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = null;

        popupView = inflater.inflate(R.layout.passenger_wait_view, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(routeMapFragment.requireContext());
        alert.setView(popupView);
        final Button submitPassengerWaitView = popupView.findViewById(R.id.iwsv_confirmPassengerWait);

        AlertDialog alertDialog = alert.create();
        // The window exists only after create(); the transparent background leaves the layout's
        // own shape as the visible frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);




        submitPassengerWaitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
    /**
     * Writes -1 instead of deleting the key, which getFavouriteStopId reads the same as absent;
     * commit is synchronous so updateFavouriteMarkers sees the new value.
     */
    private void removeFavouriteStopId() {

        SharedPreferences prefUser = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String userEmail = prefUser.getString(routeMapFragment.getString(R.string.saved_user_name), null);

        SharedPreferences pref = routeMapFragment.getActivity().getSharedPreferences(userEmail, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(tripId + "-FS", -1);
        editor.commit();
        routeMapFragment.updateFavouriteMarkers();
    }


    /**
     * Stores this stop as the trip's favourite, replacing any other, then refreshes the favourite
     * markers.
     */
    private void saveFavouriteStopId() {

        SharedPreferences prefUser = routeMapFragment.getActivity().getSharedPreferences(routeMapFragment.getString(R.string.pelritro_shared_preferences_key), Context.MODE_PRIVATE);
        String userEmail = prefUser.getString(routeMapFragment.getString(R.string.saved_user_name), null);

        SharedPreferences pref = routeMapFragment.getActivity().getSharedPreferences(userEmail, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(tripId + "-FS", stopId);
        editor.commit();
        routeMapFragment.updateFavouriteMarkers();
    }

    /**
     * Uses the fragment's context, so it must still be attached when API callbacks call this.
     */
    private void showToast(String msg) {
        Toast.makeText(routeMapFragment.getContext(), msg, Toast.LENGTH_SHORT).show();
    }


}
