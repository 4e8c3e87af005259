package com.pelritro.parent.view.peoplecount;

import android.content.DialogInterface;
import android.location.Location;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.UnknownBusReq;
import com.pelritro.parent.model.api.request.UpdatePassengerCountReq;
import com.pelritro.parent.model.api.request.UpdateWaitingCountReq;
import com.pelritro.parent.utils.SupervisorLocationTracking;

/** Manage data, sending API requests, etc. for PeopleCountFragment2.
 */
public class PeopleCountManager {

    /**
     * Values for the counterKind argument of sendCounterUpdate. Any other value makes it send
     * nothing.
     */
    private static final short counterSet = -1, counterOn = 0, counterOff = 1, counterWaiting = 2;
    protected static final int INCREMENT_AMOUNT = 1;
    protected static final short MIN_NUMBER_PICKER = 0;
    protected static final short MAX_NUMBER_PICKER = 100;

    protected int totalCount = 0, totalCountOn = 0, totalCountOff = 0;
    protected boolean isBusFull = false, isBusEmpty = false;

    protected PeopleCountType type; // Whether entering people onto bus or waiting people.
    /**
     * Static like the ids below, so the latest constructor call decides this for every manager
     * instance.
     */
    protected static boolean isUnexpected;
    private PeopleCountFragment2 frag; // Reference to frag for UI element references.

    /**
     * These are static, so each new manager overwrites them for all instances. Requests from an
     * older manager then use the newest bus and stop.
     */
    protected static int busId, stopId;
    protected static String busRego, stopName, tripName;
    private boolean changesMade = false; // Whether any changes have been made.
    private UnknownBusReq unknownBusReq; // Unknown bus req instance holder for updates.

    public PeopleCountManager(PeopleCountFragment2 frag, PeopleCountType type,
                              boolean _isUnexpected, String name, int bid, String regstr,
                              int sid, String sname){
        // An unexpected bus gets a local UnknownBusReq and loads nothing from the server.
        // Otherwise the current count for the chosen mode is fetched. For an expected bus, a null
        // type throws NullPointerException at the switch.
        this.type = type;
        this.frag = frag;
        PeopleCountManager.isUnexpected = _isUnexpected;
        tripName = name;
        busId = bid;
        busRego = regstr;
        stopId = sid;
        stopName = sname;
        if (isUnexpected) {
            // This is the only place unknownBusReq is created. Every later use sits behind an
            // isUnexpected check.
            unknownBusReq = new UnknownBusReq();
            unknownBusReq.busRegistration = busRego;
        } else {
            switch (type) {
                case WAITING:
                    if (!isUnexpected)
                        getWaiting();
                    break;
                case PASSENGER:
                    if (!isUnexpected)
                        getPassengers();
                    break;
                default:
                    // Something went wrong if this point is reached.
                    break;
            }
        }
    }

    // Calculate the total amount of passengers right now.
    private int calculateTotalCount() {
        // Clamped at zero. For example, totalCount 5 with 2 on and 10 off gives -3, which is
        // returned as 0.
        int t = totalCount + frag.numberPickerPassengersOn.getValue()
                - frag.numberPickerPassengersOff.getValue();
        if (t > 0) {
            return t;
        }
        return 0;
    }

    /** Update variables with result and update UI. */
    void updatePassengerCountResult(int cnt, boolean isFull, boolean isEmpty) {
        // The server values replace the local total and both flags outright.
        totalCount = cnt;
        isBusFull = isFull;
        isBusEmpty = isEmpty;
        frag.update();
    }

    /** Update variables with result and update UI. */
    void updateWaitingCountResult(int cnt) {
        totalCount = cnt;
        frag.update();
    }

    /** Callback run once the bus departed update has a result.
     * Loads the waiting count afterwards if requested.
     */
    void handleBusDepartedListener(APIHandler h, boolean gotoWaiting, Result result) {
        // The shared handler's result listener is replaced before getWaiting, so a later result
        // does not run this callback again.
        h.setResultListener(PeopleCountManager::handleBusDepartedResult);
        if (gotoWaiting)
            getWaiting();
    }
    static void handleBusDepartedResult(Result result) {
    }

