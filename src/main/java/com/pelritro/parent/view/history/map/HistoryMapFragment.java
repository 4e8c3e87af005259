/*
 * Map screen that draws one recorded trip as a polyline. newInstance pairs the fragment with a
 * HistoryMapPresenterImpl holding the trip. onCreateView sets up the MapView and requests the map
 * asynchronously, and onMapReady draws the decoded route and zooms to it when there are points.
 * The resume, pause and destroy overrides forward the lifecycle to the MapView, which needs these
 * calls to render and release resources.
 */
package com.pelritro.parent.view.history.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.TripHistory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.PolylineOptions;

public class HistoryMapFragment extends Fragment implements OnMapReadyCallback {
   private GoogleMap googleMap;
   private MapView mapView;
   private HistoryMapPresenterImpl presenter;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_history_map, container, false);
      MapView foundMapView = (MapView)view.findViewById(R.id.mapViewHistory);
      this.mapView = foundMapView;
      // MapView needs its lifecycle forwarded, starting with onCreate and the saved state, before
      // the map can be requested.
      foundMapView.onCreate(savedInstanceState);
      this.mapView.onResume();

      try {
         Context applicationContext = this.getActivity().getApplicationContext();
         // Initialisation failures are only logged; getMapAsync below still runs.
         synchronized (MapsInitializer.class) {
            MapsInitializer.initialize(applicationContext);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.mapView.getMapAsync(this);
      return view;
   }

   @Override
   public void onMapReady(GoogleMap googleMap) {
      this.googleMap = googleMap;
      // presenter is null when the fragment was not built through newInstance, for example after
      // the system recreates it; in that case nothing is drawn.
      if (this.presenter != null && this.presenter.getPolylinePoints().size() > 0) {
         PolylineOptions options = new PolylineOptions();
         // Draws straight segments rather than great-circle arcs; the width of 10 is in screen
         // pixels.
         options.geodesic(false);
         options.addAll(this.presenter.getPolylinePoints());
         options.width(10.0F);
         googleMap.addPolyline(options);
         // The bounds come from the same non-empty point list, so they are non-null here; 60 is
         // the padding in pixels around the route.
         googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(this.presenter.getPolylineBounds(), 60));
      }

   }

   /**
    * The presenter is attached only here; it is not stored in the fragment's arguments.
    */
   public static HistoryMapFragment newInstance(TripHistory history) {
      HistoryMapFragment fragment = new HistoryMapFragment();
      HistoryMapPresenterImpl presenter = new HistoryMapPresenterImpl(fragment, history);
      fragment.presenter = presenter;
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
   }

   @Override
   public void onResume() {
      super.onResume();
      if (this.mapView != null) {
         this.mapView.onResume();
      }
   }

   @Override
   public void onPause() {
      if (this.mapView != null) {
         this.mapView.onPause();
      }
      super.onPause();
   }

   @Override
   public void onDestroyView() {
      if (this.mapView != null) {
         this.mapView.onDestroy();
         // Nulled so that onResume and onPause skip the map once the view is gone.
         this.mapView = null;
      }
      super.onDestroyView();
   }
}
