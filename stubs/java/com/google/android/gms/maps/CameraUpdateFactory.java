/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps, a renderer that can't be
 * had here): the camera changes the app asks for. newLatLngBounds fits the bounds into the map view with the
 * same Mercator arithmetic as the stand-in Projection.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, GoogleMap.clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            double spanX = east >= west ? east - west : east + 1.0 - west;
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double spanY = south - north;
            double available = 256.0 * density;
            double zoomX = spanX > 0 ? log2(Math.max(1, width - 2 * padding) / (available * spanX)) : Double.MAX_VALUE;
            double zoomY = spanY > 0 ? log2(Math.max(1, height - 2 * padding) / (available * spanY)) : Double.MAX_VALUE;
            float zoom = GoogleMap.clampZoom((float) Math.min(zoomX, zoomY));
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2.0), (west + spanX / 2.0) * 360.0 - 180.0);
            return new CameraPosition(centre, zoom, 0.0f, 0.0f);
        });
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(current.target, GoogleMap.clampZoom(current.zoom - 1.0f), current.tilt, current.bearing));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
