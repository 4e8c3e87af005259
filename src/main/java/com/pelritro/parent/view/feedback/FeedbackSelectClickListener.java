/*
 * Click listener whose constructor index picks the action. Index 0 runs FeedbackSelectStudent's
 * back handling, and any other value passes the view to BusInfoWindow.ignoreTap.
 */
package com.pelritro.parent.view.feedback;

import android.view.View;

import com.pelritro.parent.view.route.map.infowindowadapter.bus.BusInfoWindow;

public final class FeedbackSelectClickListener implements View.OnClickListener {
   public final int index;

   public FeedbackSelectClickListener(int index) {
      this.index = index;
   }

   @Override
   public final void onClick(View v) {
      switch (index) {
         case 0:
            FeedbackSelectStudent.onBackPressed(v);
            break;
         default:
            BusInfoWindow.ignoreTap(v);
      }
   }
}
