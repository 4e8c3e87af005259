/*
 * Lets the feedback screen submit a report string with an optional student id and set the feedback
 * type.
 */
package com.pelritro.parent.view.feedback;

public interface FeedbackPresenter {
    void submitFeedback(String feedbackInfo, Integer studentId);
    void setFeedbackType(boolean showFeedback);
}
