/*
 * Builds a settings screen in code for one student: an optional travelling-today category with
 * morning and afternoon trip switches, then a notify-me-when category with one switch per
 * notification type. The student reaches the fragment through its constructor and is also stored
 * as JSON in the arguments, so it can be restored in onCreate. onCreatePreferences sets up the
 * screen and the themed context, then creates the presenter, which calls showSwitchOption back
 * once for each notification type. Every switch hands its change to the presenter, and the
 * presenter reports failures through showError.
 */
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
import androidx.preference.SwitchPreference;

import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.google.gson.Gson;

public class PreferencesFragment extends PreferenceFragmentCompat implements PreferencesView {
    /**
     * Argument key under which the constructor stores the student as JSON.
     */
    private static final String STUDENT_KEY = "student_key";

    /**
     * Filled by the constructor, or restored from the arguments in onCreate; the switches and the
     * presenter read it.
     */
    private Student student;
    private PreferenceCategory preferenceCategory;
    /**
     * Built in onCreatePreferences and used again by showSwitchOption, so switches added later get
     * the same preference theme.
     */
    private ContextThemeWrapper contextThemeWrapper;

    private PreferencesPresenter presenter;

    /**
     * Adds the travelling-today category to the screen, so it appears above the notification
     * category added after it.
     */
    private void showTravellingTodaySettings(ContextThemeWrapper themeCtx) {
        PreferenceCategory travellingToday = new PreferenceCategory(themeCtx, null);
        travellingToday.setTitle("TRAVELLING TODAY");
        getPreferenceScreen().addPreference(travellingToday);

        SwitchPreference toSchoolSwitch = new SwitchPreference(themeCtx, null);
        toSchoolSwitch.setKey("travellingAM");
        toSchoolSwitch.setTitle("Morning Trip");
        // The switch shows the student as travelling, so it is on when the student is not marked
        // absent for that trip.
        toSchoolSwitch.setChecked(!student.isAbsentTodayAM);
        // Not persistent, so the state is not written to shared preferences and always comes from
        // the student object.
        toSchoolSwitch.setPersistent(false);
        // The listener returns the presenter's result, which is always true, so the switch flips
        // at once and before the server replies.
        toSchoolSwitch.setOnPreferenceChangeListener((preference, newValue) -> presenter.setTravellingToday(true, (Boolean) newValue));

        travellingToday.addPreference(toSchoolSwitch);

        SwitchPreference fromSchoolSwitch = new SwitchPreference(themeCtx, null);
        fromSchoolSwitch.setKey("travellingPM");
        fromSchoolSwitch.setTitle("Afternoon Trip");
        fromSchoolSwitch.setChecked(!student.isAbsentTodayPM);
        fromSchoolSwitch.setPersistent(false);
        fromSchoolSwitch.setOnPreferenceChangeListener((preference, newValue) -> presenter.setTravellingToday(false, (Boolean) newValue));

        travellingToday.addPreference(fromSchoolSwitch);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which calls onCreatePreferences.
        if (student == null) {
            // The student is null when the system re-creates the fragment through the no-argument
            // constructor, so it is read back from the JSON argument.
            student = new Gson().fromJson(getArguments().getString(STUDENT_KEY), Student.class);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        PreferenceManager preferenceManager = getPreferenceManager();
        Context context = getContext();
        setPreferenceScreen(preferenceManager.createPreferenceScreen(context));

        TypedValue typedValue = new TypedValue();
        // Looks up the theme's preferenceTheme attribute, so preferences created in code are
        // styled like preferences inflated from XML.
        getContext().getTheme().resolveAttribute(R.attr.preferenceTheme, typedValue, false);
        contextThemeWrapper = new ContextThemeWrapper(getContext(), typedValue.resourceId);

        if (AppConstants.shouldShowTravellingToday())
            showTravellingTodaySettings(contextThemeWrapper);

        preferenceCategory = new PreferenceCategory(contextThemeWrapper, null);
        preferenceCategory.setTitle("NOTIFY ME WHEN");
        getPreferenceScreen().addPreference(preferenceCategory);

        // This must come last: showPreferences calls showSwitchOption right away, and that method
        // needs preferenceCategory and contextThemeWrapper to be set.
        presenter = new PreferencesPresenterImpl(this, student);
        presenter.showPreferences();

    }

    @Override
    public void showSwitchOption(int notificationTypeId, String title, boolean enabled) {

        SwitchPreference notification = new SwitchPreference(contextThemeWrapper, null);
        // The key joins the student id and the type title, so each student gets its own switch
        // keys.
        notification.setKey(student.id + title);
        notification.setTitle(title);
        notification.setChecked(enabled);
        notification.setPersistent(false);
        notification.setOnPreferenceChangeListener((preference, newValue) -> presenter.preferenceChanged(notificationTypeId, (Boolean) newValue));

        preferenceCategory.addPreference(notification);

    }

    /**
     * Used when the system re-creates the fragment; the student is then restored from the
     * arguments in onCreate.
     */
    public PreferencesFragment() {
    }

    /**
     * The student must be supplied here, since onCreatePreferences and every switch read it. It is
     * also kept as JSON in the arguments, so onCreate can read it back after the system re-creates
     * the fragment.
     */
    public PreferencesFragment(Student student) {
        this.student = student;
        Bundle bundle = new Bundle();
        bundle.putString(STUDENT_KEY, new Gson().toJson(student));
        setArguments(bundle);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        Context context = getContext();
        // The context is null once the fragment is detached, so no dialog is built.
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog
                .Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));
        builder.setMessage(message)
                .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissing the error also leaves the preferences screen.
                        getActivity().onBackPressed();
                    }
                });
        builder.create().show();

    }
}
