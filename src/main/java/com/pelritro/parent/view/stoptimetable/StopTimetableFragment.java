/*
 * Shows the supervisor the upcoming timetable stops that match their working stops, and tracks
 * live bus positions for those trips. onCreateView builds the list, shows an empty state, fetches
 * data and starts a one-minute refresh timer. fetchTimetables either uses an empty run list from
 * the route menu tab or asks APIHandler for trip schedules, and both paths end in update. update
 * filters the runs into upcoming stops, switches between the list and the two empty views, and
 * keeps one SignalR hub per upcoming trip id. Each hub message moves a bus in feedSuperBuses and
 * makes the adapter recompute distances; hiding stops the timer, and destroying also closes every
 * hub.
 */
package com.pelritro.parent.view.stoptimetable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.TimetableStop;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.model.route.TripStopSupervisor;
import com.pelritro.parent.model.signalr.SignalRImpl;
import com.pelritro.parent.model.supervisor.FeedSuperBus;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.peoplecount.PeopleCountFragment2;
import com.pelritro.parent.view.peoplecount.PeopleCountType;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;
import com.pelritro.parent.view.workingstop.WorkingStopFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import util.TextInputUtil;

/**
 * The adapter is created in onCreateView, so the search listeners, update and the hub callbacks
 * all depend on the view having been built first.
 */
public class StopTimetableFragment extends Fragment {

    /**
     * Used for both the first post and every repost of the refresh runnable.
     */
    private static int REFRESH_DELAY = 60000;

    private StopTimetableAdapter adapter;

    public boolean isLoadingMap = false;

    private View noStopsView;
    private View noUpcomingView;

    private Button btnGotoWorkingStop;
    private Button btnUnexpectedBus;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Holds at most one connection per trip id of an upcoming stop; update adds and drops entries
     * to match the current stops, and onDestroy stops and clears them all.
     */
    private ArrayList<SignalRImpl> signalRStreams = new ArrayList<>();

    private MenuItem searchItem;
    private SearchView searchView;

    private Handler handlerRefresh;
    private Runnable runnableRefresh;
    private MenuItem refreshView;

