/*
 * Sends a click from the review-booking screen to ReviewBookingFragment with the stored fragment
 * and view. Index 0 runs the back button handler and any other index runs the next button handler.
 */
package com.pelritro.parent.view.booking;

import android.view.View;

public final class ReviewBookingClickRouter implements View.OnClickListener {
    public final ReviewBookingFragment fragment;
    public final int index;

    public ReviewBookingClickRouter(ReviewBookingFragment reviewBookingFragment, int i4) {
        this.index = i4;
        this.fragment = reviewBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ReviewBookingFragment.onBackBtnClicked(this.fragment, view);
                return;
            default:
                ReviewBookingFragment.onNextBtnClicked(this.fragment, view);
                return;
        }
    }
}
