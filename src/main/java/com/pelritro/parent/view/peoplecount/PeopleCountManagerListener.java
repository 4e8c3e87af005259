/*
 * Sends the API's count results into a PeopleCountManager. The one-int overload sets the waiting
 * total, and the three-argument overload sets the passenger total and the full and empty flags.
 * Both then refresh the fragment through the manager.
 */
package com.pelritro.parent.view.peoplecount;

import com.pelritro.parent.model.api.APIHandler;

/** Result listener class */
public final class PeopleCountManagerListener
        implements APIHandler.GetPassengerCountListener, APIHandler.GetWaitingCountListener {

    public final PeopleCountManager pcm;
    public PeopleCountManagerListener(PeopleCountManager pcm) {
        this.pcm = pcm;
    }

    @Override
    public void responseData(int result) {
        this.pcm.updateWaitingCountResult(result);
    }
    @Override
    public void responseData(int result, boolean isBusFull, boolean isBusEmpty) {
        this.pcm.updatePassengerCountResult(result, isBusFull, isBusEmpty);
    }
}
