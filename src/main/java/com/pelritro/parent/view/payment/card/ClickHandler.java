/*
 * Listener object given to APIHandler for both backend requests; each responseReceived overload
 * forwards the response to the matching presenter method. The presenter creates a new instance for
 * every request.
 */
package com.pelritro.parent.view.payment.card;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.CreatePaymentMethodResp;
import com.pelritro.parent.model.api.response.GetBTClientTokenResp;

public final class ClickHandler implements APIHandler.GetBTClientTokenListener, APIHandler.CreatePaymentMethodListener {

    public final AddCardPaymentPresenter presenter;

    public ClickHandler(AddCardPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseReceived(GetBTClientTokenResp response) {
        presenter.forwardClientTokenResp(response);
    }

    @Override
    public void responseReceived(CreatePaymentMethodResp response) {
        presenter.forwardPaymentMethodResp(response);
    }
}
