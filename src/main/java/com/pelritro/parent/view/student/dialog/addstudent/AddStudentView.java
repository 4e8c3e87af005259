/*
 * Loading, feedback and payment-screen steps the add-student presenter drives on its dialog.
 */
package com.pelritro.parent.view.student.dialog.addstudent;

import com.pelritro.parent.view.base.BaseView;

public interface AddStudentView extends BaseView {

    void showPendingCheckCard();
    void updateLoadingFeedback(String text);
    void finishCheckCard(Boolean  success, String text);
    void showPaymentScreen(double adminFee, String studentName, String cardNumber, String schoolCode);

}
