package com.pelritro.parent.view.route.parentmenu;

import B2.d_2;
import B2.g;

import L4.o_2;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.M_2;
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
import com.google.android.material.tabs.TabLayout;

import f.h_2;

import java.util.ArrayList;
import java.util.Arrays;

import m.X0_2;
import m.Y0_2;

import util.TextInputUtil;

/**
 * Route list screen: the selected tab decides which list the adapter shows, and the search view
 * filters it.
 */
public class ParentRouteMenuFragment extends Fragment implements ParentRouteMenuView {

    public ParentRouteMenuAdapter2 adapter;

    public TabLayout tabLayout;

    private M_2 layoutManager;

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

    public ArrayList<SuperBus> buses = new ArrayList<>();
    private MenuItem refreshView;
    private TextView feedback;


    /*
    *   Creates the recycler view
    *   @param v Fragment view
    * */
    private void buildRecyclerView( View v ){
        recyclerView = v.findViewById( R.id.recyclerView );
        recyclerView.setHasFixedSize(true);




        // Alternating rows for these themes, a divider for the others
        if(getString( R.string.RouteListPattern ).equals(AppConstants.VENTURA) || getString( R.string.RouteListPattern ).equals(AppConstants.WILLUNGA) ) {

            AlternatingItemDecoration alternatingItemDecoration = new AlternatingItemDecoration();

            recyclerView.g(alternatingItemDecoration);

        } else {
            // add the divider drawable as item decoration
            TextInputUtil.addDivider(F.a_2.b(getContext(), R.drawable.divider), recyclerView);
        }

        layoutManager = new LinearLayoutManager( getContext() );
        recyclerView.setLayoutManager( (LinearLayoutManager) layoutManager );
        // The adapter must already exist, which is why onCreateView creates it before calling
        // this.
        recyclerView.setAdapter( adapter );

    }

