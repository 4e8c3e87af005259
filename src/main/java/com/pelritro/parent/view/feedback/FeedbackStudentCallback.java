/*
 * Lets one object act as both the student-list callback and the error-result callback of
 * APIHandler. Each call is forwarded to a static handler on the FeedbackSelectStudent the object
 * was built with.
 */
package com.pelritro.parent.view.feedback;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetStudentResp;

public final class FeedbackStudentCallback implements APIHandler.Students2Interface, APIHandler.ResultInterface {
   public final FeedbackSelectStudent student;

   public FeedbackStudentCallback(FeedbackSelectStudent student) {
      this.student = student;
   }

   /**
    * Overload for a Result, as opposed to a student response; the Result is passed on for error
    * display.
    */
   @Override
   public void responseData(Result result) {
      FeedbackSelectStudent.showResultError(this.student, result);
   }

   @Override
   public void responseData(GetStudentResp getStudentResp) {
      FeedbackSelectStudent.onStudentsLoaded(this.student, getStudentResp);
   }
}
