/*
 * Presenter contract for the student detail screen, adding nothing to BasePresenter.
 */
package com.pelritro.parent.view.student.detailed;

import com.pelritro.parent.view.base.BasePresenter;

public interface StudentPresenter extends BasePresenter {


}
