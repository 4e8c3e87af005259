/*
 * Carries the inputs of one add-student attempt (name, card, school code) across two asynchronous
 * API calls. The card-check result goes to onCardCheckResult and the payment-rates result goes to
 * onPaymentRatesReceived, each with the stored inputs. The presenter creates a new instance for
 * each call.
 */
package com.pelritro.parent.view.student.dialog.addstudent;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

public final class AddStudentCallback implements APIHandler.ResultInterface, APIHandler.ParentPaymentRatesInterface {

   public final AddStudentPresenterImpl presenter;
   public final String studentName;
   public final String cardNumber;
   public final String schoolCode;


   public AddStudentCallback(AddStudentPresenterImpl presenter, String studentName, String cardNumber, String schoolCode) {
      this.presenter = presenter;
      this.studentName = studentName;
      this.cardNumber = cardNumber;
      this.schoolCode = schoolCode;
   }

   @Override
   public void responseData(Result result) {
      presenter.onCardCheckResult(studentName, cardNumber, schoolCode, result);
   }

   @Override
   public void responseData(Result result, double adminFee, double adminFee1) {
      presenter.onPaymentRatesReceived(studentName, cardNumber, schoolCode, result, adminFee, adminFee1);
   }
}
