/*
 * Presenter that submits feedback text through the shared APIHandler and reports the outcome to a
 * FeedbackView. submitFeedback may append a positive or negative label chosen by setFeedbackType,
 * shows loading, registers a result listener, then calls the API. The reply comes back through
 * handleSubmitResult to processSubmitResult, which hides loading and then either reports success
 * or shows the error description.
 */
package com.pelritro.parent.view.feedback;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;

public class FeedbackPresenterImpl implements FeedbackPresenter {
   /**
    * Stays positive until setFeedbackType is called.
    */
   private boolean feedbackType = true;
   private APIHandler api;
   private FeedbackView view;

   public static void handleSubmitResult(FeedbackPresenterImpl feedbackPresenterImpl, Result result) {
      feedbackPresenterImpl.processSubmitResult(result);
   }

   @Override
   public void submitFeedback(String formatted, Integer id) {
      // The label is appended only when the view says a rating applies; otherwise the text is sent
      // unchanged.
      if (this.view.showFeedback()) {
         StringBuilder suffix = new StringBuilder();
         suffix.append(this.feedbackType ? " | Feedback: Positive" : " | Feedback: Negative");
         formatted = LogFormatter.format(formatted, suffix.toString());
      }

      this.view.showLoading();
      // The listener is registered before the request is sent so the reply is routed to this
      // presenter.
      this.api.setResultListener(result -> handleSubmitResult(this, result));
      this.api.submitFeedback(formatted, id);
   }

   public FeedbackPresenterImpl(FeedbackView view) {
      this.view = view;
      this.api = APIHandler.getSingletonInstance();
   }

   private void processSubmitResult(Result result) {
      this.view.hideLoading();
      if (result.success) {
         this.view.successfulSubmit();
      } else {
         this.view.showError(result.description);
      }
   }

   @Override
   public void setFeedbackType(boolean feedbackType) {
      this.feedbackType = feedbackType;
   }
}
