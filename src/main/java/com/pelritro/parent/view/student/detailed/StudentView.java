/*
 * View contract for the student detail screen, adding access to the student being shown.
 */
package com.pelritro.parent.view.student.detailed;

import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.view.base.BaseView;

public interface StudentView extends BaseView {

    Student getSelectedStudent();

}
