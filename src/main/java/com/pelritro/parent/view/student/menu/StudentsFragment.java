/*
 * Lists the user's students in a RecyclerView, fetched through the APIHandler singleton, and lets
 * the user add a student by QR scan, NFC tap or typed code. Every add route ends in
 * studentTagEntered, which opens AddStudentDialog with the tag. Selecting a row copies the
 * matching school's app settings into the singleton's login response, then shows StudentFragment
 * on the main container. The students list is shared with the adapter, so refreshes change it in
 * place and then notify the adapter. dodgyDoubleUpFix decides whether becoming visible triggers a
 * reload.
 */
package com.pelritro.parent.view.student.menu;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.TextInputUtil;

import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.response.GetStudentResp;
import com.pelritro.parent.model.school.SchoolAppSettings;
import com.pelritro.parent.model.student.Student;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.barcodescanner.BarcodeScannerFragment;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.student.detailed.StudentFragment;
import com.pelritro.parent.view.student.dialog.addstudent.AddStudentDialog;
import com.pelritro.parent.view.student.dialog.manualtagentry.ManualTagEntryDialog;
import com.pelritro.parent.view.student.dialog.nfcentry.NfcEntryDialog;
import com.pelritro.parent.view.student.menu.adapter.StudentRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class StudentsFragment extends Fragment implements StudentTagDelegate {

    private APIHandler api;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private StudentRecyclerViewAdapter adapter;
    /**
     * Passed by reference to the adapter. Replacing this object, instead of clearing and refilling
     * it, would leave the adapter showing the old list.
     */
    private ArrayList<Student> students = new ArrayList<>();
    private Button addStudentBtn;
    private TextView feedback;
    private Fragment currentFragment;
    /**
     * False means the next un-hide reloads the list. The reload sets it true, and opening a
     * student sets it false again, so returning after viewing a student reloads once.
     */
    boolean dodgyDoubleUpFix = false;


    private void buildRecyclerView(View v){

        recyclerView = v.findViewById(R.id.sf_students_recycler_view);
        // The RecyclerView's own size does not change with its contents, so adapter updates need
        // not re-measure it.
        recyclerView.setHasFixedSize(true);

        // Builds whose app_name equals AppConstants.VENTURA or AppConstants.WILLUNGA get
        // alternating row decoration; every other build gets the divider drawable.
        if(getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA)){
            recyclerView.addItemDecoration(new AlternatingItemDecoration());
        }else{
            Drawable dr = ContextCompat.getDrawable(getContext(), R.drawable.divider);
            TextInputUtil.addDivider(dr, recyclerView);
        }

        layoutManager = new LinearLayoutManager(getContext());
        adapter = new StudentRecyclerViewAdapter(students);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Student selectedStudent = students.get(i);

                // Every settings entry whose schoolId equals the student's is applied in turn, so
                // with duplicates the last match wins. With no match, the previously applied
                // settings stay in place.
                for (SchoolAppSettings settings : Globals.SCHOOL_APP_SETTINGS) {
                    if (settings.schoolId == selectedStudent.schoolId) {
                        APIHandler.getSingletonInstance().loginUserResp.appSettings = settings.appSettings;
                    }
                }

                dodgyDoubleUpFix = false;
                MainActivity ma = (MainActivity)getActivity();
                ma.showOnMainContainer(new StudentFragment(selectedStudent));
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh_menu, menu);
        MenuItem refresh = menu.findItem(R.id.action_refresh);
        refresh.setVisible(true);
        // Returning true marks the menu click as consumed.
        refresh.setOnMenuItemClickListener(menuItem -> {
            refreshView();

            return true;
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_students, container, false);

        currentFragment = this;
        api = APIHandler.getSingletonInstance();
        progressBar = view.findViewById(R.id.sf_loading_wheel);
        feedback = view.findViewById(R.id.sf_feedback);
        addStudentBtn = view.findViewById(R.id.sf_add_student_button);
        addStudentBtn.setOnClickListener(v -> showAddStudentMethods());
        if(!AppConstants.shouldShowAddStudent()){
            addStudentBtn.setVisibility(View.GONE);
        }

        buildRecyclerView(view);

        // Loads only when the list is empty, so a recreated view keeps the students this instance
        // already fetched.
        if(students.size() == 0){
            refreshView();
        }

        return view;
    }

    private void refreshView(){

        // Both listeners are set on the shared APIHandler before the request is sent, so the
        // callbacks are in place when the request answers; each refresh sets them again.
        api.setStudents2Listener(new APIHandler.Students2Interface() {
            @Override
            public void responseData(GetStudentResp response) {

                // Clearing comes before the null check, so a failed or empty response leaves no
                // stale rows and the feedback view shows instead.
                students.clear();
                if(response != null){

                    if(response.students.length != 0){
                        feedback.setVisibility(View.GONE);
                        students.addAll(Arrays.asList(response.students));
                    }else {
                        feedback.setVisibility(View.VISIBLE);
                    }

                    // Stored only for a non-null response; row selection later reads it to pick
                    // per-school settings.
                    Globals.SCHOOL_APP_SETTINGS = response.schoolAppSettings;

                }else{
                    feedback.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });

        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result result) {
                // The spinner is hidden on every result, and only failures show result.description
                // in an alert.
                progressBar.setVisibility(View.GONE);

                if (!result.success) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(result.description).setTitle(R.string.error);
                    builder.setPositiveButton(R.string.dialog_ok, null);
                    builder.show();
                }
            }
        });

        api.getStudents2();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getActivity().setTitle("Students");
            // The title is reset on every un-hide, but the reload happens only while
            // dodgyDoubleUpFix is false.
            if(!dodgyDoubleUpFix){
                refreshView();
                dodgyDoubleUpFix = true;
            }
        }
    }

    private void showAddStudentMethods(){
        PackageManager pm = getContext().getPackageManager();
        ArrayList<String> addMethods = new ArrayList<>();

        // Options are offered only for hardware that is present: a camera for QR and an NFC
        // adapter for tapping. Typing is always offered and listed last.
        if(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            addMethods.add("Scan QR code");
        }
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        if (nfcAdapter != null) {
            addMethods.add("Tap card");
        }
        addMethods.add("Type code");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final String[] options = addMethods.toArray(new String[0]);

        builder.setTitle("Add a student")
               .setItems(options, (dialogInterface, which) -> {
                   // which indexes the displayed array, built from addMethods in the same order,
                   // so the label identifies the method. With no camera and no NFC, options is
                   // ["Type code"], and which 0 gives "Type code".
                   String type = addMethods.get(which);

                   switch (type){
                       case "Type code":
                           DialogFragment manualTagEntryDialog = new ManualTagEntryDialog(this);
                           // Dialogs go on the child fragment manager, so NfcEntryDialog can find
                           // this fragment through getParentFragment when it is rebuilt.
                           manualTagEntryDialog.show(getChildFragmentManager(), "Manual Dialog");
                           break;
                       case "Scan QR code":
                           Fragment barcodeScannerFragment = new BarcodeScannerFragment();
                           ((BarcodeScannerFragment)barcodeScannerFragment).initialView = this;

                           MainActivity ma = (MainActivity)getActivity();
                           ma.showOnMainContainer(barcodeScannerFragment);
                           break;
                       case "Tap card":
                           DialogFragment nfcEntryDialog = new NfcEntryDialog(this);
                           nfcEntryDialog.show(getChildFragmentManager(), "NFC Dialog");
                           break;
                   }
               })
               .setNegativeButton("Cancel", null);

        builder.create().show();
    }

    @Override
    public void studentTagEntered(String tag) {
        // Each entered tag, from any of the three methods, opens a new AddStudentDialog on the
        // child fragment manager.
        DialogFragment addStudentDialog = new AddStudentDialog(tag);
        addStudentDialog.show(getChildFragmentManager(), "Add Student Dialog");
    }
}
