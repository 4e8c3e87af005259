/*
 * Shows the supervisor's buses in a searchable list. onCreateView obtains the shared APIHandler,
 * creates the adapter before building the RecyclerView, and requests the buses. The reply reaches
 * onBusesLoaded through a BusResultListener and replaces the adapter's list. The toolbar gets a
 * refresh item that repeats the request and a SearchView that switches the adapter between its
 * full and filtered lists. The fragment also opens the timetable allocation screen for
 * AllocateListener and toggles MainActivity's nav bar shadow as it is shown or hidden.
 */
package com.pelritro.parent.view.buses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.allocatetimetable.AllocateTimetableFragment;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class BusesFragment extends Fragment {

    /**
     * Assigned in onCreateView, so getBusData must not run before the view is created.
     */
    private APIHandler api;

    public RecyclerView recyclerView;
    public BusesAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private SearchView searchView;
    private MenuItem searchItem;
    private MenuItem refreshView;


    private void buildRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fb_recyclerView);
        recyclerView.setHasFixedSize(true);

        //Check for Ventura, Willunga
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            recyclerView.addItemDecoration(new AlternatingItemDecoration());
        } else {
            // Every other app name gets a plain vertical divider drawn from R.drawable.divider.
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
            recyclerView.addItemDecoration(divider);
        }

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must already exist here; onCreateView creates it before calling this method.
        recyclerView.setAdapter(adapter);
    }


    /**
     * No-op result callback registered while buses load, so a Result arriving then does nothing.
     */
    public static void onResultIgnored(Result result) {
        //ignored
    }

    /**
     * A null response leaves the current list unchanged; otherwise the array is copied into a new
     * ArrayList and handed to the adapter.
     */
    public static void onBusesLoaded(BusesFragment fragment, SuperBus[] result) {
        if (result != null) {
            fragment.adapter.updateBusList(new ArrayList<>(Arrays.asList(result)));
        }
    }

    private boolean onRefreshClicked(MenuItem item) {
        getBusData();
        return true;
    }


    /**
     * API method to populate the recyclerView with data from server.
     */
    public void getBusData() {
        final BusResultListener resultListener = new BusResultListener(this);
        // The singleton keeps one result listener, so this drops any listener set by
        // AllocateListener. Both listeners are registered before the request is sent, so the reply
        // always has a handler.
        api.setResultListener(BusesFragment::onResultIgnored);
        api.setGetSupervisorBusesListener(resultListener);
        api.getSupervisorBuses();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        refreshView = menu.findItem(R.id.action_refresh);
        refreshView.setVisible(true);
        refreshView.setOnMenuItemClickListener(this::onRefreshClicked);

        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView)searchItem.getActionView();

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text shows the full list again without running the filter.
                if (newText.equals("")){
                    adapter.isSearching = false;
                    adapter.notifyDataSetChanged();
                }
                else {
                    // isSearching turns on before filtering finishes, so until publishResults
                    // runs, the rows show the previous search_buses contents.
                    adapter.isSearching = true;
                    adapter.getFilter().filter(newText);
                }
                // Returning false leaves the default SearchView handling in place.
                return false;
            }
        });

        //Implement toggling adapter functionality when x is pressed
        searchView.setOnCloseListener(new SearchView.OnCloseListener(){

            @Override
            public boolean onClose() {
                // Closing the search restores the full list; search_buses keeps its old contents
                // until the next filter.
                adapter.isSearching = false;
                adapter.notifyDataSetChanged();
                return false;
            }});



        super.onCreateOptionsMenu(menu, inflater);
        searchItem.setVisible(true);
        final MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.hideNavBarShadow();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        api = APIHandler.getSingletonInstance();
        View view = inflater.inflate(R.layout.fragment_buses, container, false);
        adapter = new BusesAdapter(this);

        buildRecyclerView(view);

        // Runs on each view creation, so a rebuilt view reloads the buses.
        getBusData();

        return view;
    }





    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        final MainActivity mainActivity = (MainActivity)getActivity();

        // Hiding restores the nav bar shadow; showing sets the title to Buses and hides the shadow
        // again.
        if (hidden) {
            mainActivity.showNavBarShadow();
        }
        else {
            getActivity().setTitle("Buses");
            mainActivity.hideNavBarShadow();
        }
    }


    /**
     * suggestedId is the bus to propose and tripId the trip being allocated. The screen is handed
     * to MainActivity.showOnMainContainer.
     */
    public void showAllocateTimetable(TripScheduleTimetable[] timetables, int suggestedId, int tripId) {
        AllocateTimetableFragment fragment = AllocateTimetableFragment.newInstance(timetables, suggestedId, tripId);

        ((MainActivity)requireActivity()).showOnMainContainer(fragment);
    }
}
