/*
 * Turns bottom-tab selections into calls on a TabBarFragment's display methods by switching on the
 * item id, whose values match TabBarFragment's id constants. It remembers the last id handled, so
 * reselecting the current tab does nothing, except for Menu. Returning true lets the bar mark the
 * item selected, while false leaves the previous highlight.
 */
package com.pelritro.parent.view.main.listener;

import android.view.MenuItem;

import com.pelritro.parent.view.main.TabBarFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainTabBarOnNavigationItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Starts at 0, which no id constant uses, so the first selection, including the initial
     * setSelectedItemId, always dispatches.
     */
    private int selectedMenuItemId;
    private TabBarFragment view;

    public MainTabBarOnNavigationItemSelectedListener(TabBarFragment view) {
        this.selectedMenuItemId = 0;
        this.view = view;
    }

    @Override // BottomNavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        // 8 is MENU_ID, which always passes so that each tap toggles the drawer. The id is stored
        // even for Menu, so after Home (2) and then Menu, tapping the still-highlighted Home calls
        // displayHomeFragment again.
        if (item.getItemId() == selectedMenuItemId && item.getItemId() != 8) {
            return false;
        }
        selectedMenuItemId = item.getItemId();
        switch (item.getItemId()) {
            case 1:
                view.displayParentRouteMenuFragment();
                return true;
            case 2:
                view.displayHomeFragment();
                return true;
            case 3:
                view.displayFavouriteRoutesFragment();
                return true;
            case 4:
                view.displayStudentsFragment();
                return true;
            case TabBarFragment.BUSES_ID /* 5 */:
                view.displayBusesFragment();
                return true;
            case TabBarFragment.SCAN_ID /* 6 */:
                view.displayScanFragment();
                return true;
            case TabBarFragment.WAITING_ID /* 7 */:
                view.displayWaitingFragment();
                return true;
            case TabBarFragment.MENU_ID /* 8 */:
                view.displayDrawerMenu();
                // False keeps Menu from being highlighted, because it toggles the drawer rather
                // than showing a screen.
                return false;
            case TabBarFragment.TIMETABLE_ID /* 9 */:
                view.displayTimetableStops();
                return true;
            case TabBarFragment.BOOKING_ID /* 10 */:
                view.displayBookingFragment();
                return true;
            case 11:
                view.displayTapOnFragment();
                return true;
            default:
                return false;
        }
    }
}
