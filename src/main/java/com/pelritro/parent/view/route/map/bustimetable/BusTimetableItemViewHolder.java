/*
 * Binds one timetable row of a bus trip: an alternating background, a start, middle or end stop
 * marker chosen by position, a stop label built from the stop number, code and a reworked name,
 * the bus icon for the stop's bus state, the scheduled time, and either the actual departure time
 * or a countdown. The adapter calls setCellColors before setCell on every bind, so the colour
 * fields and tinted bus bitmaps are current when setCell reads them. The two public flags remember
 * whether this recycled holder last showed the bus or the user badge. When a later bind no longer
 * shows it, setCell calls back into the adapter's badge methods once and clears the adapter's
 * matching isShowing flag.
 */
package com.pelritro.parent.view.route.map.bustimetable;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStopServiceTime;
import com.pelritro.parent.utils.StopViewBitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BusTimetableItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Colours handed in by the adapter; -1 means none was given, and setCell then falls back to
     * the resource colours for the background.
     */
    private int colorBase = -1;
    private int colorLight = -1;
    private int colorDark = -1;

    private ConstraintLayout layout_starting;
    private ConstraintLayout layout_ending;
    private ConstraintLayout layout_body;
    private TextView txtViewStopName;
    private TextView txtViewStopTime;
    private TextView txtViewDepartureTime;
    private ImageView imgViewStartStopDot;
    private ImageView imgViewMiddleStopDot;
    private ImageView imgViewEndStopDot;

    /**
     * Set while this holder shows a bus icon; on a later bind to a stop without one, it tells
     * setCell to notify the adapter once and then reset.
     */
    public boolean shouldTriggerBusBadgeUpdate = false;
    public boolean shouldTriggerUserBadgeUpdate = false;

    private ImageView imgViewYouAreHereBadge;

    private ImageView imgViewBus;
    private ImageView imgViewBusTop;
    private ImageView imgViewBusBottom;

    /**
     * Id of the stop bound last, replaced on each setCell.
     */
    private int stopId = -1;

    public BusTimetableItemViewHolder(@NonNull View itemView) {
        super(itemView);

        // Every child view is looked up once here; the ids must exist in the row layout the
        // adapter inflates.
        layout_starting = itemView.findViewById(R.id.mibstStartingStop);
        layout_ending = itemView.findViewById(R.id.mibstEndingStop);
        layout_body = itemView.findViewById(R.id.mibstMiddleStop);
        txtViewStopName = itemView.findViewById(R.id.mibstStopName);
        txtViewStopTime = itemView.findViewById(R.id.mibstStopTime);
        txtViewDepartureTime = itemView.findViewById(R.id.mibstDepature);
        imgViewStartStopDot = itemView.findViewById(R.id.mibstStartingDot);
        imgViewEndStopDot = itemView.findViewById(R.id.mibstEndingDot);

        imgViewYouAreHereBadge = itemView.findViewById(R.id.mibstYouAreHere);
        imgViewMiddleStopDot = itemView.findViewById(R.id.mibstBodyDot);

        imgViewBusBottom = itemView.findViewById(R.id.mibstBusBottom);
        imgViewBusTop = itemView.findViewById(R.id.mibstBusTop);
        imgViewBus = itemView.findViewById(R.id.mibstBus);
    }

    public void setCellColors(int colorBase, int colorLight, int colorDark) {
        this.colorBase = colorBase;
        this.colorLight = colorLight;
        this.colorDark = colorDark;

        // Masking with 0xFFFFFF drops the alpha byte so the colour formats as six hex digits, e.g.
        // 0xFF1A2B3C becomes "#1A2B3C"; all three bus bitmaps use the dark colour.
        imgViewBusBottom.setImageBitmap(StopViewBitmapFactory.generateBottomHalfBusBitmap(String.format("#%06X", (0xFFFFFF & colorDark))));
        imgViewBusTop.setImageBitmap(StopViewBitmapFactory.generateTopHalfBusBitmap(String.format("#%06X", (0xFFFFFF & colorDark))));
        imgViewBus.setImageBitmap(StopViewBitmapFactory.generateBus(String.format("#%06X", (0xFFFFFF & colorDark))));
    }

    public void setCell(TripStopServiceTime busStop, int position, int size, int busEarlyMin, BusTimetableRecyclerViewAdapter adapter) {

        // Save the stop id
        this.stopId = busStop.id;

        // Alternate color of the background
        if (!(position % 2 == 0)) {
            // Odd positions get the base colour, even ones (including the first row) the light
            // colour.
            itemView.setBackgroundColor(colorBase == -1 ? itemView.getResources().getColor(R.color.TimetableMainBackgroundColor) : colorBase);
        } else {
            itemView.setBackgroundColor(colorLight == -1 ? itemView.getResources().getColor(R.color.TimetableAlternatingBackgroundColor) : colorLight);
        }

        // Make sure to change the stop icon at the beginning and the end of the list. Display the normal stop design in between
        if (position == 0 ) {
            // Exactly one of the three stop layouts is visible; the others are INVISIBLE rather
            // than GONE, so they still take up space. A one-item list takes this start branch.
            layout_starting.setVisibility(View.VISIBLE);
            layout_ending.setVisibility(View.INVISIBLE);
            layout_body.setVisibility(View.INVISIBLE);

            // If colorBase is -1 the mask gives "#FFFFFF", so the dot is generated in white.
            imgViewStartStopDot.setImageBitmap(StopViewBitmapFactory.generateStartEndStopBitmap(String.format("#%06X", (0xFFFFFF & colorBase))));
        } else if (position == size - 1) {
            layout_ending.setVisibility(View.VISIBLE);
            layout_starting.setVisibility(View.INVISIBLE);
            layout_body.setVisibility(View.INVISIBLE);

            imgViewEndStopDot.setImageBitmap(StopViewBitmapFactory.generateStartEndStopBitmap(String.format("#%06X", (0xFFFFFF & colorBase))));
        } else {
            layout_body.setVisibility(View.VISIBLE);
            layout_ending.setVisibility(View.INVISIBLE);
            layout_starting.setVisibility(View.INVISIBLE);
        }

        // Set stop number and name
        String stopName = "" + busStop.stopNumber;
        // The code is appended only when present, e.g. number 4 and code 1207 give "4 - Stop ID
        // 1207".
        if (busStop.stopCode != null && !busStop.stopCode.isEmpty()) {
            stopName += " - Stop ID " + busStop.stopCode;
        }
        // Removes a "Stop"/"stop" word plus the following token and any trailing spaces and
        // dashes, e.g. "Main St Stop 12 - Library" becomes "Main St Library".
        String readableStopName = busStop.stopName.replaceAll("(([S|s]top\\s[0-9a-zA-Z]*\\s*-*\\s*))", "");
        // Each slash starts a new line beginning with "on", e.g. "Oak Ave/Pine St" becomes "Oak
        // Ave" then "on Pine St".
        readableStopName = readableStopName.replace("/", "\non ");
        // A trailing bracketed part moves to its own line without the brackets, e.g. "Depot (North
        // Gate)" becomes "Depot " and "North Gate"; with no opening bracket the name is left as it
        // is.
        if (readableStopName.endsWith(")")) {
            int openindex = readableStopName.lastIndexOf("(");
            int closeindex = readableStopName.lastIndexOf(")");
            if (openindex >= 0 && closeindex >= 0) {
                String start = readableStopName.substring(0, openindex);
                String end = readableStopName.substring(closeindex + 1);
                String firm = readableStopName.substring(openindex + 1, closeindex);
                readableStopName = start + "\n" + firm + end;
            }
        }
        txtViewStopName.setText(stopName + "\n" + readableStopName);

        // Display the different bus icons depending on where the bus is in space
        if (busStop.busArriving) {
            // Arriving shows the lower half of the bus, at stop the whole bus, departed the top
            // half; busArriving is checked first, so it wins if several flags are set.
            imgViewBusBottom.setVisibility(View.VISIBLE);
            imgViewBus.setVisibility(View.GONE);
            imgViewBusTop.setVisibility(View.GONE);

            // Even if the adapter says the update item isn't showing anymore, as we know we are here the item is visible
            shouldTriggerBusBadgeUpdate = true;
            // Passing true makes the adapter send state 0 with anchor -1 to the fragment.
            adapter.updateBusBadgePosition(true, busStop.id);
            adapter.isShowingBus = true;

        } else if (busStop.busAtStop) {
            imgViewBus.setVisibility(View.VISIBLE);
            imgViewBusBottom.setVisibility(View.GONE);
            imgViewBusTop.setVisibility(View.GONE);

            // Even if the adapter says the update item isn't showing anymore, as we know we are here the item is visible
            shouldTriggerBusBadgeUpdate = true;
            adapter.updateBusBadgePosition(true, busStop.id);
            adapter.isShowingBus = true;

        } else if (busStop.busDeparted){
            imgViewBusTop.setVisibility(View.VISIBLE);
            imgViewBusBottom.setVisibility(View.GONE);
            imgViewBus.setVisibility(View.GONE);

            // Even if the adapter says the update item isn't showing anymore, as we know we are here the item is visible
            shouldTriggerBusBadgeUpdate = true;
            adapter.updateBusBadgePosition(true, busStop.id);
            adapter.isShowingBus = true;

        } else {

            // Only a holder that last showed the bus reports its loss, so rows that never had it
            // leave the adapter's state alone; passing false makes the adapter work out from the
            // list whether the badge points up or down.
            if (shouldTriggerBusBadgeUpdate) {
                adapter.updateBusBadgePosition(false, busStop.id);
                adapter.isShowingBus = false;
            }

            shouldTriggerBusBadgeUpdate = false;

            imgViewBusBottom.setVisibility(View.GONE);
            imgViewBus.setVisibility(View.GONE);
            imgViewBusTop.setVisibility(View.GONE);
        }

        // Check if haven't disabled 24 hour time display to show correct 24 or AM/PM time
        boolean is24Hour = DateFormat.is24HourFormat(Globals.getAppContext());
        String dateFormat = "";
        if (is24Hour) {
            dateFormat = "HH:mm";
        } else {
            dateFormat = "hh:mm a";
        }
        SimpleDateFormat formattedTime = new SimpleDateFormat(dateFormat);
        // scheduledTime is read as epoch milliseconds.
        Date scheduledDate = new Date(busStop.scheduledTime);
        txtViewStopTime.setText(formattedTime.format(scheduledDate));

        if (busStop.isClosestStop) {

            // Even if the adapter says the update item isn't showing anymore, as we know we are here the item is visible
            adapter.updateUserBadgePosition(true, busStop.id);
            // Mirrors the bus flag: it is set here so that a later bind to a row that isn't the
            // closest stop reports the change once.
            shouldTriggerUserBadgeUpdate = true;
            adapter.isShowingUser = true;

            imgViewYouAreHereBadge.setVisibility(View.VISIBLE);
            // The badge is tinted with the base colour, masked the same way as the stop dots.
            imgViewYouAreHereBadge.setImageBitmap(StopViewBitmapFactory.generateYouAreHereBadgeBitmap(String.format("#%06X", (0xFFFFFF & colorBase))));
        } else {

            // When there are no ones showing the update stop, reset the adapters to not be looking for components
            if (shouldTriggerUserBadgeUpdate){
                adapter.updateUserBadgePosition(false, busStop.id);
                adapter.isShowingUser = false;
            }

            shouldTriggerUserBadgeUpdate = false;

            imgViewYouAreHereBadge.setVisibility(View.INVISIBLE);
        }

        String timeOutput = "";

        // A positive departureTime means the bus has left this stop, so its actual time replaces
        // the countdown.
        if (busStop.departureTime > 0) {
            Date departureDate = new Date(busStop.departureTime);
            txtViewDepartureTime.setText(formattedTime.format(departureDate));
        } else {
            // Whole minutes left, less the adapter's early/late offset: 10 minutes to go with
            // busEarlyMin 3 gives 7 and shows "7 min". Integer division truncates, so 59 seconds
            // counts as 0.
            long diff = busStop.scheduledTime - System.currentTimeMillis();
            int min = (int) (diff/60000) - busEarlyMin;

            if (min > 0) {
                txtViewDepartureTime.setText(String.valueOf(min) + " min");
                return;
            }

            // At zero or fewer minutes the text depends on position: the last row says "Arriving",
            // the first "At Stop", the rest "Get Ready"; a one-item list gets "Arriving" because
            // that check comes first.
            if (position == size -1) {
                timeOutput = "Arriving";
            } else if (position == 0) {
                timeOutput = "At Stop";
            } else {
                timeOutput = "Get Ready";
            }
            txtViewDepartureTime.setText(timeOutput);
        }

    }

}
