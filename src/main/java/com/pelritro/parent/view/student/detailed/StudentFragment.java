/*
 * Builds the detail screen for one student and wires its actions. onCreateView first copies the
 * matching school's app settings into the shared APIHandler login response. It then uses
 * AppConstants flags and the student's fields to show or hide the bookings, payment, cancel
 * top-up, booking and top-up controls. Its listeners open the absence, booking, calendar, top-up,
 * history and schedule screens for the same student. displayStudent fills in the name, status and
 * image and places a preferences child fragment, and while the screen is resumed the activity's
 * back button pops the fragment manager's back stack.
 */
package com.pelritro.parent.view.student.detailed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.school.SchoolAppSettings;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AddDialog;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.utils.ImageUtil;
import com.pelritro.parent.view.booking.AbsenceFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment;
import com.pelritro.parent.view.booking.CurrentBookingsFragment;
import com.pelritro.parent.view.booking.dialogs.DialogAddBooking;
import com.pelritro.parent.view.history.student.StudentHistoryFragment;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.payment.dialog.topup.TopUpDialog;
import com.pelritro.parent.view.student.detailed.preferences.PreferencesFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Detail screen for one student. The student is held in a field, which is set by the constructor
 * or by absenceUpdated, and kept as JSON in the arguments so onCreate can read it back after the
 * system re-creates the fragment.
 */
public class StudentFragment extends Fragment implements  StudentView, AbsenceFragment.AbsenceDelegate{
    /**
     * Argument key for the student's Gson JSON; the constructor and onSaveInstanceState write it
     * and onCreate reads it.
     */
    private static final String STUDENT_KEY = "student_key";

    private Student student;

    private Button cancelTopUpButton;
    private Button topUpButton;
    private Button historyButton;
    private Button createBookingBtn;
    private Button addAbsencesBtn;
    private Button manageSchedule;
    private TextView studentName;
    private TextView studentStatus;
    private TextView balanceTextView;

    private ImageView studentImage;

    private APIHandler api;

    /**
     * The system needs this constructor to re-create the fragment; student then stays null until
     * onCreate restores it from the arguments.
     */
    public StudentFragment(){
    }

    public StudentFragment(Student student){
        this.student = student;
        Bundle bundle = new Bundle();
        // The student is serialised right away, so the arguments hold this snapshot until
        // onSaveInstanceState rewrites them.
        bundle.putString(STUDENT_KEY, new Gson().toJson(student));
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A student already set by the constructor or by absenceUpdated is kept, so only a
        // re-created fragment reads the JSON back.
        if (student == null) {
            student = new Gson().fromJson(getArguments().getString(STUDENT_KEY), Student.class);
        }
    }

