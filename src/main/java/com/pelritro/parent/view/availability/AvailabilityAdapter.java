/*
 * Supplies rows for the availability screen from two in-memory lists, upcoming dates and depot
 * names, and shows whichever list the current menu selects. The fragment switches menus through
 * changeMenu, which redraws the list. Each holder receives its row's data object and edits it in
 * place, so choices last while the adapter lives.
 */
package com.pelritro.parent.view.availability;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import util.TextInputUtil;

public class AvailabilityAdapter extends RecyclerView.Adapter<AvailabilityItemViewHolder> {

    private ArrayList<AvailableTimes> times = new ArrayList<>();
    private ArrayList<AvailableDepots> depots = new ArrayList<>();
    private AvailabilityFragment.AvailabilityMenus currentMenu;

    public AvailabilityAdapter(AvailabilityFragment.AvailabilityMenus menu){
        this.currentMenu = menu;
        createTimes();
        createDepots();
    }

    /**
     * Twelve fixed depots, each starting unavailable.
     */
    private void createDepots() {
        depots.add(new AvailableDepots("Pakenham"));
        depots.add(new AvailableDepots("Seaford"));
        depots.add(new AvailableDepots("Dandenong"));
        depots.add(new AvailableDepots("Oakleigh"));
        depots.add(new AvailableDepots("Moorabbin"));
        depots.add(new AvailableDepots("Ivanhoe"));
        depots.add(new AvailableDepots("Knox"));
        depots.add(new AvailableDepots("Croydon"));
        depots.add(new AvailableDepots("Monbulk"));
        depots.add(new AvailableDepots("Hastings"));
        depots.add(new AvailableDepots("Rosebud"));
        depots.add(new AvailableDepots("Lilydale"));
    }

    private void createTimes() {
        // The pattern puts the weekday on one line and the full date beneath it.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE'\n'd MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Starts one day ahead, then the loop adds fourteen more days, giving fifteen entries; if
        // today is the 1st, the list runs from the 2nd to the 16th.
        calendar.add(Calendar.DATE, 1);
        times.add(new AvailableTimes(sdf.format(calendar.getTime())));
        for (int i = 0; i < 14; i++) {
            calendar.add(Calendar.DATE, 1);
            times.add(new AvailableTimes(sdf.format(calendar.getTime())));
        }
    }

    public void changeMenu(AvailabilityFragment.AvailabilityMenus menu){
        this.currentMenu = menu;
        // Rebinds every row, since both the row count and the kind of data change with the menu.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        switch (currentMenu) {
            case AVAILABILITY:
                return times.size();
            case DEPOTS:
                return depots.size();
            default:
                return 0;
        }

    }

    @Override
    public AvailabilityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both menus share one row layout; the holder shows or hides its time and depot sections
        // when it is bound.
        View v = TextInputUtil.inflate(parent, R.layout.menu_item_timetable_selection, parent, false);
        AvailabilityItemViewHolder vh = new AvailabilityItemViewHolder(v, currentMenu);

        return vh;
    }

    @Override
    public void onBindViewHolder(AvailabilityItemViewHolder holder, int position) {
        switch (currentMenu) {
            case AVAILABILITY:
                holder.setTimeData(times.get(position));
                break;
            case DEPOTS:
                holder.setDepoData(depots.get(position));
                break;
        }
    }


}
