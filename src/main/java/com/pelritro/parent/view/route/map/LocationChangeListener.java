/*
 * Keeps a single marker for the device's position on a GoogleMap, fed by Android location updates.
 * onLocationChanged forwards each fix to setUserLocation, which adds a pin_icon marker on the
 * first fix and moves that same marker afterwards. setGoogleMap has to be called first, because
 * fixes that arrive before it are dropped.
 */
package com.pelritro.parent.view.route.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.pelritro.parent.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationChangeListener implements LocationListener {

  public Marker    userLocation;
  public GoogleMap googleMap;

  public void setGoogleMap(GoogleMap googleMap) {

    this.googleMap = googleMap;
  }

  @Override
  public void onLocationChanged(Location loc) {

    setUserLocation(loc);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) { }

  @Override
  public void onProviderEnabled(String provider) { }

  @Override
  public void onProviderDisabled(String provider) { }

  public void setUserLocation(Location location) {

    // With no map, the fix is discarded and no marker is created, so the first fix after
    // setGoogleMap creates the marker.
    if(googleMap == null) {
      return;
    }

    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

    // A null marker means no fix has been drawn yet; later fixes only move the existing marker, so
    // there is never more than one.
    if (userLocation == null) {

      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.position(latLng);
      markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_icon));
      userLocation = googleMap.addMarker(markerOptions);

    } else {
      userLocation.setPosition(latLng);
    }
  }
}
