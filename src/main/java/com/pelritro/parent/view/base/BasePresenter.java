/*
 * Callbacks that a presenter receives when its view refreshes or is about to be destroyed.
 */
package com.pelritro.parent.view.base;

public interface BasePresenter {
    void onViewRefresh();
    void onViewWillDestroy();
}
