/*
 * Dialog button listener that dispatches on kind: 0 goes to
 * StopTimetableFragment.dismissErrorDialog and any other value goes to
 * StopTimetableHolder.dismissErrorDialog.
 */
package com.pelritro.parent.view.stoptimetable;

import android.content.DialogInterface;

 public final class StopTimetableDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int kind;


    public StopTimetableDialogListener(int kind){this.kind=kind;}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind){
            case 0:
                StopTimetableFragment.dismissErrorDialog(dialog, which);
                return;
            default:
                StopTimetableHolder.dismissErrorDialog(dialog, which);
                return;
        }
	}
}
