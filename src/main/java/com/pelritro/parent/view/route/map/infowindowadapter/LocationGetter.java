package com.pelritro.parent.view.route.map.infowindowadapter;

import C4.s_2;

import M1.a_2;
import M1.d_2;

import W3.g;

import X1.j_2;
import X1.q_2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import i2.c_2;

import o1.b_2;
import o1.e_2;
import o1.f_2;

/**
 * Fetches a single current location fix and reports it through a callback.
 */
class LocationGetter {
    private a_2 mFusedLocationClient;
    private Context context;

    public interface LocationGetterCallback {
        void onLocationReceived(LatLng location);
        void onFailed();
    }

    public LocationGetter(Context context) {
        this.context = context;
        // build the fused location client
        int locationServicesValue = d_2.a;
        o1.a_2 options = b_2.a;
        e_2 settings = e_2.c;
        g api = I1.b_2.k;
        mFusedLocationClient = new I1.b_2(context, api, options, settings);
    }

    /**
     * The result arrives asynchronously. Only the permission-denied path calls back before this
     * method returns.
     */
    public void getCurrentLocation(LocationGetterCallback callback) {

        LocationRequest locationRequest = LocationRequest.Q();
        // always used high accuracy
        locationRequest.n = 100; // setPriority(100) means highAccuracy..

        // check if location permission is granted
        if (F.g.b(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                F.g.b(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            System.out.println("Location Perms denied, not sending Location info to server");
            callback.onFailed();
            return;
        }

        // request the current location through the fused location client
        f_2 locationClient = (I1.b_2) mFusedLocationClient;
        c_2 callBuilder = new c_2();
        callBuilder.b = true;
        callBuilder.d = s_2.p;
        callBuilder.c = 2414;
        q_2 task = locationClient.b(0, new c_2(callBuilder, (n1.d_2[]) callBuilder.e, callBuilder.b, callBuilder.c));
        X1.f_2 successListener = new X1.f_2() { // called once the current location is available
            public void onSuccess(Location locationResult) {
                // A null location is dropped without calling onLocationReceived or onFailed, so
                // the caller may get no callback at all.
                if(locationResult != null) {
                    LatLng location = new LatLng(locationResult.getLatitude(), locationResult.getLongitude());
                    locationResult.getLatitude();
                    locationResult.getLongitude();
                    callback.onLocationReceived(location);
                }
            }

            // This untyped overload casts the task result and forwards it to the Location
            // overload.
            @Override
            public void onSuccess(Object result) {
                onSuccess((Location) result);
            }
        };
        task.c(j_2.a, successListener);
    }
}
