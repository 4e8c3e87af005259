/*
 * Binds FavouriteTrip entries to trip_menu_item rows for a RecyclerView. Each bind builds a fresh
 * Trip marked favourite, copies name, description, alerts and tripId into it, and hands it to a
 * TripItemViewHolder. Each holder also receives the owning fragment and the click listener held
 * when it was created.
 */
package com.pelritro.parent.view.route.favourites.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.route.menu.tripitemviewholder.TripItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import util.TextInputUtil;

public class FavouriteTripRecyclerViewAdapter extends RecyclerView.Adapter<TripItemViewHolder> {

  private Fragment                 fragment;
  /**
   * Held by reference from the constructor; the owning fragment refills it and then calls
   * notifyDataSetChanged.
   */
  private List<FavouriteTrip>      favTrips;
  private OnItemClickListener      listener;

  @Override
  public void onBindViewHolder(TripItemViewHolder holder, int position) {

    FavouriteTrip favTrip = favTrips.get(position);

    Trip trip = new Trip();
    trip.favourite = true;
    // A null name or description becomes an empty string, so the holder always receives non-null
    // text.
    trip.name = "";

    if (favTrip.name != null) {
      trip.name = favTrip.name;
    }

    trip.description = "";

    if (favTrip.description != null) {
      trip.description = favTrip.description;
    }

    trip.alerts = favTrip.alerts;

    trip.id = favTrip.tripId;

    holder.setTrip(trip);
  }

  @Override
  public TripItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = TextInputUtil.inflate(parent, R.layout.trip_menu_item, parent, false);
    // The listener is captured when the holder is created, so setOnItemClickListener has to be
    // called before the first rows are laid out; otherwise those holders receive null.
    return new TripItemViewHolder(fragment, itemView, listener);
  }

  public FavouriteTripRecyclerViewAdapter(Fragment fragment, ArrayList<FavouriteTrip> tripLookups) {

    this.favTrips = tripLookups;
    this.fragment = fragment;
  }

  @Override
  public int getItemCount() {

    return favTrips.size();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {

    this.listener = listener;
  }
}
