/*
 * View that shows one notification switch for each type.
 */
package com.pelritro.parent.view.student.detailed.preferences;

import com.pelritro.parent.view.base.BaseView;

public interface PreferencesView extends BaseView {

    void showSwitchOption(int notificationTypeId, String name, boolean enabled);


}
