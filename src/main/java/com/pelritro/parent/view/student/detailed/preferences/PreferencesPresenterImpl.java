/*
 * Holds the notification settings for one student and sends changes to the server. showPreferences
 * must run first: it copies the student's enabled ids and asks the view for one switch per
 * notification type in the login response. preferenceChanged rebuilds the id array and sends the
 * whole set. setTravellingToday reports the student's absence for a single trip.
 */
package com.pelritro.parent.view.student.detailed.preferences;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.UpdateStudentTravellingReq;
import com.pelritro.parent.model.notification.PushNotificationType;
import com.pelritro.parent.model.student.Student;

import java.util.Arrays;

public class PreferencesPresenterImpl implements PreferencesPresenter {

    private PreferencesView view;
    private APIHandler api;
    private Student student;
    /**
     * Working copy of the enabled type ids. It is set in showPreferences and replaced on each
     * change, and it is written back to the student only after the server accepts the change.
     */
    private int[] enabledNotificationIds;

    public PreferencesPresenterImpl(PreferencesView view, Student student) {
        api = APIHandler.getSingletonInstance();
        this.student = student;
        this.view = view;
    }

    @Override
    public boolean preferenceChanged(int notificationTypeId, boolean enabled) {

        boolean alreadyExists = false;
        for (int id : enabledNotificationIds) {
            if (id == notificationTypeId) {
                alreadyExists = true;
            }
        }

        if (enabled && alreadyExists) return true;
        if (!enabled && !alreadyExists) return true;

        Arrays.toString(enabledNotificationIds);

        // Appends the new id to a copy that is one longer, e.g. [2,5] plus 7 gives [2,5,7].
        if (enabled) {
            //Need to append
            int[] newEnabledNotifications = new int[enabledNotificationIds.length + 1];
            for (int i = 0; i < enabledNotificationIds.length; i++) {
                newEnabledNotifications[i] = enabledNotificationIds[i];
            }
            newEnabledNotifications[newEnabledNotifications.length-1] = notificationTypeId;
            this.enabledNotificationIds = newEnabledNotifications;
        } else {
            //Need to remove the value
            int[] newEnabledNotifications = new int[enabledNotificationIds.length - 1];
            int iNew = 0, iOld = 0;
            while (iNew < newEnabledNotifications.length) {
                if (enabledNotificationIds[iOld] == notificationTypeId) {
                    iOld++;
                }
                newEnabledNotifications[iNew] = enabledNotificationIds[iOld];
                iNew++;
                iOld++;
            }
            this.enabledNotificationIds = newEnabledNotifications;
        }

        Arrays.toString(enabledNotificationIds);


        // The request carries the full enabled set along with the student's current
        // travellingToday value.
        UpdateStudentTravellingReq req = new UpdateStudentTravellingReq();
        req.studentId = student.id;
        req.enabledNotificationIds = enabledNotificationIds;
        req.travellingToday = student.travellingToday;
        // The listener is set on the shared API handler before the call, so this response goes to
        // this presenter.
        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result result) {
                if (!result.success) {
                    view.showError(result.description);
                } else {
                    student.notificationTypes = enabledNotificationIds;
                }
            }
        });
        api.updateStudentTravelling(req);

        return true;
    }

    /**
     * The switch means travelling, while the API takes an absence flag, so the value is inverted.
     * It always returns true.
     */
    public boolean setTravellingToday(boolean morning, boolean travelling) {

        api.setStudentAbsenceToday(student.id, morning, !travelling, new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result result) {
                if (!result.success) view.showError(result.description);
            }
        });

        return true;

    }

    @Override
    public void showPreferences() {

        // The student's array is taken as the starting set that preferenceChanged later replaces.
        enabledNotificationIds = student.notificationTypes;

        // Each type in the login response gets a switch, which is on when its id appears among the
        // student's enabled ids.
        for (PushNotificationType type : api.loginUserResp.pushNotificationTypes) {
            boolean enabled = false;
            for (int id : enabledNotificationIds) {
                if (id == type.pushNotificationTypeId) {
                    enabled = true;
                }
            }
            view.showSwitchOption(type.pushNotificationTypeId, type.name, enabled);
        }

    }

}
