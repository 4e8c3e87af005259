/*
 * A dialog click listener that sends each click to one of twenty static handlers picked by
 * caseIndex, passing the dialog and which unchanged. Indices 0 to 18 map one to one, and any other
 * value reaches NfcEntryDialog.onNegativeClick. Several dialogs take two indices, one for the
 * positive and one for the negative handler: 4/5, 9/10, 11/12, 13/14, 16/17, and 18 paired with
 * the default.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.pelritro.parent.view.AllBookings.adapters.AllBookingsViewHolder;
import com.pelritro.parent.view.auth.ChangePasswordFragment;
import com.pelritro.parent.view.booking.adapters.BookingViewHolder;
import com.pelritro.parent.view.history.menu.HistoryFragment;
import com.pelritro.parent.view.payment.PaymentMethodsFragment;
import com.pelritro.parent.view.payment.card.CardPaymentMethodFragment;
import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;
import com.pelritro.parent.view.payment.dialog.topup.TopUpDialog;
import com.pelritro.parent.view.payment.dialog.topup.TopUpDialog2;
import com.pelritro.parent.view.route.map.dialog.RateDialog;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;
import com.pelritro.parent.view.student.dialog.addstudent.AddStudentDialog;
import com.pelritro.parent.view.student.dialog.manualtagentry.ManualTagEntryDialog;
import com.pelritro.parent.view.student.dialog.nfcentry.NfcEntryDialog;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    /**
     * Only the index is stored, so these handlers get nothing beyond the dialog and which to work
     * from.
     */
    public DialogButtonListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every case ends with break, so exactly one handler runs per click.
        switch (caseIndex) {
            case 0:
                AllBookingsViewHolder.onDialogClick(dialog, which);
                break;
            case 1:
                BookingViewHolder.onDialogClick(dialog, which);
                break;
            case 2:
                PaymentMethodsFragment.onDialogClick(dialog, which);
                break;
            case 3:
                ConfirmPaymentDialog.onDialogClick(dialog, which);
                break;
            case 4:
                ManualTagEntryDialog.onPositiveClick(dialog, which);
                break;
            case 5:
                ManualTagEntryDialog.onNegativeClick(dialog, which);
                break;
            case 6:
                ChangePasswordFragment.onDialogClick(dialog, which);
                break;
            case 7:
                HistoryFragment.onDialogClick(dialog, which);
                break;
            case 8:
                CardPaymentMethodFragment.onDialogClick(dialog, which);
                break;
            case 9:
                TopUpDialog.onPositiveClick(dialog, which);
                break;
            case 10:
                TopUpDialog.onNegativeClick(dialog, which);
                break;
            case 11:
                TopUpDialog2.onPositiveClick(dialog, which);
                break;
            case 12:
                TopUpDialog2.onNegativeClick(dialog, which);
                break;
            case 13:
                RateDialog.onPositiveClick(dialog, which);
                break;
            case 14:
                RateDialog.onNegativeClick(dialog, which);
                break;
            case 15:
                ParentRouteMenuFragment.onDialogClick(dialog, which);
                break;
            case 16:
                AddStudentDialog.onPositiveClick(dialog, which);
                break;
            case 17:
                AddStudentDialog.onNegativeClick(dialog, which);
                break;
            case 18:
                NfcEntryDialog.onPositiveClick(dialog, which);
                break;
            // Reached for 19 and for any index outside 0 to 18, negatives included, so a wrong
            // index goes to the NFC negative handler without any error.
            default:
                NfcEntryDialog.onNegativeClick(dialog, which);
        }
    }
}
