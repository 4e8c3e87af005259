package com.pelritro.parent.view.route.map;

import mapicons.ClickHandler;

import N1.e_2;

import P1.g;
import P1.h_2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.pelritro.parent.R;
import com.google.android.gms.maps.model.LatLng;

/**
 * Keeps a single user-position marker on the map in step with location fixes.
 */
public class LocationChangeListener implements LocationListener {

  public g   userLocation;
  public e_2 googleMap;

  public void setGoogleMap(e_2 googleMap) {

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

    // Fixes that arrive before the map is set are dropped, not queued.
    if(googleMap == null) {
      return;
    }

    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

    // The first fix creates the marker. Later fixes reuse the stored marker, so only one is ever
    // added.
    if (userLocation == null) {

      h_2 markerOptions = new h_2();
      markerOptions.n = latLng;
      markerOptions.q = ClickHandler.iconFromResource(R.drawable.pin_icon);
      userLocation = googleMap.a(markerOptions);

    } else {
      userLocation.g(latLng);
    }
  }
}
