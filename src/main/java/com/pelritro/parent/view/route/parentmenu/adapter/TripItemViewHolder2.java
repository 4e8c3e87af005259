/*
 * Binds one row of the parent route menu list to a trip and wires its buttons. setTrip chooses a
 * layout by the trip's runtime type. Trip, TripGroup and TripSupervisor fill the default layout
 * and open a route map when tapped. TripSchedule fills the run layout from its current and
 * upcoming timetables and colours the title by allocation state. The allocate buttons either open
 * the bus picker or assign Globals.allocatingBus. Favourite toggles go through the shared
 * APIHandler result listener, and on reply they update loginUserResp.favouriteTrips and notify the
 * fragment's adapter.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.route.TripGroup;
import com.pelritro.parent.model.route.TripSchedule;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.model.route.TripSupervisor;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapFragment;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;
import com.pelritro.parent.view.runtimetable.RunTimetableFragment;

import util.TextInputUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class TripItemViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Cast to ParentRouteMenuFragment and its activity to MainActivity in several places, so the
     * row only works inside that fragment.
     */
    private Fragment fragment;
    private View itemView;
    private ConstraintLayout defaultView;
    private TextView textViewTripName;
    private TextView textViewTripDescription;
    private TextView textViewUpcomingTrip;
    private Button buttonAllocateBus;
    private ImageView warningIcon;
    public ImageButton favouriteButton;
    private ImageButton deallocateButton;
    private ConstraintLayout runView;
    private Button btnRunAllocateBus;
    private ImageButton btnRunDeallocateBus;
    private TextView txtViewRunName;
    private TextView txtViewRunCurrentTripName;
    private TextView txtViewRunNextTripName;
    private TextView txtViewRunPlateNumber;
    private TextView txtViewRunFleetNumber;
    private Button bookingButton;

    /**
     * Result of checkRunAllocationState, chosen by how many timetables have a busId other than -1,
     * compared with the array length.
     */
    public enum RunBusAllocation{
        NONE,
        ALL,
        PARTIAL,
        NO_TIMETABLE,
        IMPOSSIBLE
    }

    /**
     * All views are looked up once here. setTrip uses every one of them without null checks, so
     * the item layout must contain each id.
     */
    public TripItemViewHolder2(View itemView, Fragment fragment) {
        super(itemView);

        this.itemView = itemView;
        this.fragment = fragment;
        defaultView = itemView.findViewById(R.id.tmi2_default_layout);
        textViewTripName = itemView.findViewById(R.id.tmi2_title);
        textViewTripDescription = itemView.findViewById(R.id.tmi2_subtitle);
        textViewUpcomingTrip = itemView.findViewById(R.id.tmi2_upcoming_trip);
        buttonAllocateBus = itemView.findViewById(R.id.tmi2_allocate_bus);
        warningIcon = itemView.findViewById(R.id.tmi2_warning);
        favouriteButton = itemView.findViewById(R.id.tmi2_button);
        deallocateButton = itemView.findViewById(R.id.tmi2_deallocate);
        runView = itemView.findViewById(R.id.tmi2_run_layout);
        btnRunAllocateBus = itemView.findViewById(R.id.tmi2_run_allocate_bus);
        btnRunDeallocateBus = itemView.findViewById(R.id.tmi2_run_deallocate);
        txtViewRunName = itemView.findViewById(R.id.tmi2_run_title);
        txtViewRunCurrentTripName = itemView.findViewById(R.id.tmi2_run_current_trip);
        txtViewRunNextTripName = itemView.findViewById(R.id.tmi2_run_next_trip);
        txtViewRunPlateNumber = itemView.findViewById(R.id.tmi2_run_plate_number);
        txtViewRunFleetNumber = itemView.findViewById(R.id.tmi2_run_fleet_number);
        bookingButton = itemView.findViewById(R.id.booking_button);
    }

    /**
     * One listener shared by both deallocate buttons. It reads the trip from this holder at click
     * time, so it stays valid across rebinds.
     */
    private View.OnClickListener deallocateListener = new DeallocateClickListener(this);

    /**
     * Replaced on each setTrip call; the field-initialized listeners read it only when clicked.
     */
    private BaseTrip trip;

    /**
     * Stores this row's trip as the trip being allocated, then selects tab-bar item id 5 in the
     * main activity. It reads the trip field at click time, so it follows rebinds.
     */
    private View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Globals.allocatingTrip = trip;
            ((MainActivity)fragment.getActivity()).tabBarFragment.tabBar.setSelectedItemId(5);
        }
    };

    /**
     * Swapped in for defaultListener on both allocate buttons while Globals.allocatingBus is set.
     */
    private View.OnClickListener assignBusListener = new AssignBusClickListener(this);

    /**
     * Static accessors give the package's listener classes access to the private fragment and
     * trip.
     */
    public static Fragment getFragment(TripItemViewHolder2 holder) {
        return holder.fragment;
    }

    public static BaseTrip getTrip(TripItemViewHolder2 holder) {
        return holder.trip;
    }

    /**
     * Sends a favourite request by group id when isTripGroup is TRUE, and by trip id otherwise; a
     * null flag counts as not a group. The local favourites list changes only when the reply
     * arrives, and exceptions thrown while sending are caught and dropped.
     */
    public void favouriteTrip(BaseTrip trip) {
        if(trip == null){
            return;
        }

        try {
            APIHandler api = APIHandler.getSingletonInstance();
            // Replaces the singleton's result listener. The reply handler resets it to a no-op
            // after one reply.
            api.setResultListener(result -> favouriteTripCallback(this, trip, result));
            if(trip.isTripGroup != null && trip.isTripGroup){
                api.favouriteTrip(null, trip.id);
            } else {
                api.favouriteTrip(trip.id, null);
            }
        } catch (Exception e){
            e.toString();
        }

    }

    /**
     * Acts on any result without checking success. It installs a no-op listener so a later reply
     * does not append the trip again, then appends the trip locally and redraws the list.
     */
    private void onFavouriteTripResult(BaseTrip trip, Result result){
        APIHandler.getSingletonInstance().setResultListener(result1 -> ignoreFavouriteResult(result1));

        addFavTrip(trip);

        ((ParentRouteMenuFragment)fragment).adapter.notifyDataSetChanged();
    }

    /**
     * Static bridges let the lambdas reach the private reply handlers.
     */
    public static void unfavouriteTripCallback(TripItemViewHolder2 holder, BaseTrip trip, Result result) {
        holder.onUnfavouriteTripResult(trip, result);
    }
    public static void favouriteTripCallback(TripItemViewHolder2 holder, BaseTrip trip, Result result) {
        holder.onFavouriteTripResult(trip, result);
    }

    /**
     * No-op sinks installed after a favourite or unfavourite reply has been handled.
     */
    public static void ignoreUnfavouriteResult(Result result) {
        onUnfavouriteResultIgnored(result);
    }

    private static void onUnfavouriteResultIgnored(Result result) {
    }

    public static void ignoreFavouriteResult(Result result) {
        onFavouriteResultIgnored(result);
    }

    private static void onFavouriteResultIgnored(Result result) {
    }

    /**
     * Mirrors favouriteTrip for removal: the same group-or-trip id choice, the same dropped
     * exceptions, and local changes only on reply.
     */
    public void unfavouriteTrip(BaseTrip trip) {
        if(trip == null){
            return;
        }
        try {
            APIHandler api = APIHandler.getSingletonInstance();
            api.setResultListener(result -> unfavouriteTripCallback(this, trip, result));
            if(trip.isTripGroup != null && trip.isTripGroup){
                api.unfavouriteTrip(null, trip.id);
            } else {
                api.unfavouriteTrip(trip.id, null);
            }
        } catch (Exception e){

        }

    }

    /**
     * Also runs on any result. It resets the listener to a no-op, removes the trip from
     * favouriteTrips, and redraws the list.
     */
    private void onUnfavouriteTripResult(BaseTrip trip, Result result){
        APIHandler.getSingletonInstance().setResultListener(result1 -> ignoreUnfavouriteResult(result1));

        deleteFavTrip(trip);

        ((ParentRouteMenuFragment)fragment).adapter.notifyDataSetChanged();
    }

    /**
     * Called on every bind, including recycled rows, so each view state that can differ between
     * trip types is set explicitly. Shared buttons are reset before the type branches, and the
     * allocate buttons are configured last so their state overrides the branches.
     */
    public void setTrip(BaseTrip trip){

        APIHandler api = APIHandler.getSingletonInstance();
        this.trip = trip;

        // Hidden by default. Only the TripGroup branch changes this, to INVISIBLE, which keeps the
        // button's layout space.
        buttonAllocateBus.setVisibility(View.GONE);

        // Set default colors first
        textViewTripName.setTextColor(Color.BLACK);
        textViewTripName.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.item_navy_trip));

        deallocateButton.setVisibility(View.GONE);
        deallocateButton.setOnClickListener(deallocateListener);
        btnRunDeallocateBus.setOnClickListener(deallocateListener);
        bookingButton.setOnClickListener(new BookingClickListener(this, api));
        // Reads the parameter trip fixed for this bind. The icon flips at once, before the server
        // replies, while trip.favourite itself changes only in the reply handler.
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trip.favourite){
                    favouriteButton.setImageResource(R.drawable.ic_heart_outline);
                    unfavouriteTrip(trip);
                } else {
                    favouriteButton.setImageResource(R.drawable.ic_heart);
                    favouriteTrip(trip);
                }
            }
        });

        // Captured by the row click listeners below. Each branch writes its own isType value (1, 2
        // or 3) on this same object before opening the map.
        BaseTrip trip1 = trip;

        if(trip instanceof Trip){
            defaultView.setVisibility(View.VISIBLE);
            runView.setVisibility(View.GONE);
            Trip t = (Trip) trip;
            textViewTripName.setText(t.name);
            textViewTripDescription.setText(t.description);
            textViewUpcomingTrip.setVisibility(View.GONE);
            // activeAlerts must be non-null. The icon shows only when alerts exist, as a recycled row
            // may have hidden it.
            if(t.activeAlerts.size() == 0){
                warningIcon.setVisibility(View.GONE);
            } else {
                warningIcon.setVisibility(View.VISIBLE);
            }
            if(t.favourite){
                favouriteButton.setImageResource(R.drawable.ic_heart);
            } else {
                favouriteButton.setImageResource(R.drawable.ic_heart_outline);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity)fragment.getActivity();
                    trip1.isType = 1;
                    activity.showOnMainContainer(RouteMapFragment.newInstance(trip1));
                }
            });
        } else if(trip instanceof TripGroup){
            defaultView.setVisibility(View.VISIBLE);
            runView.setVisibility(View.GONE);
            TripGroup t = (TripGroup) trip;
            textViewTripName.setText(t.name);
            textViewTripDescription.setText(t.description);
            textViewUpcomingTrip.setVisibility(View.GONE);
            // Groups never show the warning icon. Setting it here resets any state left by a
            // recycled row.
            warningIcon.setVisibility(View.GONE);
            if(t.favourite){
                favouriteButton.setImageResource(R.drawable.ic_heart);
            } else {
                favouriteButton.setImageResource(R.drawable.ic_heart_outline);
            }

            buttonAllocateBus.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity)fragment.getActivity();
                    trip1.isType = 2;
                    activity.showOnMainContainer(RouteMapFragment.newInstance(trip1));

                }
            });
        } else if(trip instanceof TripSupervisor){
            defaultView.setVisibility(View.VISIBLE);
            runView.setVisibility(View.GONE);
            TripSupervisor t = (TripSupervisor) trip;
            textViewTripName.setText(t.name);
            textViewTripDescription.setText(t.description);
            textViewUpcomingTrip.setVisibility(View.GONE);
            if(t.activeAlerts.size() == 0){
                warningIcon.setVisibility(View.GONE);
            } else {
                warningIcon.setVisibility(View.VISIBLE);
            }

            if(t.favourite){
                favouriteButton.setImageResource(R.drawable.ic_heart);
            } else {
                favouriteButton.setImageResource(R.drawable.ic_heart_outline);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity)fragment.getActivity();
                    trip1.isType = 3;
                    activity.showOnMainContainer(RouteMapFragment.newInstance(trip1));
                }
            });
        } else if(trip instanceof TripSchedule){
            // Runs use the separate run layout; the default one is hidden so a recycled view shows
            // only one of the two.
            defaultView.setVisibility(View.GONE);
            runView.setVisibility(View.VISIBLE);
            TripSchedule run = (TripSchedule) trip;
            // Each lookup returns the first matching timetable in array order, or null.
            TripScheduleTimetable upcomingTimetable = findUpcomingTimetable(run.timetables);
            TripScheduleTimetable currentTimetable = findCurrentTimetable(run.timetables);
            SuperBus currentTripBus = null;

            // Visibility follows only this capability check. The Globals block at the end of
            // setTrip changes the button's text and listener but not its visibility.
            if(AppConstants.canAllocateVehicles()){
                btnRunAllocateBus.setVisibility(View.VISIBLE);
            } else {
                btnRunAllocateBus.setVisibility(View.GONE);
            }

            if(upcomingTimetable != null) {
                TextInputUtil.appendAndSetText(new StringBuilder(upcomingTimetable.firstStopTime + " - "), upcomingTimetable.tripName, txtViewRunNextTripName);
            } else {
                txtViewRunNextTripName.setText("No upcoming trip");
            }

            if(currentTimetable != null) {
                TextInputUtil.appendAndSetText(new StringBuilder(currentTimetable.firstStopTime + " - "), currentTimetable.tripName, txtViewRunCurrentTripName);

                // A busId of -1 marks an unallocated timetable, as checkRunAllocationState also
                // treats it. The bus lookup below can overwrite this visibility.
                if(currentTimetable.busId != -1 && AppConstants.canAllocateVehicles()) {
                    btnRunDeallocateBus.setVisibility(View.VISIBLE);
                }

                // Bus details come from the fragment's loaded bus list. A busId missing from that
                // list leaves currentTripBus null, so the row shows placeholders and hides the
                // deallocate button.
                for(SuperBus bus : ((ParentRouteMenuFragment) fragment).buses){

                    if(bus.id == currentTimetable.busId){
                        currentTripBus = bus;
                        break;
                    }

                }
            } else {
                txtViewRunCurrentTripName.setText("No current trip");
            }

            TextInputUtil.appendAndSetText(new StringBuilder("\t"), run.name, txtViewRunName);

            if(currentTripBus != null){
                TextInputUtil.appendAndSetText(new StringBuilder("Rego: "), currentTripBus.registration, txtViewRunPlateNumber);

                txtViewRunFleetNumber.setText("Fleet Number: " + currentTripBus.fleetNumber);
                btnRunDeallocateBus.setVisibility(AppConstants.canAllocateVehicles() ? View.VISIBLE : View.GONE);
            } else {
                txtViewRunPlateNumber.setText("Rego: ---");
                txtViewRunFleetNumber.setText("Fleet Number: ---");
                btnRunDeallocateBus.setVisibility(View.GONE);
            }

            // No timetables, or none allocated, gives the red title with white text. One or more
            // allocated gives green. Any other value gives navy with black text.
            switch(checkRunAllocationState(run.timetables)){
                case NO_TIMETABLE:
                case NONE:
                    txtViewRunName.setTextColor(Color.WHITE);
                    txtViewRunName.setBackground(ContextCompat.getDrawable(itemView.getContext(),R.drawable.item_red_trip));
                    break;
                case PARTIAL:
                case ALL:
                    txtViewRunName.setTextColor(Color.WHITE);
                    txtViewRunName.setBackground(ContextCompat.getDrawable(itemView.getContext(),R.drawable.item_green_trip));
                    break;
                case IMPOSSIBLE:
                default:
                    txtViewRunName.setTextColor(Color.BLACK);
                    txtViewRunName.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.item_navy_trip));
                    break;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timetable screen receives a new list built from the run's array.
                    MainActivity.showFragment.show(((MainActivity)fragment.getActivity()).tabBarFragment, new RunTimetableFragment(new ArrayList<>(Arrays.asList(run.timetables))));
                }
            });
        }

        // Placed after the type branches so allocation mode wins. With no bus selected, both
        // allocate buttons open the picker. Otherwise they assign that bus, and both deallocate
        // buttons are hidden.
        if(Globals.allocatingBus == null) {
            buttonAllocateBus.setText("Allocate Bus");
            buttonAllocateBus.setOnClickListener(defaultListener);

            btnRunAllocateBus.setText("Allocate Bus");
            btnRunAllocateBus.setOnClickListener(defaultListener);
        } else {
            deallocateButton.setVisibility(View.GONE);
            buttonAllocateBus.setText("Assign " + Globals.allocatingBus.fleetName + " - " + Globals.allocatingBus.fleetNumber);
            buttonAllocateBus.setOnClickListener(assignBusListener);

            btnRunDeallocateBus.setVisibility(View.GONE);

            btnRunAllocateBus.setText("Assign " + Globals.allocatingBus.fleetName + " - " + Globals.allocatingBus.fleetNumber);
            btnRunAllocateBus.setOnClickListener(assignBusListener);
        }

    }

    /**
     * timetables must be non-null. Example: busIds [3, -1, 5] count 2 of 3, giving PARTIAL; [-1,
     * -1] gives NONE; [4] gives ALL; an empty array returns NO_TIMETABLE before any counting.
     */
    private RunBusAllocation checkRunAllocationState(TripScheduleTimetable[] timetables) {

        int allocationCount = 0;
        if(timetables.length == 0) return RunBusAllocation.NO_TIMETABLE;

        for(TripScheduleTimetable timetable : timetables){
            if(timetable.busId != -1){ //allocated.
                allocationCount++;
            }
        }

        if(allocationCount == 0){
            return RunBusAllocation.NONE;
        } else if(allocationCount == timetables.length){
            return RunBusAllocation.ALL;
        } else if(allocationCount < timetables.length){
            return RunBusAllocation.PARTIAL;
        } else {
            return RunBusAllocation.IMPOSSIBLE;
        }

    }

    /**
     * Returns the first timetable with now in [first stop, last stop). Each end is today's date at
     * its "HH:mm", shifted by that stop's departureDay, or yesterday's before today's first stop.
     * Example: "08:00" to "09:00", both on day 0, matches at 08:30 but not at 09:00. A first stop
     * of "23:30" on day 0 with a last stop of "00:15" on day 1 spans midnight, and matches at
     * 23:45 and at 00:05. Timetables with no stops or unparseable times are skipped.
     */
    public static TripScheduleTimetable findCurrentTimetable(TripScheduleTimetable[] timetables){
        for(TripScheduleTimetable timetable : timetables){
            if(timetable.stops == null || timetable.stops.length == 0){
                continue;
            }
            // Parsing only "HH:mm" yields a date-less time, so only its hour and minute are copied
            // onto today's date below.
            DateFormat dtFormat = new SimpleDateFormat("HH:mm");
            Date currentTime = new Date();

            try {
                Date firstStopTime = dtFormat.parse(timetable.firstStopTime);
                Date lastStopTime = dtFormat.parse(timetable.lastStopTime);
                Calendar stopTimeCal = Calendar.getInstance();
                stopTimeCal.setTime(firstStopTime);

                int hour = stopTimeCal.get(Calendar.HOUR_OF_DAY);
                int minute = stopTimeCal.get(Calendar.MINUTE);

                stopTimeCal.setTime(currentTime);
                stopTimeCal.set(Calendar.HOUR_OF_DAY, hour);
                stopTimeCal.set(Calendar.MINUTE, minute);
                // The start is shifted by the first stop's departureDay, and the end further down
                // by the last stop's departureDay.
                stopTimeCal.add(Calendar.DAY_OF_YEAR, timetable.stops[0].departureDay);

                Date calibDate = stopTimeCal.getTime();

                stopTimeCal.setTime(lastStopTime);
                hour = stopTimeCal.get(Calendar.HOUR_OF_DAY);
                minute = stopTimeCal.get(Calendar.MINUTE);

                stopTimeCal.setTime(currentTime);
                stopTimeCal.set(Calendar.HOUR_OF_DAY, hour);
                stopTimeCal.set(Calendar.MINUTE, minute);
                stopTimeCal.add(Calendar.DAY_OF_YEAR, timetable.stops[timetable.stops.length - 1].departureDay);

                Date lastTripTime = stopTimeCal.getTime();

                // Before today's first stop, the run that began yesterday may still be on the road.
                if (currentTime.compareTo(calibDate) < 0) {
                    stopTimeCal.setTime(calibDate);
                    stopTimeCal.add(Calendar.DAY_OF_YEAR, -1);
                    calibDate = stopTimeCal.getTime();
                    stopTimeCal.setTime(lastTripTime);
                    stopTimeCal.add(Calendar.DAY_OF_YEAR, -1);
                    lastTripTime = stopTimeCal.getTime();
                }

                // Start is inclusive and end exclusive. Tracing the midnight example at 00:05:
                // today's start is 23:30 tonight, which is after now, so both ends move back a
                // day, to 23:30 yesterday and 00:15 today, and 00:05 falls between them.
                if(currentTime.compareTo(calibDate) >= 0 && currentTime.compareTo(lastTripTime) < 0){
                    return timetable;
                }

            } catch (Exception e){

            }
        }
        return null;
    }

    /**
     * Returns the first timetable in array order, not the earliest, whose first stop is still
     * after now. That first stop is taken as today's date at its "HH:mm", shifted by the first
     * stop's departureDay; unlike findCurrentTimetable, there is no shift back to yesterday.
     * Example at 10:00: a 09:00 day-0 entry is passed over, and an 11:00 day-0 entry or an 08:00
     * day-1 entry is returned. Entries with no stops or unparseable times are skipped, and null
     * means none qualified.
     */
    public static TripScheduleTimetable findUpcomingTimetable(TripScheduleTimetable[] timetables){
        for(TripScheduleTimetable timetable : timetables){
            if(timetable.stops == null || timetable.stops.length == 0){
                continue;
            }
            DateFormat dtFormat = new SimpleDateFormat("HH:mm");
            Date currentTime = new Date();

            try {
                Date firstStopTime = dtFormat.parse(timetable.firstStopTime);
                Calendar stopTimeCal = Calendar.getInstance();
                stopTimeCal.setTime(firstStopTime);

                int hour = stopTimeCal.get(Calendar.HOUR_OF_DAY);
                int minute = stopTimeCal.get(Calendar.MINUTE);

                stopTimeCal.setTime(currentTime);
                stopTimeCal.set(Calendar.HOUR_OF_DAY, hour);
                stopTimeCal.set(Calendar.MINUTE, minute);
                stopTimeCal.add(Calendar.DAY_OF_YEAR, timetable.stops[0].departureDay);

                if(currentTime.compareTo(stopTimeCal.getTime()) < 0){
                    return timetable;
                }

            } catch (Exception e){

            }
        }
        return null;
    }

    /**
     * Marks the trip unfavourited and rebuilds loginUserResp.favouriteTrips one entry shorter. It
     * copies each entry whose tripId differs from trip.id, and uses removeCount to close the gap
     * left by matches. Example: tripIds [4, 7, 9] removing 7 gives [4, 9]. With no match, the copy
     * reaches the new array's end and the method returns, leaving the stored array unchanged.
     */
    private void deleteFavTrip(BaseTrip trip){
        if(trip == null){
            return;
        }
        if(trip.id == null){
            return;
        }
        trip.favourite = false;
        // An empty list has nothing to remove, and the one-shorter array below would otherwise
        // have a negative size and throw.
        if(APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length == 0){
            return;
        }
        FavouriteTrip[] trips = new FavouriteTrip[APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length - 1];
        int removeCount = 0;

        for(int i = 0; i < APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length; i++){
            if(i == APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length && removeCount == 0){
                break;
            }
            if(trip.id != APIHandler.getSingletonInstance().loginUserResp.favouriteTrips[i].tripId){
                if(i - removeCount == trips.length){
                    return;
                }
                trips[i - removeCount] = APIHandler.getSingletonInstance().loginUserResp.favouriteTrips[i];
            } else {
                removeCount++;
            }
        }
        APIHandler.getSingletonInstance().loginUserResp.favouriteTrips = trips;
    }


    /**
     * Marks the trip favourited and stores a copy of favouriteTrips one entry longer. The new
     * FavouriteTrip gets an id one above the highest existing id, with null entries skipped.
     * Example: ids 2, 5, 3 give the new entry id 6, and an empty list gives id 1. A trip already
     * in the list is appended again.
     */
    private void addFavTrip(BaseTrip trip){
        if(trip == null){
            return;
        }
        trip.favourite = true;
        int topId = 0;
        FavouriteTrip[] trips = new FavouriteTrip[APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length + 1];
        for(int i = 0; i < APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length; i++){
            trips[i] = APIHandler.getSingletonInstance().loginUserResp.favouriteTrips[i];
            if(trips[i] != null && topId < trips[i].id){
                topId = trips[i].id;
            }
        }
        trips[APIHandler.getSingletonInstance().loginUserResp.favouriteTrips.length] = new FavouriteTrip(topId + 1, trip);
        APIHandler.getSingletonInstance().loginUserResp.favouriteTrips = trips;
    }

}
