/*
 * Adapts APIHandler callbacks to static handlers: a Result goes to AllocateListener.handleResult,
 * and a SuperBus array goes to BusesFragment.onBusesLoaded.
 */
package com.pelritro.parent.view.buses;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.supervisor.SuperBus;

public final class BusResultListener implements APIHandler.ResultInterface, APIHandler.GetSupervisorBusesListener {
    /**
     * Must be an AllocateListener or a BusesFragment matching the callback it was registered for,
     * or the cast throws.
     */
    private final Object target;

    @Override
    public void responseData(Result result) {
        AllocateListener.handleResult((AllocateListener) target, result);
    }

    @Override
    public void responseData(SuperBus[] result) {
        BusesFragment.onBusesLoaded((BusesFragment) target, result);
    }

    public BusResultListener(Object target) {
        this.target = target;
    }
}
