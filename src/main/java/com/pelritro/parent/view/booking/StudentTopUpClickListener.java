/*
 * Callback for a top-up click on a student, receiving the student and an int.
 */
package com.pelritro.parent.view.booking;

import com.pelritro.parent.model.student.Student;

public interface StudentTopUpClickListener {
    void topUpClicked(Student student, int i4);
}
