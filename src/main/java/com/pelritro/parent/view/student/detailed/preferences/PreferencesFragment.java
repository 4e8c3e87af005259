package com.pelritro.parent.view.student.detailed.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;

/**
 * Settings screen for one student: optional travelling-today switches on top, then one
 * notification switch for each type the presenter reports.
 */
public class PreferencesFragment extends PreferenceFragmentCompat implements PreferencesView {

    private Student student;
    private PreferenceCategory preferenceCategory;
    private ContextThemeWrapper contextThemeWrapper;

    private PreferencesPresenter presenter;

    /**
     * Morning and afternoon switches start from the negated absence flag, and their listeners pass
     * true for morning and false for afternoon to the presenter.
     */
    private void showTravellingTodaySettings(ContextThemeWrapper themeCtx) {
        PreferenceCategory travellingToday = new PreferenceCategory(themeCtx, null);
        travellingToday.w("TRAVELLING TODAY");
        getPreferenceScreen().A(travellingToday);

        SwitchPreference toSchoolSwitch = new SwitchPreference(themeCtx, null);
        toSchoolSwitch.v("travellingAM");
        toSchoolSwitch.w("Morning Trip");
        toSchoolSwitch.A(!student.isAbsentTodayAM);
        toSchoolSwitch.F = false;
        toSchoolSwitch.r = (preference, obj) -> presenter.setTravellingToday(true, (Boolean) obj);

        travellingToday.A(toSchoolSwitch);

        SwitchPreference fromSchoolSwitch = new SwitchPreference(themeCtx, null);
        fromSchoolSwitch.v("travellingPM");
        fromSchoolSwitch.w("Afternoon Trip");
        fromSchoolSwitch.A(!student.isAbsentTodayPM);
        fromSchoolSwitch.F = false;
        fromSchoolSwitch.r = (preference, obj) -> presenter.setTravellingToday(false, (Boolean) obj);

        travellingToday.A(fromSchoolSwitch);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        PreferenceManager preferenceManager = getPreferenceManager();
        Context context = getContext();
        // The screen is built in code, and the fragment's PreferenceManager is handed to it before
        // it becomes the root.
        PreferenceScreen s = new PreferenceScreen(context, null);
        s.k(preferenceManager);
        setPreferenceScreen(s);

        // Categories and switches are created on a context wrapped in the theme's preferenceTheme
        // attribute.
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.preferenceTheme, typedValue, false);
        contextThemeWrapper = new ContextThemeWrapper(getContext(), typedValue.resourceId);

        // The travelling-today category is added first so it sits above the notification category.
        if (AppConstants.shouldShowTravellingToday())
            showTravellingTodaySettings(contextThemeWrapper);

        preferenceCategory = new PreferenceCategory(contextThemeWrapper, null);
        preferenceCategory.w("NOTIFY ME WHEN");
        getPreferenceScreen().A(preferenceCategory);

        // Created last because showPreferences calls back into showSwitchOption right away, which
        // needs preferenceCategory and contextThemeWrapper set.
        presenter = new PreferencesPresenterImpl(this, student);
        presenter.showPreferences();

    }

    @Override
    public void showSwitchOption(int notificationTypeId, String title, boolean enabled) {

        SwitchPreference notification = new SwitchPreference(contextThemeWrapper, null);
        // Student id is prefixed to the title, e.g. id 42 and "Arrival" give "42Arrival", so the
        // same type differs per student.
        notification.v(student.id + title);
        notification.w(title);
        notification.A(enabled);
        notification.F = false;
        notification.r = (preference, obj) -> presenter.preferenceChanged(notificationTypeId, (Boolean) obj);

        preferenceCategory.A(notification);

    }

    /**
     * The student must be supplied here, since onCreatePreferences and every switch read it.
     */
    public PreferencesFragment(Student student) {
        this.student = student;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogTheme));
        builder.setMessage(message)
                .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissing the error also leaves the screen through the activity's back
                        // handling.
                        getActivity().onBackPressed();
                    }
                });
        builder.create().show();

    }
}
