/*
 * Shows the logged-in user's favourite trips as a list and opens a route map for the chosen one.
 * onCreateView inflates the layout and builds the RecyclerView around an adapter that shares the
 * favTrips list. refreshView then copies favouriteTrips from the APIHandler singleton's login
 * response into that list and notifies the adapter. If exactly one favourite exists, the map opens
 * at once. When the fragment is shown again, it resets MainActivity's back listener and charter
 * flag, sets the title and refreshes the list.
 */
package com.pelritro.parent.view.route.favourites;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.route.BaseTrip;
import com.pelritro.parent.model.route.FavouriteTrip;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.favourites.adapter.FavouriteTripRecyclerViewAdapter;
import com.pelritro.parent.view.route.map.RouteMapFragment;

import java.util.ArrayList;
import java.util.Arrays;

import util.TextInputUtil;

public class FavouriteRoutesFragment extends Fragment {

  private TextView                         feedback;
  private ProgressBar                      progressBar;
  private RecyclerView                     recyclerView;
  private RecyclerView.LayoutManager       layoutManager;
  private FavouriteTripRecyclerViewAdapter adapter;
  private APIHandler                       api;

  /**
   * The adapter holds this same list object, so refreshView clears and refills it in place;
   * assigning a new list here would leave the adapter showing stale data.
   */
  private ArrayList<FavouriteTrip> favTrips = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_favourite_routes, container, false);

    api = APIHandler.getSingletonInstance();

    progressBar = view.findViewById(R.id.frf_loading_wheel);
    feedback = view.findViewById(R.id.frf_feedback);

    buildRecyclerView(view);
    // Must follow buildRecyclerView, because refreshView calls adapter.notifyDataSetChanged and
    // the adapter is only created there.
    refreshView();

    // With a single favourite route, go directly to the map
    final FavouriteTrip[] favouriteTrips = api.loginUserResp.favouriteTrips;
    // With zero or several favourites the list stays on screen; this reads the login response
    // directly, not favTrips.
    if (favouriteTrips.length == 1) {

      openMap(favouriteTrips[0]);
    }

    return view;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {

    super.onHiddenChanged(hidden);

    if (!hidden) {
      // onHiddenChanged can arrive before onCreateView has built the view; refreshView uses
      // progressBar and adapter, which only exist after that.
      if (getView() == null) {
        return;
      }

      ((MainActivity) getActivity()).setOnBackButtonListener(null);
      ((MainActivity) getActivity()).isCharter = false;
      getActivity().setTitle("Favourites");

      refreshView();
    }
  }

  private void buildRecyclerView(View view) {

    recyclerView = view.findViewById(R.id.frf_recycler_view);
    recyclerView.setHasFixedSize(true);

    // The app name picks the row decoration: builds named VENTURA or WILLUNGA get
    // AlternatingItemDecoration, every other build gets the divider drawable.
    if (!getString(R.string.app_name).equals(AppConstants.VENTURA) &&
            !getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {

      Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.divider);
      TextInputUtil.addDivider(d, recyclerView);

    } else {
      recyclerView.addItemDecoration(new AlternatingItemDecoration());
    }

    layoutManager = new LinearLayoutManager(getContext());

    adapter = new FavouriteTripRecyclerViewAdapter(this, favTrips);
    // The lambda reads favTrips when the click happens, so the position indexes the list as last
    // refreshed.
    adapter.setOnItemClickListener(position -> openMap(favTrips.get(position)));

    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  private void openMap(FavouriteTrip tripLookup) {

    MainActivity activity = (MainActivity) getActivity();

    // Trip.Trip turns the favourite lookup into a BaseTrip, and isType is set to 1 before the trip
    // is handed to the map fragment.
    BaseTrip trip = Trip.Trip(tripLookup);
    trip.isType = 1;

    activity.showOnMainContainer(RouteMapFragment.newInstance(trip));
  }

  private void refreshView() {

    // The list is copied synchronously in memory, so the progress bar is shown and hidden within
    // this single call.
    progressBar.setVisibility(View.VISIBLE);

    favTrips.clear();
    favTrips.addAll(Arrays.asList(api.loginUserResp.favouriteTrips));

    adapter.notifyDataSetChanged();

    progressBar.setVisibility(View.GONE);
  }
}
