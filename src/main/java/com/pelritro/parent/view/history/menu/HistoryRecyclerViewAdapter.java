/*
 * Binds a list of TripHistory records to rows, one row per record, and opens a map of the trip
 * when a row's button is tapped. Each label starts from a localized prompt plus one space, then
 * the record's value is added and set through TextInputUtil.appendAndSetText. The route button
 * hides the hosting fragment and adds a HistoryMapFragment on the back stack, so popping that
 * entry brings the list back.
 */
package com.pelritro.parent.view.history.menu;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.TripHistory;
import com.pelritro.parent.view.history.map.HistoryMapFragment;

import java.util.ArrayList;
import java.util.List;

import util.TextInputUtil;

public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<HistoryItemViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy; getItemCount and binding read it live, so
     * changes show only after the adapter is notified.
     */
    private List<TripHistory> historyItems;
    /**
     * Both hidden by the route transaction and used for its FragmentManager, so it must be
     * attached when a button is tapped.
     */
    private Fragment fragment;
    public HistoryRecyclerViewAdapter(ArrayList<TripHistory> historyItems, Fragment listener) {
        this.historyItems = historyItems;
        fragment = listener;
    }
    @Override
    public HistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = TextInputUtil.inflate(parent, R.layout.menu_item_history, parent, false);
        return new HistoryItemViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(HistoryItemViewHolder holder, int position)
    {
        // final so the click listener below captures this row's record; rebinding a recycled
        // holder replaces the listener with one for the new record.
        final TripHistory tripHistory = historyItems.get(position);
        holder.txtViewStudentName.setText(tripHistory.studentName);
        TextView txtViewTripName = holder.txtViewTripName;
        // Any view in the row yields the same Resources, so the button serves as the source for
        // every prompt string.
        Resources tripNameResource = holder.btnViewRoute.getResources();
        int tripNameId = R.string.trip_name;
        TextInputUtil.appendAndSetText(new StringBuilder().append(tripNameResource.getString(tripNameId)).append(" "),
                tripHistory.tripName, txtViewTripName);
        TextView txtViewTouchOn = holder.txtViewTouchOn;
        Resources touchOnResource = holder.btnViewRoute.getResources();
        int touchOnId = R.string.touch_on_prompt;
        TextInputUtil.appendAndSetText(new StringBuilder().append(touchOnResource.getString(touchOnId)).append(" "),
                tripHistory.touchOnDate, txtViewTouchOn);
        TextView txtViewTouchOff = holder.txtViewTouchOff;
        Resources touchOffResource = holder.btnViewRoute.getResources();
        int touchOffId = R.string.touch_off_prompt;
        TextInputUtil.appendAndSetText(new StringBuilder().append(touchOffResource.getString(touchOffId)).append(" "),
                tripHistory.touchOffDate, txtViewTouchOff);
        TextView txtViewTime = holder.txtViewTime;
        Resources timeResource = holder.btnViewRoute.getResources();
        int timeId = R.string.time_on_board_prompt;
        // minutesOnBus and distance go through the same helper as the date strings; any formatting
        // of them is left to it.
        TextInputUtil.appendAndSetText(new StringBuilder().append(timeResource.getString(timeId)).append(" "),
                tripHistory.minutesOnBus, txtViewTime);
        TextView txtViewDistance = holder.txtViewDistance;
        Resources distanceResource = holder.btnViewRoute.getResources();
        int distanceId = R.string.distance_travelled_prompt;
        TextInputUtil.appendAndSetText(new StringBuilder().append(distanceResource.getString(distanceId)).append(" "),
                tripHistory.distance, txtViewDistance);
        Button btnViewRoute = holder.btnViewRoute;
        View.OnClickListener eventListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                Fragment innerFragment = fragment;
                FragmentManager fragMgr = innerFragment.getFragmentManager();
                FragmentTransaction trans = fragMgr.beginTransaction();
                // Hiding rather than replacing keeps the list fragment and its views alive
                // underneath the map.
                trans.hide(fragment);
                Fragment mapFragment = HistoryMapFragment.newInstance(tripHistory);
                trans.add(R.id.main_fragment_container, mapFragment);
                // Popping this unnamed back stack entry undoes the whole transaction, removing the
                // map and showing the list again.
                trans.addToBackStack(null);
                trans.commit();
            }
        };
        btnViewRoute.setOnClickListener(eventListener);
    }
    @Override
    public int getItemCount() {
        // Follows the list's current size; an empty list yields no rows.
        return historyItems.size();
    }
}
