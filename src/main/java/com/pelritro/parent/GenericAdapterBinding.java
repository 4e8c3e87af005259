/*
 * Callback that fills one row view from one item of the list.
 */
package com.pelritro.parent;

import android.view.View;

public interface GenericAdapterBinding<T> {
    void bindData(T obj, View v);
}
