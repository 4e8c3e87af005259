/*
 * Callback that fills a cell's view from its item and adapter position.
 */
package com.pelritro.parent.utils.Calendar;

import android.view.View;

public interface CalendarAdapterBinding<T> {
   void bindData(T data, View view, int position);
}
