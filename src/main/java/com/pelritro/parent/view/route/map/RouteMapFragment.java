/*
 * Shows one trip on a Google Map: its service regions, route polylines, stop markers and live bus
 * markers, with a bottom-sheet timetable for a tapped bus and info windows for tapped stops.
 * newInstance stores the trip as JSON in the arguments, onCreate rebuilds the right trip subclass,
 * onCreateView builds the views and the presenter, and onStart requests the map, whose onMapReady
 * asks the presenter for trip details. The presenter then calls back through the RouteMapView
 * methods, which draw onto the shared googleMap, grow the shared bounds used for camera fits, and
 * fill tripStops, stopMarkers and activeBusLocations. Each bus marker moves along a queue of
 * positions, stepped by its own Handler. The map must be ready before the display callbacks
 * arrive: displayTripRoutes returns early without it, and the other callbacks use googleMap
 * directly.
 */
package com.pelritro.parent.view.route.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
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
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.BMUtils;
import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.TestBaseTrip;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.request.LogCustomAction;
import com.pelritro.parent.model.api.response.GetBusCurrentTimetableResp;
import com.pelritro.parent.model.bus.BusLocation;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.Region;
import com.pelritro.parent.model.route.StopTime;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripGroup;
import com.pelritro.parent.model.route.TripRoute;
import com.pelritro.parent.model.route.TripStop;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.model.route.TripSupervisor;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.BusMarkerBitmapFactory;
import com.pelritro.parent.utils.ImageUtil;
import com.pelritro.parent.utils.StopViewBitmapFactory;
import com.pelritro.parent.view.feedback.FeedbackFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.bustimetable.BusTimetableRecyclerViewAdapter;
import com.pelritro.parent.view.route.map.infowindowadapter.MapWrapperLayout;
import com.pelritro.parent.view.route.map.infowindowadapter.StopInfoWindowVentura2;
import com.pelritro.parent.view.route.map.infowindowadapter.StopInfoWindowVentura3;
import com.pelritro.parent.view.route.map.infowindowadapter.bus.BusInfoWindow;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.SquareCap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

/**
 * Markers are told apart in onMarkerClick by their tag: displayTripRoutes tags stop markers with a
 * StopTime and addBusMarker tags bus markers with an Integer trip id. Most presenter callbacks may
 * arrive off the UI thread, which is why several of them wrap their view work in runOnUiThread.
 */
