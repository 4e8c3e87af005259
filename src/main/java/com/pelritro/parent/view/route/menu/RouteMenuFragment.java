/*
 * Shows the route menu as one RecyclerView whose adapter is swapped between a root list, a school
 * list, a trip list and a charter-trip list as the presenter calls the RouteMenuView methods.
 * menuSelection records which list is showing. Each show method reads it before overwriting it, to
 * choose what the back button does and whether to open a single trip automatically. The chosen
 * back action is kept in backButtonListener, registered again on MainActivity when the fragment
 * resumes or is shown, and cleared when it pauses or is hidden.
 */
package com.pelritro.parent.view.route.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.charter.CharterTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.school.School;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.menu.adapter.CharterTripMenuRecyclerViewAdapter;
import com.pelritro.parent.view.route.menu.adapter.MenuRecyclerViewAdapter;
import com.pelritro.parent.view.route.menu.adapter.RootMenuRecyclerViewAdapter;
import com.pelritro.parent.view.route.menu.adapter.SchoolMenuRecyclerViewAdapter;
import com.pelritro.parent.view.route.menu.adapter.TripMenuRecyclerViewAdapter;

import util.TextInputUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RouteMenuFragment extends Fragment implements RouteMenuView {

    /**
     * The last school list shown, kept so restoreSchoolMenu can rebuild the school menu when
     * backing out of a school's trips.
     */
    private School[] schools = new School[] {};
    /**
     * Holds the root or the school adapter. schoolItemTappedAt and the search listener cast it to
     * SchoolMenuRecyclerViewAdapter, so those paths rely on the school menu being the one on
     * screen.
     */
    private MenuRecyclerViewAdapter adapter;
    private RootMenuRecyclerViewAdapter rootAdapter;
    private TripMenuRecyclerViewAdapter tripAdapter;
    private CharterTripMenuRecyclerViewAdapter charterTripAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RouteMenuPresenter presenter;
    private ProgressBar progressBar;
    private TextView feedback, txtViewGroupCode;
    private MenuItem searchItem;
    private SearchView searchView;
    private MainActivity.BackButtonInterface backButtonListener;
    /**
     * Set to ROOT by showRootMenu, which first runs while the presenter is being built in
     * onCreateView. The show methods compare against it to pick back actions.
     */
    private MenuSelection menuSelection;
    /**
     * categoryTitle is the school menu title reused by restoreSchoolMenu; currentTitle is put back
     * on the activity when the fragment is shown again.
     */
    private String categoryTitle, currentTitle;

    /**
     * Mirrors the search item's visibility so that onCreateOptionsMenu can restore it when the
     * options menu is rebuilt.
     */
    private boolean searchDisplayed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_menu_search, menu);
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // In trip mode the attached adapter may be either the trip adapter or the charter
                // adapter. The code checks which one is current and falls back to any attached
                // adapter that implements Filterable.
                if (menuSelection.equals(MenuSelection.TRIP)) {
                    RecyclerView.Adapter current = recyclerView.getAdapter();
                    if (tripAdapter != null && current == tripAdapter) {
                        tripAdapter.getFilter().filter(newText);
                    } else if (current instanceof Filterable) {
                        ((Filterable) current).getFilter().filter(newText);
                    }
                    return false;
                } else if (menuSelection.equals(MenuSelection.SCHOOL)) {
                    ((SchoolMenuRecyclerViewAdapter) adapter).getFilter().filter(newText);
                    return false;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returns false on submit; filtering has already been applied on each text change.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

        // Reapplies the visibility set by the last menu shown.
        searchItem.setVisible(searchDisplayed);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_menu, container, false);
        progressBar = view.findViewById(R.id.rmf_loading_wheel);
        feedback = view.findViewById(R.id.rmf_feedback);
        txtViewGroupCode = view.findViewById(R.id.rmf_charter_group_code);
        buildRecyclerView(view);
        rootAdapter = new RootMenuRecyclerViewAdapter();
        // Must be built last: its constructor calls retrieveRootMenu, which calls showRootMenu and
        // attaches the root adapter to the recycler view and layout manager created above.
        presenter = new RouteMenuPresenterImpl(this);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MainActivity activity = ((MainActivity) getActivity());
        if (hidden) {
            // Clears the back handler while hidden, so MainActivity's back presses are no longer
            // routed to this menu.
            activity.setOnBackButtonListener(null);
        } else {
            // Shown before the view exists, so there is nothing to restore yet.
            if (getView() == null) {
                return;
            }
            if (presenter == null)
                presenter = new RouteMenuPresenterImpl(this);
            // Sets the presenter's result listener on the shared API handler again, because other
            // code such as CharterLoginDialog's constructor also sets it. The stored back action
            // and title are then restored.
            presenter.onViewDisplay();
            activity.setOnBackButtonListener(backButtonListener);
            getActivity().setTitle(currentTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same re-registration as in onHiddenChanged, so results and back presses reach this
        // fragment after it resumes.
        presenter.onViewDisplay();
        ((MainActivity) getActivity()).setOnBackButtonListener(backButtonListener);
    }

    @Override
    public void showCharterLoginDialog(com.pelritro.parent.model.option.MenuItem menuItem) {
        // A new dialog is built on each tap. Its callback switches the menu to charter trips on
        // success and shows the message inside the dialog on failure.
        CharterLoginDialog dialogBuilder = new CharterLoginDialog(getContext());
        dialogBuilder.setLoginCallback(new CharterLoginDialog.onCharterLogin() {
            @Override
            public void OnCharterLogin(ArrayList<CharterTrip> trips, String charterCode) {
                ((MainActivity) getActivity()).isCharter = true;
                // The group code passed in by the dialog ends up in txtViewGroupCode, via
                // showCharterTripMenu.
                showCharterTripMenu(trips, "Charters", charterCode);
            }

            @Override
            public void OnCharterLoginFailure(String message) {
                dialogBuilder.showError(message);
            }
        });
        dialogBuilder.showDialog();
    }

    @Override
    public void showCharterTripMenu(ArrayList<CharterTrip> trips, String title, String textViewGroupCode) {
        searchView.clearFocus();
        searchItem.setVisible(true);
        searchDisplayed = true;

        txtViewGroupCode.setText(textViewGroupCode);
        txtViewGroupCode.setVisibility(View.VISIBLE);

        // Only an entry from the root sets a back action; re-entering while already in trip mode
        // keeps the existing one.
        if (menuSelection == MenuSelection.ROOT) {
            MainActivity.BackButtonInterface listener = this::retrieveRootFromCharter;
            setBackButtonAction(listener);
        }

        setTitle(title);
        // Charter trips get their own adapter; a tap wraps the chosen item in a Trip before
        // passing it to the presenter.
        charterTripAdapter = new CharterTripMenuRecyclerViewAdapter(trips, this::charterTripItemTappedAt);
        recyclerView.setAdapter(charterTripAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // A single charter trip opens straight on the map, but only when arriving from another
        // mode, so showing the list again while already in TRIP does not reopen it.
        if (trips.size() == 1) {
            if (menuSelection != MenuSelection.TRIP)
                presenter.tripMenuItemTapped(new Trip(trips.get(0)));
        }
        // Assigned after the single-trip check, so that check still sees the previous mode.
        menuSelection = MenuSelection.TRIP;
    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRootMenu(com.pelritro.parent.model.option.MenuItem[] data) {
        // The root has no back action; passing null clears both MainActivity's listener and the
        // stored one.
        setBackButtonAction(null);
        setTitle(getString(R.string.menu_title));

        // searchItem is null until onCreateOptionsMenu has run, so the search state is only
        // touched once it exists.
        if (searchItem != null) {
            searchItem.setVisible(false);
            searchView.clearFocus();
            searchDisplayed = false;
        }
        menuSelection = MenuSelection.ROOT;
        ((MainActivity) getActivity()).isCharter = false;

        if (rootAdapter == null)
            rootAdapter = new RootMenuRecyclerViewAdapter();

        rootAdapter.setMenuItems(data);
        adapter = rootAdapter;
        // The click listener captures this data array, so each position maps to the item that was
        // displayed.
        adapter.setOnItemClickListener(position -> rootItemTappedAt(data, position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showSchoolMenu(School[] schools, String categoryTitle) {

        searchView.clearFocus();
        searchItem.setVisible(true);
        searchDisplayed = true;
        // Entering from the root, or from a trip list (the restoreSchoolMenu path), sets back to
        // return to the root menu. A call made while already in SCHOOL keeps the current back
        // action.
        if (menuSelection == MenuSelection.ROOT) {
            MainActivity.BackButtonInterface listener = this::retrieveRootFromSchool;
            setBackButtonAction(listener);
        } else if (menuSelection == MenuSelection.TRIP) {
            MainActivity.BackButtonInterface listener = this::retrieveRootFromSchoolBack;
            setBackButtonAction(listener);
        }
        menuSelection = MenuSelection.SCHOOL;

        this.categoryTitle = categoryTitle;
        setTitle(categoryTitle);

        this.schools = schools;
        adapter = new SchoolMenuRecyclerViewAdapter(schools);
        adapter.setOnItemClickListener(this::schoolItemTappedAt);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showTrip(Trip data) {
        MainActivity activity = (MainActivity) getActivity();
        data.isType = 1;
        activity.showOnMainContainer(RouteMapFragment.newInstance(data));
    }

    @Override
    public void showTripMenu(Trip[] trips, String title) {
        searchView.clearFocus();
        searchItem.setVisible(true);
        searchDisplayed = true;
        // From the root, back returns to the root; this happens when the presenter picks the only
        // school of a category. From the school list, back rebuilds that list through
        // restoreSchoolMenu.
        if (menuSelection == MenuSelection.ROOT) {
            MainActivity.BackButtonInterface listener = this::retrieveRootFromTrip;
            setBackButtonAction(listener);
        } else if (menuSelection == MenuSelection.SCHOOL) {
            MainActivity.BackButtonInterface listener = this::restoreSchoolMenu;
            setBackButtonAction(listener);
        }

        setTitle(title);
        tripAdapter = new TripMenuRecyclerViewAdapter(new ArrayList<>(Arrays.asList(trips)), this);
        tripAdapter.setOnItemClickListener(this::tripItemTappedAt);
        recyclerView.setAdapter(tripAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // A lone trip is opened on the map at once, after its list has been attached. For example,
        // a category with one school that has one trip goes from the root tap straight to the map.
        if (trips.length == 1) {
            if (menuSelection != MenuSelection.TRIP)
                presenter.tripMenuItemTapped(trips[0]);
        }
        menuSelection = MenuSelection.TRIP;
    }

    private void buildRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.rmf_recycler_view);
        recyclerView.setHasFixedSize(true);
        // The two builds whose app_name matches these constants get alternating row decoration;
        // every other build gets a divider drawable.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA))
            recyclerView.addItemDecoration(new AlternatingItemDecoration());
        else
            TextInputUtil.addDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider), recyclerView);

        // One layout manager instance is shared; each show method sets it again together with the
        // new adapter.
        layoutManager = new LinearLayoutManager(getContext());
    }

    void tripItemTappedAt(int position) {
        presenter.tripMenuItemTapped(tripAdapter.getItemAtPosition(position));
    }

    void charterTripItemTappedAt(int position) {
        presenter.tripMenuItemTapped(new Trip(charterTripAdapter.getItemAtPosition(position)));
    }

    void schoolItemTappedAt(int position) {
        // The cast holds because this listener is only attached in showSchoolMenu, to a
        // SchoolMenuRecyclerViewAdapter.
        presenter.schoolMenuItemTapped(((SchoolMenuRecyclerViewAdapter) adapter).getItemAtPosition(position));
    }

    void retrieveRootFromCharter() {
        presenter.retrieveRootMenu();
        // Also hides the charter group code label, which only showCharterTripMenu makes visible.
        txtViewGroupCode.setVisibility(View.GONE);
    }

    /**
     * Registers the listener on the activity now and keeps it, so onResume and onHiddenChanged can
     * register it again.
     */
    private void setBackButtonAction(MainActivity.BackButtonInterface listener) {
        ((MainActivity) getActivity()).setOnBackButtonListener(listener);
        backButtonListener = listener;
    }

    /**
     * Keeps the title so onHiddenChanged can restore it.
     */
    private void setTitle(String title) {
        getActivity().setTitle(title);
        currentTitle = title;
    }

    void restoreSchoolMenu() {
        // Rebuilds the school menu from the stored list and title; it is registered as the back
        // action when a trip list is opened from the school list.
        showSchoolMenu(schools, categoryTitle);
    }

    private void rootItemTappedAt(com.pelritro.parent.model.option.MenuItem[] data, int position) {
        presenter.rootMenuItemTapped(data[position]);
    }

    /**
     * retrieveRootFromSchool, retrieveRootFromSchoolBack and retrieveRootFromTrip share the same
     * body; a separate method reference is registered for each entry path.
     */
    void retrieveRootFromSchool() {
        presenter.retrieveRootMenu();
    }

    void retrieveRootFromSchoolBack() {
        presenter.retrieveRootMenu();
    }

    void retrieveRootFromTrip() {
        presenter.retrieveRootMenu();
    }

    /**
     * Which list the fragment is showing; it decides back actions and which adapter the search
     * filters.
     */
    public enum MenuSelection {
        ROOT, SCHOOL, TRIP
    }

}