    /**
     * Selects tabs by comparing titles with these strings. A menu whose tab was removed in
     * onCreateView matches nothing, so the call changes nothing.
     */
    public void changeTab(TripMenu currentMenu) {
        switch (currentMenu){
            case ROUTES:

                for(int i = 0; i<tabLayout.getTabCount();i++)

                    if(tabLayout.f(i).b.equals( getString(R.string.vmtc_title_trips) ) ) {
                        tabLayout.f(i).a();
                    }

                break;

            case FAVOURITES:

                for(int i = 0; i<tabLayout.getTabCount();i++)
                    if(tabLayout.f(i).b.equals( getString(R.string.vmtc_title_favourites) ) ) {
                        tabLayout.f(i).a();
                    }
                break;

            case RUNS:

                for(int i = 0; i<tabLayout.getTabCount();i++)
                    if(tabLayout.f(i).b.equals( getString(R.string.vmtc_title_runs) ) ){
                        tabLayout.f(i).a();
                    }
                break;

            case SUPERVISOR_ROUTES:

                for(int i = 0; i<tabLayout.getTabCount();i++)
                    if(tabLayout.f(i).b.equals( getString(R.string.vmtc_title_superviser_trips) ) ) {
                        tabLayout.f(i).a();
                    }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate( R.layout.f_2_route_menu, container, false );

        progressBar = view.findViewById( R.id.progressBar );
        feedback    = view.findViewById( R.id.feedbackText );

        // get tab layout
        tabLayout = (TabLayout) view.findViewById(R.id.f_route_menu_tabs);
        feedback.setVisibility( View.GONE );

        // remove supervisor buses tabs
        int i = 0;
        // Matches are collected first and removed in a second pass, so removing entries does not
        // disturb the walk by index.
        ArrayList<g> removeTabs = new ArrayList<>();
        while ( i< tabLayout.getTabCount()) {

            g tab = tabLayout.f( i );

            if(tab.b.equals(getString(R.string.vmtc_title_runs)) || tab.b.equals(getString(R.string.vmtc_title_superviser_trips)))
                removeTabs.add(tab);

            i++;
        }

        for(g tab : removeTabs) {
            if (tab.f != tabLayout) {
                throw new IllegalArgumentException("Tab does not belong to this TabLayout.");
            }
            int position = tab.d;
            g selectedTab = tabLayout.p;
            // The selection is noted before removal; it counts as 0 when nothing is selected.
            int selectedPosition = selectedTab != null ? selectedTab.d : 0;
            tabLayout.h(position);
            ArrayList tabs = tabLayout.o;
            g removedTab = (g) tabs.remove(position);
            int newIndicatorPosition = -1;
            g newSelectedTab = null;
            if (removedTab != null) {
                // reset the removed tab and give it back to the pool
                removedTab.f = null;
                removedTab.g = null;
                removedTab.a = null;
                removedTab.h = -1;
                removedTab.b = null;
                removedTab.c = null;
                removedTab.d = -1;
                removedTab.e = null;
                TabLayout.f0.c(removedTab);
            }
            // shift the positions of the following tabs
            int size = tabs.size();
            // Every later entry is renumbered to its new index, and tabLayout.n becomes the new
            // index of whichever entry carried that value, or -1 if none did.
            for (int j = position; j < size; j++) {
                if (((g) tabs.get(j)).d == tabLayout.n) {
                    newIndicatorPosition = j;
                }
                ((g) tabs.get(j)).d = j;
            }
            tabLayout.n = newIndicatorPosition;
            // If the removed entry was selected, the one before it is selected, or the first. If
            // nothing is left, null is passed.
            if (selectedPosition == position) {
                if (!tabs.isEmpty()) {
                    position--;
                    newSelectedTab = (g) tabs.get(Math.max(0, position));
                }
                tabLayout.i(newSelectedTab);
            }
        }


        // With no favourites, the first two tabs get fixed titles and the first is selected. At
        // least two tabs must remain after the removals.
        if( APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length == 0) {
            tabLayout.f(0).b( "All Routes");
            tabLayout.f(1).b( "Favourites");

            tabLayout.f(0).a();
        }

        // add listener to tab layout
        d_2 tabSelectedListener = new d_2() {

            @Override  public void onTabSelected( g tab) {
                // detect which tab was selected and inform the recycler view
                if (tab.b.equals(getString(R.string.vmtc_title_trips))) adapter.changeMenuTo(TripMenu.ROUTES);
                else if (tab.b.equals(getString(R.string.vmtc_title_favourites))) adapter.changeMenuTo(TripMenu.FAVOURITES);
                else if (tab.b.equals(getString(R.string.vmtc_title_runs))) adapter.changeMenuTo(TripMenu.RUNS);
                else if (tab.b.equals(getString(R.string.vmtc_title_superviser_trips))) adapter.changeMenuTo(TripMenu.SUPERVISOR_ROUTES);

                // filter recycler view according to search query
                Globals.allocatingBus = null;
                adapter.getFilter().filter( searchView.getQuery() );
            }

            @Override
            public void onTabUnselected(g tab) {}

            @Override
            public void onTabReselected(g tab) {}
        };
        // The listener is added only if it is not already in the list, so it cannot fire twice for
        // one selection.
        ArrayList selectedListeners = tabLayout.b0;
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }

        // determine tab to be selected
        g  tab = tabLayout.f(0);

        // determine adapter by checking tab name
        if      ( tab.b.equals(getString(R.string.vmtc_title_trips) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.ROUTES, this );
        else if ( tab.b.equals(getString(R.string.vmtc_title_favourites) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.FAVOURITES, this );
        else if ( tab.b.equals(getString(R.string.vmtc_title_runs) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.RUNS, this );
        else if ( tab.b.equals(getString(R.string.vmtc_title_superviser_trips) ) ) adapter = new ParentRouteMenuAdapter2(TripMenu.SUPERVISOR_ROUTES, this );
            // no known tab name, fall back to normal trips
        else adapter = new ParentRouteMenuAdapter2(TripMenu.ROUTES, this );



        // Must come after the adapter is created, because buildRecyclerView attaches it.
        buildRecyclerView(view);

        return view;
    }

    @Override
    public void showError(String errorMessage) {
        //show error dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AppAlertDialog));
        builder.setTitle( R.string.dialogView_error);
        builder.setMessage(errorMessage)
                .setPositiveButton("Dismiss", ( dialog, which) -> {
                });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public void showError(String title, String msg) {
        // Posts to the UI thread so it can be called from threads other than the UI thread.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                o_2 alertDialog = new o_2(
                        new ContextThemeWrapper(getContext(), R.style.AppAlertDialog));
                h_2 params = (h_2) alertDialog.o;
                // Setting Dialog Message
                params.f = msg;
                // Setting Dialog Title
                params.d = title;
                // Setting OK Button
                alertDialog.e("Confirm", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                // Showing Alert Message
                alertDialog.a().show();
            }
        });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility( View.GONE );
    }

    @Override
    public void showFeedbackNoTrips() { }

    public void showTrip( Trip toShow ){
        MainActivity activity = (MainActivity)getActivity();
        // This changes the trip object passed in, not a copy made here.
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
        // A no-op result listener replaces the shared one, so no previously set handler reacts to
        // this request's reply.
        api.setResultListener(resp -> {
        });
        api.setGetSupervisorBusesListener(busesArray -> {
            // The whole list is replaced when the reply arrives; until then buses keeps its
            // earlier contents, which start out empty.
            buses = new ArrayList<>(Arrays.asList(busesArray));
        });
        api.getSupervisorBuses();
    }

    // refreshes the trips and the supervisor buses
    private boolean onRefreshClicked(MenuItem item) {
        adapter.refresh();

        getBusData();

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // get bus data
        getBusData();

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

        searchView.setOnQueryTextListener(new Y0_2() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query ends searching and redraws without filtering; any other text runs
                // the filter.
                if(s.equals( "" )) {
                    adapter.isSearching = false;
                    adapter.notifyDataSetChanged();
                }
                else {
                    adapter.isSearching = true;
                    adapter.getFilter().filter( s );
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        // on exiting the search refresh the list
        searchView.setOnCloseListener(new X0_2() {
            @Override
            public boolean onClose() {
                adapter.isSearching = true;
                adapter.notifyDataSetChanged();
                return false;
            }
        });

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

        // The shadow is shown while this screen is hidden and hidden while it shows, matching
        // onCreateOptionsMenu.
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
        // The toolbar navigation icon is cleared every time the screen resumes.
        super.onResume();
        ((MainActivity)requireActivity()).toolbar.setNavigationIcon( null );
    }

    /**
     * The indexes are passed through without bounds checks against timetables.
     */
    public void showAllocateTimetable( TripScheduleTimetable[] timetables, int timetableIndex, int superviserIndex){

        MainActivity activity = (MainActivity)requireActivity();
        activity.showOnMainContainer( AllocateTimetableFragment.newInstance(timetables,timetableIndex, superviserIndex ));
    }

}
