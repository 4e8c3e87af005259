/*
 * Fetches the account's payment methods through the shared API handler and picks one for the view
 * to show. getDefaultPaymentMethod puts the view into loading and starts the request. The response
 * callback ends loading before it passes one method, null, or the error description back to the
 * view.
 */
package com.pelritro.parent.view.payment.dialog.confirmpayment;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetPaymentMethodsResp;
import com.pelritro.parent.model.payment.PaymentMethod;

public class ConfirmPaymentPresenterImpl implements ConfirmPaymentPresenter{
    private ConfirmPaymentView view;

    public ConfirmPaymentPresenterImpl(ConfirmPaymentView view) {
        this.view = view;
    }

    public void getDefaultPaymentMethod() {
        view.showLoading();
        APIHandler.getSingletonInstance().getPaymentMethods(this::onPaymentMethodsResponse);
    }

    /**
     * On success with no methods, null is passed. Otherwise the first method flagged default wins,
     * else the array's first: [A, B(default), C(default)] shows B, and [A, B] with no flag shows
     * A.
     */
    private void onPaymentMethodsResponse(GetPaymentMethodsResp response) {
        view.hideLoading();

        if (response.result.success) {
            if (response.paymentMethods == null || response.paymentMethods.length == 0) {
                view.showPaymentMethod(null);
            } else {
                PaymentMethod defaultPaymentMethod = null;

                for (PaymentMethod paymentMethod : response.paymentMethods) {
                    if (paymentMethod.defaultMethod) {
                        defaultPaymentMethod = paymentMethod;
                        break;
                    }
                }

                if (defaultPaymentMethod == null) {
                    view.showPaymentMethod(response.paymentMethods[0]);
                } else {
                    view.showPaymentMethod(defaultPaymentMethod);
                }
            }
        } else {
            view.showError(response.result.description);
        }
    }
}
