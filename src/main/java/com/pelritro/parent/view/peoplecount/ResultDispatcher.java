/*
 * Lets one listener class stand in for several result handlers. The integer given at construction
 * picks which static handler gets each result. Codes 0 to 6 go to PeopleCountFragment and the rest
 * to PeopleCountManager.
 */
package com.pelritro.parent.view.peoplecount;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

/** Dispatches an API result to the handler selected by source. */
public final class ResultDispatcher implements APIHandler.ResultInterface {
    public final int source;
    public ResultDispatcher(int source) {
        this.source = source;
    }

    @Override
    public final void responseData(Result result) {
        switch (source) {
        case 0: PeopleCountFragment$12$1.handleResult(result); break;
        case 1: PeopleCountFragment$7$1.handleResult(result); break;
        case 2: PeopleCountFragment$7$3.handleResult(result); break;
        case 3: PeopleCountFragment$9$2.handleResult(result); break;
        case 4: PeopleCountFragment.handleRequestResult(result); break;
        case 5: PeopleCountFragment.handleUpdateResult(result); break;
        case 6: PeopleCountFragment.handleSendResult(result); break;
        case 7: PeopleCountManager.handleUnknownBusResult(result); break;
            case 8: PeopleCountManager.handleBusDepartedResult(result); break;
            case 9: PeopleCountManager.handleBusStateResult(result); break;
            // Any source outside 0 to 9, negatives included, lands here, so an unknown code
            // reaches the counter-update handler instead of failing.
            default: PeopleCountManager.handleCounterUpdateResult(result); break;
        }
    }
}