    /**
     * Last known location per bus id, written by applySignalRFeed. This fragment only adds or
     * updates entries, so a bus keeps its last position after its hub is dropped.
     */
    public ArrayList<FeedSuperBus> feedSuperBuses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the refresh and search items do
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_stoptimetable, menu);

        refreshView = menu.findItem(R.id.action_stop_timetable_refresh);
        refreshView.setVisible(true);

        // A tap forces a network fetch, bypassing the shortcut in fetchTimetables that uses the
        // route menu's empty run list.
        refreshView.setOnMenuItemClickListener(this::onRefreshMenuClick);

        searchItem = menu.findItem(R.id.search);

        searchView = (SearchView) searchItem.getActionView();

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView = (SearchView) searchItem.getActionView();

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Filtering follows every keystroke; submit returns false so the SearchView keeps its
        // default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // An empty query clears the search flag and redraws the full list instead of
                // running the filter with empty text.
                if (newText.equals("")) {
                    adapter.isSearching = false;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.isSearching = true;
                    adapter.getFilter().filter(newText);
                }

                return false;
            }
        });


        // Closing the search box resets the list the same way an emptied query does.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                adapter.isSearching = false;
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);

        searchItem.setVisible(true);

        ((MainActivity)getActivity()).hideNavBarShadow();
    }

    /**
     * Returns true so the menu treats the click as consumed.
     */
    private boolean onRefreshMenuClick(MenuItem item) {
        fetchTimetables(true);
        return true;
    }

    void showNotAtWorkError() {
        showError("Not at Work", "Set yourself as at work before reporting unexpected buses");
    }

    private void showError(String title, String message) {
        // With no context there is nothing to build the dialog from, so the error is silently
        // skipped when the fragment is detached.
        if (getContext() == null) return;
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlterDialog_DeleteNo));
        dialog.setMessage(message);
        dialog.setTitle(title);

        // The handler does nothing; an AlertDialog button press closes the dialog by itself.
        dialog.setPositiveButton("Dismiss", StopTimetableFragment::dismissErrorDialog);

        dialog.create().show();
    }

    static void dismissErrorDialog(DialogInterface dialog, int which) {
    }

    /**
     * Returns null when a hub with this id already exists. A new hub is not added to
     * signalRStreams here; the caller must add it, and its GPS listener passes each message on
     * together with the hub.
     */
    private SignalRImpl createSignalRFeed(String hubID) {

        for (SignalRImpl existing : signalRStreams) {
            if (existing.hubId.equals(hubID)) {
                return null;
            }
        }

        SignalRImpl hub = new SignalRImpl(hubID, false);

        hub.setGPSListener(data -> applySignalRFeed(hub, data));

        return hub;
    }

    /**
     * The message is JSON with a BusId and a Route in encoded polyline form; the bus is placed at
     * the last decoded point, so a route decoding to three points puts it at the third.
     */
    private void applySignalRFeed(SignalRImpl signalRImpl, String data) {

        try {
            JSONObject respData = new JSONObject(data);
            int busId = respData.getInt("BusId");
            String route = respData.getString("Route");

            ArrayList<LatLng> path = new ArrayList<>(PolyUtil.decode(route));

            Location loc = new Location("bus");
            loc.setLatitude(path.get(path.size() - 1).latitude);
            loc.setLongitude(path.get(path.size() - 1).longitude);

            boolean matched = false;

            // A known bus id gets its location replaced in place; an unseen one is added, tagged
            // with the hub id that reported it.
            for (FeedSuperBus feedSuperBus : feedSuperBuses) {
                if (busId == feedSuperBus.busId) {
                    feedSuperBus.lastBuslocation = loc;
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                feedSuperBuses.add(new FeedSuperBus(signalRImpl.hubId, busId, loc));
            }

            // Distances are recomputed after every message, using the updated positions.
            adapter.updateBusDistances();

        } catch (JSONException e) {
            // Parse errors come from reading BusId or Route, before any list change, so a
            // malformed message leaves everything as it was.
            e.getLocalizedMessage();
        }
    }

    /**
     * Does nothing before the timer has first been enabled; handler and runnable are kept so
     * enableRefreshTimer can reuse them.
     */
    private void disableRefreshTimer() {
        if (handlerRefresh != null && runnableRefresh != null) {
            handlerRefresh.removeCallbacks(runnableRefresh);
        }
    }

    /**
     * The runnable and Handler are created once and reused. The no-argument Handler binds to the
     * calling thread's looper, which is the main thread here because callers are lifecycle
     * methods.
     */
    private void enableRefreshTimer() {

        if (runnableRefresh == null) {

            runnableRefresh = new Runnable() {
                @Override
                public void run() {
                    // Timer ticks never force a fetch, so they follow the same route-menu shortcut
                    // as a normal load.
                    refreshTimetables(StopTimetableFragment.this);
                    handlerRefresh.postDelayed(this, REFRESH_DELAY);
                }
            };
        }
        if (handlerRefresh == null) {
            handlerRefresh = new Handler();
        }

        // The runnable posts itself again, so the list refreshes every REFRESH_DELAY (60000 ms,
        // one minute) until disableRefreshTimer. A refresh already pending is replaced, so a
        // second call does not start a second round.
        handlerRefresh.removeCallbacks(runnableRefresh);
        handlerRefresh.postDelayed(runnableRefresh, REFRESH_DELAY);
    }

    public static void refreshTimetables(StopTimetableFragment stopTimetableFragment) {
        stopTimetableFragment.fetchTimetables(false);
    }

    /**
     * With forceGetData false and a route menu whose runs are null or empty, the list is updated
     * from that empty set and no request is made; a route menu with runs, no route menu, or a
     * forced call all go to getRunData. Example: not forced, menu holds 2 runs, so the API is
     * called and those runs are not used.
     */
    private void fetchTimetables(boolean forceGetData) {

        // Timer ticks and callbacks may arrive after detach or before the tab bar exists; both
        // cases end the fetch quietly.
        if (getActivity() == null) {
            return;
        }

        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity.tabBarFragment == null) {
            return;
        }

        ParentRouteMenuFragment parentRoutesFragment = mainActivity.tabBarFragment.getParentRouteMenuFragment();

        if (parentRoutesFragment != null && !forceGetData) {
            ArrayList<BaseTrip> runs = parentRoutesFragment.adapter.runs;
            if (runs == null || runs.size() == 0) {
                // With no runs there are no upcoming stops, so the hub step in update stops every
                // open stream.
                update(runs, true);
                return;
            }
        }

        getRunData();
    }

    /**
     * Flattens every run's timetables, tagging each with its run name, then keeps stops whose
     * tripStopId equals a working stop id and copies trip, bus and plate details onto them. Stop
     * objects are changed in place. Only stops that report isUpcoming are returned; example: 2
     * runs of 3 timetables with 10 stops each means 60 stops are checked against every working
     * stop.
     */
    private ArrayList<TimetableStop> findUpcomingTimetables(ArrayList<BaseTrip> runs) {

        ArrayList<TimetableStop> matchedStops = new ArrayList<>();

        ArrayList<TripScheduleTimetable> timetables = new ArrayList<>();

        for (BaseTrip baseTrip : runs) {
            // Every run must be a TripSchedule, otherwise this cast throws ClassCastException.
            TripSchedule run = (TripSchedule)baseTrip;

            for (TripScheduleTimetable timetable : run.timetables) {
                timetable.runName = baseTrip.name;
                timetables.add(timetable);
            }
        }

        for (TripScheduleTimetable timetable : timetables) {
            for (TimetableStop stop : timetable.stops) {
                for (TripStopSupervisor supervisorStop : Globals.WORKING_STOPS) {
                    if (stop.tripStopId == supervisorStop.id) {
                        stop.plateNumber = timetable.plateNumber;
                        stop.currentTripId = timetable.tripId;
                        stop.currentTripName = timetable.tripName;
                        // The name shown comes from the working stop, not from the timetable.
                        stop.stopName = supervisorStop.stopName;
                        stop.busId = timetable.busId;
                        stop.runName = timetable.runName;
                        matchedStops.add(stop);
                    }
                }
            }
        }

        int count = matchedStops.size();

        ArrayList<TimetableStop> upcomingStops = new ArrayList<>();

        for (TimetableStop matchedStop : matchedStops) {
            if (matchedStop.isUpcoming()) {
                upcomingStops.add(matchedStop);
            }
        }

        return upcomingStops;
    }

    /**
     * Order matters: the recycler and adapter must exist before update, update(null, false) shows
     * the empty state at once without touching hubs, and only then does the fetch and the timer
     * start.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        getActivity().setTitle("Timetables");

        View view = inflater.inflate(R.layout.fragment_stop_timetable, container, false);

        noStopsView = view.findViewById(R.id.fst_no_subscriptions);
        noUpcomingView = view.findViewById(R.id.fst_no_upcoming);

        btnGotoWorkingStop = view.findViewById(R.id.fst_goto_working_stop);
        btnUnexpectedBus = view.findViewById(R.id.fst_unexpected_bus);

        btnGotoWorkingStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showOnMainContainer(new WorkingStopFragment());
            }
        });

        btnUnexpectedBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reporting an unexpected bus needs the at-work flag; without it only the error
                // dialog is shown.
                if (!Globals.AtWork) {
                    showNotAtWorkError();
                    return;
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(getContext(), R.style.AlterDialog_DeleteNo));
                dialog.setMessage("Enter the Registration/License plate number of the bus");
                dialog.setTitle("Unexpected Bus");

                final EditText editTextBusRego = new EditText(getActivity());

                dialog.setView(editTextBusRego);

                dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The typed plate is passed unchanged to the passenger count screen; the
                        // other arguments are fixed because no trip is known.
                        String busRego = editTextBusRego.getText().toString();

                        ((MainActivity) getActivity()).showOnMainContainer(
                                new PeopleCountFragment2(
                                        PeopleCountType.PASSENGER, true, -1,
                                        "---", -1, busRego, "Unknown Trip"));

                        dialog.dismiss();
                    }
                });

                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                final AlertDialog alertDialog = dialog.create();

                // The dialog must be shown first, because getButton returns null before the dialog
                // is created and shown.
                alertDialog.show();

                // the confirm button stays hidden until a plate number is entered
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);

                // Showing the keyboard is posted so it runs after the focus change has been
                // applied; the requestFocus below triggers it.
                editTextBusRego.setOnFocusChangeListener((v1, hasFocus) -> editTextBusRego.post(() -> {
                    InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(editTextBusRego, InputMethodManager.SHOW_IMPLICIT);
                }));

                editTextBusRego.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Three or more characters reveal Confirm: "AB" keeps it hidden, "ABC"
                        // shows it, and deleting back to two hides it again.
                        if (s.length() >= 3) {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                        } else {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Focus is requested last, after the focus listener is attached, so that listener
                // fires and opens the keyboard.
                editTextBusRego.requestFocus();
            }
        });

        buildRecyclerView(view);

        update(null, false);

        fetchTimetables(false);

        enableRefreshTimer();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Coming back into view restarts the timer and fetches at once; while hidden only the
        // timer stops, and hub connections stay open.
        if (!hidden) {
            getActivity().setTitle("Timetables");
            enableRefreshTimer();
            fetchTimetables(false);
        } else {
            disableRefreshTimer();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer first keeps a pending tick from fetching for a destroyed fragment.
        disableRefreshTimer();
        for (SignalRImpl stream : signalRStreams) {
            stream.stopHubConnection();
        }
        signalRStreams.clear();
        super.onDestroy();
    }

    private void buildRecyclerView(View view) {
        // The adapter receives this fragment, which lets it read feedSuperBuses when computing
        // distances.
        adapter = new StopTimetableAdapter(this);

        recyclerView = view.findViewById(R.id.fst_recyclerView);

        // Row content changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        // Two app names get alternating row shading; every other build uses the
        // divider drawable between rows.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) ||
                getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {

            recyclerView.addItemDecoration(new AlternatingItemDecoration());

        } else {

            Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);

            TextInputUtil.addDivider(dividerDrawable, recyclerView);
        }

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Null runs are treated as an empty list. With setupStreams false only the list and empty
     * views change; with true the hub connections are also reconciled.
     */
    private void update(ArrayList<BaseTrip> runs, boolean setupStreams) {

        if (runs == null) {
            runs = new ArrayList<>();
        }

        ArrayList<TimetableStop> upcomingStops = findUpcomingTimetables(runs);

        int count = runs.size();

        int upcomingStopCount = upcomingStops.size();

        adapter.updateUpcomingStops(upcomingStops, getActivity());

        final ArrayList<TimetableStop> finalUpcomingStops = upcomingStops;

        // runOnUiThread runs the block immediately on the UI thread and posts it from any other
        // thread; it needs a non-null activity, which callers check.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Three states: no working stops shows the no-subscription view; working stops but
                // none upcoming shows the no-upcoming view; otherwise the list and the
                // unexpected-bus button appear.
                if (Globals.WORKING_STOPS.size() <= 0) {

                    noStopsView.setVisibility(View.VISIBLE);
                    noUpcomingView.setVisibility(View.GONE);

                } else {

                    if (finalUpcomingStops.size() == 0 && Globals.WORKING_STOPS.size() > 0) {
                        noStopsView.setVisibility(View.GONE);
                        noUpcomingView.setVisibility(View.VISIBLE);

                    } else {
                        noStopsView.setVisibility(View.GONE);
                        noUpcomingView.setVisibility(View.GONE);

                        btnUnexpectedBus.setVisibility(View.VISIBLE);

                        recyclerView.setVisibility(View.VISIBLE);
                        // Returning here skips the hiding below, which both empty states share.
                        return;
                    }

                }

                btnUnexpectedBus.setVisibility(View.GONE);

                recyclerView.setVisibility(View.GONE);
            }
        });

        if (!setupStreams) {
            return;
        }

        // end non-active hub connections
        ArrayList<SignalRImpl> removable = new ArrayList<>();

        // Hubs whose id matches no trip id in the adapter's current stops are stopped and
        // collected; removal waits for the second loop because removing during a for-each throws
        // ConcurrentModificationException.
        for (SignalRImpl existing : signalRStreams) {

            boolean matched = false;

            for (TimetableStop stop : adapter.upcomingStops) {
                if (existing.hubId.equals(String.valueOf(stop.currentTripId))) {
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                removable.add(existing);
                existing.stopHubConnection();
            }
        }

        for (SignalRImpl r : removable) {
            r.stopHubConnection();
            signalRStreams.remove(r);
        }

        // ensure hub connection is live
        for (TimetableStop stop : adapter.upcomingStops) {
            boolean matched = false;

            for (SignalRImpl existing : signalRStreams) {
                if (existing.hubId.equals(String.valueOf(stop.currentTripId))) {
                    matched = true;
                    break;
                }
            }

            if (matched ) {
                continue;
            }

            // Several stops on one trip share a hub: the first creates it and later stops find it
            // already listed, so each trip id gets one connection.
            SignalRImpl candidate = createSignalRFeed(String.valueOf(stop.currentTripId));
            if (candidate != null) {
                signalRStreams.add(candidate);
            }
        }
    }

    /**
     * Listeners are set on the shared handler before getTripSchedules, so the reply has a
     * receiver; a successful reply runs update with hub setup.
     */
    private void getRunData() {

        APIHandler apiHandler = APIHandler.getSingletonInstance();

        APIHandler.GetTripSchedulesListener dataListener = new APIHandler.GetTripSchedulesListener() {
            @Override
            public void responseData(TripSchedule[] trips) {
                // The array is wrapped in a new ArrayList so update receives a mutable list, and
                // passing true reconciles the hub connections. A reply after the screen has gone
                // is dropped.
                if (getActivity() == null) return;
                update(new ArrayList<>(Arrays.asList(trips)), true);
            }
        };

        // Error results go to onRunDataResult, which does nothing, so a failed request leaves the
        // list as it was.
        APIHandler.ResultInterface errorlistener = StopTimetableFragment::onRunDataResult;

        apiHandler.setResultListener(errorlistener);
        apiHandler.setGetTripSchedulesListener(dataListener);
        apiHandler.getTripSchedules();
    }

    private static void onRunDataResult(Result result) {

    }
}
