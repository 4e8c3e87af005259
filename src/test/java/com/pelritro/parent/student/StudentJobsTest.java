package com.pelritro.parent.student;

import static com.pelritro.parent.AppTestSupport.PARENT_EMAIL;
import static com.pelritro.parent.AppTestSupport.PARENT_PASSWORD;
import static com.pelritro.parent.AppTestSupport.dialogTexts;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.launch;
import static com.pelritro.parent.AppTestSupport.login;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.rotate;
import static com.pelritro.parent.AppTestSupport.screen;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.texts;
import static com.pelritro.parent.AppTestSupport.top;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.textfield.TextInputLayout;
import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.booking.AbsenceFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;
import com.pelritro.parent.view.student.detailed.StudentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/** The Students jobs, started from the launcher with the parent's login. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest {

    /** Logs in as the parent and opens the Students tab; returns once the list has arrived. */
    private static MainActivity studentsTab() {
        MainActivity main = loginAsParent();
        main.findViewById(TabBarFragment.STUDENTS_ID).performClick();
        waitFor("the students list", () -> list(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.sf_students_recycler_view);
    }

    /** Taps the row of the student with that name and returns the student screen's texts. */
    private static List<String> openStudent(MainActivity main, String name) {
        for (int i = 0; i < list(main).getAdapter().getItemCount(); i++) {
            View row = list(main).findViewHolderForAdapterPosition(i).itemView;
            if (visibleTexts(row).contains(name)) {
                row.performClick();
                return screen(main);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void studentsTabListsStudentsRefreshesAndOpensOne() {
        MainActivity main = studentsTab();
        assertTrue(screen(main).containsAll(List.of("Amelia Stone", "$25.00", "Noah Stone", "$4.50")));

        StandInState state = server().state();
        synchronized (state) {
            state.student(1001).balance = 31;
            state.student(1001).onBoard = true;
            state.student(1001).onBoardTripId = 101;
        }
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_refresh, 0);
        waitFor("the refreshed list", () -> screen(main).contains("$31.00"));
        assertTrue(screen(main).toString(), screen(main).contains("On board: Hillcrest AM - North"));

        List<String> detail = openStudent(main, "Amelia Stone");
        assertTrue(detail.toString(), detail.containsAll(List.of("Amelia Stone", "$31.00", "On board")));
        ImageView photo = main.findViewById(R.id.profile_picture);
        waitFor("the student's photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap() != null);

        MainActivity rotated = rotate();
        assertTrue(screen(rotated).toString(), screen(rotated).containsAll(List.of("Amelia Stone", "$31.00", "On board")));
        ImageView rotatedPhoto = rotated.findViewById(R.id.profile_picture);
        waitFor("the student's photo again", () -> rotatedPhoto.getDrawable() instanceof BitmapDrawable);
    }

    /** Add, then the chooser's option with that label. */
    private static void addBy(MainActivity main, String option) {
        View add = main.findViewById(R.id.sf_add_student_button);
        assertTrue(add.isShown());
        add.performClick();
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> options = List.of(shadowOf(chooser).getItems());
        shadowOf(chooser).clickOnItem(options.indexOf(option));
        idle();
    }

    /** In the add-student dialog: school code and name, Confirm; returns the dialog's feedback once it is final. */
    private static List<String> addStudent(String schoolCode, String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextInputLayout) dialog.findViewById(R.id.dasSchoolCodeInput)).getEditText().setText(schoolCode);
        ((TextInputLayout) dialog.findViewById(R.id.dasNameInput)).getEditText().setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog keeps its "checking" view up for at least half a second of the main looper's clock.
        waitFor("the add-student result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(dialog).contains("Done") || ShadowAlertDialog.getLatestAlertDialog() != dialog;
        });
        return texts(dialog);
    }

    /** "Type code": the card's code typed, Confirm. */
    private static void typeCode(MainActivity main, String code) {
        addBy(main, "Type code");
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextInputLayout) codeDialog.findViewById(R.id.dscCardNumberInput)).getEditText().setText(code);
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean onAccount(int studentId) {
        StandInState state = server().state();
        synchronized (state) {
            return state.account(1).studentIds.contains(studentId);
        }
    }

    @Test
    public void addStudentByTypedCode() {
        MainActivity main = studentsTab();
        typeCode(main, "60010003");
        List<String> feedback = addStudent("HILL01", "Isla Park");
        assertTrue(feedback.toString(), feedback.contains("Isla Park has been successfully added as a student"));
        assertTrue(onAccount(1003));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_refresh, 0);
        waitFor("the new student in the list", () -> screen(main).contains("Isla Park"));
    }

    @Test
    public void unknownCardGetsTheServersError() {
        MainActivity main = studentsTab();
        typeCode(main, "99999999");
        List<String> feedback = addStudent("HILL01", "Nobody");
        assertTrue(feedback.toString(), feedback.contains("Card number 99999999 was not found at Hillcrest Primary School"));
        StandInState state = server().state();
        synchronized (state) {
            assertEquals(List.of(1001, 1002), state.account(1).studentIds);
        }
    }

    @Test
    public void addStudentByQrScanPaysTheSchoolsFee() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        MainActivity main = studentsTab();
        server().acceptCharges();
        addBy(main, "Scan QR code");
        BarcodeDetector.simulateScan("60020004");
        idle();

        addStudent("RIVER02", "Leo Park");
        AlertDialog payment = ShadowAlertDialog.getLatestAlertDialog();
        waitFor("the default payment method", () -> texts(payment).contains("**** 4242"));
        assertTrue(texts(payment).toString(), texts(payment).containsAll(List.of("Rider registration fee", "$10.00")));
        payment.findViewById(R.id.dpsPayButton).performClick();
        waitFor("the payment result", () -> ShadowAlertDialog.getLatestAlertDialog() != payment);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog()).contains("Leo Park has been successfully added as a student"));
        assertTrue(onAccount(1004));
        StandInState state = server().state();
        synchronized (state) {
            assertEquals(1, state.records("charges").size());
        }
    }

    @Test
    public void addStudentByTappingTheCard() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = studentsTab();
        addBy(main, "Tap card");
        main = rotate();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Tap the card against your phone"));
        Tag card = Tag.createMockTag(new byte[] {0x60, 0x01, 0x00, 0x03}, new int[] {1}, new Bundle[] {new Bundle()}, 0L);
        shadowOf(NfcAdapter.getDefaultAdapter(main)).dispatchTagDiscovered(card);
        idle();

        List<String> feedback = addStudent("HILL01", "Isla Park");
        assertTrue(feedback.toString(), feedback.contains("Isla Park has been successfully added as a student"));
        assertTrue(onAccount(1003));
    }

    /** The switch with that title in the student screen's preferences panel. */
    private static SwitchPreference preference(MainActivity main, String title) {
        Fragment student = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        PreferenceFragmentCompat panel = (PreferenceFragmentCompat) student.getChildFragmentManager().findFragmentById(R.id.preferences_container);
        PreferenceScreen screen = panel.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            PreferenceGroup group = (PreferenceGroup) screen.getPreference(i);
            for (int j = 0; j < group.getPreferenceCount(); j++) {
                if (title.equals(String.valueOf(group.getPreference(j).getTitle()))) return (SwitchPreference) group.getPreference(j);
            }
        }
        throw new AssertionError("no switch " + title);
    }

    @Test
    public void studentScreenSavesNotificationsAndTravellingToday() {
        MainActivity main = studentsTab();
        List<String> detail = openStudent(main, "Amelia Stone");
        assertTrue(detail.toString(), detail.containsAll(List.of("Amelia Stone", "Not on a trip", "$25.00")));
        assertTrue(preference(main, "Trip delays").isChecked());

        preference(main, "Trip delays").performClick();
        preference(main, "Morning Trip").performClick();
        StandInState state = server().state();
        waitFor("the saved preferences", () -> {
            synchronized (state) {
                return state.student(1001).notificationTypes.length == 3 && !state.student(1001).absences.isEmpty()
                        && state.student(1001).absences.get(0).date.equals(LocalDate.now());
            }
        });
        synchronized (state) {
            assertArrayEquals(new int[] {1, 4, 8}, state.student(1001).notificationTypes);
            assertTrue(state.student(1001).absences.get(0).am);
            assertFalse(state.student(1001).absences.get(0).pm);
        }

        boolean[] reloaded = {false};
        list(main).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        main.onBackPressed();
        waitFor("the list reloaded", () -> reloaded[0]);
        openStudent(main, "Amelia Stone");
        assertFalse(preference(main, "Trip delays").isChecked());
        assertTrue(preference(main, "General").isChecked());
        assertFalse(preference(main, "Morning Trip").isChecked());
        assertTrue(preference(main, "Afternoon Trip").isChecked());

        main = rotate();
        assertTrue(screen(main).containsAll(List.of("Amelia Stone", "Not on a trip", "$25.00")));
        assertFalse(preference(main, "Trip delays").isChecked());
        assertFalse(preference(main, "Morning Trip").isChecked());
        preference(main, "Trip delays").performClick();
        Student shown = ((StudentFragment) top(main)).getSelectedStudent();
        waitFor("Trip delays saved again", () -> shown.notificationTypes.length == 4);
        main = rotate();
        assertTrue(preference(main, "Trip delays").isChecked());
    }

    /** The absence switch of the row with that label, scrolled into view. */
    private static Switch absenceSwitch(MainActivity main, String label) {
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (label.equals(((TextView) row.findViewById(R.id.date_name_lbl)).getText().toString())) {
                return row.findViewById(R.id.absent_switch);
            }
        }
        throw new AssertionError("no absence row " + label);
    }

    @Test
    public void absenceIsStoredAndListed() {
        MainActivity main = studentsTab();
        openStudent(main, "Amelia Stone");
        Student amelia = ((StudentFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container)).getSelectedStudent();
        main.findViewById(R.id.add_absence_btn).performClick();
        idle();
        String inTwoDays = LocalDate.now().plusDays(2).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
        assertTrue(absenceSwitch(main, inTwoDays + " AM").isChecked());
        assertFalse(absenceSwitch(main, inTwoDays + " PM").isChecked());

        absenceSwitch(main, "Tomorrow PM").performClick();
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("ddMMyyyy"));
        waitFor("the saved absence", () -> amelia.absences.stream().anyMatch(a -> a.startAbsentDate.equals(tomorrow) && a.isAfternoon));
        StandInState state = server().state();
        synchronized (state) {
            assertTrue(state.student(1001).absences.stream().anyMatch(a -> a.date.equals(LocalDate.now().plusDays(1)) && a.pm && !a.am));
        }
        main = rotate();
        assertTrue(absenceSwitch(main, "Tomorrow PM").isChecked());
        absenceSwitch(main, inTwoDays + " PM").performClick();
        Student shown = ((AbsenceFragment) top(main)).student;
        waitFor("the absence saved after the rotation", () -> shown.absences.stream().anyMatch(a -> (inTwoDays + " PM").equals(a.dateName)));

        main.onBackPressed();
        idle();
        main.findViewById(R.id.add_absence_btn).performClick();
        idle();
        assertTrue(absenceSwitch(main, "Tomorrow PM").isChecked());
        assertFalse(absenceSwitch(main, "Tomorrow AM").isChecked());
        assertTrue(absenceSwitch(main, inTwoDays + " PM").isChecked());
    }

    @Test
    public void cancelAutoTopUp() {
        MainActivity main = studentsTab();
        openStudent(main, "Noah Stone");
        main.findViewById(R.id.cancel_top_up_button).performClick();
        idle();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("Are you sure you want to cancel auto top up?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        StandInState state = server().state();
        waitFor("auto top-up off", () -> {
            synchronized (state) {
                return !state.student(1002).autoTopUp;
            }
        });
        waitFor("the students list again", () -> list(main) != null && list(main).isShown());
    }

    @Test
    public void addButtonFollowsTheSetting() {
        Activity launcher = launch();
        StandInState state = server().state();
        synchronized (state) {
            state.appSettings.stream().filter(x -> x.id == 19).findFirst().get().value = "false";
        }
        MainActivity main = login(launcher, PARENT_EMAIL, PARENT_PASSWORD);
        main.findViewById(TabBarFragment.STUDENTS_ID).performClick();
        waitFor("the students list", () -> list(main).getAdapter().getItemCount() > 0);
        assertFalse(main.findViewById(R.id.sf_add_student_button).isShown());
    }
}