    /**
     * The student is changed in place while shown (its absences, notification types), so the
     * arguments are brought up to date with it whenever the state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getArguments().putString(STUDENT_KEY, new Gson().toJson(student));
    }

    @Override
    public void absenceUpdated(Student student) {
        // Only the reference changes here; the new student reaches the arguments at the next state
        // save.
        this.student = student;
    }

    @Override
    public Student getSelectedStudent(){
        return student;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_student, container, false);

        // Shared singleton, whose loginUserResp the settings loop below writes into.
        api = APIHandler.getSingletonInstance();

        getActivity().setTitle(student.name);

        studentName = (TextView) root_view.findViewById(R.id.nameTextView);
        studentStatus = (TextView) root_view.findViewById(R.id.statusTextView);
        balanceTextView = root_view.findViewById(R.id.balanceTextView);
        topUpButton = (Button) root_view.findViewById(R.id.top_up_button);
        LinearLayout ll_bookings = root_view.findViewById(R.id.booking_view);

        cancelTopUpButton = root_view.findViewById(R.id.cancel_top_up_button);
        addAbsencesBtn = root_view.findViewById(R.id.add_absence_btn);
        createBookingBtn = root_view.findViewById(R.id.add_booking_btn);

        //apply the app settings of the student's school
        for (SchoolAppSettings sas:
                Globals.SCHOOL_APP_SETTINGS) {
            // Schools are matched by id and the loop stops at the first match, so when none
            // matches the previous appSettings stay. The write goes into the singleton, so it
            // lasts beyond this screen.
            if (student.schoolId == sas.schoolId){
                api.loginUserResp.appSettings = sas.appSettings;
                break;
            }
        }

        // When managing bookings is off, the whole bookings block is removed from the layout.
        if (!AppConstants.shouldShowManageBooking())
            ll_bookings.setVisibility(View.GONE);

        //show the student balance, or term pass
        if(student.bussPassIsTermPass){
            balanceTextView.setText("Term pass");
        }else{
            balanceTextView.setText(student.balance);
        }

        // The button is only hidden; its listener below is still set but cannot be reached while
        // the button is gone.
        if (student.autoTopUp == false) {
            cancelTopUpButton.setVisibility(View.GONE);
        }

        cancelTopUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from requireContext, which throws if the fragment is
                // detached, and it cancels auto top-up for this student's id.
                AddDialog addDialog = new AddDialog(requireContext());
                addDialog.cancelAutoTopUp(student.id);
            }
        });

        addAbsencesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The absence screen gets this fragment as its AbsenceDelegate and the same
                // Student object, so absenceUpdated can pass back the changed student.
                AbsenceFragment absenceFragment = new AbsenceFragment(StudentFragment.this);
                absenceFragment.student = student;
                // After re-creation the absence screen finds this fragment, its delegate, as its target.
                absenceFragment.setTargetFragment(StudentFragment.this, 0);
                MainActivity.showFragment.show(StudentFragment.this, absenceFragment);
            }
        });

        // The button is hidden unless student booking is on and at least one of term or casual
        // booking is on. For example, term off, casual on and student on keeps it shown.
        if ((!AppConstants.showTermBooking() && !AppConstants.showCasualBooking()) || !AppConstants.showStudentBooking()) {
            createBookingBtn.setVisibility(View.GONE);
        } else {
            // Term-pass students get the add-booking dialog, while others go straight to the
            // calendar with a one-student list.
            if(student.bussPassIsTermPass == true){
                createBookingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogAddBooking dialog = new DialogAddBooking(StudentFragment.this, student);
                        // After re-creation the dialog finds this fragment, the one it hides, as its target.
                        dialog.setTargetFragment(StudentFragment.this, 0);
                        dialog.show(requireFragmentManager(),"addBookingDialog");
                    }
                });
            }else {
                createBookingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Student> students = new ArrayList<Student>();
                        students.add(student);
                        CalendarAddBookingFragment calendarFragment = new CalendarAddBookingFragment(students);
                        MainActivity.showFragment.show(StudentFragment.this, calendarFragment);
                    }
                });
            }

        }

        topUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopUpDialog dialog = new TopUpDialog(StudentFragment.this);
                // The dialog takes an array, so the student's list is copied into one; an empty
                // list gives an empty array.
                dialog.paymentAmounts = student.paymentAmounts.toArray(new PaymentAmount[0]);
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment.
                dialog.show(getChildFragmentManager(),"TopUpDialog Student Dialog");
            }
        });

        historyButton = root_view.findViewById(R.id.fs_history);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is hidden rather than replaced, so its views are kept. On back,
                // the back stack entry undoes both the hide and the add.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(StudentFragment.this);
                transaction.add(R.id.main_fragment_container, StudentHistoryFragment.newInstance(student.id));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        manageSchedule = root_view.findViewById(R.id.schedule_btn);
        manageSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The schedule button opens CurrentBookingsFragment for the same student.
                MainActivity.showFragment.show(StudentFragment.this, new CurrentBookingsFragment(student));
            }
        });

        studentImage = (ImageView) root_view.findViewById(R.id.profile_picture);

        // The global flag toggles the payment views; the top-up button below also depends on the
        // student's showPayments.
        if (AppConstants.shouldShowPaymentFeatures()) {
            root_view.findViewById(R.id.payment_views).setVisibility(View.VISIBLE);
        } else {
            root_view.findViewById(R.id.payment_views).setVisibility(View.GONE);
        }

        displayStudent(student);


        // INVISIBLE keeps the button's space in the layout, unlike GONE, which is used elsewhere
        // on this screen.
        if (student.showPayments) {
            topUpButton.setVisibility(View.VISIBLE);
        } else {
            topUpButton.setVisibility(View.INVISIBLE);
        }

        return root_view;
    }

    @Override
    public void onResume() {
        // While resumed, back presses pop the fragment manager's stack. onStop clears the listener
        // so it stops acting once this screen stops.
        super.onResume();
        ((MainActivity)getActivity()).setOnBackButtonListener(() -> getFragmentManager().popBackStack());
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity)getActivity()).setOnBackButtonListener(null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Fills in views found in onCreateView, so it must run after they are assigned.
     */
    private void displayStudent(Student student) {
        studentName.setText(student.name);

        // The status text comes only from onBoard and takes one of two values.
        if (student.onBoard){
            studentStatus.setText("On board");
        }else {
            studentStatus.setText("Not on a trip");
        }
        if (AppConstants.showStudentImages()) {
            // The image is fetched on a new thread, so ImageUtil.fetchImage does not run on the
            // main thread; it gets the ImageView to fill.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = student.profileUrl;
                    ImageUtil.fetchImage(studentImage, student.profileUrl);
                }
            }).start();
        }
        // The preferences panel is a child fragment placed in preferences_container and built for
        // the same student.
        FragmentManager fragment = getChildFragmentManager();
        // Uses replace rather than add, so re-creating the view leaves a single preferences panel
        // in the container.
        FragmentTransaction transaction = fragment.beginTransaction();
        transaction.replace(R.id.preferences_container, new PreferencesFragment(student), null);
        transaction.commit();
    }
}