    /** Send the bus departed update. Once the server has answered, the waiting count
     * is loaded if requested.
     * @param gotoWaitingMode Whether to load the waiting count after the update.
     */
    private void sendBusDeparted(boolean gotoWaitingMode) {
        Location loc = new SupervisorLocationTracking(frag.getContext()).getLastLocation(true);
        APIHandler h = APIHandler.getSingletonInstance();
        APIHandler.ResultInterface rl = result -> handleBusDepartedListener(h, gotoWaitingMode, result);
        // The listener is installed before the request is sent so the answer reaches this
        // callback. The callback then loads the waiting count if asked.
        h.setResultListener(rl);
        // The last argument is true only here, marking the departed update. Every other passenger
        // count request passes false.
        UpdatePassengerCountReq req = new UpdatePassengerCountReq(
                PeopleCountManager.busId, PeopleCountManager.stopId, calculateTotalCount(),
                frag.numberPickerPassengersOn.getValue(), frag.numberPickerPassengersOff.getValue(),
                isBusFull, isBusEmpty, new SupervisorLocationTracking(frag.getContext()).getBatteryLevel(), true
        );
        // Without a last known location, fixed fallback coordinates are sent instead. The other
        // requests do the same.
        if (loc != null) {
            req.setLatitude(loc.getLatitude());
            req.setLongitude(loc.getLongitude());
        } else {
            req.setLatitude(-37.81);
            req.setLongitude(144.96);
        }
        h.updatePassengerCount(req);
    }

    /** Send a counter update to the supervisor server.
     * counterKind selects which counter changed; any other value sends nothing.
     */
    private void sendCounterUpdate(int count, short counterKind) {
        Location loc = new SupervisorLocationTracking(frag.getContext()).getLastLocation(true);
        APIHandler h = APIHandler.getSingletonInstance();
        h.setResultListener(PeopleCountManager::handleCounterUpdateResult);
        UpdatePassengerCountReq req;
        switch (counterKind) {
            case counterOff:
                // Callers have already applied count to totalCount, so the new total is sent and
                // only this side of the change is non-zero.
                req = new UpdatePassengerCountReq(PeopleCountManager.busId, PeopleCountManager.stopId,
                        totalCount, 0, count, isBusFull, isBusEmpty, new SupervisorLocationTracking(frag.getContext()).getBatteryLevel(), false);
                if (loc == null) {
                    req.setLongitude(144.96);
                    req.setLatitude(-37.81);
                } else {
                    req.setLatitude(loc.getLatitude());
                    req.setLongitude(loc.getLongitude());
                }
                break;
            case counterOn:
                req = new UpdatePassengerCountReq(PeopleCountManager.busId, PeopleCountManager.stopId,
                        totalCount, count, 0, isBusFull, isBusEmpty, new SupervisorLocationTracking(frag.getContext()).getBatteryLevel(), false);
                if (loc == null) {
                    req.setLongitude(144.96);
                    req.setLatitude(-37.81);
                } else {
                    req.setLatitude(loc.getLatitude());
                    req.setLongitude(loc.getLongitude());
                }
                break;
            // The waiting request carries totalCount rather than count, and nothing is sent for an
            // unexpected bus.
            case counterWaiting:
                if (isUnexpected)
                    return;
                UpdateWaitingCountReq wReq;
                if (loc != null) {
                    wReq = new UpdateWaitingCountReq(
                            stopId, this.totalCount, loc.getLatitude(), loc.getLongitude(),
                            new SupervisorLocationTracking(frag.getContext()).getBatteryLevel()
                    );
                } else {
                    wReq = new UpdateWaitingCountReq(
                            stopId, this.totalCount, -37.81, 144.96,
                            new SupervisorLocationTracking(frag.getContext()).getBatteryLevel()
                    );
                }
                h.updateWaitingCount(wReq);
                return;
            case counterSet:
                // A manual total: on and off are both zero, so only the total changes.
                req = new UpdatePassengerCountReq(PeopleCountManager.busId, PeopleCountManager.stopId,
                        totalCount, 0, 0, isBusFull, isBusEmpty, new SupervisorLocationTracking(frag.getContext()).getBatteryLevel(), false);
                if (loc == null) {
                    req.setLongitude(144.96);
                    req.setLatitude(-37.81);
                } else {
                    req.setLatitude(loc.getLatitude());
                    req.setLongitude(loc.getLongitude());
                }
                break;
            default:
                return;
        }
        // Only the three passenger count kinds reach this point. The waiting kind and unknown
        // kinds return earlier.
        h.updatePassengerCount(req);
    }

