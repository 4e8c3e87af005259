/*
 * Submits a trip rating through the shared APIHandler and reports the outcome back to the RateView
 * as a fixed success or failure message.
 */
package com.pelritro.parent.view.route.map.dialog;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.RateTripDriverReq;

public class RatePresenterImpl implements RatePresenter {
    APIHandler api = APIHandler.getSingletonInstance();
    RateView view;

    public RatePresenterImpl(RateView view) {
        this.view = view;
    }

    @Override
    public void submitRating(int tripId, int rating, String comments) {
        // The view enters its loading state before the request, so the form is locked while the
        // request runs.
        view.showLoading();
        // The listener is registered before the request is sent, so the result has somewhere to
        // go.
        api.setResultListener(result -> onRatingResult(result));
        api.rateTripDriver(new RateTripDriverReq(tripId, rating, comments));
    }


    private void onRatingResult(Result result) {
        if(result.success) {
            view.doneLoading(true, "Thank you. Your feedback has been received.");
        }
        else {
            view.doneLoading(false, "Something went wrong, please try again later");
        }
    }


}
