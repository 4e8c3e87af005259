/*
 * Callback through which card-code entry screens hand an entered tag to their host.
 */
package com.pelritro.parent.view.student.menu;

public interface StudentTagDelegate {
    void studentTagEntered(String tag);
}
