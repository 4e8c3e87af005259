/*
 * Actions the preferences screen passes to its presenter.
 */
package com.pelritro.parent.view.student.detailed.preferences;

public interface PreferencesPresenter {

    void showPreferences();
    boolean preferenceChanged(int notificationTypeId, boolean enabled);
    boolean setTravellingToday(boolean morning, boolean travelling);

}
