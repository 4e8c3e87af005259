/*
 * Presenter contract the rating dialog uses to submit trip ratings.
 */
package com.pelritro.parent.view.route.map.dialog;

public interface RatePresenter {
    void submitRating(int tripId, int rating, String comments);
}
