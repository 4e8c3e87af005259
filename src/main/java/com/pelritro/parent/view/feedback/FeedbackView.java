/*
 * View contract used by FeedbackPresenterImpl; when showFeedback returns true, the presenter
 * appends the positive or negative label.
 */
package com.pelritro.parent.view.feedback;

import com.pelritro.parent.view.base.BaseView;

public interface FeedbackView extends BaseView {
   boolean showFeedback();

   void successfulSubmit();
}
