/*
 * Starts an add-student request from the dialog's validated input.
 */
package com.pelritro.parent.view.student.dialog.addstudent;

public interface AddStudentPresenter {

    void addStudentRequest(String name, String cardNumber, String school);


}
