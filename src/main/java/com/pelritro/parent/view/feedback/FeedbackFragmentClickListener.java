/*
 * Routes a view click to one of five static handlers on FeedbackFragment. The handler is chosen by
 * the index fixed at construction, so one listener class serves several buttons of the same
 * fragment.
 */
package com.pelritro.parent.view.feedback;

import android.view.View;

public final class FeedbackFragmentClickListener implements View.OnClickListener {
   public final int index;
   public final FeedbackFragment fragment;

   public FeedbackFragmentClickListener(FeedbackFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      // Index 0 maps to the date handler, 1 to time, 2 to submit and 3 to the positive tap. Any
      // other value, negatives included, falls through to the negative-tap handler.
      switch (index) {
         case 0:
            FeedbackFragment.onDateClick(this.fragment, v);
            break;
         case 1:
            FeedbackFragment.onTimeClick(this.fragment, v);
            break;
         case 2:
            FeedbackFragment.onSubmitClick(this.fragment, v);
            break;
         case 3:
            FeedbackFragment.onPositiveTap(this.fragment, v);
            break;
         default:
            FeedbackFragment.onNegativeTap(this.fragment, v);
      }
   }
}
