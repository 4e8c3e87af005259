/*
 * Runs one form for two kinds of report, feedback or lost property, chosen by a boolean in the
 * arguments. The newInstance factories put the type, optional route and bus text, and an optional
 * student into a Bundle. onCreate reads them back, and onCreateView fills the fields, sets today's
 * date and the current time, and shows the matching layout. On submit the fields are joined into
 * one pipe-separated string and passed with the student id to the presenter, which calls back
 * through FeedbackView methods such as showFeedback and successfulSubmit. In feedback mode, two
 * image buttons tell the presenter which feedback type is chosen.
 */
package com.pelritro.parent.view.feedback;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class FeedbackFragment extends Fragment  implements FeedbackView
{
    /**
     * These argument keys are shared by the newInstance factories and onCreate. The two student
     * keys are only written together, when a student is given.
     */
    public static final String FEEDBACK_TYPE_KEY = "feedback_type_key";
    public static final String ROUTE_NAME_KEY = "route_name_key";
    public static final String BUS_NUMBER_KEY = "bus_number_key";
    public static final String STUDENT_ID_KEY = "studentid_key";
    public static final String STUDENT_NAME_KEY = "studentname_key";

    /**
     * This is false unless the arguments set it, and false selects the lost property screen.
     */
    private boolean showFeedbackType;
    private String routeName;
    private String busNumber;
    private APIHandler api;
    private LinearLayout feedbackView;
    private EditText commentsInput;
    private TextView commentsPrompt;
    private TextView txtViewRouteHeading;
    private TextInputLayout busInput;
    private TextInputLayout emailInput;
    private TextInputLayout routeInput;
    private TextInputLayout commentsTextInputLayout;
    private TextView txtViewBusNumberHeading;
    private EditText dateInput;
    private EditText timeInput;
    private Button submitButton;
    private ImageButton positiveButton;
    private ImageButton negativeButton;
    private FeedbackPresenter presenter;
    Spinner schoolsSpinner;
    private Integer selectedSchoolId = null;
    private String studentName = null;
    /**
     * Null when no student was passed; it goes to the presenter as is.
     */
    private Integer studentId = null;
    Map<Integer, String> schools = new HashMap();


    public FeedbackFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The presenter receives this fragment as its view, and through it reaches showFeedback
        // and successfulSubmit.
        api = APIHandler.getSingletonInstance();
        presenter = new FeedbackPresenterImpl(this);

        if(getArguments() != null) {
            this.showFeedbackType = getArguments().getBoolean(FEEDBACK_TYPE_KEY, false);
            this.routeName = getArguments().getString(ROUTE_NAME_KEY);
            this.busNumber = getArguments().getString(BUS_NUMBER_KEY);
            // Without a student the id stays null, so no SID is sent.
            this.studentId = getArguments().containsKey(STUDENT_ID_KEY) ? getArguments().getInt(STUDENT_ID_KEY) : null;
            this.studentName = getArguments().getString(STUDENT_NAME_KEY);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the default call removes every item placed in the menu, so this screen
        // shows no options.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //inflate the layout file
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        submitButton = view.findViewById(R.id.ff_submit_button);
        dateInput = view.findViewById(R.id.date_field);
        timeInput = view.findViewById(R.id.timeField);
        emailInput = view.findViewById(R.id.ff_text_input_email);
        feedbackView = view.findViewById(R.id.feedbackView);
        commentsPrompt = view.findViewById(R.id.ff_comments_prompt);
        routeInput = view.findViewById(R.id.ff_text_input_route);
        busInput = view.findViewById(R.id.ff_text_input_bus);
        commentsTextInputLayout = view.findViewById(R.id.ff_text_input_item);
        commentsInput = view.findViewById(R.id.ff_edittext_comments);
        txtViewBusNumberHeading = view.findViewById(R.id.ff_bus_number_heading);
        txtViewRouteHeading = view.findViewById(R.id.ff_route_desc_heading);

        if(this.routeName != null && !this.routeName.isEmpty()) {
            routeInput.getEditText().setText(this.routeName);
            routeInput.setHint("");
        }

        if(this.busNumber != null && !this.busNumber.isEmpty()) {
            busInput.getEditText().setText(this.busNumber);
            busInput.setHint("");
        }

        // Runs only when the constant WILLUNGA equals this literal. It then relabels the two
        // fields for school and school service, and clears any route or bus text filled in just
        // above.
        if("Example Transit".equals(AppConstants.WILLUNGA)) {
            txtViewRouteHeading.setText("School");
            routeInput.getEditText().setText("");
            routeInput.setHint("School name");

            txtViewBusNumberHeading.setText("School Service");
            busInput.getEditText().setText("");
            busInput.setHint("School service name");
        }

        ((MainActivity)getActivity()).setOnBackButtonListener(() -> navigateBack());

        //init the date picker click listener
        dateInput.setOnClickListener((View v) -> showDatePicker(v));

        //show current time for time picker
        timeInput.setOnClickListener((View v) -> showTimePicker(v));

        //set today's date in the EditText
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        // Calendar months start at zero, so one is added. Day 5 of MONTH 2 shows as 5/3 followed
        // by the year, in day/month/year order with no zero padding.
        dateInput.setText(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR));

        //set the time of day
        String am_pm = "";
        // Builds a 12-hour time. HOUR runs from 0 to 11, so 0 is shown as 12, and minutes are
        // padded to two digits. At 13:05, HOUR is 1 and AM_PM is PM, giving 1:05 PM; at 00:07 it
        // gives 12:07 AM.
        if (now.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (now.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";
        String strTime = now.get(Calendar.HOUR) == 0 ? ("12") : ("" + now.get(Calendar.HOUR));
        timeInput.setText(strTime + ":" + (String.format("%02d", now.get(Calendar.MINUTE))) + " " + am_pm);

        //decide which fragment to show
        if (showFeedback())
        {
            showFeedbackScreen(view);
        }
        else
        {
            showLostPropertyScreen(view);
        }

        //handle submit button tapping
        submitButton.setOnClickListener((View v) -> handleSubmit(v));

        return view;
    }

    private void navigateBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * The month from the picker is zero-based, so the text matches the form set in onCreateView.
     */
    private void onDatePicked(DatePicker view, int year, int month, int day) {
        dateInput.setText(day + "/" + (month + 1) + "/" + year);
    }

    private void showDatePicker(View view) {
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        // The picker opens on today's date, not on the date already in the field.
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                                                        (DatePicker v, int y, int m, int d) -> onDatePicked(v, y, m, d),
                                                        now.get(Calendar.YEAR), //year
                                                        now.get(Calendar.MONTH), //month
                                                        now.get(Calendar.DAY_OF_MONTH)); //day of month
        dialog.show();
    }

    private void onTimePicked(TimePicker view, int hour, int minute) {
        // Setting HOUR_OF_DAY lets the Calendar derive HOUR and AM_PM, so the picker's 0 to 23
        // hour becomes the same 12-hour text as in onCreateView. Hour 0 shows as 12 AM and hour 12
        // as 12 PM.
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hour);
        datetime.set(Calendar.MINUTE, minute);

        String am_pm = "";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";
        String strHrsToShow = datetime.get(Calendar.HOUR) == 0 ? ("12") : ("" + datetime.get(Calendar.HOUR));
        timeInput.setText(strHrsToShow + ":" + (String.format("%02d", datetime.get(Calendar.MINUTE))) + " " + am_pm);
    }

    private void showTimePicker(View view) {
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        // The false argument asks for a 12-hour clock in the dialog, which opens on the current
        // time.
        TimePickerDialog timePickerDialog =  new TimePickerDialog(getContext(),
                                                                  (TimePicker v, int h, int m) -> onTimePicked(v, h, m),
                                                                  now.get(Calendar.HOUR_OF_DAY),
                                                                  now.get(Calendar.MINUTE),
                                                                  false);
        timePickerDialog.show();
    }

    @SuppressLint("DefaultLocale")
    private void handleSubmit(View view) {
        //get the student id
        Integer studentId = this.studentId;
        // Fields are trimmed and joined in a fixed order: route|bus|date|time|comments|email.
        // Empty fields still keep their separator, so a form with only route R1 and bus 12 filled
        // in, beyond the preset date and time, ends in two bare pipes.
        String feedbackInfo = routeInput.getEditText().getText().toString().trim() + "|" +
                              busInput.getEditText().getText().toString().trim() + "|" +
                              dateInput.getText().toString().trim() + "|" +
                              timeInput.getText().toString().trim() + "|" +
                              commentsInput.getText().toString().trim() + "|" +
                              emailInput.getEditText().getText().toString().trim();

        // studentId is null when the form was opened without a student.
        presenter.submitFeedback(feedbackInfo, studentId);
    }

    @Override
    public boolean showFeedback() {
        return this.showFeedbackType;
    }

    /**
     * The loading and error callbacks are empty, so this screen shows no progress or error state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void successfulSubmit() {
        // The reply can come after the fragment is detached, and then no dialog is shown.
        FragmentActivity activityContext = getActivity();
        if(activityContext == null)
            return;

                //create the alert dialog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new android.view.ContextThemeWrapper(activityContext, R.style.AlertDialogThemeCustom));
        // The thank-you text depends on the report type; the feedback text ends with the
        // alert_contact_provider string.
        String message = "";
        if (this.showFeedback()) {
            message = "Thank you for contacting " + getString(R.string.alert_contact_provider);
        } else  {
            message = "Thank you for contacting us, a member of our team will be in touch with you shortly";
        }

        // set the dialog message
        builder.setMessage(message);

        // Pressing OK runs back navigation twice, so two back steps are taken from the form.
        builder.setPositiveButton("OK", (DialogInterface dialogInterface, int i) -> {
            getActivity().onBackPressed();
            getActivity().onBackPressed();
        });

        builder.create().show();
    }

    /**
     * This is only reachable after showFeedbackScreen has looked up both buttons and attached
     * their listeners. It sets the type to false on the presenter, tints the negative button
     * yellow and the positive one white.
     */
    private void negativeBtnTap() {
        presenter.setFeedbackType(false);
        negativeButton.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP); // Set color to yellow
        positiveButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP); // Set back to white
    }

    private void postiveBtnTap() {
        presenter.setFeedbackType(true);
        negativeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP); // Set back to white
        positiveButton.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP); // Set color to yellow
    }

    /**
     * In feedback mode the section with the type buttons is shown. Positive starts highlighted in
     * colour only, because the presenter is not told any type until a button is tapped.
     */
    private void showFeedbackScreen(View view) {
        feedbackView.setVisibility(View.VISIBLE);

        String feedbackTitle = "Feedback";
        // A student name, when given, is appended to the title as " for " followed by the name.
        if(studentName != null)
            feedbackTitle += " for " + studentName;
        getActivity().setTitle(feedbackTitle);
        commentsPrompt.setText("Comments");
        commentsInput.setHint(getString(R.string.hint_feedback_comments));

        //feedback type buttons
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);

        // Set proper colours to the feedback buttons
        positiveButton.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP); // Set color to yellow
        positiveButton.setOnClickListener((View v) -> postiveBtnTap());

        negativeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP); // Set back to white
        negativeButton.setOnClickListener((View v) -> negativeBtnTap());




    }

    private void showLostPropertyScreen(View view) {
        // Lost property mode hides the type buttons section and never looks up those buttons, so
        // they stay null.
        feedbackView.setVisibility(View.GONE);
        String lostPropertyTitle = "Lost Property";
        if(studentName != null)
            lostPropertyTitle += " for " + studentName;
        getActivity().setTitle(lostPropertyTitle);
        commentsPrompt.setText("Detailed Item Description");
        commentsInput.setHint(getString(R.string.hint_lostProperty_comments));
    }

    //clear the back button listener and hide the keyboard on pause
    @Override
    public void onPause()
    {
        // Clearing the back listener on pause stops back presses from reaching navigateBack while
        // the fragment is not in front.
        super.onPause();

        ((MainActivity) getActivity()).setOnBackButtonListener(null);
        ((MainActivity) this.getActivity()).hideSoftKeyBoard();
    }

    /**
     * Builds a form with no route or bus text, so those fields keep their hints.
     */
    public static FeedbackFragment newInstance(boolean showFeedback, Student student) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FEEDBACK_TYPE_KEY, showFeedback);
        // A null student stores no student keys. The title then lacks " for …", and studentId
        // reads back as null.
        if(student != null) {
            bundle.putInt(STUDENT_ID_KEY, student.id);
            bundle.putString(STUDENT_NAME_KEY, student.name);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Works like the other factory, but also passes route and bus text, which onCreateView puts
     * into their fields when it is non-empty.
     */
    public static FeedbackFragment newInstance(boolean showFeedback, String routeName, String busNumber,
                                               Student student) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FEEDBACK_TYPE_KEY, showFeedback);
        bundle.putString(ROUTE_NAME_KEY, routeName);
        bundle.putString(BUS_NUMBER_KEY, busNumber);
        if(student != null) {
            bundle.putInt(STUDENT_ID_KEY, student.id);
            bundle.putString(STUDENT_NAME_KEY, student.name);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
