package com.pelritro.parent.view.feedback;

import android.view.View;

import com.pelritro.parent.view.route.map.infowindowadapter.bus.BusInfoWindow;

/**
 * The bus info window's rate button (index 1) passes the tap to BusInfoWindow.ignoreTap.
 */
public final class FeedbackSelectClickListener implements View.OnClickListener {
   public final int index;

   public FeedbackSelectClickListener(int index) {
      this.index = index;
   }

   @Override
   public final void onClick(View v) {
      BusInfoWindow.ignoreTap(v);
   }
}
