/*
 * Presenter that only keeps the TopUpView it is given.
 */
package com.pelritro.parent.view.payment.dialog.topup;

public class TopUpPresenterImpl implements TopUpPresenter{
    private TopUpView view;

    public TopUpPresenterImpl(TopUpView view) {
        this.view = view;
    }
}
