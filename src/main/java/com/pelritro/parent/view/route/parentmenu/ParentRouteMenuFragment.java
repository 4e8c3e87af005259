/*
 * Shows the routes menu: a tab bar chooses which list of trips a RecyclerView adapter presents,
 * and a toolbar search view filters that list. onCreateView removes the runs and supervisor tabs,
 * creates the adapter for the first remaining tab and attaches the recycler view.
 * onCreateOptionsMenu later supplies the search view, which the tab listener reads to reapply the
 * current query. Supervisor buses are fetched asynchronously into the buses list on creation and
 * on refresh. showTrip and showAllocateTimetable open detail screens in the activity's main
 * container.
 */
package com.pelritro.parent.view.route.parentmenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.allocatetimetable.AllocateTimetableFragment;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.parentmenu.adapter.ParentRouteMenuAdapter2;
import com.pelritro.parent.view.route.parentmenu.adapter.ParentRouteMenuAdapter2.TripMenu;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import util.TextInputUtil;

public class ParentRouteMenuFragment extends Fragment implements ParentRouteMenuView {

    /**
     * Created once in onCreateView for the first tab; tab changes switch its menu rather than
     * replacing it.
     */
    public ParentRouteMenuAdapter2 adapter;

    public TabLayout tabLayout;

    private RecyclerView.LayoutManager layoutManager;

    private ParentRouteMenuPresenter presenter;

    /*
         table search
      */
    private MenuItem searchItem;
    private SearchView searchView;
    private ProgressBar progressBar;

    /*
        table search
     */
    private SearchView fprm_search_allocate;

    private boolean otherChosen = false;

    //recycler view will hold the list of trips
    public RecyclerView recyclerView;

    /**
     * Replaced with a new list each time the supervisor bus request returns; empty until then.
     */
    public ArrayList<SuperBus> buses = new ArrayList<>();
    private MenuItem refreshView;
    private TextView feedback;


