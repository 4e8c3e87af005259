/*
 * Shows one student trip. The transaction's own fields fill the text views at once, then a
 * detailed-trip request fetches the distance and an encoded route, which is drawn as a polyline on
 * a MapView. The transaction and student id come from newInstance or, after recreation, from the
 * arguments in onCreate; onCreateView needs them. The MapView is created only after the response
 * arrives, so mapCreated decides whether onResume, onPause and onDestroyView forward to it.
 */
package com.pelritro.parent.view.history.student;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetDetailedTripHistoryResp;
import com.pelritro.parent.model.history.StudentTransaction;
import com.pelritro.parent.view.base.BaseView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DetailedTripHistoryFragment extends Fragment implements OnMapReadyCallback, BaseView
{

    private TextView txtViewTripName;
    private TextView txtViewAmount;
    private TextView txtViewTouchOnDate;
    private TextView txtViewTouchOffDate;
    private TextView txtViewDuration;
    private TextView txtViewDistance;

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Set right after mapView.onCreate and cleared in onDestroyView; forwarding lifecycle calls to
     * a MapView that was never created is avoided this way.
     */
    private boolean mapCreated = false;

    /**
     * Replaced by the response's value, which may be null; onMapReady draws only when it is
     * non-null.
     */
    private String encodedRoute = "";

    /**
     * Argument keys that newInstance writes and onCreate reads back; both sides must use the same
     * strings.
     */
    private static final String STUDENT_ID_KEY = "student_id_key";
    private static final String TRANSACTION_KEY = "transaction_key";

    private int studentId;
    private StudentTransaction transaction;

    /**
     * Reached through getMapAsync in startMap. Decodes the route, draws it at width 8 and z-index
     * 10, and fits the camera to the bounds of all points with 60 pixels of padding.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Resumes the map view before the route is drawn
        mapView.onResume();

        if (encodedRoute != null) {
            ArrayList decodedRoute = new ArrayList<>(PolyUtil.decode(encodedRoute));
            PolylineOptions routePolyline = new PolylineOptions();
            routePolyline.addAll(decodedRoute);
            routePolyline.width(8);
            routePolyline.zIndex(10);

            googleMap.addPolyline(routePolyline);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Object next : decodedRoute) {
                builder.include((LatLng) next);
            }

            // LatLngBounds.Builder.build throws when no point was included, so an empty decoded
            // route leaves the camera where it is.
            if (!decodedRoute.isEmpty()) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 60));
            }
        }
    }

    /**
     * Parses both dates with the pattern dd MMM yyyy HH:mm in the default locale. Example: a 45
     * minute trip is 2700 s, so it gives "45 Min"; 5400 s gives hours 1 and (90 % 60) = 30, so it
     * gives "1 Hr 30 Min". A ParseException leaves "-- Min". A touch-off before touch-on gives
     * negative seconds and takes the first branch, so -600 s gives "-10 Min".
     */
    private String calculateTimeOnBoard() {

        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String timeOnBoard = "-- Min";
        try {
            Date touchOn = dateFormat.parse(transaction.getTouchOnDate());
            Date touchOff = dateFormat.parse(transaction.getTouchOffDate());
            if (touchOn != null && touchOff != null) {

                long different = touchOff.getTime() - touchOn.getTime();
                int seconds = (int) (different / 1000);
                if (seconds < 3600) {
                    // Seconds are truncated to whole minutes, so 59 s shows "0 Min".
                    int minutes = (seconds / 60) % 60;
                    timeOnBoard = String.valueOf(minutes) + " Min";
                } else {
                    int hours = seconds / 3600;
                    int minutes = (seconds / 60) % 60;
                    timeOnBoard = String.valueOf(hours) + " Hr " + String.valueOf(minutes) + " Min";
                }
            }
        } catch (ParseException e) {
            // Do nothing
        }
        return timeOnBoard;
    }

    /**
     * Registers both listeners on the shared APIHandler singleton before sending the request.
     * savedInstanceBundle is carried through so that startMap can pass it to mapView.onCreate.
     */
    private void getTripDetails(final Bundle savedInstanceBundle)
    {
        APIHandler api =  APIHandler.getSingletonInstance();

        api.setGetDetailedTripHistoryListener(new APIHandler.GetDetailedTripHistoryListener()
        {
            @Override
            public void responseData(final GetDetailedTripHistoryResp resp)
            {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Views are touched only on the UI thread, and only while this fragment still has
                // a view.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (getView() == null) {
                            return;
                        }
                        if(resp.distance != null){
                            txtViewDistance.setText(resp.distance);
                        }
                        encodedRoute = resp.encodedRoute;
                        // startMap posts through runOnUiThread again; that runs at once here,
                        // since this code is already on the UI thread.
                        startMap(savedInstanceBundle);
                    }
                });
            }
        });
        // Only a failed Result produces output, as an error dialog; the trip data itself arrives
        // through the listener above.
        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result r) {
                if (!r.success) {
                    showError(r.description);
                }
            }
        });
        // Needs transaction set by newInstance or onCreate; its run id and studentId choose the
        // trip to fetch.
        api.getDetailedTripHistory(studentId,transaction.getRunId());
    }

    /**
     * studentId and transaction are stored as fields and must be set before onCreateView, which
     * reads transaction at once. They are also kept in the arguments (transaction as JSON), from
     * which onCreate reads them back when the system recreates the fragment.
     */
    public static DetailedTripHistoryFragment newInstance(StudentTransaction transaction, int studentId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(STUDENT_ID_KEY, studentId);
        // Gson turns the transaction into a plain JSON String so that it fits in the arguments
        // Bundle.
        bundle.putString(TRANSACTION_KEY, new Gson().toJson(transaction));

        DetailedTripHistoryFragment fragment = new DetailedTripHistoryFragment();
        fragment.setArguments(bundle);
        fragment.studentId = studentId;
        fragment.transaction = transaction;
        return fragment;
    }

    /**
     * Uses only transaction, before any network data arrives; the distance view is left for the
     * response to fill.
     */
    private void setup()
    {
        txtViewTripName.setText(transaction.getTripName());
        txtViewAmount.setText(transaction.getPrice());
        txtViewTouchOnDate.setText(transaction.getTouchOnDate());
        txtViewTouchOffDate.setText(transaction.getTouchOffDate());
        txtViewDuration.setText(calculateTimeOnBoard());
    }

    private void startMap(final Bundle savedInstanceBundle)
    {
        // onMapReady calls mapView.onResume itself, because the fragment's own onResume may
        // already have run before the map existed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapView.onCreate(savedInstanceBundle);
                mapCreated = true;
                mapView.getMapAsync(DetailedTripHistoryFragment.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detailed_trip_history,container,false);

        getActivity().setTitle(transaction.getTripName());

        txtViewTripName = (TextView)rootView.findViewById(R.id.fdth_trip_name);
        txtViewAmount = (TextView)rootView.findViewById(R.id.fdth_amount);
        txtViewTouchOnDate = (TextView)rootView.findViewById(R.id.fdth_touch_on_date);
        txtViewTouchOffDate = (TextView)rootView.findViewById(R.id.fdth_touch_off_date);
        txtViewDuration = (TextView)rootView.findViewById(R.id.fdth_duration);
        txtViewDistance = (TextView)rootView.findViewById(R.id.fdth_distance);

        mapView = (MapView)rootView.findViewById(R.id.fdth_map);

        // Runs on every view creation, so returning from the back stack fetches the trip again and
        // registers the listeners again.
        setup();

        getTripDetails(savedInstanceState);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Recreated by the system, the fields are unset; newInstance left them in the arguments.
        if (transaction == null) {
            studentId = getArguments().getInt(STUDENT_ID_KEY);
            transaction = new Gson().fromJson(getArguments().getString(TRANSACTION_KEY), StudentTransaction.class);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mapCreated) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause()
    {
        if (mapCreated) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // Destroying the MapView along with the view, and resetting mapCreated, means a later
        // onCreateView starts with a map that is not yet created; googleMap belonged to the
        // destroyed view and is dropped.
        if (mapCreated) {
            mapView.onDestroy();
            mapCreated = false;
            googleMap = null;
        }
        super.onDestroyView();
    }

    /**
     * Nothing happens here: this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Can be called from the API result listener, so the dialog is built on the UI thread; without
     * an activity or a context it is skipped. The Dismiss button only closes the dialog.
     */
    @Override
    public void showError(final String msg)
    {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (getContext() == null) {
                    return;
                }
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.AlertDialogStyle);
                AlertDialog.Builder dialog = new AlertDialog.Builder(contextThemeWrapper);
                dialog.setTitle(R.string.error);
                dialog.setMessage(msg).setPositiveButton("Dismiss", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
    }
}
