/*
 * Feeds a trip's stop list to a RecyclerView timetable and holds the row colours and an early/late
 * offset in minutes, which every bind passes on to BusTimetableItemViewHolder. update and clear
 * swap the list and post notifyDataSetChanged to the UI thread, while updateBusPosition moves the
 * bus flags between stops and notifies directly, so it must run on the UI thread. During binding,
 * holders call back into the two badge methods. These scan the list to decide whether an
 * off-screen bus or user badge belongs above or below, and pass a state code and anchor index to
 * the RouteMapFragment.
 */
package com.pelritro.parent.view.route.map.bustimetable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.view.route.map.RouteMapFragment;

import java.util.ArrayList;

public class BusTimetableRecyclerViewAdapter extends RecyclerView.Adapter<BusTimetableItemViewHolder> {


    public ArrayList<TripStopServiceTime> busStops = new ArrayList<TripStopServiceTime>();
    private int colorDark = -1;
    private int colorBase = -1;
    private int colorLight = -1;
    /**
     * Minutes early (positive) or late (negative), taken from the last stop with an arrival time;
     * each row subtracts it from its countdown.
     */
    private int busEarlyByMinutes = 0;

    //Boolean flags indicating whether one view holder is showing the bus or user icon
    public boolean isShowingBus = false;
    public boolean isShowingUser = false;

    /**
     * clean sets this to null, and the badge methods call into it, so binding must not happen
     * after clean.
     */
    private RouteMapFragment fragment;

    public BusTimetableRecyclerViewAdapter(RouteMapFragment fragment) { this.fragment = fragment; }

    public void clean() { fragment = null; }

    @SuppressLint("NotifyDataSetChanged")
    public void clear(Activity activity) {
        // A new list replaces the old one instead of emptying it, so a list returned earlier by
        // getBusStopServiceTimes keeps its items.
        busStops = new ArrayList<TripStopServiceTime>();
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

    }

    public ArrayList<TripStopServiceTime> getBusStopServiceTimes() {
        return busStops;
    }

    public int getEarlyMinutes() {
        return busEarlyByMinutes;
    }

    @Override
    public int getItemCount() {
        return busStops.size();
    }

    @NonNull
    @Override
    public BusTimetableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom_sheet_timetable, parent, false);
        BusTimetableItemViewHolder holder = new BusTimetableItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BusTimetableItemViewHolder holder, int position) {

        // Colours go first because setCell reads them for the background and stop dots.
        holder.setCellColors(colorBase, colorLight, colorDark);
        holder.setCell(busStops.get(position), position, busStops.size(), busEarlyByMinutes, this);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void update(ArrayList<TripStopServiceTime> busStops, Activity activity, int colorBase, int colorLight, int colorDark) {
        // The caller's list is kept by reference, so later changes the caller makes to it appear
        // here.
        this.busStops = busStops;
        this.colorBase = colorBase;
        this.colorLight = colorLight;
        this.colorDark = colorDark;

        // The offset is recomputed before the refresh is posted, so rebound rows use the new
        // value.
        updateBusEarlyOrLate();

        activity.runOnUiThread(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private void updateBusEarlyOrLate() {
        // The last stop in list order with a positive arrivedTime decides the offset: scheduled
        // 12:10 and arrived 12:07 give 180000 ms, so 3. If no stop has arrived, the previous
        // offset stays.
        TripStopServiceTime updateStop = null;
        for (TripStopServiceTime stop : busStops) {
            if (stop.arrivedTime > 0) {
                updateStop = stop;
            }
        }

        if (updateStop == null) {
            return;
        }
        long diff = updateStop.scheduledTime - updateStop.arrivedTime;
        int min = (int) diff / 60000;
        busEarlyByMinutes = min;
    }

    public void updateBusEarlyLateUI(Activity activity) {
        // The null check guards only the recompute; the refresh is posted either way.
        if (busStops != null) {
            updateBusEarlyOrLate();
        }
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateBusPosition(int stopId, long arrivedTime, long departureTime) {

        // Every stop's three bus flags are cleared, so afterwards only the matched stop and the
        // one after it can hold one; only the matched stop gets the new times.
        TripStopServiceTime updateStop = null;
        for (TripStopServiceTime stop : busStops) {
            if (stop.id == stopId) {
                stop.arrivedTime = arrivedTime;
                stop.departureTime = departureTime;
                updateStop = stop;
            }
            stop.busAtStop = false;
            stop.busArriving = false;
            stop.busDeparted = false;
        }

        if (updateStop != null) {
            // No departure yet (zero or less) means the bus is at the stop; otherwise it has left,
            // and the next row is marked as arriving.
            if (updateStop.departureTime <= 0) {
                updateStop.busAtStop = true;
            } else {
                updateStop.busDeparted = true;

                try {
                    // For the last stop, index + 1 is out of range; the exception is swallowed and
                    // no row is marked as arriving.
                    busStops.get(busStops.indexOf(updateStop) + 1).busArriving = true;
                } catch (Exception ignored) {

                }

            }
        }

        updateBusEarlyOrLate();
        notifyDataSetChanged();
    }

    public void updateBusBadgePosition(boolean reset, int stopId) {
        if (reset) {
            //Reset location to invisible
            fragment.changeStopBusBadgeLocationState(0, -1);
        } else {
            //Update location to 3 to 1 dots above
            int trackerIndex = 0;
            int foundIndex = 0;
            int choiceIndex = -1;
            int[] validIndexes = new int[]{-1, -1, -1};

            for (TripStopServiceTime stop : busStops) {
                if (trackerIndex > 2) {
                    break;
                }

                if (stop.busAtStop || stop.busDeparted || stop.busArriving) {
                    validIndexes[trackerIndex] = foundIndex;
                    trackerIndex++;
                }

                if (stopId == stop.id) {
                    choiceIndex = foundIndex;
                }

                foundIndex++;
            }

            // State 1 when stopId's row is at or after every found index, 2 when it lies before
            // any; unfilled -1 slots never cause 2. E.g. flags at rows 4 and 5 and stopId at row 2
            // give state 2 with anchor 4.
            boolean shouldShowUp = true;

            for (int i = 0; i < 3; i++) {
                if (choiceIndex < validIndexes[i]) {
                    shouldShowUp = false;
                    break;
                }
            }

            // The anchor is the third found index when one exists, else the first.
            int anchor = validIndexes[2] == -1 ? validIndexes[0] : validIndexes[2];
            if (shouldShowUp) {
                fragment.changeStopBusBadgeLocationState(1, anchor);
            } else {
                fragment.changeStopBusBadgeLocationState(2, anchor);
            }
        }
    }

    public void updateUserBadgePosition(boolean reset, int stopId) {

        if (reset) {
            fragment.changeStopUserBadgeLocationState(0, -1);
        } else {
            // The last row marked closest becomes the anchor; state 2 when stopId's row lies
            // before it, else 1. With no closest stop, closestIndex stays -1, and state 1 is sent
            // with anchor -1.
            int trackingIndex = 0;
            int closestIndex = -1;
            int choiceIndex = -1;

            for (TripStopServiceTime stop : busStops) {

                if(stop.isClosestStop) {
                    closestIndex = trackingIndex;
                }

                if (stopId == stop.id) {
                    choiceIndex = trackingIndex;
                }

                trackingIndex++;
            }

            fragment.changeStopUserBadgeLocationState(choiceIndex < closestIndex ? 2 : 1, closestIndex);
        }
    }
}