    static void handleCounterUpdateResult(Result result) {
    }

    /** Send a bus state update to the supervisor server. Includes all state and updates
     * to fields like bus full / not full.
     */
    private void sendBusStateUpdate() {
        Location loc = new SupervisorLocationTracking(frag.getContext()).getLastLocation(true);
        APIHandler h = APIHandler.getSingletonInstance();
        h.setResultListener(PeopleCountManager::handleBusStateResult);
        // Sends the picker values and their clamped total, unlike the counter updates, which send
        // totalCount as it is.
        UpdatePassengerCountReq req = new UpdatePassengerCountReq(
                PeopleCountManager.busId, PeopleCountManager.stopId, calculateTotalCount(),
                frag.numberPickerPassengersOn.getValue(), frag.numberPickerPassengersOff.getValue(),
                isBusFull, isBusEmpty, new SupervisorLocationTracking(frag.getContext()).getBatteryLevel(), false
        );
        if (loc != null) {
            req.setLatitude(loc.getLatitude());
            req.setLongitude(loc.getLongitude());
        } else {
            req.setLongitude(144.96);
            req.setLatitude(-37.81);
        }
        h.updatePassengerCount(req);
    }

    static void handleBusStateResult(Result result) {
    }

    /** Send the unexpected bus report with battery level and user location. */
    private void sendUnknownBusUpdate() {
        APIHandler h = APIHandler.getSingletonInstance();
        h.setResultListener(PeopleCountManager::handleUnknownBusResult);
        // Battery and location are read when the report is sent, not when the counts were stored.
        unknownBusReq.setBatteryLevel(frag.getContext());
        unknownBusReq.setUserLocation(frag.getContext());
        h.unknownBus(unknownBusReq);
    }

    static void handleUnknownBusResult(Result result) {
    }

    /** Change if a bus is empty. */
    public void changeBusEmpty(boolean value) {
        isBusEmpty = value;
        frag.update();
        // The change is reported after the UI refresh, even for an unexpected bus.
        sendBusStateUpdate();
    }

    /** Change if a bus is full. */
    public void changeBusFull(boolean isFull) {
        this.isBusFull = isFull;
        frag.update();
        sendBusStateUpdate();
    }

    /** Handler method for when number of people getting off the bus changed.
     * Updates total count and sends, plus UI update.
     */
    public void changePassengersOff(int cnt) {
        // The total may drop below zero here. Only calculateTotalCount clamps.
        totalCount -= cnt;
        totalCountOff += cnt;
        changesMade = true;
        // Send changes to supervisor server.
        if (!isUnexpected) {
            sendCounterUpdate(cnt, counterOff);
        }
        frag.update();
    }

    /** Handler method for when number of people getting on the bus changed.
     * Updates total count and sends, plus UI update.
     */
    public void changePassengersOn(int cnt) {
        totalCount += cnt;
        totalCountOn += cnt;
        changesMade = true;
        // Send changes to supervisor server.
        if (!isUnexpected)
            sendCounterUpdate(cnt, counterOn);
        frag.update();
    }

    /** Handler method for when number of people waiting at the stop changed.
     * Updates total count and sends, plus UI update.
     */
    public void changeWaiting(int amount) {
        // In waiting mode, totalCount holds the number waiting, not the number on board.
        totalCount += amount;
        changesMade = true;
        // Send changes to supervisor server.
        if (!isUnexpected)
            sendCounterUpdate(amount, counterWaiting);
        frag.update();
    }

