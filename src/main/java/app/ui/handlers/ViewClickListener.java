/*
 * A click listener for list rows. It sends a click, with the stored position and the clicked view,
 * to the static handler of the adapter or view holder in obj. caseIndex picks one of five handlers
 * and sets the type obj is cast to.
 */
package app.ui.handlers;

import android.view.View;

import com.pelritro.parent.view.AllBookings.adapters.AllBookingsViewHolder;
import com.pelritro.parent.view.booking.BookingStudentPaymentAdapter;
import com.pelritro.parent.view.booking.adapters.BookingViewHolder;
import com.pelritro.parent.view.booking.adapters.StopSelectionAdapter;
import com.pelritro.parent.view.payment.PaymentMethodRecyclerViewAdapter;

public final class ViewClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object obj;
    public final int position;

    public ViewClickListener(int position, int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
        this.obj = obj;
        // position is final, so each row needs its own listener carrying its index.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                AllBookingsViewHolder.onItemClick((AllBookingsViewHolder) this.obj, this.position, view);
                return;
            case 1:
                BookingViewHolder.onItemClick((BookingViewHolder) this.obj, this.position, view);
                return;
            case 2:
                StopSelectionAdapter.onStopClick((StopSelectionAdapter) this.obj, this.position, view);
                return;
            case 3:
                PaymentMethodRecyclerViewAdapter.onItemClick((PaymentMethodRecyclerViewAdapter) this.obj, this.position, view);
                return;
            // Every index other than 0 to 3 comes here, so obj must then be a
            // BookingStudentPaymentAdapter.
            default:
                BookingStudentPaymentAdapter.onItemClick((BookingStudentPaymentAdapter) this.obj, this.position, view);
                return;
        }
    }
}
