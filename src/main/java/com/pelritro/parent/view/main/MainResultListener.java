/*
 * API result callback that hands each Result it receives to one of two handlers chosen by the
 * constructor's variant. 0 calls MainActivity$1.lambda$showPinEntryDialog$0, and any other value
 * calls MainActivity$4.lambda$requestConcessionCard$0.
 */
package com.pelritro.parent.view.main;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

public final class MainResultListener implements APIHandler.ResultInterface {
    public final int variant;

    public MainResultListener(int variant) {
        this.variant = variant;
    }

    @Override // com.pelritro.parent.model.api.APIHandler.ResultInterface
    public final void responseData(Result result) {
        switch (variant) {
            case 0:
                MainActivity$1.lambda$showPinEntryDialog$0(result);
                return;
            default:
                MainActivity$4.lambda$requestConcessionCard$0(result);
                return;
        }
    }
}
