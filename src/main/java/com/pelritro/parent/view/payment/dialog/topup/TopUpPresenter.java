package com.pelritro.parent.view.payment.dialog.topup;

/**
 * Presenter type with no methods; TopUpDialog2 keeps one as its presenter.
 */
public interface TopUpPresenter {

}
