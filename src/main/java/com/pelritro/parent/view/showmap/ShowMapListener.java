/*
 * Adapts ShowMapFragment to two callbacks: back presses from MainActivity and supervisor location
 * responses from APIHandler. The mode picks the back action: 0, set from onResume, calls
 * goBackFromResume, and any other value calls goBackFromCreateView. Responses always go to
 * updateSupervisorMarkers.
 */
package com.pelritro.parent.view.showmap;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.supervisor.SupervisorLocation;
import com.pelritro.parent.view.main.MainActivity;

public final class ShowMapListener implements MainActivity.BackButtonInterface, APIHandler.GetSupervisorLocationsListener{

    public final ShowMapFragment fragment;
    public final int mode;
    public ShowMapListener(ShowMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public void onBack() {
        switch(mode){
            case 0:
                fragment.goBackFromResume();
                break;
            default:
                fragment.goBackFromCreateView();

        }
    }

    @Override
    public void responseData(SupervisorLocation[] supervisorLocations) {
       fragment.updateSupervisorMarkers(supervisorLocations);
    }
}