    /*
    *   Creates the recycler view
    *   @param v Fragment view
    * */
    private void buildRecyclerView( View v ){
        recyclerView = v.findViewById( R.id.fprm_recycler_view );
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the view itself,
        // so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);




        // Alternating rows for these themes, a divider for the others
        if(getString( R.string.app_name ).equals(AppConstants.VENTURA) || getString( R.string.app_name ).equals(AppConstants.WILLUNGA) ) {

            AlternatingItemDecoration alternatingItemDecoration = new AlternatingItemDecoration();

            recyclerView.addItemDecoration(alternatingItemDecoration);

        } else {
            // add the divider drawable as item decoration
            TextInputUtil.addDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider), recyclerView);
        }

        layoutManager = new LinearLayoutManager( getContext() );
        recyclerView.setLayoutManager( (LinearLayoutManager) layoutManager );
        recyclerView.setAdapter( adapter );

    }

    /**
     * Selects the tab whose text equals the title for the given menu, which fires the tab listener
     * and so switches the adapter. The RUNS and SUPERVISOR_ROUTES tabs are removed in
     * onCreateView, so those cases match nothing and leave the selection unchanged.
     */
    public void changeTab(TripMenu currentMenu) {
        switch (currentMenu){
            case ROUTES:

                for(int i = 0; i<tabLayout.getTabCount();i++)

                    if(tabLayout.getTabAt(i).getText().equals( getString(R.string.vmtc_title_trips) ) ) {
                        tabLayout.getTabAt(i).select();
                    }

                break;

            case FAVOURITES:

                for(int i = 0; i<tabLayout.getTabCount();i++)
                    if(tabLayout.getTabAt(i).getText().equals( getString(R.string.vmtc_title_favourites) ) ) {
                        tabLayout.getTabAt(i).select();
                    }
                break;

            case RUNS:

                for(int i = 0; i<tabLayout.getTabCount();i++)
                    if(tabLayout.getTabAt(i).getText().equals( getString(R.string.vmtc_title_runs) ) ){
                        tabLayout.getTabAt(i).select();
                    }
                break;

            case SUPERVISOR_ROUTES:

                for(int i = 0; i<tabLayout.getTabCount();i++)
                    if(tabLayout.getTabAt(i).getText().equals( getString(R.string.vmtc_title_superviser_trips) ) ) {
                        tabLayout.getTabAt(i).select();
                    }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate( R.layout.fragment_parent_route_menu, container, false );

        progressBar = view.findViewById( R.id.fprm_progress_bar );
        feedback    = view.findViewById( R.id.fprm_feedback_text_view );

        // get tab layout
        tabLayout = (TabLayout) view.findViewById(R.id.fprm_tab_layout);
        feedback.setVisibility( View.GONE );

        // remove supervisor buses tabs
        int i = 0;
        // Tabs are collected first and removed afterwards, because removing inside the loop would
        // shift later tabs down and skip the one after each removal.
        ArrayList<TabLayout.Tab> removeTabs = new ArrayList<>();
        while ( i< tabLayout.getTabCount()) {

            TabLayout.Tab tab = tabLayout.getTabAt( i );

            if(tab.getText().equals(getString(R.string.vmtc_title_runs)) || tab.getText().equals(getString(R.string.vmtc_title_superviser_trips)))
                removeTabs.add(tab);

            i++;
        }

        for(TabLayout.Tab tab : removeTabs) {
            tabLayout.removeTab(tab);
        }


        // With no cached favourites, the first two tabs get fixed literal labels and the first tab
        // is selected; this assumes at least two tabs remain after the removals. The select
        // happens before the listener below is attached, so it does not touch the adapter or
        // search view, which are not set yet.
        if( APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length == 0) {
            tabLayout.getTabAt(0).setText( "All Routes");
            tabLayout.getTabAt(1).setText( "Favourites");

            tabLayout.getTabAt(0).select();
        }

        // add listener to tab layout
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            // Maps the selected tab's text back to a menu, clears Globals.allocatingBus, then
            // reapplies the current query. Text that matches no title leaves the adapter's menu
            // unchanged but still refilters.
            @Override  public void onTabSelected( TabLayout.Tab tab) {
                // detect which tab was selected and inform the recycler view
                if (tab.getText().equals(getString(R.string.vmtc_title_trips))) adapter.changeMenuTo(TripMenu.ROUTES);
                else if (tab.getText().equals(getString(R.string.vmtc_title_favourites))) adapter.changeMenuTo(TripMenu.FAVOURITES);
                else if (tab.getText().equals(getString(R.string.vmtc_title_runs))) adapter.changeMenuTo(TripMenu.RUNS);
                else if (tab.getText().equals(getString(R.string.vmtc_title_superviser_trips))) adapter.changeMenuTo(TripMenu.SUPERVISOR_ROUTES);

                // filter recycler view according to search query
                Globals.allocatingBus = null;
                // searchView is assigned only in onCreateOptionsMenu, so tab changes rely on the
                // options menu having been created first.
                adapter.getFilter().filter( searchView.getQuery() );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // determine tab to be selected
        TabLayout.Tab  tab = tabLayout.getTabAt(0);

        // determine adapter by checking tab name
        if      ( tab.getText().equals(getString(R.string.vmtc_title_trips) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.ROUTES, this );
        else if ( tab.getText().equals(getString(R.string.vmtc_title_favourites) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.FAVOURITES, this );
        else if ( tab.getText().equals(getString(R.string.vmtc_title_runs) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.RUNS, this );
        else if ( tab.getText().equals(getString(R.string.vmtc_title_superviser_trips) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.SUPERVISOR_ROUTES, this );
            // no known tab name, fall back to normal trips
        else adapter = new ParentRouteMenuAdapter2(TripMenu.ROUTES, this );



        // The adapter's starting menu comes from the text of the first remaining tab, falling back
        // to ROUTES when that text matches no title. buildRecyclerView must come after that choice
        // because it attaches the adapter field.
        buildRecyclerView(view);

        return view;
    }

    @Override
    public void showError(String errorMessage) {
        //show error dialog
        if (getContext() == null) return;
        // The getContext check above matters here: a detached fragment has no context to theme the
        // dialog with.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AppAlertDialog));
        builder.setTitle( R.string.error);
        builder.setMessage(errorMessage)
                .setPositiveButton("Dismiss", ( dialog, which) -> {
                });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public void showError(String title, String msg) {
        if (getActivity() == null) return;
        // Posted to the UI thread so this overload can be called from a background callback; a
        // null activity at call time means nothing is shown.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(
                        new ContextThemeWrapper(getContext(), R.style.AppAlertDialog));
                // Setting Dialog Message
                alertDialog.setMessage(msg);
                // Setting Dialog Title
                alertDialog.setTitle(title);
                // Setting OK Button
                alertDialog.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                // Showing Alert Message
                alertDialog.create().show();
            }
        });
    }

    @Override
    public void showLoading() {
        // progressBar is found in onCreateView, so loading calls are valid only once the view
        // exists.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility( View.GONE );
    }

    @Override
    public void showFeedbackNoTrips() { }

    public void showTrip( Trip toShow ){
        // Requires a MainActivity host. The caller's Trip object itself gets its isType changed
        // before it is handed to the map fragment.
        MainActivity activity = (MainActivity)getActivity();
        toShow.isType = 1;
        activity.showOnMainContainer(RouteMapFragment.newInstance(toShow));
    }

    @Override
    public void showTrips(Trip[] trips) {
    }

    /*
        Retrieves the supervisor buses asynchronously
     */
    private void getBusData() {
        APIHandler api = APIHandler.getSingletonInstance();
        // An empty result listener is set on the shared handler before the request; only the bus
        // listener below acts on the response.
        api.setResultListener(resp -> {
        });
        api.setGetSupervisorBusesListener(busesArray -> {
            // The received array is copied into a new list that replaces the field, so any code
            // holding the old list reference does not see the update.
            buses = new ArrayList<>(Arrays.asList(busesArray));
        });
        api.getSupervisorBuses();
    }

    // refreshes the trips and the supervisor buses
    private boolean onRefreshClicked(MenuItem item) {
        // Refreshes the adapter's trips and re-requests supervisor buses; returning true marks the
        // menu click as handled.
        adapter.refresh();

        getBusData();

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // get bus data
        getBusData();

        // getBusData runs before super.onCreate, so the bus request starts as soon as the fragment
        // is created. setHasOptionsMenu makes onCreateOptionsMenu run, which creates the search
        // view the tab listener needs.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater){
        //inflate the menu resource with the search icon
        inflater.inflate(R.menu.menu_favourite, menu);

        // search item
        searchItem = menu.findItem(R.id.action_search);
        // search view
        searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // set the IME action
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query turns searching off and redraws the unfiltered list instead of
                // filtering with an empty string. Returning false keeps the default SearchView
                // handling.
                if(s.equals( "" )) {
                    adapter.isSearching = false;
                    adapter.notifyDataSetChanged();
                }
                else {
                    adapter.isSearching = true;
                    adapter.getFilter().filter( s );
                }
                return false;
            }
        });

        // on exiting the search refresh the list
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search resets searching and redraws the full list. Returning false
                // lets the SearchView carry out its usual clear and collapse.
                adapter.isSearching = false;
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        // After the parent call, the search item is made visible and the navigation bar shadow is
        // hidden each time the menu is built; the cast requires a MainActivity host.
        super.onCreateOptionsMenu(menu, inflater);

        // show the search
        searchItem.setVisible(true);

        // hide navigation shadow
        ((MainActivity)getActivity()).hideNavBarShadow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        MainActivity activity = (MainActivity)getActivity();

        // The shadow comes back while this fragment is hidden. When it is shown again, the title
        // is reset to Routes and the shadow is hidden.
        if(hidden)
        {
            activity.showNavBarShadow();
        }
        else {
            getActivity().setTitle( "Routes" );
            activity.hideNavBarShadow();
        }
    }

    @Override
    public void onResume() {
        // The toolbar's navigation icon is cleared on every resume, after super.onResume.
        super.onResume();
        ((MainActivity)requireActivity()).toolbar.setNavigationIcon( null );
    }

    public void showAllocateTimetable( TripScheduleTimetable[] timetables, int timetableIndex, int superviserIndex){

        // The three values pass unchanged to AllocateTimetableFragment.newInstance, and the new
        // fragment opens in the main container; requireActivity throws if the fragment is
        // detached.
        MainActivity activity = (MainActivity)requireActivity();
        activity.showOnMainContainer( AllocateTimetableFragment.newInstance(timetables,timetableIndex, superviserIndex ));
    }

}
