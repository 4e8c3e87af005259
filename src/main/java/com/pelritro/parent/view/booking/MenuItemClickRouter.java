/*
 * Routes a menu item click to a static handler on one of nine fragment types, casting the stored
 * fragment to the type its index implies. Index 0 goes to BookingFragment and 1 to stop selection
 * on the map. 2 to 8 go to the refresh handlers of the diversions, feedback, route map, show map,
 * stop timetable, students and working stop screens. The handler's boolean is returned as the
 * click result.
 */
package com.pelritro.parent.view.booking;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionMapBookingFragment;
import com.pelritro.parent.view.diversion.DiversionsFragment;
import com.pelritro.parent.view.feedback.FeedbackSelectStudent;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.showmap.ShowMapFragment;
import com.pelritro.parent.view.stoptimetable.StopTimetableFragment;
import com.pelritro.parent.view.student.menu.StudentsFragment;
import com.pelritro.parent.view.workingstop.WorkingStopFragment;

public final class MenuItemClickRouter implements MenuItem.OnMenuItemClickListener {
    /**
     * Typed as a plain Fragment. Its real class must match the index, or the cast in
     * onMenuItemClick throws a ClassCastException.
     */
    public final Fragment fragment;
    public final int index;

    public MenuItemClickRouter(Fragment fragment, int i4) {
        this.index = i4;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.index) {
            case 0:
                return BookingFragment.onMenuItemSelected((BookingFragment) this.fragment, menuItem);
            case 1:
                return StopSelectionMapBookingFragment.showStopSelectionListFor((StopSelectionMapBookingFragment) this.fragment, menuItem);
            case 2:
                return DiversionsFragment.refreshFromMenu((DiversionsFragment) this.fragment, menuItem);
            case 3:
                return FeedbackSelectStudent.onRefreshMenuItemClicked((FeedbackSelectStudent) this.fragment, menuItem);
            case 4:
                return RouteMapFragment.handleRefreshMenuItem((RouteMapFragment) this.fragment, menuItem);
            case 5:
                return ShowMapFragment.onRefreshSelected((ShowMapFragment) this.fragment, menuItem);
            case 6:
                return StopTimetableFragment.onRefreshMenuClick((StopTimetableFragment) this.fragment, menuItem);
            case 7:
                return StudentsFragment.onRefreshMenuClick((StudentsFragment) this.fragment, menuItem);
            // Index 8, or any value above 7 or below 0, treats the fragment as a
            // WorkingStopFragment.
            default:
                return WorkingStopFragment.onRefreshMenuItemSelected((WorkingStopFragment) this.fragment, menuItem);
        }
    }
}
