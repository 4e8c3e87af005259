/*
 * Declares a class with no members and no implemented interfaces.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.stop;

public class StopInfoPresenterImpl {
}
