package com.pelritro.parent.view.history.map;

import camera.ClickHandler;

import maps.MapInstance;
import maps.ErrorCallback2;
import maps.MapReadyCallback;

import app.parcel2.PolygonOptionsHolder;

import mapdelegate.RouteDataResultListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelritro.parent.model.history.TripHistory;
import com.google.android.gms.maps.MapView;

import delegates.DelegateOperation;

/**
 * Draws a recorded trip route on a map and fits the camera to it.
 */
public class HistoryMapFragment extends Fragment implements MapReadyCallback {
   private MapInstance googleMap;
   private MapView mapView;
   private HistoryMapPresenterImpl presenter;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131558498, container, false);
      MapView foundMapView = (MapView)view.findViewById(2131362445);
      this.mapView = foundMapView;
      foundMapView.b(savedInstanceState);
      RouteDataResultListener delegate = this.mapView.n;
      delegate.execute((Bundle)null, new DelegateOperation(delegate, 1));

      try {
         Context applicationContext = this.getActivity().getApplicationContext();
         // Initialization is serialized on the class. A failure is only logged, and the map is
         // still requested.
         synchronized (ErrorCallback2.class) {
            ErrorCallback2.initialize(applicationContext);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.mapView.a(this);
      return view;
   }

   @Override
   public void onMapReady(MapInstance googleMap) {
      this.googleMap = googleMap;
      // The line and camera are drawn only for a non-empty route, because getPolylineBounds
      // returns null when there are no points.
      if (this.presenter.getPolylinePoints().size() > 0) {
         PolygonOptionsHolder options = new PolygonOptionsHolder();
         options.geodesic = false;
         options.addAll(this.presenter.getPolylinePoints());
         options.width = 10.0F;
         googleMap.addPolyline(options);
         googleMap.updateCamera(ClickHandler.newBoundsUpdate(this.presenter.getPolylineBounds(), 60));
      }

   }

   /**
    * Creates the fragment with its presenter attached. onMapReady depends on the presenter being
    * set here.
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
}