public class RouteMapFragment extends Fragment implements OnMapReadyCallback, RouteMapView, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * Holds one entry per bus that currently has a marker. createBusMarkers removes the old
     * markers and empties the list before adding the new set, and addBusMarker refuses a second
     * entry for a busId already present. showAllRoutes and showOnlyRoutesWith read b.marker from
     * every entry.
     */
    public List<BusLocation> activeBusLocations = new ArrayList<>();
    private static final String TRIP_KEY = "trip_key";

    /**
     * Every stop of every route from the latest displayTripRoutes call, in route order, so a stop
     * shared by two routes appears twice. It is cleared at the start of each displayTripRoutes
     * call and searched by id in getFavouriteStop, updateStopTimes and openVenturaStopWindow.
     */
    public List<TripStop> tripStops;
    /**
     * One marker per distinct stop position. Its StopTime tag collects in tripId every route
     * passing through that position, which showOnlyRoutesWith uses to decide visibility.
     */
    private ArrayList<Marker> stopMarkers = new ArrayList<>();
    /**
     * Created fresh in onCreateView. onStart, onMapReady and each refresh hand it the current map,
     * and onStart and displayTripRoutes clear its user location.
     */
    private LocationChangeListener locationChangeListener;

    private LinearLayout loadingView;
    private LinearLayout infoView;
    private LinearLayout warningView;
    private ConstraintLayout bottomSheetTest;

    private TextView busTextView;
    private TextView warningTextView;
    /**
     * Controls the bottom sheet that shows the bus timetable. Its peek height is the height of the
     * sheet's top half plus 101 dp plus 6 px, set once after the first layout and again each time
     * a timetable arrives.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private TextView txtViewBottomSheetBusDetails;
    private TextView txtViewBottomSheetRunName;
    private TextView txtViewBottomSheetRunSubname;
    private TextView txtViewBottomSheetTableTitle;
    private TextView txtViewBottomSheetDirectionBadge;

    private ImageView imgViewBusAbove;
    private ImageView imgViewBusBelow;
    private ImageView imgViewUserAbove;
    private ImageView imgViewUserBelow;

    private ImageButton btnLegendKey;
    private Button btnShowAllRoutes;
    private Button btnFeedback;
    private Button btnLostProperty;
    private Button btnLiveChat;
    private ImageButton btnUserLocation;
    private ImageButton btnTelebus;

    private LinearLayout linearLayoutBottomSheetTopHalf;

    private GoogleMap googleMap;
    /**
     * Camera area for whole-trip fits, null until the first point is added. LatLngBounds is
     * immutable, so each growth step reassigns the result of including(). Region outlines, stop
     * positions, route points and bus positions all feed it, and camera fits use 60 px padding.
     */
    private LatLngBounds bounds;


    /**
     * Either 0 or 1. moveToUserLocation flips it between fitting bounds alone (then sets 1) and
     * fitting bounds plus the user's position (then sets 0). The whole-trip fits also set it to 1.
     */
    private int cameraMode = 0;
    private RouteMapPresenter presenter;
    private MenuItem refreshView;

    private ArrayList<LatLng> charterBounds = new ArrayList<>();
    private boolean showStopSchedule;
    private String noScheduleMsg;

    /**
     * Maps trip id to a display name. addTripNameLookUp keeps the first name stored for an id, so
     * later names for the same id are ignored.
     */
    private HashMap<Integer, String> tripNameLookUp = new HashMap<>();

    /**
     * Route polylines keyed by trip id, filled by setupPolyline. A second route with the same trip
     * id replaces the entry, which leaves only the newer line under showAllRoutes and
     * showOnlyRoutesWith.
     */
    private HashMap<Integer, Polyline> polylines = new HashMap<>();
    /**
     * Set by checkEnableTelebus and dialled by dialTelebus. It stays null if no non-empty number
     * was ever given, and the telebus button stays hidden in that case.
     */
    private String telebusNumber;

    /**
     * True only while the bottom sheet shows a bus timetable. bottomSheetBusId holds that bus, or
     * -1 when no sheet is open. updateBusLocation uses both to decide whether a position update
     * should refresh the sheet text.
     */
    private boolean isShowingBottomSheet = false;
    private int bottomSheetBusId = -1;
    /**
     * The routes from the latest displayTripRoutes call. It stays null until the map is ready and
     * routes have been drawn.
     */
    private TripRoute[] tripRoutes;

    /**
     * Built in onCreateView, this refreshes the timetable's early and late display every 5 s. The
     * handler is created with the no-argument constructor, so it runs on the looper of the thread
     * that builds the fragment.
     */
    private Runnable stopViewETAUpdateRunnable;
    private Handler stopViewETAUpdateHandler = new Handler();
    private MapWrapperLayout mapWrapperLayout;
    /**
     * Cleared for good by disableNoBusWarning. After that, displayAdditionalInformation always
     * hides the info view.
     */
    private boolean showNoBusWarning = true;
    private ChatWindowView fullScreenChatWindow;

    /**
     * Set in onCreate from the arguments. onCreateView, onHiddenChanged, getFavouriteStop and both
     * stop info windows read its name or id.
     */
    private BaseTrip trip;
    private long startTimeMS = 0;

    /**
     * Has effect only for a non-null, non-empty number. The button change runs through
     * runOnUiThread because the presenter may call this from another thread.
     */
    @Override
    public void checkEnableTelebus(String phoneNumber) {
        if(phoneNumber != null && !phoneNumber.isEmpty()) {
            telebusNumber = phoneNumber;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnTelebus.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Captured in onCreate. The closed-stop bitmap callbacks check it for null before reading
     * isCharter; other code casts getActivity() directly.
     */
    MainActivity mainActivity = null;

    /**
     * Gson writes every field of the runtime subclass into the JSON, including isType. onCreate
     * reads isType back to choose which class to parse the JSON into, so the subclass survives the
     * trip through the Bundle.
     */
    public static RouteMapFragment newInstance(BaseTrip trip) {
        Gson gsonBuilder = new GsonBuilder().create();
        Bundle bundle = new Bundle();
        bundle.putString(TRIP_KEY, gsonBuilder.toJson(trip));

        RouteMapFragment fragment = new RouteMapFragment();
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mainActivity = (MainActivity)getActivity();
        if (getArguments() != null) {
            String tripJSON = getArguments().getString(TRIP_KEY);
            Gson gsonBuilder = new Gson();

            // The JSON is parsed twice: once as the base type and once as TestBaseTrip, to read
            // isTripGroup and isType, which are copied onto the base object. For example, isType 2
            // parses the same JSON a third time as TripGroup. An isType outside 0 to 3 leaves trip
            // null.
            BaseTrip baseTrip = (BaseTrip) gsonBuilder.fromJson(tripJSON,BaseTrip.class);
            TestBaseTrip baseTrip1 = (TestBaseTrip) gsonBuilder.fromJson(tripJSON,TestBaseTrip.class);
            baseTrip.isTripGroup = baseTrip1.isTripGroup;
            baseTrip.isType = baseTrip1.isType;
            if(baseTrip1.isType == 0){
                this.trip = baseTrip;
            }
            else if(baseTrip1.isType == 1){
                Trip trip = (Trip) gsonBuilder.fromJson(tripJSON,Trip.class);
                this.trip = trip;
            }
            else if(baseTrip1.isType == 2){
                TripGroup tripGroup = (TripGroup) gsonBuilder.fromJson(tripJSON,TripGroup.class);
                this.trip = tripGroup;
            }
            else if(baseTrip1.isType == 3){
                TripSupervisor tripSupervisor = (TripSupervisor) gsonBuilder.fromJson(tripJSON,TripSupervisor.class);
                this.trip = tripSupervisor;
            }
        }
    }

    /**
     * presenter is created in onCreateView, which runs before onStart, so the view reference it
     * updates here is always built. getMapAsync reports later through onMapReady, so on a first
     * start googleMap is still null at this point, and onMapReady passes the real map to the
     * listener with setGoogleMap.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.updateViewReference(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        locationChangeListener.googleMap = googleMap;
        locationChangeListener.userLocation = null;
    }

    /**
     * The adapter gets this fragment so it can call the badge methods at the end of the class. A
     * divider is added only when app_name equals neither AppConstants.VENTURA nor
     * AppConstants.WILLUNGA.
     */
    private void buildRecyclerView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.frm_bus_stop_timetable);
        recyclerView.setHasFixedSize(true);
        if(!getString(R.string.app_name).equals(AppConstants.VENTURA)&&!getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(drawable);
            recyclerView.addItemDecoration(divider);
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerView.Adapter mAdapter = new BusTimetableRecyclerViewAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Static entry point used by the map-click listener in onMapReady. A tap on empty map closes
     * the bottom sheet.
     */
    public static void callHideBusTimetable(RouteMapFragment routeMapFragment) {
        routeMapFragment.showBusTimetable(false, -1, "", "");
    }

    /**
     * Opens the sheet for busId, or closes it when show is false. Opening styles the header,
     * registers a response listener on the shared APIHandler, and then requests the timetable. The
     * response fills the adapter, works out the next stop and its time, and starts the 5 s ETA
     * refresh.
     */
    private void showBusTimetable(Boolean show, int busId, String routeCode, String htmlRouteColour) {
        if (show) {
            isShowingBottomSheet = true;
            bottomSheetBusId = busId;
            // htmlRouteColour must be a colour string Color.parseColor accepts, such as "#RRGGBB",
            // or it throws IllegalArgumentException. The light and dark shades come from
            // ImageUtil.lighten with 0.1 and -0.1.
            int colourBase = Color.parseColor(htmlRouteColour);
            int colourLight = ImageUtil.lighten(Color.parseColor(htmlRouteColour), 0.1);
            int colourDark = ImageUtil.lighten(Color.parseColor(htmlRouteColour), -0.1);
            txtViewBottomSheetDirectionBadge.setBackgroundTintList(ColorStateList.valueOf(colourBase));
            txtViewBottomSheetTableTitle.setBackgroundColor(colourBase);
            // A template whose "---" and "--:--" the response callback replaces with the next
            // stop's name and time.
            txtViewBottomSheetBusDetails.setText("Arriving at --- at --:--");
            txtViewBottomSheetDirectionBadge.setText(routeCode);
            // Masking with 0xFFFFFF drops the alpha byte so the colour prints as six hex digits.
            // For example, 0xFF1A2B3C gives "#1A2B3C".
            imgViewBusBelow.setImageBitmap(StopViewBitmapFactory.generateBusBelowBitmap(String.format("#%06X", 0xFFFFFF & colourDark)));
            imgViewBusAbove.setImageBitmap(StopViewBitmapFactory.generateBusAboveBitmap(String.format("#%06X", 0xFFFFFF & colourDark)));
            imgViewUserAbove.setImageBitmap(StopViewBitmapFactory.generateMeAboveBitmap(String.format("#%06X", 0xFFFFFF & colourDark)));
            imgViewUserBelow.setImageBitmap(StopViewBitmapFactory.generateMeBelowBitmap(String.format("#%06X", 0xFFFFFF & colourDark)));
            // All four badges start hidden. changeStopUserBadgeLocationState and
            // changeStopBusBadgeLocationState reveal them when the adapter reports a position.
            imgViewBusBelow.setVisibility(View.GONE);
            imgViewBusAbove.setVisibility(View.GONE);
            imgViewUserAbove.setVisibility(View.GONE);
            imgViewUserBelow.setVisibility(View.GONE);

            // The listener is replaced on the singleton each time a sheet opens, so only the most
            // recently opened sheet receives a response. It is installed before the request at the
            // end of this branch.
            APIHandler apiHandler = APIHandler.getSingletonInstance();
            apiHandler.setGetBusCurrentTimetableListener(new APIHandler.GetBusCurrentTimetableListener() {
                @Override
                public void responseData(GetBusCurrentTimetableResp getBusCurrentTimetableResp) {
                    ((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter()).update(getBusCurrentTimetableResp.busStops, getActivity(), colourBase, colourLight, colourDark);

                    // Scans the stops in order to find the first stop not yet arrived at after the
                    // latest arrival. For example, with arrived, arrived, pending C, pending D,
                    // lastStop becomes C and D is skipped. With arrived, pending B, arrived,
                    // pending D, the second arrival resets the flag and lastStop ends as D.
                    int i = 0;
                    TripStopServiceTime lastStop = null;
                    TripStopServiceTime lastStopWithArrivedTime = null;
                    String lastStopTime = "";
                    String lastStopName = "";
                    // reset on every stop already arrived at, so the stop after the latest arrival is kept
                    boolean nextStopFound = false;

                    for (TripStopServiceTime stop : getBusCurrentTimetableResp.busStops) {
                        // Only the final stop's name becomes the table title. The pattern removes
                        // everything from a "/" onwards and a leading "Stop <code> -", so "Stop 12
                        // - Main St/Platform 2" becomes "Main St".
                        if (i == getBusCurrentTimetableResp.busStops.size() - 1) {
                            lastStopName = stop.stopName.replaceAll("((/(.)*)|([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))", "");
                        }
                        i++;
                        if (stop.arrivedTime != -1) {
                            lastStopWithArrivedTime = stop;
                            nextStopFound = false;
                            continue;
                        }
                        if(!nextStopFound) {
                            lastStop = stop;
                            String timeFormat;
                            if (DateFormat.is24HourFormat(Globals.getAppContext())) {
                                timeFormat = "HH:mm";
                            } else {
                                timeFormat = "h:mm a";
                            }
                            // The shown time is the scheduled time minus the adapter's early
                            // minutes. For example, 08:30 with 2 early minutes shows 08:28,
                            // formatted as "HH:mm" or "h:mm a" to match the device's 24-hour
                            // setting.
                            lastStopTime = new SimpleDateFormat(timeFormat).format(new Date(stop.scheduledTime - ((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter()).getEarlyMinutes() * 60 * 1000));
                            nextStopFound = true;
                        }
                    }
                    // Flags the latest arrived stop for the adapter. A departureTime of -1 marks
                    // the bus as still at that stop. Otherwise the stop is marked departed and the
                    // next entry is marked as being approached. When the last arrived stop is the
                    // final one there is no next entry, and the catch absorbs the out-of-range
                    // get.
                    if (lastStopWithArrivedTime != null) {
                        if (lastStopWithArrivedTime.departureTime == -1) { // -1 means the bus has not left this stop yet
                            lastStopWithArrivedTime.busAtStop = true;
                        }
                        else{
                            lastStopWithArrivedTime.busDeparted = true;
                            try {
                                int indexB = getBusCurrentTimetableResp.busStops.indexOf(lastStopWithArrivedTime);
                                getBusCurrentTimetableResp.busStops.get(indexB+1).busArriving = true;
                            }
                            catch (Exception e){
                            }
                        }
                    }

                    // A closest stop is looked for only with fine-location permission and GPS
                    // enabled. It uses the last known GPS fix, and a null fix makes setClosestStop
                    // return -1.
                    int closestStopId = -1;
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && callIsLocationServicesEnabled(RouteMapFragment.this)) {
                        Location userLoc = ((LocationManager)getActivity().getSystemService(getActivity().LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        closestStopId = setClosestStop(userLoc, getBusCurrentTimetableResp.busStops);
                    }

                    // Effectively final copies, so the UI-thread Runnable below can capture values
                    // computed in the loop.
                    TripStopServiceTime finalLastStopWithArrivedTime = lastStopWithArrivedTime;
                    String finalLastStopTime = lastStopTime;
                    TripStopServiceTime finalLastStop = lastStop;
                    String finalLastStopName = lastStopName;
                    int finalClosestStopId = closestStopId;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalLastStop == null) {
                                txtViewBottomSheetBusDetails.setText(txtViewBottomSheetBusDetails.getText().toString().replaceAll("|(.)*", ""));
                            } else {
                                // Removes parenthesised parts, any "/" tail and a "Stop <code> -"
                                // prefix, then trims. For example, "Stop 5 - High St (Opp Park)"
                                // becomes "High St".
                                String s = (txtViewBottomSheetBusDetails.getText().toString()).replace("---", finalLastStop.stopName.replaceAll("(\\(([a-zA-Z0-9\\s*&^%$#@!~`\\|}{\\]\\[\\\"';:?/>.<,\\\\])*\\)|(/.*)|([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))", "").trim());
                                s = s.replace("--:--", finalLastStopTime);
                                txtViewBottomSheetBusDetails.setText(s);
                            }

                            String currentStopName = "";
                            if (getBusCurrentTimetableResp.busStops != null && getBusCurrentTimetableResp.busStops.size() > 0 && getBusCurrentTimetableResp.busStops.get(0) != null) {
                                String stopName = getBusCurrentTimetableResp.busStops.get(0).stopName;
                                currentStopName = stopName.replaceAll("(\\/(.)*)|([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*|\\s\\((.)*\\))", "");
                            }
                            // The destination may hold a run name and a subname separated by " |
                            // ". For example, "Central | Express" gives run name "Central " and
                            // subname "Express". Zero or two or more separators give an array
                            // length other than 2, which hides the subname.
                            String runName = getBusCurrentTimetableResp.destination.replaceAll("\\|(.)*", "");
                            String[] arr = getBusCurrentTimetableResp.destination.split(" [\\|] ");
                            txtViewBottomSheetRunName.setText("To " + runName);
                            if (arr.length == 2) {
                                txtViewBottomSheetRunSubname.setText(arr[1]);
                                txtViewBottomSheetRunSubname.setVisibility(View.VISIBLE);
                            } else {
                                txtViewBottomSheetRunSubname.setVisibility(View.GONE);
                            }
                            txtViewBottomSheetTableTitle.setText("To " + finalLastStopName);

                            // The top half's height may have changed with the new text, so the
                            // peek height is recomputed from its current height in the same way as
                            // the first-layout listener.
                            int h = linearLayoutBottomSheetTopHalf.getHeight();
                            bottomSheetBehavior.setPeekHeight(h + BMUtils.dpToPx(101) + 6);

                            bottomSheetTest.setVisibility(View.VISIBLE);

                            // Starts the 5 s ETA refresh. The runnable reposts itself until
                            // removeCallbacks runs in the closing branch, in
                            // openVenturaStopWindow or in onDestroyView.
                            stopViewETAUpdateHandler.postDelayed(stopViewETAUpdateRunnable, 5000);

                            // Without a nearby stop, the list scrolls to the latest arrived stop.
                            // With one, it scrolls to that stop and, unless the adapter is already
                            // showing the bus, asks the adapter to place its badge at that stop's
                            // id.
                            if (finalClosestStopId == -1) {
                                recyclerView.scrollToPosition(getBusCurrentTimetableResp.busStops.indexOf(finalLastStopWithArrivedTime));
                            } else {
                                recyclerView.scrollToPosition(finalClosestStopId);
                                if(!((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter()).isShowingBus) {
                                    ((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter()).updateBusBadgePosition(false, getBusCurrentTimetableResp.busStops.get(finalClosestStopId).id);
                                }
                            }
                        }
                    });
                }
            });
            apiHandler.getBusCurrentTimetable(busId);
        } else {
            isShowingBottomSheet = false;
            bottomSheetBusId = -1;
            ((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter()).clear(getActivity());
            bottomSheetTest.setVisibility(View.GONE);
            bottomSheetBehavior.setState(4);
            stopViewETAUpdateHandler.removeCallbacks(stopViewETAUpdateRunnable);
        }
    }

    /**
     * Returns the index of the nearest stop within 200 m of userLoc and sets isClosestStop on it,
     * or -1 when userLoc is null or no stop is that close. For example, stops at 350 m, 180 m and
     * 90 m give index 2. The strict comparison keeps the first of two stops at equal distance.
     */
    private int setClosestStop(Location userLoc, ArrayList<TripStopServiceTime> busStops){
        if(userLoc == null){
            return -1;
        }
        double closest = -1;
        TripStopServiceTime closestTime = null;
        for(TripStopServiceTime stopServiceTime : busStops){
            Location stopLoc = new Location("");
            stopLoc.setLatitude(stopServiceTime.latitude);
            stopLoc.setLongitude(stopServiceTime.longitude);
            double thisDist = stopLoc.distanceTo(userLoc);
            if(((thisDist<closest)||(closest==-1))&&(thisDist<=200)){
                closestTime = stopServiceTime;
                closest = thisDist;
            }
        }
        if(closestTime!=null) {
            closestTime.isClosestStop = true;
            return busStops.indexOf(closestTime);
        }
        return -1;
    }

    /**
     * The refresh item goes through the static handleRefreshMenuItem, which asks the presenter to
     * reload and hands the current map to the location listener.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_mappable, menu);
        refreshView = menu.findItem(R.id.action_refresh);
        refreshView.setVisible(true);
        refreshView.setOnMenuItemClickListener(item -> handleRefreshMenuItem(this, item));
    }

    public static boolean handleRefreshMenuItem(RouteMapFragment aRouteMapFragment, MenuItem menuItem) {
        return aRouteMapFragment.handleRefreshItemClick(menuItem);
    }

    /**
     * Static pass-throughs let anonymous listeners and other classes reach private members of this
     * fragment.
     */
    public static void callDialTelebus(RouteMapFragment aRouteMapFragment) {
        aRouteMapFragment.dialTelebus();
    }

    public static void callFeedbackTapped(RouteMapFragment routeMapFragment, String busId, String busName) {
        routeMapFragment.feedbackTapped(busId, busName);
    }

    public static void callLostPropertyTapped(RouteMapFragment routeMapFragment, String busId, String busName) {
        routeMapFragment.lostPropertyTapped(busId, busName);
    }

    /**
     * The listener and presenter are built before any view lookup. The presenter is built from
     * trip, so onCreate must already have parsed the arguments. startTimeMS records when the view
     * was created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_map, container, false);

        startTimeMS = System.currentTimeMillis();

        locationChangeListener = new LocationChangeListener();
        tripStops = new ArrayList<>();

        presenter = new RouteMapPresenterImpl(this, trip);

        loadingView = (LinearLayout) view.findViewById(R.id.map_loading_view);
        loadingView.setVisibility(View.GONE);

        infoView = (LinearLayout) view.findViewById(R.id.map_information_view);
        infoView.setVisibility(View.GONE);

        btnLegendKey = (ImageButton) view.findViewById(R.id.map_button_legend);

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

        btnUserLocation.setBackground(getActivity().getDrawable(R.drawable.ic_current_location_grey));

        imgViewBusAbove = (ImageView) view.findViewById(R.id.frm_bus_above);
        imgViewBusBelow = (ImageView) view.findViewById(R.id.frm_bus_below);
        imgViewUserAbove = (ImageView) view.findViewById(R.id.frm_me_above);
        imgViewUserBelow = (ImageView) view.findViewById(R.id.frm_me_below);

        // The runnable reposts itself every 5 s even when the adapter or activity is missing. Only
        // removeCallbacks in showBusTimetable, openVenturaStopWindow or onDestroyView stops it,
        // and a second postDelayed while one is pending makes two chains run.
        stopViewETAUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    BusTimetableRecyclerViewAdapter adapter = (BusTimetableRecyclerViewAdapter) recyclerView.getAdapter();
                    if (adapter != null && getActivity() != null) {
                        adapter.updateBusEarlyLateUI(getActivity());
                    }
                }
                stopViewETAUpdateHandler.postDelayed(stopViewETAUpdateRunnable, 5000);
            }
        };



        bottomSheetTest = (ConstraintLayout) view.findViewById(R.id.bottomSheetBusTimetable);

        btnFeedback = (Button) view.findViewById(R.id.frm_feedback);
        btnLostProperty = (Button) view.findViewById(R.id.frm_lost_property);

        // When live chat is enabled, the activity gets a listener that makes the chat button blink
        // endlessly on each new message and clears the blink when the chat window's visibility
        // changes. Errors are passed to showError, which has an empty body.
        if(!AppConstants.shouldShowLiveChat()) {
            btnLiveChat.setVisibility(View.GONE);
        }
        else {
            ((MainActivity) getActivity()).setLiveChatListener(new ChatWindowView.ChatWindowEventsListener() {
                @Override
                public boolean onError(ChatWindowErrorType errorType, int internalErrorCode, String errorDescription) {
                    showError(internalErrorCode + ": " + errorDescription);
                    return false;
                }
                    @Override
                    public void onNewMessage(NewMessageModel message, boolean windowVisible) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Animation startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim);
                            startAnimation.setRepeatCount(Animation.INFINITE);
                            getBtnLiveChat(RouteMapFragment.this).startAnimation(startAnimation);
                        }
                    });
                }

                @Override
                public boolean handleUri(Uri uri) {
                    return false;
                }

                @Override
                public void onChatWindowVisibilityChanged(boolean visible) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBtnLiveChat(RouteMapFragment.this).clearAnimation();
                        }
                    });
                }

                @Override
                public void onStartFilePickerActivity(Intent intent, int requestCode) {

                }
            });
        }
        // Charter mode shows a searching message in the bus text until buses arrive.
        if(((MainActivity)getActivity()).isCharter){
            busTextView.setText("Looking for Buses...");
        }

        // Before the first layout, getHeight() returns 0, so the peek height is set from a
        // global-layout callback that removes itself after its first run. bottomSheetBehavior is
        // assigned a few lines below, before any layout pass, so the callback finds it set.
        linearLayoutBottomSheetTopHalf.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        linearLayoutBottomSheetTopHalf.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int viewHeight = linearLayoutBottomSheetTopHalf.getHeight();
                        bottomSheetBehavior.setPeekHeight(viewHeight + BMUtils.dpToPx(101) + 6);
                    }
                });
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetTest);
        bottomSheetBehavior.setState(4);
        buildRecyclerView(view);
        btnLegendKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegendKeyDialog();
            }
        });
        btnShowAllRoutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllRoutes();
            }
        });
        btnLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullScreenChat();
            }
        });
        // Without permission, and when the system gives no rationale, a dialog explains that the
        // feature is off. moveToUserLocation is called either way and does its own permission
        // check.
        btnUserLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if(!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        callDialogOnTryFindLocationWhenDenied(RouteMapFragment.this);
                    }
                }
                callMoveToUserLocation(RouteMapFragment.this);
            }
        });
        // Hidden until checkEnableTelebus receives a non-empty number.
        btnTelebus.setVisibility(View.GONE);
        btnTelebus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteMapFragment.callDialTelebus(RouteMapFragment.this);
            }
        });
        mapWrapperLayout = (MapWrapperLayout) view.findViewById(R.id.map_relative_layout);

        getActivity().setTitle(trip.name);
        ((MainActivity)requireActivity()).setOnBackButtonListener(() -> navigateBack());
        return view;
    }

    /**
     * Tears down in this order: the presenter is told first, GPS updates stop, the chat listener
     * is detached, and the ETA refresh stops. The static fields of StopInfoWindowVentura2 outlive
     * this fragment, so they are reset here. If etaHandler is already null, the removeCallbacks
     * line throws, and the catch skips only the two assignments after it.
     */
    @Override
    public void onDestroyView() {
        presenter.onViewWillDestroy();
        disableUserLocation();
        ((MainActivity) getActivity()).setLiveChatListener(null);
        stopViewETAUpdateHandler.removeCallbacks(stopViewETAUpdateRunnable);
        try {
            StopInfoWindowVentura2.refreshing = false;
            StopInfoWindowVentura2.gotData = false;
            StopInfoWindowVentura2.showFooter = false;
            StopInfoWindowVentura2.stopRefreshing = false;
            StopInfoWindowVentura2.forceRemoveFooter = true;
            StopInfoWindowVentura2.layoutView = null;
            StopInfoWindowVentura2.data = null;
            StopInfoWindowVentura2.etaHandler.removeCallbacks(StopInfoWindowVentura2.etaRunnable);
            StopInfoWindowVentura2.etaRunnable = null;
            StopInfoWindowVentura2.etaHandler = null;
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * feedbackTapped and lostPropertyTapped hide this fragment behind another, so the title is
     * restored when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle(trip.name);
        }

    }

    /**
     * Each region with a non-empty shade colour is drawn as a polygon with a 10 px stroke and a
     * fill alpha of 25 out of 255. Its decoded points grow bounds; regions without a colour are
     * skipped and do not affect the camera. If bounds exist afterwards, the camera fits them, and
     * a favourite stop then takes over the view.
     */
    @Override
    public void displayRegions(Region[] regions) {
        for (Region region : regions) {
            String shadeColour = region.htmlShadeColour;
            if (shadeColour != null && !shadeColour.isEmpty()) {
                int colour = Color.parseColor(region.htmlShadeColour);
                PolygonOptions polygonOptions = new PolygonOptions();
                for (LatLng latLng : PolyUtil.decode(region.encodedRegion)) {
                    polygonOptions.add(latLng);
                }
                polygonOptions.fillColor(ColorUtils.setAlphaComponent(colour, 25));
                polygonOptions.strokeColor(colour);
                polygonOptions.strokeWidth(10.0F);
                googleMap.addPolygon(polygonOptions);
                for (LatLng latLng : PolyUtil.decode(region.encodedRegion)) {
                    if (bounds != null) {
                        bounds = bounds.including(latLng);
                    } else {
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(latLng);
                        bounds = boundsBuilder.build();
                    }
                }
            }
        }
        if (bounds != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
            cameraMode = 1;
            if (getFavouriteStop() != null) {
                moveCameraToFavStop();
            }
        }
    }

    /**
     * Redraws every route: the map and both stop lists are cleared, then each stop gets a marker
     * unless one already sits at exactly the same coordinates. Each route with geometry and a
     * colour gets a polyline, and bounds grows as it goes. Any exception stops the drawing part
     * way and is swallowed.
     */
    @Override
    public void displayTripRoutes(TripRoute[] routes) {
        try {

            Location userLoc = null;
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && callIsLocationServicesEnabled(RouteMapFragment.this)) {
                LocationManager locationManager = (LocationManager)getActivity().getSystemService(getActivity().LOCATION_SERVICE);
                userLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            List<LatLng> latngs = new ArrayList<>();
            boolean firstLatLng = false;
            long startTime = System.currentTimeMillis();
            if(googleMap==null)
                return;

            tripRoutes = routes;

            tripStops.clear();
            stopMarkers.clear();
            if (locationChangeListener != null) {
                locationChangeListener.userLocation = null;
            }
            // googleMap.clear() removes every marker, polyline and polygon from the map, including
            // region shapes and bus markers drawn before this call.
            googleMap.clear();

            for (TripRoute route :
                    routes) {
                tripStops.addAll(Arrays.asList(route.stops));
                for (TripStop stop :
                    route.stops) {
                    LatLng latLng = new LatLng(stop.latitude, stop.longitude);
                    startTime = System.currentTimeMillis();
                    boolean found = false;
                    // Linear search over the markers made so far, with exact double equality on
                    // both coordinates. A match only adds this route's trip id to the existing
                    // marker's StopTime, so the shared position keeps one marker for all its
                    // routes.
                    for(Marker sm : stopMarkers) {
                        LatLng m = sm.getPosition();
                        if (m.longitude == latLng.longitude&&m.latitude == latLng.latitude) {
                            StopTime tripStopTime = (StopTime)sm.getTag();
                            if(tripStopTime != null) {
                                tripStopTime.tripId.add(route.tripId);
                            }
                            found = true;
                            break;
                        }
                    }
                    startTime = System.currentTimeMillis();
                    if (!found) {
                        // With hideStopsOnRoute set, no marker is made, but bounds still grows for
                        // each new position below unless the activity is in charter mode.
                        if(!AppConstants.hideStopsOnRoute()) {
                            TripStop favStop = getFavouriteStop();
                            Marker stopMarker;
                            if (stop.isClosed) { // the stop closed marker
                                if (stop.isTimingPoint) {
                                    // The closed-stop bitmap is loaded once and cached in the
                                    // field. On the first closed stop, the marker is built inside
                                    // the load callback, and continue skips the rest of this
                                    // stop's loop body, so the callback also does the marker
                                    // bookkeeping and bounds growth.
                                    if (iconTimepointClosed == null) {
                                        int height = BMUtils.dpToPx(22);
                                        int width = BMUtils.dpToPx(22);
                                        LatLng latLngF = latLng;
                                        TripRoute routeF = route;
                                        // The bitmap is resized to 22 by 22 dp before use.
                                        BMUtils.resizeMapIcons("time_point_closed", height, width, new BMUtils.BitmapLoadedCallback() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap image) {
                                                iconTimepointClosed = image;
                                                MarkerOptions markerOptions = new MarkerOptions();
                                                if (latLngF == null) {
                                                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                                                }
                                                markerOptions.position(latLngF);
                                                markerOptions.zIndex(90f);
                                                markerOptions.title(stop.name + "(Timing Point)");
                                                markerOptions.snippet("Stop Closed");
                                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconTimepointClosed));
                                                Marker closedStopMarker = getGoogleMap(RouteMapFragment.this).addMarker(markerOptions);
                                                StopTime tripStopForTime = new StopTime();
                                                tripStopForTime.id = stop.id;
                                                tripStopForTime.tripId.add(routeF.tripId);
                                                String[] parts = stop.name.split(":");
                                                tripStopForTime.stop = stop;
                                                tripStopForTime.stopTitle = parts[0];
                                                if (parts.length == 2) {
                                                    tripStopForTime.stopSubtitle = parts[1];
                                                }
                                                tripStopForTime.scheduledTime = stop.scheduledTime;
                                                tripStopForTime.arrivedTime = "";
                                                tripStopForTime.departedTime = "";
                                                tripStopForTime.isTimingPoint = stop.isTimingPoint;
                                                closedStopMarker.setTag(tripStopForTime);
                                                stopMarkers.add(closedStopMarker);
                                                latngs.add(latLngF);
                                                stop.marker = closedStopMarker;
                                                if (mainActivity!=null&&!mainActivity.isCharter) {
                                                    if (bounds != null) {
                                                        bounds = bounds.including(latLngF);
                                                    } else {
                                                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                                                        boundsBuilder.include(latLngF);
                                                        bounds = boundsBuilder.build();
                                                    }
                                                }
                                            }
                                        });
                                        continue;
                                    }
                                    // The cached bitmap is present, so this closed timing point is
                                    // drawn at once with the same title and snippet as the
                                    // callback path.
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(latLng);
                                    markerOptions.zIndex(90f);
                                    markerOptions.title(stop.name + "(Timing Point)");
                                    markerOptions.snippet("Stop Closed");
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconTimepointClosed));
                                    stopMarker = googleMap.addMarker(markerOptions);
                                } else {
                                    if (iconBusStopClosed == null) {
                                        int height = BMUtils.dpToPx(22);
                                        int width = BMUtils.dpToPx(22);
                                        LatLng latLngF = latLng;
                                        TripRoute routeF = route;
                                        BMUtils.resizeMapIcons("time_point_closed", height, width, new BMUtils.BitmapLoadedCallback() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap image) {
                                                iconBusStopClosed = image;
                                                MarkerOptions markerOptions = new MarkerOptions();
                                                if (latLngF == null) {
                                                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                                                }
                                                markerOptions.position(latLngF);
                                                markerOptions.zIndex(90f);
                                                markerOptions.title(stop.name + " normal stop");
                                                markerOptions.snippet("Stop Closed");
                                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBusStopClosed));
                                                Marker closedStopMarker = getGoogleMap(RouteMapFragment.this).addMarker(markerOptions);
                                                StopTime tripStopForTime = new StopTime();
                                                tripStopForTime.id = stop.id;
                                                tripStopForTime.tripId.add(routeF.tripId);
                                                String[] parts = stop.name.split(":");
                                                tripStopForTime.stop = stop;
                                                tripStopForTime.stopTitle = parts[0];
                                                if (parts.length == 2) {
                                                    tripStopForTime.stopSubtitle = parts[1];
                                                }
                                                tripStopForTime.scheduledTime = stop.scheduledTime;
                                                tripStopForTime.arrivedTime = "";
                                                tripStopForTime.departedTime = "";
                                                tripStopForTime.isTimingPoint = stop.isTimingPoint;
                                                closedStopMarker.setTag(tripStopForTime);
                                                stopMarkers.add(closedStopMarker);
                                                latngs.add(latLngF);
                                                stop.marker = closedStopMarker;
                                                if (mainActivity!=null&&!mainActivity.isCharter) {
                                                    if (bounds != null) {
                                                        bounds = bounds.including(latLngF);
                                                    } else {
                                                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                                                        boundsBuilder.include(latLngF);
                                                        bounds = boundsBuilder.build();
                                                    }
                                                }
                                            }
                                        });
                                        continue;
                                    }
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(latLng);
                                    markerOptions.zIndex(90f);
                                    markerOptions.title(stop.name + " normal stop");
                                    markerOptions.snippet("Stop Closed");
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBusStopClosed));
                                    stopMarker = googleMap.addMarker(markerOptions);

                                }
                            } else {
                                // Open stops have three cases: with no favourite, a timing point
                                // or plain icon; the favourite gets the favourite icon and a title
                                // without suffix; any other stop gets a timing-point or plain icon
                                // and a title with a suffix.
                                if (favStop == null) {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(latLng);
                                    markerOptions.zIndex(90f);
                                    markerOptions.title(stop.isTimingPoint ? stop.name + "(Timing Point)" : stop.name);
                                    markerOptions.snippet("Departing at: " + stop.scheduledTime);
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(stop.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point));
                                    stopMarker = googleMap.addMarker(markerOptions);
                                } else if (favStop.id.equals(stop.id)) {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(latLng);
                                    markerOptions.title(stop.name);
                                    markerOptions.zIndex(90f);
                                    markerOptions.snippet("Departing at: " + stop.scheduledTime);
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_favourite_stop_point));
                                    stopMarker = googleMap.addMarker(markerOptions);
                                } else {
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(latLng);
                                    markerOptions.zIndex(90f);
                                    markerOptions.title(stop.isTimingPoint ? stop.name + "(Timing Point)" : stop.name + " normal stop");
                                    markerOptions.snippet("Departing at: " + stop.scheduledTime);
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(stop.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point));
                                    stopMarker = googleMap.addMarker(markerOptions);
                                }
                            }

                            // The tag splits the stop name on ":". For example, "Main St: Bay 3"
                            // gives title "Main St" and subtitle " Bay 3", leading space kept. A
                            // name with two or more colons keeps only the part before the first
                            // colon and gets no subtitle.
                            StopTime tripStopForTime = new StopTime();
                            tripStopForTime.id = stop.id;
                            tripStopForTime.tripId.add(route.tripId);
                            String[] parts = stop.name.split(":");
                            tripStopForTime.stop = stop;
                            tripStopForTime.stopTitle = parts[0];
                            if (parts.length == 2) {
                                tripStopForTime.stopSubtitle = parts[1];
                            }
                            tripStopForTime.scheduledTime = stop.scheduledTime;
                            tripStopForTime.arrivedTime = "";
                            tripStopForTime.departedTime = "";
                            tripStopForTime.isTimingPoint = stop.isTimingPoint;
                            stopMarker.setTag(tripStopForTime);
                            stopMarkers.add(stopMarker);
                            latngs.add(latLng);
                            stop.marker = stopMarker;
                        }
                        // Charter mode skips stop positions here, so its camera follows the bus
                        // positions that addBusMarker adds.
                        if (!((MainActivity)getActivity()).isCharter) {
                            if (bounds != null) {
                                bounds = bounds.including(latLng);
                            } else {
                                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                                boundsBuilder.include(latLng);
                                bounds = boundsBuilder.build();
                            }
                        }
                    }
                }

                // A route needs both an encoded path and a non-empty colour to get a line. Every
                // decoded point grows bounds even in charter mode.
                if (route.route != null && route.routeColour != null && !route.routeColour.isEmpty()) {
                    setupPolyline(route);
                    LatLng userLocLatLng = new LatLng(0, 0);
                    for (LatLng latLng : PolyUtil.decode(route.route)) {
                        if (bounds != null) {
                            bounds = bounds.including(latLng);
                        } else {
                            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                            boundsBuilder.include(latLng);
                            bounds = boundsBuilder.build();
                        }
                        if (userLoc!=null&&!firstLatLng) {
                            Location routeP = new Location("routePoint");
                            routeP.setLatitude(latLng.latitude);
                            routeP.setLongitude(latLng.longitude);
                            if (userLoc.distanceTo(routeP) <= 25000) {
                                userLocLatLng = new LatLng(userLoc.getLatitude(), userLoc.getLongitude());
                                firstLatLng = true;
                            }
                        }

                    }
                }
            }

            // Runs after all routes are drawn, because getFavouriteStop searches tripStops, which
            // is only now complete.
            moveCameraToFavStop();

            startTime = System.currentTimeMillis();

        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    /**
     * requireContext() throws IllegalStateException once the fragment is detached, so a late call
     * stops before drawing. The line is 7 px wide in the route's colour, stored under the route's
     * trip id.
     */
    private void setupPolyline(TripRoute route) {
        ArrayList routePoints = new ArrayList<>(PolyUtil.decode(route.route));
        requireContext();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(routePoints);
        polylineOptions.color(Color.parseColor(route.routeColour));
        polylineOptions.width(7.0F);
        polylines.put(route.tripId, googleMap.addPolyline(polylineOptions));
    }


    public Polyline drawPolylineWithArrowEndcap(Context context, GoogleMap googleMap, List<LatLng> latLngList, int color) {
        BitmapDescriptor arrowIcon = getEndCapIcon(context, color);
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        polylineOptions.color(color);
        polylineOptions.width(15F);
        polylineOptions.startCap(new SquareCap());
        polylineOptions.endCap(new CustomCap(arrowIcon, 8F));
        polylineOptions.jointType(2);
        polylineOptions.addAll(latLngList);
        return googleMap.addPolyline(polylineOptions);
    }

    public BitmapDescriptor getEndCapIcon(Context context, int color){
        Drawable d = ContextCompat.getDrawable(context, 2131755008);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        Bitmap myLogo = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(myLogo);
        d.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(myLogo,(int)(myLogo.getWidth() * 0.20), (int) (myLogo.getHeight() * 0.20), false));
    }

    /**
     * Builds bounds from the favourite stop's single point in a local variable, leaving the field
     * untouched, moves the camera there and then zooms out one level. With no favourite stop it
     * does nothing.
     */
    private void moveCameraToFavStop() {
        TripStop favStop = getFavouriteStop();
        LatLngBounds bounds = null;
        if(favStop != null){
            LatLng stopLatLng = new LatLng(favStop.latitude,favStop.longitude);
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(stopLatLng);
            bounds = boundsBuilder.build();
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
     * Undoes showOnlyRoutesWith by making every polyline, stop marker and bus marker visible.
     */
    public void showAllRoutes() {
        for(Polyline v:polylines.values()){
            v.setVisible(true);
        }
        for(Marker m:stopMarkers){
            m.setVisible(true);
        }
        for(BusLocation b:activeBusLocations){
            b.marker.setVisible(true);
        }
    }

    /**
     * Hides every polyline except trip id's. Each stop marker is shown only if its tripId list
     * holds id; for example, a stop tagged [3, 7] stays visible for id 7. Buses other than busId
     * are hidden. Elements already matching id or busId keep their current visibility.
     */
    public void showOnlyRoutesWith(Integer id, int busId){
        for(Integer i:polylines.keySet()){
            if(!i.equals(id)) {
                if(polylines.get(i) !=null) {
                    polylines.get(i).setVisible(false);
                }
            }
        }
        for(Marker marker:stopMarkers){
            boolean show = false;
            StopTime tripStopTime = (StopTime)marker.getTag();
            if(tripStopTime != null) {
                for (Integer i : tripStopTime.tripId) {
                    if (i.equals(id)) {
                        show = true;
                    }
                }
            }
            marker.setVisible(show);
        }
        for(BusLocation b:activeBusLocations){
            if(b.busId != busId){
                b.marker.setVisible(false);
            }
        }
    }

    /**
     * Copies the schedule and name parts, the stop, its timing-point flag and the marker's trip ids
     * from the matching TripStop onto each incoming StopTime and hands it to that stop's marker.
     * A null array is ignored. StopTimes whose id matches no
     * stop are left untouched.
     */
    @Override
    public void updateStopTimes(StopTime[] stopTimes) {
        if(stopTimes == null) {
            return;
        }
        for (StopTime tripStopTime : stopTimes) {
            for(TripStop tripStop:tripStops){
                // Compares an int with an Integer, so the Integer is unboxed. An id of any stop
                // whose marker is still null copies only the schedule and name parts.
                if(tripStopTime.id ==  tripStop.id){
                    tripStopTime.scheduledTime = tripStop.scheduledTime;
                    String[] parts = tripStop.name.split(":");
                    tripStopTime.stopTitle = parts[0];
                    if(parts.length == 2) {
                        tripStopTime.stopSubtitle = parts[1];
                    }
                    if(tripStop.marker != null){
                        tripStopTime.stop = tripStop;
                        // Takes the existing list object rather than a copy, so the new tag keeps
                        // every route id gathered in displayTripRoutes.
                        tripStopTime.tripId = ((StopTime) tripStop.marker.getTag()).tripId;
                        tripStopTime.isTimingPoint = tripStop.isTimingPoint;
                        tripStop.marker.setTag(tripStopTime);
                    }
                }
            }
        }
    }

    /**
     * runOnUiThread runs the body at once when called on the UI thread and posts it otherwise. The
     * duplicate check sits inside the body so it also sees buses added by earlier posted bodies.
     */
    @Override
    public void addBusMarker(final BusLocation busLocation) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A bus already shown (its live position came before the list) keeps its one marker.
                for (BusLocation b : activeBusLocations) if (b.busId == busLocation.busId) return;
                LatLng latLng = new LatLng(busLocation.latitude, busLocation.longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.zIndex(99f);
                // z-index 99 sits above the stop markers' 90, so buses are drawn over stops.
                markerOptions.icon(BusMarkerBitmapFactory.getMarker(busLocation, getResources().getDisplayMetrics()));
                busLocation.marker = getGoogleMap(RouteMapFragment.this).addMarker(markerOptions);

                if (getTripRoutes(RouteMapFragment.this) != null) {
                    for (TripRoute route : getTripRoutes(RouteMapFragment.this)) {
                        if (busLocation.tripId == route.tripId) {
                        }
                    }
                }

                // The Integer passed to setTag is what onMarkerClick checks with instanceof Integer to
                // recognise bus markers. onMarkerClick parses marker.getTitle() as the bus id.
                busLocation.marker.setTag(busLocation.tripId);
                busLocation.marker.setTitle("" + busLocation.busId);
                busLocation.marker.setSnippet(busLocation.busRegistration);

                // The handler is built on the UI thread inside this body, so every animation step
                // posted to it also runs there.
                busLocation.busHandler = new Handler();
                busLocation.positionQueue = new ConcurrentLinkedQueue<>();

                // The encoded location string decodes into the first positions the marker moves
                // through.
                List<LatLng> latLngs = PolyUtil.decode(busLocation.locationEncoded);
                busLocation.positionQueue.addAll(latLngs);

                // On the first bus, passing false and an empty warning hides the info view.
                if (activeBusLocations.size() == 0) {
                    displayAdditionalInformation(false, "");
                }
                // Animation starts before the bus joins activeBusLocations. The bus still counts
                // as active once this body finishes.
                runAnimateBusMarker(RouteMapFragment.this, busLocation);
                activeBusLocations.add(busLocation);
                // Outside charter mode, bounds only grows. In charter mode, the camera is animated
                // to the grown bounds after every bus added.
                if (bounds != null) {
                    bounds = bounds.including(latLng);
                    if(!((MainActivity)getActivity()).isCharter) {
                        return;
                    }
                } else {
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.include(latLng);
                    bounds = boundsBuilder.build();
                    if(!((MainActivity)getActivity()).isCharter) {
                        return;
                    }
                }
                getGoogleMap(RouteMapFragment.this).animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
            }
        });
    }

    @Override
    public void addTripNameLookUp(int tripId, String lookUp) {
        String t = tripNameLookUp.get(tripId);
        if(t ==null) {
            tripNameLookUp.put(tripId, lookUp);
        }
    }

    /**
     * Replaces all bus markers with busLocations and records each bus's trip name. If addBusMarker
     * posted its work instead of running it, the camera fit below may run before those buses have
     * grown bounds.
     */
    @Override
    public void createBusMarkers(BusLocation[] busLocations) {
        for(BusLocation b: activeBusLocations) {
            Marker marker = b.marker;
            if(marker!=null) {
                marker.remove();
            }
        }
        activeBusLocations.clear();

        for (BusLocation bus:busLocations) {
            addTripNameLookUp(bus.tripId, bus.tripName);
            addBusMarker(bus);
        }

        if (bounds != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
            cameraMode = 1;
            if (getFavouriteStop() != null) {
                moveCameraToFavStop();
            }
        }

        long startTime = System.currentTimeMillis();
    }

    /**
     * Returns false when no active bus has busId, leaving the queue untouched. Otherwise it
     * records the last-stop fields at once and refreshes the sheet text on the UI thread when the
     * sheet shows this bus. It then swaps in the new positions and restarts the animation.
     */
    @Override
    public boolean updateBusLocation(final List<LatLng> data, final int busId, final long duration, final int lastTripStopId, final long lastStopArriveTime, final long lastStopDepartedTime, final long lastStopScheduleTime) {
        BusLocation currentBus = null;
        for (BusLocation b:activeBusLocations) {
            if(b.busId == busId) {
                currentBus = b;
                b.lastTripStopId = lastTripStopId;
                b.lastStopArriveTime = lastStopArriveTime;
                b.lastStopDepartedTime = lastStopDepartedTime;
                b.lastStopScheduleTime = lastStopScheduleTime;
                b.timeLastUpdated = Calendar.getInstance().getTimeInMillis();
                break;
            }
        }
        if (currentBus == null) {
            return false;
        }
        final BusLocation finalCurrentBus = currentBus;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(isShowingBottomSheet && bottomSheetBusId != -1 && bottomSheetBusId == busId) {

                    BusTimetableRecyclerViewAdapter busTimeTableAdapter = ((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter());
                    busTimeTableAdapter.updateBusPosition(lastTripStopId, lastStopArriveTime, lastStopDepartedTime);

                    TripStopServiceTime lastStop = null;
                    String lastStopTime = "";
                    // reset on every stop already arrived at, so the stop after the latest arrival is kept
                    boolean nextStopFound = false;

                    // Same next-stop scan as in showBusTimetable, run on the adapter's list after
                    // updateBusPosition has moved the bus.
                    for (TripStopServiceTime stop : busTimeTableAdapter.getBusStopServiceTimes()) {
                        if (stop.arrivedTime != -1) {
                            nextStopFound = false;
                            continue;
                        }
                        if(!nextStopFound) {
                            lastStop = stop;
                            String timeFormat;
                            if (DateFormat.is24HourFormat(Globals.getAppContext())) {
                                timeFormat = "HH:mm";
                            } else {
                                timeFormat = "h:mm a";
                            }
                            lastStopTime = new SimpleDateFormat(timeFormat).format(new Date(stop.scheduledTime - busTimeTableAdapter.getEarlyMinutes() * 60 * 1000));
                            nextStopFound = true;
                        }
                    }

                    if (lastStop == null) {
                        txtViewBottomSheetBusDetails.setText("Arriving at --- at --:--".replaceAll("|(.)*", ""));
                    } else {
                        // The text is rebuilt from the literal template each time, not from the
                        // view's current text, whose placeholders were already replaced.
                        String s = "Arriving at --- at --:--".replace("---", lastStop.stopName.replaceAll("(\\(([a-zA-Z0-9\\s*&^%$#@!~`\\|}{\\]\\[\\\"';:?/>.<,\\\\])*\\)|(/.*)|([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))", "").trim());
                        s = s.replace("--:--", lastStopTime);
                        txtViewBottomSheetBusDetails.setText(s);
                    }
                }
            }
        });
        currentBus.positionQueue.clear();
        currentBus.positionQueue.addAll(data);
        // duration comes in seconds and is stored in milliseconds; for example, 5 becomes 5000. A
        // 0 keeps the previous duration.
        if (duration != 0) {
            currentBus.duration = duration * 1000; // note the multiplication
        }
        // animateBusMarker first removes every pending callback on this handler, so the old steps
        // stop and the new queue starts from the marker's current position.
        currentBus.busHandler.post(() -> animateUpdatedBusMarker(this, finalCurrentBus));
        return true;
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * warning must be non-null. The view shows when there are buses or a warning, and only while
     * showNoBusWarning is true. For example, (true, "") shows the bus text and hides the warning,
     * (false, "Delays") hides the bus text and shows "Delays", and (false, "") hides the whole
     * view.
     */
    @Override
    public void displayAdditionalInformation(boolean hasBuses, String warning) {
        if ((hasBuses || !warning.isEmpty()) && showNoBusWarning) {
            infoView.setVisibility(View.VISIBLE);
            if (hasBuses) {
                busTextView.setVisibility(View.VISIBLE);
            } else {
                busTextView.setVisibility(View.GONE);
            }
            if (!warning.isEmpty()) {
                warningView.setVisibility(View.VISIBLE);
                warningTextView.setText(warning);
            } else {
                warningView.setVisibility(View.GONE);
            }
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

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
     * Only stores the flag and message; this class reads neither afterwards.
     */
    @Override
    public void showStopTimes(boolean canViewStopTimes, String warning) {
        showStopSchedule = canViewStopTimes;
        noScheduleMsg = warning;
    }

    private Bitmap createMarkerImage(int color) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), 2131231042);
        Bitmap teardrop = BitmapFactory.decodeResource(getResources(), 2131231041);

        Bitmap colouredTeardrop = tintImage(teardrop, color);
        return overlay(colouredTeardrop, icon);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * The map is cleared and set to a fixed starting point at zoom 10, then stored before the
     * listeners that use it are attached. A tap on empty map closes the bottom sheet. Trip details
     * are requested only now, because the display callbacks need googleMap. The wrapper layout
     * gets a 40 dp offset converted to pixels.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.pelritro_shared_preferences_key), 0);
        boolean showMapType = prefs.getBoolean(getString(R.string.show_map_type), false);
        googleMap.clear();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-37.9526022, 144.8268613), 10));
        this.googleMap = googleMap;
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnInfoWindowClickListener(this);
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                callHideBusTimetable(RouteMapFragment.this);
            }
        });
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // With permission, location updates start at once. Otherwise the disclosure dialog comes
        // first and requests permission only if the user accepts.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableUserLocation();
        } else {
            locationDisclosurePopup(false);
        }
        locationChangeListener.setGoogleMap(googleMap);

        presenter.getTripDetails();
        mapWrapperLayout.init(googleMap, getPixelsFromDp(getContext(), 40));

    }

    /**
     * Markers are told apart by the object marker.getTag() returns: TripRoute, Integer for buses,
     * StopTime for stops. Returning true consumes the click; false leaves the map's default marker
     * handling in place.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if(marker.getTag() instanceof TripRoute) {
            TripRoute tripRoute = (TripRoute)marker.getTag();

            String myBusName = "";
            String routeColour = "";

            // The marker title is parsed as the bus id to find the registration and route colour.
            // Both stay empty if no active bus matches.
            for (BusLocation b : activeBusLocations) {
                // marker.getTitle() must parse as an int, or NumberFormatException ends the click.
                if (b.busId == Integer.parseInt(marker.getTitle())) {
                    Calendar rightNow = Calendar.getInstance();
                    long startTime = rightNow.getTimeInMillis();
                    myBusName = b.busRegistration;
                    routeColour = b.htmlRouteColour;
                    break;
                }
            }
            if (AppConstants.showBusTimetable()) {
                showBusTimetable(true, Integer.parseInt(marker.getTitle()), myBusName, routeColour);
            }

            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callFeedbackTapped(RouteMapFragment.this, marker.getTitle(), tripNameLookUp.get(tripRoute.tripId));
                }
            });
            btnLostProperty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callLostPropertyTapped(RouteMapFragment.this, marker.getTitle(), tripNameLookUp.get(tripRoute.tripId));
                }
            });

            return true;
        } else if(marker.getTag() instanceof Integer) { //BusMarker
            Integer tripid = (Integer)marker.getTag();
            String myBusName = "";
            String routeColour = "";
            long timeDiff = 0; // in seconds
            for (BusLocation b : activeBusLocations) {
                if (b.busId == Integer.parseInt(marker.getTitle())) {
                    Calendar rightNow = Calendar.getInstance();
                    long startTime = rightNow.getTimeInMillis();
                    // Whole seconds since the bus's last update; for example, 95,400 ms gives 95.
                    timeDiff = (startTime - b.timeLastUpdated)/1000; // in seconds
                    myBusName = b.busRegistration;
                    routeColour = b.htmlRouteColour;
                    break;
                }
            }

            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callFeedbackTapped(RouteMapFragment.this, marker.getTitle(), tripNameLookUp.get(tripid));
                }
            });
            btnLostProperty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callLostPropertyTapped(RouteMapFragment.this, marker.getTitle(), tripNameLookUp.get(tripid));
                }
            });
            // Charter mode installs a BusInfoWindow and returns false so the map opens its info
            // window. Otherwise the timetable sheet opens, when enabled, and the click is
            // consumed.
            if(((MainActivity)getActivity()).isCharter) {
                BusInfoWindow busInfoWindow = new BusInfoWindow(this,Integer.parseInt(marker.getTitle()), tripNameLookUp.get(tripid), mapWrapperLayout, (int)timeDiff);
                googleMap.setInfoWindowAdapter(busInfoWindow);
                return false;
            } else {
                if (AppConstants.showBusTimetable()) {
                    showBusTimetable(true, Integer.parseInt(marker.getTitle()), myBusName, routeColour);
                }
                return true;
            }
        } else if(marker.getTag() instanceof StopTime) {
            // A stop click opens the stop window. If that returned false, the adapter would be
            // cleared and the map's default handling used.
            if (!openVenturaStopWindow(marker, false)) {
                googleMap.setInfoWindowAdapter(null);
                return false;
            }
        } else {
            googleMap.setInfoWindowAdapter(null);
        }
        return false;
    }

    /**
     * Takes the stop code, number and closed flag from the last tripStops entry with the marker's
     * stop id. An enhanced check-in option of 0 uses the StopInfoWindowVentura3 window. Any other
     * value closes an open bus sheet and uses StopInfoWindowVentura2. It then resets that window's
     * static state on close and recentres the map after 300 ms.
     */
    private boolean openVenturaStopWindow(Marker marker, boolean shouldOpenStopTimeView) {
        String stopCode = "";
        int stopNumber = 0;
        boolean isClosed = false;

        for (int i = 0; i < tripStops.size(); i++) {
            TripStop stop = tripStops.get(i);
            if (stop.id.intValue() == ((StopTime) marker.getTag()).id) {
                stopCode = stop.stopCode;
                stopNumber = stop.stopNumber;
                isClosed = stop.isClosed;
            }
        }
        if(AppConstants.getEnhancedCheckinOptions()==0) {
            StopInfoWindowVentura3 windowConfirm = new StopInfoWindowVentura3(this, ((StopTime) marker.getTag()).id, trip.id, "", true,mapWrapperLayout,isClosed);
            googleMap.setInfoWindowAdapter(windowConfirm);
        } else {
            if(isShowingBottomSheet) {
                isShowingBottomSheet = false;
                bottomSheetBusId = -1;
                ((BusTimetableRecyclerViewAdapter) recyclerView.getAdapter()).clear(getActivity());
                bottomSheetTest.setVisibility(View.GONE);
                bottomSheetBehavior.setState(4);
                stopViewETAUpdateHandler.removeCallbacks(stopViewETAUpdateRunnable);
            }
            // While refreshing is true, clearVenturaStopWindowState returns without resetting
            // anything. A close during a refresh therefore leaves the window's static state in
            // place.
            StopInfoWindowVentura2.refreshing = true;
            TripStop tripStop = ((StopTime)marker.getTag()).stop;
            StopTime tripStopTime = (StopTime) marker.getTag();
            StopInfoWindowVentura2 windowConfirm = new StopInfoWindowVentura2(this, ((StopTime) marker.getTag()).stop.id, trip.id, stopCode, stopNumber, "", true,mapWrapperLayout);
            googleMap.setInfoWindowAdapter(windowConfirm);
            // resets the stop window state when the window closes
            googleMap.setOnInfoWindowCloseListener(closedMarker -> clearVenturaStopWindow(closedMarker));
            // The 300 ms delay lets the camera change from the marker click settle before this
            // fragment's recentring.
            new Handler().postDelayed(() -> centerMapOnStopMarker(this, marker), 300);
        }
        return true;
    }

    /**
     * Resets the static state that StopInfoWindowVentura2 keeps across instances, and stops its
     * ETA handler. If etaHandler is already null, removeCallbacks throws and the catch skips the
     * last two assignments.
     */
    private static void clearVenturaStopWindowState(Marker marker) {
        if(StopInfoWindowVentura2.refreshing)
            return;
        try {
            // its result is not used
            marker.getId();
            StopInfoWindowVentura2.gotData = false;
            StopInfoWindowVentura2.stopRefreshing = false;
            StopInfoWindowVentura2.forceRemoveFooter = true;
            StopInfoWindowVentura2.layoutView = null;
            StopInfoWindowVentura2.data = null;
            StopInfoWindowVentura2.etaHandler.removeCallbacks(StopInfoWindowVentura2.etaRunnable);
            StopInfoWindowVentura2.etaRunnable = null;
            StopInfoWindowVentura2.etaHandler = null;
        } catch (Exception e) {
        }
    }

    public static void clearVenturaStopWindow(Marker marker) {
        clearVenturaStopWindowState(marker);
    }

    /**
     * Centres on the marker, then moves the centre up by 30% of the screen height, converting
     * between screen and map points with the projection. For example, on a 2000 px tall display
     * the marker ends 600 px below the centre. This leaves room above it for the info window.
     */
    private void centerMapOnStopMarker(Marker marker) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        Point orgScreenLocation = googleMap.getProjection().toScreenLocation(marker.getPosition());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceHeight = displayMetrics.heightPixels;
        orgScreenLocation.y -= deviceHeight*0.30;
        // convert the shifted screen point back to a map position
        Projection projection = googleMap.getProjection();
        LatLng newCentre = projection.fromScreenLocation(orgScreenLocation);

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(newCentre));

    }

    public static void centerMapOnStopMarker(RouteMapFragment routeMapFragment, Marker marker) {
        routeMapFragment.centerMapOnStopMarker(marker);
    }

    /**
     * Rounds to the nearest pixel. For example, 40 dp at density 2.75 is 110.0, plus 0.5, cast
     * down to 110.
     */
    private static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    private static void goBackToPreviousFragment() {
        MainActivity.showFragment.back();
    }

    /**
     * Resets every stop marker's icon from its StopTime tag after the favourite changes. Each tag
     * must be non-null, and closed stops also receive the open-stop icons here.
     */
    public void updateFavouriteMarkers() {
        TripStop favStop = getFavouriteStop();
        for (Marker stopMarker :
                stopMarkers) {
            StopTime tripStopTime = (StopTime)stopMarker.getTag();
            BitmapDescriptor icon = null;
            if(favStop == null){
                icon = BitmapDescriptorFactory.fromResource(tripStopTime.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point);
            } else if(tripStopTime.id == favStop.id.intValue()) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_favourite_stop_point);
            } else {
                icon = BitmapDescriptorFactory.fromResource(tripStopTime.isTimingPoint ? R.drawable.ic_stop_timing_point_point : R.drawable.ic_stop_point);
            }
            stopMarker.setIcon(icon);
        }
    }

    /**
     * The favourite is stored per user. The username is read from the app's shared preferences,
     * and the preferences file with that name holds an int under "<trip id>-FS", defaulting to -1.
     * For example, trip id 42 reads "42-FS". Before displayTripRoutes fills tripStops, no stop can
     * match, so the result is null.
     */
    private TripStop getFavouriteStop() {
        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(getString(R.string.pelritro_shared_preferences_key), 0);
        String currentUsername = prefs.getString(getString(R.string.saved_user_name), null);
        SharedPreferences preferences = getActivity().getSharedPreferences(currentUsername, 0);
        int favouriteStop = preferences.getInt(trip.id + "-FS", -1);
        for(TripStop s : tripStops) {
            if(s.id == favouriteStop) {
                return s;
            }
        }
        return null;
    }

    private static Bitmap tintImage(Bitmap bitmap, int color) {
        if(bitmap == null){
            return null;
        }
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    private static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        if(bmp1 == null){
            return null;
        }
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Callers must already hold fine-location permission. GPS updates come every 1000 ms with no
     * minimum distance. A last known fix, if any, seeds the listener and centres the camera at
     * zoom 10.
     */
    private void enableUserLocation() {
        LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationChangeListener);
        Location lastKnownLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(lastKnownLoc != null) {
            locationChangeListener.setUserLocation(lastKnownLoc);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLoc.getLatitude(), lastKnownLoc.getLongitude()), 10));
        }
    }

    /**
     * Stops the GPS updates started by enableUserLocation.
     */
    private void disableUserLocation() {
        LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(locationChangeListener);
    }

    private boolean handleRefreshItemClick(MenuItem item) {
        presenter.onViewRefresh();
        locationChangeListener.googleMap = googleMap;
        return true;
    }

    /**
     * Each switch saves its setting with commit(), which writes synchronously, updates the
     * matching Globals flag, logs the change and asks the presenter to reload so bus markers are
     * redrawn. The first switch's starting state is read from preferences and copied into Globals
     * in the same expression. The second starts from Globals.
     */
    public void showLegendKeyDialog() {
        Context myContext = requireContext();
        if(myContext == null) {
            return;
        }
        SharedPreferences prefs = myContext.getSharedPreferences(getString(R.string.pelritro_shared_preferences_key), 0);
        SharedPreferences.Editor prefEditor = prefs.edit();

        LayoutInflater inflater = (LayoutInflater) myContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_legend_key, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(myContext);
        alertDialog.setView(view);
        final AlertDialog alert = alertDialog.create();

        Button buttonGotIt = (Button) view.findViewById(R.id.btnDialogCancel);

        Switch switchShowBusIdOnMap = (Switch) view.findViewById(R.id.switchVoiceStops);
        // The assignment inside setChecked stores the saved value in Globals.showBusIdOnMap and
        // also passes it as the checked state.
        switchShowBusIdOnMap.setChecked(Globals.showBusIdOnMap = prefs.getBoolean("showBusIdOnMap",false));

        switchShowBusIdOnMap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefEditor.putBoolean("showBusIdOnMap", isChecked);
                prefEditor.commit();
                Globals.showBusIdOnMap = isChecked;
                Globals.logCustomAction(LogCustomAction.SHOW_BUS_FLEET_NUM, "ShowBusFleetNum " + isChecked);
                presenter.onViewRefresh();
                locationChangeListener.googleMap = googleMap;
            }
        });

        Switch switchShowBusLargeIcon = (Switch) view.findViewById(R.id.switchVoiceStops2);
        switchShowBusLargeIcon.setChecked(Globals.largeBusIcons);
        switchShowBusLargeIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefEditor.putBoolean("showLargeBusOnMap", isChecked);
                prefEditor.commit();
                Globals.largeBusIcons = isChecked;
                Globals.logCustomAction(LogCustomAction.SHOW_BUS_LARGE_ICON, "ShowBusLargeIcons " + isChecked);
                presenter.onViewRefresh();
                locationChangeListener.googleMap = googleMap;
            }
        });

        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Yes opens the system location settings; the dialog cannot be dismissed without choosing a
     * button.
     */
    private void buildAlertMessageNoGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Location services seems to be disabled.\nDo you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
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
     * Shown when location is allowed and enabled but no last known GPS fix exists.
     */
    private void locationNotFound() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Your device has not found your location yet!\nTry again later.")
                .setCancelable(true)
                .setPositiveButton("Okay", null);
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown from the location button when permission is missing and the system gives no rationale
     * to ask again.
     */
    private void dialogOnTryFindLocationWhenDenied() {
        Context context = getContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialog.setMessage("This feature is disabled unless you allow location permissions in settings")
                .setTitle("Feature Disabled");
        alertDialog.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Shown after a location request is refused while the system still allows a rationale.
     */
    private void dialogOnDenyLocation() {
        Context context = getContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialog.setMessage("Bus Companion will not display your location on the map, to turn this feature on enable location permissions in settings.")
                .setTitle("User Location Feature");
        alertDialog.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Checks only the GPS provider, the same provider the rest of this class reads from.
     */
    private boolean isLocationServicesEnabled() {
        LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled =  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return enabled;
    }

    public static boolean callIsLocationServicesEnabled(RouteMapFragment routeMapFragment) {
        return routeMapFragment.isLocationServicesEnabled();
    }

    private boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 1 comes from requestLocationPermission and code 2 from requestDialPhone.
     * Cancelled requests deliver empty arrays, which the length checks treat as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1 : {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableUserLocation();
					moveToUserLocation();
                } else {
                    if(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        dialogOnDenyLocation();
                    }
                }
                break;
            }

            case 2 : {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialTelebus();
                }
                break;
            }
        }
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE. Without it, the permission is requested
     * under code 2, and a grant in onRequestPermissionsResult calls this method again.
     */
    private void dialTelebus() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestDialPhone();
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + telebusNumber));
            getActivity().startActivity(intent);
        }
    }

    /**
     * Below Android M, permissions are granted at install time, so no runtime request is made.
     */
    private void requestDialPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }

    /**
     * Requests fine location under code 1 when missing. When permission is already held, it starts
     * updates and, if asked, moves the camera.
     */
    private void requestLocationPermission(boolean moveToUserLocation) {
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            enableUserLocation();
            if(moveToUserLocation) {
                moveToUserLocation();
            }
        }
    }

    /**
     * Explains location use before the system request: Okay requests permission, Cancel only
     * closes the dialog.
     */
    private void locationDisclosurePopup(final boolean moveToUserLocation) {
        Context context = getContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialog.setMessage("Bus Companion will use your current location to display on the map")
                .setTitle("Location Disclosure");
        alertDialog.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        requestLocationPermission(moveToUserLocation);
                    }
                });
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * With permission, GPS enabled and a known fix, the camera zooms to level 12 on the user when
     * bounds is null. Otherwise it alternates: with cameraMode 1, the first press fits bounds plus
     * the user and sets 0, and the next press fits bounds alone and sets 1. Without permission,
     * the disclosure dialog appears only when the system allows a rationale.
     */
    private void moveToUserLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (isLocationServicesEnabled()) {
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                Location userLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (userLoc != null) {
                    LatLng g = new LatLng(userLoc.getLatitude(), userLoc.getLongitude());
                    LatLng userLocLatLng = new LatLng(userLoc.getLatitude(), userLoc.getLongitude());

                    if (bounds == null) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocLatLng, 12));
                    }
                    else if (cameraMode == 0) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
                        cameraMode = 1;
                    } else if (cameraMode == 1) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.including(userLocLatLng), 60));
                        cameraMode = 0;
                    }
                } else {
                    locationNotFound();
                }
            } else {
                buildAlertMessageNoGps();
            }
        } else {
            if(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationDisclosurePopup(true);
            }
        }
    }

    public static void callMoveToUserLocation(RouteMapFragment routeMapFragment) {
        routeMapFragment.moveToUserLocation();
    }

    public static void callDialogOnTryFindLocationWhenDenied(RouteMapFragment routeMapFragment) {
        routeMapFragment.dialogOnTryFindLocationWhenDenied();
    }

    public static void callRequestLocationPermission(RouteMapFragment aRouteMapFragment, boolean moveToUserLocation) {
        aRouteMapFragment.requestLocationPermission(moveToUserLocation);
    }

    public static int callSetClosestStop(RouteMapFragment routeMapFragment, Location userLoc, ArrayList<TripStopServiceTime> busStops) {
        return routeMapFragment.setClosestStop(userLoc, busStops);
    }

    /**
     * Static access to bounds for other classes; setBounds replaces it, and null makes the next
     * growth step start fresh.
     */
    public static LatLngBounds getBounds(RouteMapFragment routeMapFragment) {
        return routeMapFragment.bounds;
    }

    public static void setBounds(RouteMapFragment routeMapFragment, LatLngBounds bounds) {
        routeMapFragment.bounds = bounds;
    }

    /**
     * The next four static wrappers all end in animateBusMarker. Each is used as the callback
     * posted to a bus's handler.
     */
    public static void animateUpdatedBusMarker(RouteMapFragment routeMapFragment, BusLocation b) {
        routeMapFragment.updateBusMarkerAnimation(b);
    }

    private void updateBusMarkerAnimation(BusLocation b) {
        animateBusMarker(b);
    }

    private static void setBusMarkerPosition(BusLocation b, double lat, double lon) {
        b.marker.setPosition(new LatLng(lat, lon));
    }

	public static void moveBusMarker(BusLocation b, double lat, double lon) {
		setBusMarkerPosition(b, lat, lon);
	}

    public static void reanimateBusMarker(RouteMapFragment gms, BusLocation b) {
        gms.restartBusMarkerAnimation(b);
    }

    private void restartBusMarkerAnimation(BusLocation b) {
        animateBusMarker(b);
    }

    public static void hideStoppedBusMarker(BusLocation b) {
        hideStoppedMarker(b);
    }

    /**
     * Runs 120 s after the queue ran empty. It removes the marker only if no new position arrived
     * in the meantime to clear stopped.
     */
    private static void hideStoppedMarker(BusLocation b) {
        if(b.stopped) {
            b.marker.remove();
        }
    }

    public static void resumeBusMarkerAnimation(RouteMapFragment gms, BusLocation b) {
        gms.resumeBusAnimation(b);
    }

    private void resumeBusAnimation(BusLocation b) {
        animateBusMarker(b);
    }
    public static void runAnimateBusMarker(RouteMapFragment gms, BusLocation b) {
        gms.animateBusMarker(b);
    }

    /**
     * Polls one position and moves the marker there over b.duration by linear interpolation, at 24
     * steps per second. For example, a duration of 5000 ms gives 120 steps, step i posted at 5000
     * * i / 120 ms, about every 41.7 ms. After the duration, a follow-up call polls the next
     * position. An empty queue marks the bus stopped and schedules its removal after 120 s.
     */
    private void animateBusMarker(BusLocation b) {
            // number of intermediate steps, 24 per second of the update duration
            long runs = (long)( b.duration / 1000.0 * 24.0);
            Handler handler = b.busHandler;
            LatLng oldPosition = b.marker.getPosition();
            LatLng nextPosition = b.positionQueue.poll();

            Runnable runnable = () -> hideStoppedBusMarker(b);
            // Drops every pending step and follow-up for this bus, so a call from
            // updateBusLocation never interleaves with an older animation.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(runnable);
            if (nextPosition == null) {
                b.stopped = true;
                handler.postDelayed(runnable, 120000);
            } else {
                b.stopped = false;
                // runs is 0 when duration is under about 41.7 ms; the marker then jumps straight
                // to the next position.
                if (runs != 0) {
                    for (int i = 1; i <= runs; i++) {
                        // Weighted average of the two ends. For example, at step 60 of 120 each
                        // weight is 0.5, giving the midpoint.
                        double newLat = nextPosition.latitude * ((double) i / runs) + oldPosition.latitude * (((double) 1.0 - (double) i / runs));
                        double newLon = nextPosition.longitude * ((double) i / runs) + oldPosition.longitude * (((double) 1.0 - (double) i / runs));
                        // Long arithmetic: the delay is duration * i / runs, rounded down to whole
                        // milliseconds.
                        handler.postDelayed(() -> moveBusMarker(b, newLat, newLon), (b.duration * i) / runs);
                    }
                    runnable = () -> resumeBusMarkerAnimation(this, b);
                } else {
                    b.marker.setPosition(nextPosition);
                    runnable = () -> reanimateBusMarker(this, b);
                }

                handler.postDelayed(runnable, b.duration);
            }
    }

    private double bearingBetweenLocations(LatLng from, LatLng to) {
        double lat1 = from.latitude * 3.14159 / 180.0;
        double long1 = from.longitude * 3.14159 / 180.0;
        double lat2 = to.latitude * 3.14159 / 180.0;
        double dLon = to.longitude * 3.14159 / 180.0 - long1;
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }

    /**
     * Guests get a register prompt. Otherwise this fragment is hidden and a FeedbackFragment added
     * on the back stack, so going back shows this fragment again. Passing true opens it as
     * feedback, and lostPropertyTapped passes false.
     */
    private void feedbackTapped(String busId, String busName){
        if(((MainActivity)getActivity()).isGuestMode()) {
            ((MainActivity)getActivity()).showRegisterDialog("You Must Register to use Feedback");

        } else {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(this);
            fragmentTransaction.add(R.id.main_fragment_container, FeedbackFragment.newInstance(true, busName, busId, null));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void lostPropertyTapped(String busId, String busName){
        if (((MainActivity)getActivity()).isGuestMode()) {
            ((MainActivity)getActivity()).showRegisterDialog("You Must Register to use Lost Property");
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(this);
            fragmentTransaction.add(R.id.main_fragment_container, FeedbackFragment.newInstance(false, busName, busId, null));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Static getters expose private fields to other classes, such as the adapter and the info
     * windows, that receive this fragment.
     */
    public static BottomSheetBehavior getBottomSheetBehavior(RouteMapFragment routeMapFragment) {
        return routeMapFragment.bottomSheetBehavior;
    }

    public static boolean getShowingBottomSheet(RouteMapFragment routeMapFragment) {
        return routeMapFragment.isShowingBottomSheet;
    }

    public static int getBottomSheetBusId(RouteMapFragment routeMapFragment) {
        return routeMapFragment.bottomSheetBusId;
    }

    public static Button getBtnLiveChat(RouteMapFragment routeMapFragment) {
        return routeMapFragment.btnLiveChat;
    }

    public static ConstraintLayout getBottomSheetTest(RouteMapFragment routeMapFragment) {
        return routeMapFragment.bottomSheetTest;
    }

    public static LinearLayout getLinearLayoutBottomSheetTopHalf(RouteMapFragment routeMapFragment) {
        return routeMapFragment.linearLayoutBottomSheetTopHalf;
    }

    public static Handler getStopViewETAUpdateHandler(RouteMapFragment routeMapFragment) {
        return routeMapFragment.stopViewETAUpdateHandler;
    }

    public static Runnable getStopViewETAUpdateRunnable(RouteMapFragment routeMapFragment) {
        return routeMapFragment.stopViewETAUpdateRunnable;
    }

    public static TripRoute[] getTripRoutes(RouteMapFragment routeMapFragment) {
        return routeMapFragment.tripRoutes;
    }

    public static HashMap getTripNameLookUp(RouteMapFragment routeMapFragment) {
        return routeMapFragment.tripNameLookUp;
    }

    public static GoogleMap getGoogleMap(RouteMapFragment routeMapFragment) {
        return routeMapFragment.googleMap;
    }

    public static RouteMapPresenter getPresenter(RouteMapFragment aRouteMapFragment) {
        return aRouteMapFragment.presenter;
    }

    public static LocationChangeListener getLocationChangeListener(RouteMapFragment aRouteMapFragment) {
        return aRouteMapFragment.locationChangeListener;
    }

    public static ArrayList getStopMarkers(RouteMapFragment aRouteMapFragment) {
        return aRouteMapFragment.stopMarkers;
    }

    public static ImageView getImgViewUserBelow(RouteMapFragment routeMapFragment) {
        return routeMapFragment.imgViewUserBelow;
    }

    public static ImageView getImgViewUserAbove(RouteMapFragment routeMapFragment) {
        return routeMapFragment.imgViewUserAbove;
    }

    public static ImageView getImgViewBusBelow(RouteMapFragment routeMapFragment) {
        return routeMapFragment.imgViewBusBelow;
    }

    public static ImageView getImgViewBusAbove(RouteMapFragment routeMapFragment) {
        return routeMapFragment.imgViewBusAbove;
    }

    public static LinearLayout getInfoView(RouteMapFragment routeMapFragment) {
        return routeMapFragment.infoView;
    }

    public static TextView getTxtViewBottomSheetTableTitle(RouteMapFragment routeMapFragment) {
        return routeMapFragment.txtViewBottomSheetTableTitle;
    }

    public static TextView getTxtViewBottomSheetBusDetails(RouteMapFragment routeMapFragment) {
        return routeMapFragment.txtViewBottomSheetBusDetails;
    }

    public static TextView getTxtViewBottomSheetRunName(RouteMapFragment routeMapFragment) {
        return routeMapFragment.txtViewBottomSheetRunName;
    }

    public static RecyclerView getRecyclerView(RouteMapFragment routeMapFragment) {
        return routeMapFragment.recyclerView;
    }

    public static TextView getTxtViewBottomSheetRunSubname(RouteMapFragment routeMapFragment) {
        return routeMapFragment.txtViewBottomSheetRunSubname;
    }

    public static ImageButton getBtnTelebus(RouteMapFragment routeMapFragment) {
        return routeMapFragment.btnTelebus;
    }

    public static void navigateBack() {
        goBackToPreviousFragment();
    }

    /**
     * Closed-stop icon caches, filled the first time displayTripRoutes loads each bitmap and
     * reused for later closed stops.
     */
    Bitmap iconBusStopClosed = null;
    Bitmap iconTimepointClosed = null;

    /**
     * Called by the adapter with i = 0 to hide both user badges, 1 to show the one above, or 2 to
     * show the one below; other values leave them unchanged. When infoBadgePos is not -1, tapping
     * either badge scrolls the list to that position; -1 leaves the previous click listeners in
     * place.
     */
    public void changeStopUserBadgeLocationState(int i, int infoBadgePos) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (i) {
                    case 0:
                        getImgViewUserAbove(RouteMapFragment.this).setVisibility(View.GONE);
                        getImgViewUserBelow(RouteMapFragment.this).setVisibility(View.GONE);
                        break;
                    case 1:
                        getImgViewUserAbove(RouteMapFragment.this).setVisibility(View.VISIBLE);
                        getImgViewUserBelow(RouteMapFragment.this).setVisibility(View.GONE);
                        break;
                    case 2:
                        getImgViewUserAbove(RouteMapFragment.this).setVisibility(View.GONE);
                        getImgViewUserBelow(RouteMapFragment.this).setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                if (infoBadgePos == -1) {
                    return;
                }
                View.OnClickListener ocl = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecyclerView(RouteMapFragment.this).scrollToPosition(infoBadgePos);
                    }
                };
                getImgViewUserAbove(RouteMapFragment.this).setOnClickListener(ocl);
                getImgViewUserBelow(RouteMapFragment.this).setOnClickListener(ocl);
            }
        });
    }

    /**
     * Same scheme as changeStopUserBadgeLocationState, applied to the bus badges.
     */
    public void changeStopBusBadgeLocationState(int i, int infoBadgePos) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (i) {
                    case 0:
                        getImgViewBusAbove(RouteMapFragment.this).setVisibility(View.GONE);
                        getImgViewBusBelow(RouteMapFragment.this).setVisibility(View.GONE);
                        break;
                    case 1:
                        getImgViewBusAbove(RouteMapFragment.this).setVisibility(View.VISIBLE);
                        getImgViewBusBelow(RouteMapFragment.this).setVisibility(View.GONE);
                        break;
                    case 2:
                        getImgViewBusAbove(RouteMapFragment.this).setVisibility(View.GONE);
                        getImgViewBusBelow(RouteMapFragment.this).setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                if (infoBadgePos == -1) {
                    return;
                }
                View.OnClickListener ocl = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecyclerView(RouteMapFragment.this).scrollToPosition(infoBadgePos);
                    }
                };
                getImgViewBusAbove(RouteMapFragment.this).setOnClickListener(ocl);
                getImgViewBusBelow(RouteMapFragment.this).setOnClickListener(ocl);
            }
        });
    }

    /**
     * Does nothing once the fragment has no activity; otherwise MainActivity opens the chat
     * window.
     */
    public void startFullScreenChat() {
        if(getActivity() != null) {
            ((MainActivity)getActivity()).showLiveChat();
        }
    }
}
