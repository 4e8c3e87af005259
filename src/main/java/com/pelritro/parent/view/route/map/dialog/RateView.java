/*
 * View contract for the rating dialog, adding the final result callback.
 */
package com.pelritro.parent.view.route.map.dialog;

import com.pelritro.parent.view.base.BaseView;

public interface RateView extends BaseView {
    void doneLoading(boolean success, String message);
}
