/*
 * Operations a view offers for showing loading state and error messages.
 */
package com.pelritro.parent.view.base;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showError(String errorMessage);
}
