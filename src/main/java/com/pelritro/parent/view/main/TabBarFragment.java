/*
 * Hosts the main screen's bottom tab bar and swaps the child screen shown below it. onCreate picks
 * the starting tab. onCreateView builds the menu items and hands selections to
 * MainTabBarOnNavigationItemSelectedListener, which calls back into the public display methods.
 * Each display method sets the activity title and selectedView, then goes through
 * replaceInnerFragment, which stores each child screen in the child fragment manager under a fixed
 * tag and afterwards only hides or shows it, so a screen keeps its state between tab switches.
 * currentTag names the visible child and is shared by the switching, hidden-state forwarding and
 * lookup code.
 */
package com.pelritro.parent.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.request.LogCustomAction;
import com.pelritro.parent.model.api.response.LoginUserResp;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.barcodescanner.BarcodeScannerFragment;
import com.pelritro.parent.view.booking.AllBookingsFragment;
import com.pelritro.parent.view.buses.BusesFragment;
import com.pelritro.parent.view.main.listener.MainTabBarOnNavigationItemSelectedListener;
import com.pelritro.parent.view.peoplecount.PeopleCountFragment;
import com.pelritro.parent.view.route.favourites.FavouriteRoutesFragment;
import com.pelritro.parent.view.route.menu.RouteMenuFragment;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;
import com.pelritro.parent.view.stoptimetable.StopTimetableFragment;
import com.pelritro.parent.view.student.menu.StudentsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class TabBarFragment extends Fragment {


    public BottomNavigationView tabBar;
    private DrawerLayout drawerLayout;

    /**
     * Menu item ids, which double as the values MainTabBarOnNavigationItemSelectedListener
     * switches on, so each one must stay unique and match that switch.
     */
    public static final int ROUTE_ID = 1;
    public static final int HOME_ID = 2;
    public static final int FAV_ID = 3;
    public static final int STUDENTS_ID = 4;
    public static final int BUSES_ID = 5;
    public static final int SCAN_ID = 6;
    public static final int WAITING_ID = 7;
    public static final int MENU_ID = 8;
    public static final int TIMETABLE_ID = 9;
    public static final int BOOKING_ID = 10;
    public static final int TAP_ON_ID = 11;

    /**
     * Both are created once in onCreate and reused: the first display adds them under their tag,
     * and later displays show that same added instance.
     */
    private StudentsFragment studentsFragment;
    private AllBookingsFragment bookingFragment;

    /**
     * Id of the screen last displayed. onCreate sets it to HOME_ID or FAV_ID, and onCreateView
     * reads it to choose the first selected tab.
     */
    public int selectedView;
    /**
     * Tag of the visible child fragment; replaceInnerFragment hides whatever is stored under it
     * and onHiddenChanged forwards to it. It stays empty until onCreate sets it.
     */
    private String currentTag = "";
    /**
     * Keys under which each screen is stored in the child fragment manager. Display methods find
     * an existing screen by its tag, so the tags must stay distinct.
     */
    private static String HOMETAG = "HOME_TAG";
    private static String FAVTAG = "FAV_TAG";
    private static String STUDENTSTAG = "STUDENTS_TAG";
    private static String BUSESTAG = "BUSES_TAG";
    private static String SCANTAG = "SCAN_TAG";
    private static String WAITINGTAG = "WATIING_TAG";
    private static String ROUTESTAG = "ROUTES_TAG";
    private static String TIMETABLETAG = "TIMETABLE_TAG";
    private static String BOOKINGTAG = "BOOKING_TAG";
    private static String TAPONTAG = "TAP_ON_TAG";


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment does not call onHiddenChanged on its children, so the change is
        // forwarded to the visible child alone. A null result means nothing has been added under
        // currentTag yet.
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(currentTag);
        if (childFragment != null) {
            childFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        studentsFragment = new com.pelritro.parent.view.student.menu.StudentsFragment();
        bookingFragment = new AllBookingsFragment();

        // Home is the default and stays the start tab when no login response is held.
        selectedView = HOME_ID;
        currentTag = HOMETAG;

        LoginUserResp loginUserResp = APIHandler.getSingletonInstance().loginUserResp;

        if (loginUserResp == null) {
            return;
        }

        // A non-empty favouriteTrips array makes Favourites the start tab; a null or empty array
        // keeps Home.
        if (loginUserResp.favouriteTrips != null && loginUserResp.favouriteTrips.length > 0) {
            selectedView = FAV_ID;
            currentTag = FAVTAG;
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        APIHandler.getSingletonInstance();

        View tabBarView = inflater.inflate(R.layout.fragment_tabbar_main, container, false);

        tabBar = (BottomNavigationView) tabBarView.findViewById(R.id.nav_tab_bar_view);

        // Selecting an item, including through the setSelectedItemId call below, runs this
        // listener, which calls back into this fragment's display methods.
        MainTabBarOnNavigationItemSelectedListener mainTabBarOnNavigationItemSelectedListener = new MainTabBarOnNavigationItemSelectedListener(this);

        tabBar.setOnNavigationItemSelectedListener(mainTabBarOnNavigationItemSelectedListener);
        tabBar.setLabelVisibilityMode(2);

        // Items are added in tab order, using the id constants as item ids. Home, Favourite and
        // Menu are always added, while Students and Tap On depend on their AppConstants checks. No
        // items are added here for ROUTE_ID, BUSES_ID, SCAN_ID, WAITING_ID, TIMETABLE_ID or
        // BOOKING_ID.
        Menu menu = tabBar.getMenu();
        menu.add(Menu.NONE, HOME_ID, Menu.NONE, "Home")
                .setIcon(R.drawable.bar_home);
        menu.add(Menu.NONE, FAV_ID, Menu.NONE, "Favourite")
                .setIcon(R.drawable.bar_fav);
        if (AppConstants.shouldShowStudentsTab()) {
            menu.add(Menu.NONE, STUDENTS_ID, Menu.NONE, "Students")
                    .setIcon(R.drawable.bar_students);
        }
        if (AppConstants.showTapOnNFC()) {
            menu.add(Menu.NONE, TAP_ON_ID, Menu.NONE, "Tap On")
                    .setIcon(R.drawable.nfcicon);
        }
        menu.add(Menu.NONE, MENU_ID, Menu.NONE, "Menu")
                .setIcon(R.drawable.bar_menu);

        // Select the starting tab (favourites if the user has any, otherwise home)
        tabBar.setSelectedItemId(selectedView);
        // The drawer lives in the host activity's layout, so it is looked up there; in this class
        // only displayDrawerMenu uses it.
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);

        return tabBarView;
    }

    /**
     * Makes the screen under newTag the visible child in one transaction. newFragment is added
     * only when nothing is stored under newTag yet; otherwise the stored fragment is shown and
     * newFragment is ignored. Example: from Home, switching to Favourites the first time hides
     * HOME_TAG and adds the new fragment as FAV_TAG. Switching back then hides FAV_TAG and shows
     * the existing HOME_TAG fragment without making a new instance.
     */
    private void replaceInnerFragment(Fragment newFragment, String newTag) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag(currentTag);
        if (currentFragment != null) {
            // When newTag equals currentTag, this hides the fragment and the code below shows it
            // again; the operations run in order, so it ends visible.
            transaction.hide(currentFragment);
        }
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(newTag);

        if (inactiveFragment == null) {
            // The fragment goes into this fragment's own container, so child screens sit inside
            // the tab bar layout.
            transaction.add(R.id.tabbar_fragment_container, newFragment, newTag);
        } else {
            transaction.show(inactiveFragment);
        }

        // Commit immediately, without adding to the back stack
        transaction.commitNow();
        // currentTag changes only after the commit call returns.
        currentTag = newTag;
    }

    /**
     * Creates a ParentRouteMenuFragment on first display and reuses the stored one after that; the
     * other tag-lookup display methods below follow the same pattern.
     */
    public void displayParentRouteMenuFragment() {
        getActivity().setTitle(R.string.PARENT_ROUTES);
        selectedView = ROUTE_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(ROUTESTAG);
        if (inactiveFragment == null) {
            ParentRouteMenuFragment routesFragment = new ParentRouteMenuFragment();
            replaceInnerFragment(routesFragment, ROUTESTAG);
        } else {
            replaceInnerFragment(inactiveFragment, ROUTESTAG);
        }
    }

    /**
     * The Home screen is a RouteMenuFragment and is also the default start tab chosen in onCreate.
     */
    public void displayHomeFragment() {
        getActivity().setTitle(R.string.HOME);
        selectedView = HOME_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(HOMETAG);
        if (inactiveFragment == null) {
            RouteMenuFragment homeFragment = new RouteMenuFragment();
            replaceInnerFragment(homeFragment, HOMETAG);
        } else {
            replaceInnerFragment(inactiveFragment, HOMETAG);
        }
    }

    public void displayFavouriteRoutesFragment() {
        getActivity().setTitle(R.string.FAVOURITE);
        selectedView = FAV_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(FAVTAG);
        if (inactiveFragment == null) {
            FavouriteRoutesFragment favouriteRoutesFragment = new FavouriteRoutesFragment();
            replaceInnerFragment(favouriteRoutesFragment, FAVTAG);
        } else {
            replaceInnerFragment(inactiveFragment, FAVTAG);
        }
    }

    /**
     * Passes the instance made in onCreate rather than looking up the tag first. If a fragment is
     * already stored under STUDENTS_TAG, such as one restored by the fragment manager, that one is
     * shown and the onCreate instance goes unused.
     */
    public void displayStudentsFragment() {
        getActivity().setTitle(R.string.STUDENTS_CAP);
        selectedView = STUDENTS_ID;
        replaceInnerFragment(studentsFragment, STUDENTSTAG);
    }

    /**
     * Follows the same pattern as displayStudentsFragment, using the AllBookingsFragment made in
     * onCreate.
     */
    public void displayBookingFragment() {
        getActivity().setTitle(R.string.BOOKINGS);
        selectedView = BOOKING_ID;
        replaceInnerFragment(bookingFragment, BOOKINGTAG);
    }

    public void displayTapOnFragment() {
        getActivity().setTitle(R.string.TAP_ON);
        selectedView = TAP_ON_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(TAPONTAG);
        if (inactiveFragment == null) {
            TapOnFragment tapOnFragment = new TapOnFragment();
            replaceInnerFragment(tapOnFragment, TAPONTAG);
        } else {
            replaceInnerFragment(inactiveFragment, TAPONTAG);
        }
    }

    public void displayBusesFragment() {
        getActivity().setTitle(R.string.BUSES);
        selectedView = BUSES_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(BUSESTAG);
        if (inactiveFragment == null) {
            BusesFragment busesFragment = new BusesFragment();
            replaceInnerFragment(busesFragment, BUSESTAG);
        } else {
            replaceInnerFragment(inactiveFragment, BUSESTAG);
        }
    }

    public void displayScanFragment() {
        getActivity().setTitle(R.string.SCAN);
        selectedView = SCAN_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(SCANTAG);

        if (inactiveFragment == null) {
            BarcodeScannerFragment barcodeScannerFragment = new BarcodeScannerFragment();
            replaceInnerFragment(barcodeScannerFragment, SCANTAG);
        } else {
            replaceInnerFragment(inactiveFragment, SCANTAG);
        }
    }

    /**
     * Builds the PeopleCountFragment once with the WAITING type and reuses it from its tag
     * afterwards.
     */
    public void displayWaitingFragment() {
        getActivity().setTitle(R.string.PEOPLE_COUNT);
        selectedView = WAITING_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(WAITINGTAG);

        if (inactiveFragment == null) {
            PeopleCountFragment peopleCountFragment = new PeopleCountFragment(PeopleCountFragment.PeopleCountType.WAITING, -1, "", -1, null, null);
            replaceInnerFragment(peopleCountFragment, WAITINGTAG);
        }
        else {
            replaceInnerFragment(inactiveFragment, WAITINGTAG);
        }
    }

    public void displayTimetableStops() {
        getActivity().setTitle(R.string.STOP_TIMETABLE);
        selectedView = TIMETABLE_ID;
        Fragment inactiveFragment = getChildFragmentManager().findFragmentByTag(TIMETABLETAG);

        if (inactiveFragment == null) {
            StopTimetableFragment stopsFragment = new StopTimetableFragment();
            replaceInnerFragment(stopsFragment, TIMETABLETAG);
        } else {
            replaceInnerFragment(inactiveFragment, TIMETABLETAG);
        }
    }

    /**
     * Toggles the side drawer at the END edge and logs which way it went, based on whether the
     * drawer was open before the call. onCreateView must have run first so that drawerLayout is
     * set.
     */
    public void displayDrawerMenu() {
        // Open/close drawer
        boolean drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.END);
        if (drawerOpen) {
            drawerLayout.closeDrawers();
            Globals.logCustomAction(LogCustomAction.SHOW_SIDE_MENU, "Hide side menu");
        }
        else {
            drawerLayout.openDrawer(GravityCompat.END);
            Globals.logCustomAction(LogCustomAction.SHOW_SIDE_MENU, "Show side menu");
        }
    }

    /**
     * Returns the buses screen stored under BUSES_TAG, visible or hidden, or null if it has never
     * been displayed.
     */
    public BusesFragment getBusesFragment() {
        return (BusesFragment) getChildFragmentManager().findFragmentByTag(BUSESTAG);
    }

    /**
     * Does the same lookup for the parent route screen under ROUTES_TAG, returning null until
     * displayParentRouteMenuFragment has run once.
     */
    public ParentRouteMenuFragment getParentRouteMenuFragment() {
        return (ParentRouteMenuFragment) getChildFragmentManager().findFragmentByTag(ROUTESTAG);
    }
}
