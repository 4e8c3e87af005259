/*
 * Turns a trip's encoded route string into map points and their bounding box for
 * HistoryMapFragment. getPolylinePoints decodes the route with PolyUtil on every call, and
 * getPolylineBounds builds a LatLngBounds over those same points.
 */
package com.pelritro.parent.view.history.map;

import com.pelritro.parent.model.history.TripHistory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryMapPresenterImpl {
   private HistoryMapFragment fragment;
   private TripHistory tripHistory;

   public HistoryMapPresenterImpl(HistoryMapFragment fragment, TripHistory tripHistory) {
      this.fragment = fragment;
      this.tripHistory = tripHistory;
   }

   public LatLngBounds getPolylineBounds() {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      List<LatLng> points = this.getPolylinePoints();
      // LatLngBounds.Builder.build throws when no point was included, so an empty route returns
      // null instead; callers check the point count first.
      if (points.size() != 0) {
         for (LatLng point : points) {
            builder.include(point);
         }

         return builder.build();
      } else {
         return null;
      }
   }

   public List<LatLng> getPolylinePoints() {
      String routeString = this.tripHistory.routeString;
      // Null and empty route strings both yield an empty list, so callers never receive null.
      if (routeString == null) {
         return new ArrayList<>();
      } else {
         return !routeString.isEmpty() ? PolyUtil.decode(this.tripHistory.routeString) : new ArrayList<>();
      }
   }
}
