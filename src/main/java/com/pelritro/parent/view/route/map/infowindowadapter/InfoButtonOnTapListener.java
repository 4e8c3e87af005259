/*
 * Touch listener that turns a finger lift on a view into a call of the supplied action.
 */
package com.pelritro.parent.view.route.map.infowindowadapter;

import android.view.MotionEvent;
import android.view.View;

public class InfoButtonOnTapListener implements View.OnTouchListener {
    private InfoButtonTapAction infoButtonTapActionListener;  // callback

    public interface InfoButtonTapAction {
        void action();
    }

    // callback invoked when the info button is tapped
    public InfoButtonOnTapListener(InfoButtonTapAction infoButtonTapActionListener) { this.infoButtonTapActionListener = infoButtonTapActionListener; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();

        // Only ACTION_UP triggers the action and consumes the event. Down, move and other actions
        // return false, so the view still handles them.
        switch (action){
            case MotionEvent.ACTION_UP:
                infoButtonTapActionListener.action();
                return true;
        }
        return false;
    }

}
