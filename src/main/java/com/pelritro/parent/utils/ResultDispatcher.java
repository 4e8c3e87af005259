/*
 * Routes an API result to one of three static handlers, chosen by the selector fixed at
 * construction: 0 goes to SendLocation.onRunLocationLogged, 1 to onNewTokenResult, any other value
 * to onLocationLogged.
 */
package com.pelritro.parent.utils;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

public final class ResultDispatcher implements APIHandler.ResultInterface {
   // Chooses which callback receives the API result
   public final int selector;

   public ResultDispatcher(int selector) {
      this.selector = selector;
   }

   @Override
   public final void responseData(Result result) {
      switch(selector) {
      case 0:
         SupervisorLocationTracking.SendLocation.onRunLocationLogged(result);
         return;
      case 1:
         PelritroFirebaseMessagingService.onNewTokenResult(result);
         return;
      default:
         SupervisorLocationTracking.onLocationLogged(result);
      }
   }
}
