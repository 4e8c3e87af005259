/*
 * Hosts the stop list in which a supervisor picks working stops, backed by the shared
 * Globals.WORKING_STOPS list. On view creation, getRunData builds the stop list from trips the
 * parent route menu has already loaded, or from an API request, then creates a WorkStopAdapter and
 * attaches it to the RecyclerView. The toolbar search drives the adapter's isSearching flag and
 * filter, and the refresh item reloads from the API. A button subscribes every unsubscribed stop
 * within 500 of the device. Each change to the working stops goes through update, which writes the
 * list to SharedPreferences and redraws the rows.
 */
package com.pelritro.parent.view.workingstop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.model.route.TripSupervisor;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.SupervisorLocationTracking;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;

import util.TextInputUtil;

public class WorkingStopFragment extends Fragment {

    /**
     * Replaced on every load or refresh. It is null until the first load finishes, which the
     * search and update code checks for.
     */
    private WorkStopAdapter adapter;

    // layout manager defines how the elements in the list will look like
    private RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;

    private Button btnSubscribeNearestStops;

    private MenuItem searchItem;
    private MenuItem refreshView;
    private SearchView searchView;

    private View rootView;

    /**
     * Subscribes to all nearby stops in one tap. Without a last known location, it instead shows a
     * dialog that can open this app's system settings page.
     */
    private View.OnClickListener listenerSNS = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v) {
            SupervisorLocationTracking location_tracking = new SupervisorLocationTracking(getContext());
            Location last_loc = location_tracking.getLastLocation(true);
            if (last_loc == null) {
                MaterialAlertDialogBuilder dialog_builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
                dialog_builder.setMessage("Make sure you have given location permissions to RouteKeeper\nif you have already try again soon.");
                dialog_builder.setTitle("Location Error");
                dialog_builder.setPositiveButton("Permission Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        getContext().startActivity(intent);
                    }
                });
                dialog_builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog_builder.create().show();
                return;
            }

            // Scans the full stop list, not the search results. Example: with stops at 120, 480
            // and 650 and the 480 stop already subscribed, only the 120 stop is added. The 500
            // bound is inclusive and uses the same units as calculateDistanceToStop.
            int total_subscribed = 0;
            ArrayList<TripStopSupervisor> new_working_stops = new ArrayList<>();
            if (adapter != null && adapter.stops.size() > 0) {
                for (TripStopSupervisor stop : adapter.stops) {
                    if (stop.calculateDistanceToStop(last_loc) <= 500 && !isSubscribed(stop.id)) {
                        total_subscribed ++;
                        new_working_stops.add(stop);
                    }
                }
            }
            if (total_subscribed > 0) {
                showError("Success", "We found and added " + total_subscribed + " stops to your subscribed stops!");
                // The stops are appended after the dialog is requested, and update then saves and
                // redraws.
                Globals.WORKING_STOPS.addAll(new_working_stops);
                update();
            } else {
                showError("No Nearby Stops Found", "We could not find any stops within 500m to subscribe to!");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_route_stop,menu);
        refreshView = menu.findItem(R.id.menu_refresh_stops);
        refreshView.setVisible(true);
        // Refresh forces an API reload through getRunData.
        refreshView.setOnMenuItemClickListener(this::onRefreshMenuItemSelected);
        searchItem = menu.findItem(R.id.menu_search_stops);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchItem = menu.findItem(R.id.menu_search_stops);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter == null) {
                    return false;
                }
                // Clearing the query shows the full list again without running the filter.
                if (newText.equals("")) {
                    adapter.isSearching = false;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.isSearching = true;
                    // The flag flips at once, but the filtered list arrives later through
                    // publishResults. Until then, the rows show the previous search results.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        // Closing the search view returns to the full list. Returning false leaves SearchView's
        // default close handling in place.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (adapter == null) {
                    return false;
                }
                adapter.isSearching = false;
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
        searchItem.setVisible(true);
        // The host activity must be a MainActivity, as onResume, onStop and getRunData also
        // require.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.hideNavBarShadow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_working_stop,parent,false);
        btnSubscribeNearestStops = view.findViewById(R.id.fws_add_nearest_stops);
        rootView = view;

        getActivity().setTitle("Stops");
        // The list may fill in later if an API call is needed. In that case the update below only
        // saves, because adapter is still null.
        getRunData(view,false);

        btnSubscribeNearestStops.setOnClickListener(listenerSNS);

        update();

        return view;
    }

    @Override
    public void onResume() {
        // The back-button hook is registered while the fragment is resumed and cleared in onStop,
        // so back presses stop reaching this fragment once it is stopped.
        super.onResume();
        ((MainActivity)getActivity()).setOnBackButtonListener(() -> navigateBack());
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity)getActivity()).setOnBackButtonListener(null);
    }

    /**
     * Runs after each new adapter is created, so it can run more than once on the same view.
     */
    private void buildRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.fws_stops);
        recyclerView.setHasFixedSize(true); // improves performance
        // Decorations are added only on the first build, so refreshes do not stack dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            // The app name string chooses the row style: an alternating row decoration for the two
            // named AppConstants values, and a drawable divider otherwise.
            if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
                recyclerView.addItemDecoration(new AlternatingItemDecoration());
            } else {
                Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
                TextInputUtil.addDivider(divider, recyclerView);
            }
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void getRunData(final View view, boolean refresh) {
        MainActivity activity = (MainActivity) getActivity();
        ParentRouteMenuFragment parentRouteMenuFragment = activity.tabBarFragment.getParentRouteMenuFragment();
        ArrayList<BaseTrip> routes = null;
        if (parentRouteMenuFragment != null) {
            routes = parentRouteMenuFragment.adapter.supervisor_routes;
        }
        // Cached trips are reused only when they are present, non-empty and this is not a refresh.
        boolean route_api_data_available = routes != null && routes.size() > 0 && !refresh;

        if (route_api_data_available) {
            ArrayList<TripStopSupervisor> stops = new ArrayList<>();
            for (BaseTrip base_trip : routes) {
                // Every cached route must be a TripSupervisor, or the cast throws. The loop writes
                // each trip's name into its stops, which changes the stop objects the route menu
                // also holds.
                TripSupervisor trip = (TripSupervisor) base_trip;
                for (TripStopSupervisor stop : trip.stops) {
                    stop.tripName = trip.name;
                    stops.add(stop);
                }
            }
            adapter = new WorkStopAdapter(stops, this);
            buildRecyclerView(view);
        } else {
            // The listener is set on the shared APIHandler instance before the request, so a later
            // call replaces it.
            APIHandler servicesApi = APIHandler.getSingletonInstance();
            servicesApi.setGetSupervisorTripsListener(new APIHandler.GetSupervisorTripsListener() {
                @Override
                public void responseData(TripSupervisor[] supervisor_trips) {
                    final ArrayList<TripStopSupervisor> stops = new ArrayList<>();
                    for (TripSupervisor trip : supervisor_trips) {
                        for (TripStopSupervisor stop : trip.stops) {
                            stop.tripName = trip.name;
                            stops.add(stop);
                        }
                    }
                    // The response may arrive after the fragment has left its activity; both
                    // checks drop the result in that case. The adapter itself is built on the UI
                    // thread.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            adapter = new WorkStopAdapter(stops, WorkingStopFragment.this);
                            buildRecyclerView(view);
                        }
                    });
                }
            });
            servicesApi.getSupervisorTrips();
        }
    }

    /**
     * Saves first, then redraws on the UI thread. It can run before the adapter exists, because
     * the redraw is skipped while adapter is null.
     */
    public void update() {
        saveWorkingStops();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uses the same id-based membership test as the row holder.
     */
    private boolean isSubscribed(int id) {
        for (TripStopSupervisor stop : Globals.WORKING_STOPS) {
            if (id == stop.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning true marks the menu click as handled.
     */
    private boolean onRefreshMenuItemSelected(MenuItem item) {
        if (rootView != null)
            getRunData(rootView, true);
        return true;
    }

    private void navigateBack () {
        getFragmentManager().popBackStack();
    }

    /**
     * Skipped when the fragment is not attached, because requireActivity would throw. The whole
     * list is serialised as one JSON string under "Stops", with the save time in milliseconds
     * under "LastSaved". commit writes synchronously.
     */
    private void saveWorkingStops() {
        if (!isAdded()) {
            return;
        }
        SharedPreferences prefs = requireActivity().getSharedPreferences("WorkingStops", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(Globals.WORKING_STOPS);
        prefsEditor.putString("Stops", json);
        prefsEditor.putLong("LastSaved", System.currentTimeMillis());
        prefsEditor.commit();
    }

    /**
     * Used for both success and failure messages, and posted to the UI thread.
     */
    private void showError(final String title, final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MaterialAlertDialogBuilder dialog_builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
                dialog_builder.setMessage(msg);
                dialog_builder.setTitle(title);
                dialog_builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog_builder.create().show();
            }
        });
    }
}
