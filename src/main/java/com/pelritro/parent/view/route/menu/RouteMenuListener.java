/*
 * One object acts as both the back-press handler and the item-click handler for a
 * RouteMenuFragment. The integer action, fixed at construction, picks which fragment method each
 * event reaches. Back presses and taps map the same code differently, so one instance can send a
 * back press and a tap to unrelated fragment methods.
 */
package com.pelritro.parent.view.route.menu;

import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.main.MainActivity;

// Routes back presses and item taps to the fragment callback chosen by action.
public final class RouteMenuListener implements MainActivity.BackButtonInterface, OnItemClickListener {
    public final int action;
    public final RouteMenuFragment fragment;

    public RouteMenuListener(RouteMenuFragment routeMenuFragment, int i) {
        this.action = i;
        this.fragment = routeMenuFragment;
    }

    @Override // com.pelritro.parent.view.main.MainActivity.BackButtonInterface
    public void onBack() {
        switch (this.action) {
            case 0:
                this.fragment.retrieveRootFromTrip();
                return;
            case 1:
                this.fragment.restoreSchoolMenu();
                return;
            // Codes 2 and 5, and any code outside 0 to 5, fall back to retrieveRootFromCharter.
            case 2:
            case 5:
            default:
                this.fragment.retrieveRootFromCharter();
                return;
            case 3:
                this.fragment.retrieveRootFromSchool();
                return;
            case 4:
                this.fragment.retrieveRootFromSchoolBack();
                return;
        }
    }

    @Override // com.pelritro.parent.view.base.listener.OnItemClickListener
    public void onItemClick(int i) {
        // Only codes 2 and 5 have their own tap targets; every other code, 0, 1, 3 and 4 included,
        // sends the tapped position to charterTripItemTappedAt.
        switch (this.action) {
            case 2:
                this.fragment.tripItemTappedAt(i);
                return;
            case 5:
                this.fragment.schoolItemTappedAt(i);
                return;
            default:
                this.fragment.charterTripItemTappedAt(i);
                return;
        }
    }
}
