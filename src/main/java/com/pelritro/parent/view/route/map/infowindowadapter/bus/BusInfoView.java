/*
 * Declares one callback that receives a permission request's result arrays.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.bus;

public interface BusInfoView {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
