/*
 * API result callback that picks its handler by kind: 0 and 1 go to StopRowClickListener's
 * ignoreRouteResult and ignoreSupervisorResult, and any other value goes to
 * StopTimetableFragment.handleRunDataResult.
 */
package com.pelritro.parent.view.stoptimetable;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

public final class StopTimetableResultCallback implements APIHandler.ResultInterface {

    public final int kind;

    public StopTimetableResultCallback(int kind){this.kind = kind;}

    @Override
    public final void responseData(Result result) {
        switch(this.kind){
            case 0:
                StopRowClickListener.ignoreRouteResult(result);
                return;
            case 1:
                StopRowClickListener.ignoreSupervisorResult(result);
                return;
            default:
                StopTimetableFragment.handleRunDataResult(result);
                return;
        }
    }
}
