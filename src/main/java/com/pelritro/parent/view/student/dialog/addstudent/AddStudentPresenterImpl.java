/*
 * Runs the add-student sequence as a chain of API callbacks: check the card tag, fetch the
 * school's payment rates, then either add the student directly or ask the view for the payment
 * screen. Each step gets the inputs through a callback or lambda. A failure at any step ends the
 * chain with finishCheckCard(false, description).
 */
package com.pelritro.parent.view.student.dialog.addstudent;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

public class AddStudentPresenterImpl implements AddStudentPresenter {

    private AddStudentView view;

    public AddStudentPresenterImpl(AddStudentView view) {
        this.view = view;
    }

    @Override
    public void addStudentRequest(String studentName, String cardNumber, String schoolCode) {
        view.showPendingCheckCard();

        APIHandler api = APIHandler.getSingletonInstance();

        // The callback sends the result to onCardCheckResult along with the inputs.
        api.checkStudentTag(cardNumber, schoolCode,
                new AddStudentCallback(this, studentName, cardNumber, schoolCode));

    }

    void onCardCheckResult(String studentName, String cardNumber, String schoolCode, Result result) {
        if (result.success) {
            view.updateLoadingFeedback("Processing with school...");
            checkParentPaymentRates(studentName, cardNumber, schoolCode);
        } else {
            view.finishCheckCard(false, result.description);
        }
    }

    private void checkParentPaymentRates(String studentName, String cardNumber, String schoolCode) {
        APIHandler api = APIHandler.getSingletonInstance();

        api.getParentPaymentRates(schoolCode, new AddStudentCallback(this, studentName, cardNumber, schoolCode));

    }

    /**
     * A zero adminFee adds the student at once. Any other value opens the payment screen for that
     * amount, and adminFee1 is not used.
     */
    void onPaymentRatesReceived(String studentName, String cardNumber, String schoolCode, Result result, double adminFee, double adminFee1) {
        if (result.success) {
            if (adminFee == 0) {
                addStudent(studentName, cardNumber, schoolCode);
                view.updateLoadingFeedback("Adding student...");
            } else {
                view.showPaymentScreen(adminFee, studentName, cardNumber, schoolCode);
            }
        } else {
            view.finishCheckCard(false, result.description);
        }
    }

    private void addStudent(String studentName, String cardNumber, String schoolCode) {
        APIHandler api = APIHandler.getSingletonInstance();
        api.addStudent(studentName, cardNumber, schoolCode, result -> onStudentAdded(studentName, result));
    }

    private void onStudentAdded(String studentName, Result result) {
        // Stops if there is no view to report to.
        if (view == null) return;
        if (result.success) {
            view.finishCheckCard(true, studentName + " has been successfully added as a student");
        } else {
            view.finishCheckCard(false, result.description);
        }
    }
}