    /** Ask the user to confirm that tallying is finished and the bus has departed by
     * showing a dialog box. Either switches to waiting mode or leaves the screen.
     */
    public void confirmDeparted(boolean gotoWaitingMode) {
        frag.showDialog("Bus Departed?",
                "Have you finished tallying and the bus departed?",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int w) {
                if (gotoWaitingMode) {
                    // Cleared so that, for an expected bus, backing out of waiting mode asks again
                    // only after new changes. Because of the type switch, onBack then uses confirmWaiting.
                    changesMade = false;
                    type = PeopleCountType.WAITING;
                    if (isUnexpected){
                        // An unexpected bus keeps the count in the report. confirmWaiting sends it
                        // later together with the waiting count, so backing out always asks.
                        unknownBusReq.passengerCount = calculateTotalCount();
                        changesMade = true;
                        frag.update();
                    } else {
                        sendBusDeparted(true);
                    }
                } else {
                    // Send the confirmation out and leave the screen.
                    if (isUnexpected) {
                        unknownBusReq.passengerCount = calculateTotalCount();
                        unknownBusReq.waitingCount = 0; // Reset waiting as no longer tallying.
                        sendUnknownBusUpdate();
                    } else {
                        sendBusDeparted(false);
                    }
                    frag.getFragmentManager().popBackStack();
                }
                dialog.dismiss();
            }
        });
    }

    /** Ask the user to confirm the count of people left behind, then leave the screen. */
    public void confirmWaiting() {
        frag.showDialog("Confirm Waiting",
                "Have you finished tallying people left behind?",
                new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int w) {
                if (isUnexpected) {
                    // Only an unexpected bus sends here. An expected bus already reported each
                    // waiting change as it happened.
                    unknownBusReq.waitingCount = totalCount;
                    sendUnknownBusUpdate();
                }
                frag.getFragmentManager().popBackStack();
                dialog.dismiss();
            }
        });
    }

    /** Retrieve the passengers currently on a bus, through bus ID. */
    public void getPassengers() {
        APIHandler h = APIHandler.getSingletonInstance();
        PeopleCountManagerListener den = new PeopleCountManagerListener(this);
        h.setGetPassengerCountListener(den);
        h.getPassengerCount(PeopleCountManager.busId);
    }

    /** Retrieve the waiting passengers at a stop, through bus stop ID. */
    public void getWaiting() {
        APIHandler h = APIHandler.getSingletonInstance();
        PeopleCountManagerListener den = new PeopleCountManagerListener(this);
        h.setGetWaitingCountListener(den);
        h.getWaitingCount(PeopleCountManager.stopId);
    }

    /** Handle back navigation. If changes have been made, ask for confirmation
     * depending on the current mode; otherwise go back directly.
     */
    public void onBack() {
        if (changesMade) {
            if (this.type == PeopleCountType.PASSENGER) {
                // The left-behind switch decides whether departure moves on to waiting mode.
                confirmDeparted(frag.switchLeftBehind.isChecked());
            } else if (this.type == PeopleCountType.WAITING) {
                confirmWaiting();
            }
        } else {
            // No changes, no need to confirm anything.
            frag.getFragmentManager().popBackStack();
        }
    }

        /** Only called when the 'total passengers on board' manual entries are applied. */
    public void setTotalPassengers(String text) {
        // cache restores the old total if parsing fails. For example, " 12" with a space throws,
        // while "+12" parses as 12. Empty text keeps the old total but still sends it.
        int cache = totalCount;
        if (!text.equals("")) {
            try {
                this.totalCount = Integer.parseInt(text);
            } catch (NumberFormatException ignored) {
                this.totalCount = cache;
                frag.update();
                return;
            }
        }
        // Send changes to supervisor server.
        if (!isUnexpected) {
            sendCounterUpdate(0, counterSet);
        }
    }

    /** Only called when the 'total waiting at this stop' manual entries are applied. */
    public void setWaitingPassengers(String text) {
        int cache = totalCount;
        if (!text.equals("")) {
            try {
                this.totalCount = Integer.parseInt(text);
            } catch (NumberFormatException ignored) {
                this.totalCount = cache;
                frag.update();
                return;
            }
        }
        // Send changes to supervisor server.
        if (!isUnexpected) {
            // count is ignored for the waiting kind; the request carries totalCount.
            sendCounterUpdate(0, counterWaiting);
        }
    }
}
