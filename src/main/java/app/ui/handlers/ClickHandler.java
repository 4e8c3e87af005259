/*
 * A dialog click listener that sends a click to one of four static handlers chosen by caseIndex.
 * It casts firstArg and secondArg to what that handler takes. Cases 0 and 1 pass a TripBooking and
 * a booking view holder; case 2 and every other index pass a fragment and an ArrayList. The dialog
 * and which pass through unchanged.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.view.AllBookings.adapters.AllBookingsViewHolder;
import com.pelritro.parent.view.booking.adapters.BookingViewHolder;
import com.pelritro.parent.view.payment.PaymentMethodsFragment;
import com.pelritro.parent.view.student.menu.StudentsFragment;

import java.util.ArrayList;

public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The caller must pair caseIndex with matching argument types; a mismatch only fails, with a
     * ClassCastException, when the dialog is clicked.
     */
    public ClickHandler(Object firstArg, int caseIndex, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                AllBookingsViewHolder.onBookingDialogClick(
                        (TripBooking) this.firstArg,
                        (AllBookingsViewHolder) this.secondArg,
                        dialog, which);
                break;
            case 1:
                BookingViewHolder.onBookingDialogClick(
                        (TripBooking) this.firstArg,
                        (BookingViewHolder) this.secondArg,
                        dialog, which);
                break;
            case 2:
                PaymentMethodsFragment.onListDialogClick(
                        (PaymentMethodsFragment) this.firstArg,
                        (ArrayList) this.secondArg,
                        dialog, which);
                break;
            // Any caseIndex other than 0, 1 or 2, such as 3 or -1, lands here, so firstArg must
            // then be a StudentsFragment and secondArg an ArrayList.
            default:
                StudentsFragment.onListDialogClick(
                        (StudentsFragment) this.firstArg,
                        (ArrayList) this.secondArg,
                        dialog, which);
                break;
        }
    }
}
