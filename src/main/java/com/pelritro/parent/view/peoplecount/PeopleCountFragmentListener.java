/*
 * Passes the two API count results on to static callbacks on PeopleCountFragment, along with the
 * stored fragment. The overload is picked by its arguments: one int for the waiting count, or an
 * int plus the full and empty flags for the passenger count.
 */
package com.pelritro.parent.view.peoplecount;

import com.pelritro.parent.model.api.APIHandler;

public final class PeopleCountFragmentListener
        implements APIHandler.GetWaitingCountListener, APIHandler.GetPassengerCountListener {

    public final PeopleCountFragment fragment;
    public PeopleCountFragmentListener(PeopleCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseData(int result) {
        PeopleCountFragment.onWaitingCountResult(fragment, result);
    }
    @Override
    public void responseData(int result, boolean isBusFull, boolean isBusEmpty) {
        PeopleCountFragment.onPassengerCountResult(fragment, result, isBusFull, isBusEmpty);
    }
}
