/*
 * Offers a choice between a casual booking and a term booking for one student. The chosen booking
 * screen is opened from the calling fragment through MainActivity.showFragment, and then the
 * dialog closes itself. The student is kept in a field and also as Gson JSON in the fragment
 * arguments, so onCreate can rebuild it when the system re-creates the dialog. AppConstants flags
 * decide which buttons are active.
 */
package com.pelritro.parent.view.booking.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelritro.parent.R;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.booking.AddTermBookingFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment;
import com.pelritro.parent.view.main.MainActivity;

import java.util.ArrayList;

public final class DialogAddBooking extends DialogFragment {
    private static final String STUDENT_KEY = "student_key";

    private Fragment currentFragment;
    private Student student;

    /**
     * The framework uses this constructor on re-creation, and the fields stay null until onCreate
     * restores them.
     */
    public DialogAddBooking() {
    }

    public DialogAddBooking(Fragment currentFragment, Student student) {
        super();
        this.currentFragment = currentFragment;
        this.student = student;
        Bundle bundle = new Bundle();
        // Writing the student into the arguments bundle lets it survive re-creation, since the
        // fields set above are lost with the instance.
        bundle.putString(STUDENT_KEY, new Gson().toJson(student));
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the current fragment is the one the caller set as the target.
        if (currentFragment == null) {
            currentFragment = getTargetFragment();
            // Both fields are restored together, based only on currentFragment being null.
            // getArguments() must be non-null here, which holds for a dialog first built by the
            // two-argument constructor.
            student = new Gson().fromJson(getArguments().getString(STUDENT_KEY), Student.class);
        }
    }

    public final Fragment getCurrentFragment() {
        return currentFragment;
    }

    public final Student getStudent() {
        return student;
    }

    @Override
    @SuppressLint("UseRequireInsteadOfGet")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The term booking fragment is built on every view creation, even when the term button
        // ends up hidden.
        AddTermBookingFragment addTermBookingFrag = new AddTermBookingFragment(student);
        View view = inflater.inflate(R.layout.dialog_booking_type, container, false);
        Button btnCasualBooking = (Button) view.findViewById(R.id.permanentBtn);
        Button btnTermBooking = (Button) view.findViewById(R.id.termyYearlyBtn);

        if (!AppConstants.showCasualBooking()) {
            // INVISIBLE keeps the button's space in the layout, so the other button does not
            // shift.
            btnCasualBooking.setVisibility(View.INVISIBLE);
        } else {
            btnCasualBooking.setVisibility(View.VISIBLE);
            btnCasualBooking.setOnClickListener(it -> {
                // The calendar screen takes a list, so the single student is wrapped in a
                // one-element list.
                ArrayList<Student> students = new ArrayList<>();
                students.add(student);
                CalendarAddBookingFragment calendarAddBookingFrag = new CalendarAddBookingFragment(students);
                MainActivity.showFragment.show(currentFragment, calendarAddBookingFrag);
                dismiss();
            });
        }

        if (!AppConstants.showTermBooking()) {
            btnTermBooking.setVisibility(View.INVISIBLE);
        } else {
            btnTermBooking.setVisibility(View.VISIBLE);
            btnTermBooking.setOnClickListener(it -> {
                addTermBookingFrag.setBookingType(2);
                MainActivity.showFragment.show(currentFragment, addTermBookingFrag);
                dismiss();
            });
        }
        return view;
    }
}
