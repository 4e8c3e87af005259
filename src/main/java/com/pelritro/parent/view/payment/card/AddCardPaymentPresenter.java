package com.pelritro.parent.view.payment.card;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.CreatePaymentMethodResp;
import com.pelritro.parent.model.api.response.GetBTClientTokenResp;

/**
 * Sits between the card form and the API. Each request shows the loading state first, and each
 * response clears it before checking the result.
 */
public class AddCardPaymentPresenter implements CardPaymentMethodPresenter {

    private CardPaymentMethodView view;

    public AddCardPaymentPresenter(CardPaymentMethodView view) {
        this.view = view;
    }

    @Override
    public void getClientToken() {
        view.showLoading();
        // Each request gets its own ClickHandler, which routes the reply back to this presenter.
        APIHandler.getSingletonInstance().getBTClientToken(new ClickHandler(this));
    }

    @Override
    public void sendPaymentMethodNonce(String nonce) {
        view.showLoading("Saving details...");
        APIHandler.getSingletonInstance().createPaymentMethod(nonce, new ClickHandler(this));
    }

    /**
     * Used by the ClickHandler to forward the client token received to the view
     * @param response A {@code GetBTClientTokenResp} object containing the client token
     */
    void forwardClientTokenResp(GetBTClientTokenResp response) {
        // Loading is hidden on success and on failure, so the form becomes usable again either
        // way.
        view.hideLoading();
        Result result = response.result;
        if (result.success) {
            view.clientTokenReceived(response.clientToken);
        } else {
            view.showError(result.description);
        }
    }

    /**
     * Used by the ClickHandler to notify the view of the results of our financial instrument save attempt
     * @param response A {@code CreatePaymentMethodResp} object containing the result
     */
    void forwardPaymentMethodResp(CreatePaymentMethodResp response) {
        view.hideLoading();
        Result result = response.result;
        if (result.success) {
            view.paymentMethodSuccess("This payment method has been successfully added to your account");
        } else {
            view.showError(result.description);
        }
    }

}
