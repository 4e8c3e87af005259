/*
 * Maps a button index to one of BusInfoWindow's static tap entry points. It keeps the window and
 * the index so that the tap listener can run the action later.
 */
package com.pelritro.parent.view.route.map.infowindowadapter.bus;

import com.pelritro.parent.view.route.map.infowindowadapter.InfoButtonOnTapListener;

public final class BusInfoTapAction implements InfoButtonOnTapListener.InfoButtonTapAction {
    public final int index;
    public final BusInfoWindow window;

    public BusInfoTapAction(BusInfoWindow window, int index) {
        this.index = index;
        this.window = window;
    }

    @Override
    public final void action() {
        // 0 opens feedback and 1 opens lost property, while 2 to 5 rate one to four stars; every
        // other index, including 6 and negatives, rates five stars.
        switch (index) {
        case 0:
            BusInfoWindow.tapFeedback(window);
            return;
        case 1:
            BusInfoWindow.tapLostProperty(window);
            return;
        case 2:
            BusInfoWindow.rateOne(window);
            return;
        case 3:
            BusInfoWindow.rateTwo(window);
            return;
        case 4:
            BusInfoWindow.rateThree(window);
            return;
        case 5:
            BusInfoWindow.rateFour(window);
            return;
        default:
            BusInfoWindow.rateFive(window);
        }
    }
}
