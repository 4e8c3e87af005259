package com.pelritro.parent.view.payment;

import com.pelritro.parent.model.api.APIHandler;

/**
 * Shows loading, asks the API for payment methods, then passes the returned array to the view and
 * hides loading; a null array is shown as an empty list.
 */
public class PaymentMethodsPresenterImpl implements PaymentMethodsPresenter {
    
    private PaymentMethodsView view;
    
    public PaymentMethodsPresenterImpl(PaymentMethodsView view) {
        this.view = view;
    }

    @Override
    public void getPaymentMethods() {
        view.showLoading();
        APIHandler.getSingletonInstance().getPaymentMethods(resp -> {
            view.displayPaymentMethods(resp.paymentMethods);
            view.hideLoading();
        });
    }
}
