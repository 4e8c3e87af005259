/*
 * Callback that hands a selected row's StudentTransaction to a listener.
 */
package com.pelritro.parent.view.history.student;

import com.pelritro.parent.model.history.StudentTransaction;

interface OnTouchTripRow
{
    void onTouchTripRow(StudentTransaction transaction);
}
