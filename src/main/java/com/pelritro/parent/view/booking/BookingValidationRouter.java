/*
 * Holds no fragment, only the callback to pass along, so the selected static handler receives both
 * the callback and the response.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.ValidateBookingResp;

// Routes a booking validation response, together with its callback, to the fragment selected by index.
public final class BookingValidationRouter implements APIHandler.ValidationInterface {
    public final int index;
    /**
     * Passed unchanged to whichever handler the index selects.
     */
    public final j4.l_2 callback;

    public BookingValidationRouter(int index, j4.l_2 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void responseData(ValidateBookingResp response) {
        switch (this.index) {
            case 0:
                AddBookingFragment.onValidationResponse(this.callback, response);
                return;
            case 1:
                CalendarAddBookingFragment.onValidationResponse(this.callback, response);
                return;
            // Index 2, and any value other than 0 or 1, goes to the second calendar booking
            // fragment.
            default:
                CalendarAddBookingFragment2.handleValidationResponse(this.callback, response);
                return;
        }
    }
}
