/*
 * One callback class serves two listener roles, and target and payload take their types from the
 * role. As a GPS listener, target must be a StopTimetableFragment and payload a SignalRImpl, and
 * gpsData goes to handleSignalRFeed. As a trips listener, target must be a StopRowClickListener
 * and payload a TimetableStop; kind 0 picks openRouteForStop and any other kind picks
 * openRouteForStopFromList. A mismatched type fails with ClassCastException when the callback
 * runs.
 */
package com.pelritro.parent.view.stoptimetable;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.TimetableStop;
import com.pelritro.parent.model.route.TripSupervisor;
import com.pelritro.parent.model.signalr.SignalRImpl;

public final class SupervisorTripsCallback implements APIHandler.GetSupervisorTripsListener, SignalRImpl.GPSListener {

    public final int kind;
    public final Object target;
    public final Object payload;
    public SupervisorTripsCallback(Object target, int kind, Object payload){
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public void onGPSReceived(String gpsData) {
        StopTimetableFragment.handleSignalRFeed(((StopTimetableFragment)target),((SignalRImpl)payload),gpsData);
    }

    @Override
    public void responseData(TripSupervisor[] tripsSupervisor) {
        switch(kind){
            case 0:{
                ((StopRowClickListener)target).openRouteForStop(((TimetableStop)payload),tripsSupervisor);
                return;
            }
            default:{
                ((StopRowClickListener)target).openRouteForStopFromList(((TimetableStop)payload),tripsSupervisor);
                return;
            }
        }
    }
}
