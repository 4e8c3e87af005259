/*
 * Shows one student's account history in two tabs: a list of summaries, and a list of transactions
 * that can be filtered to all, trips only or top ups only. onCreateView finds the views, then
 * buildRecyclerView creates both adapters, setupButtons wires the tab buttons and fetchHistory
 * requests the past year of data. That order matters because the fetch callbacks write into the
 * adapters. The current tab is kept in currentScreenState, and the transactions adapter reads it
 * back through getScreenState to choose which list to count and bind. Tapping a trip row opens a
 * detail fragment on top of this one.
 */
package com.pelritro.parent.view.history.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.history.StudentTransaction;
import com.pelritro.parent.model.history.StudentTransactionSummary;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.BaseView;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import util.TextInputUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements OnTouchTripRow so the transactions adapter can hand trip-row taps back to this
 * fragment.
 */
public class StudentHistoryFragment extends Fragment implements BaseView, OnTouchTripRow {
    private ConstraintLayout layoutSummary;
    private ConstraintLayout layoutTransactions;
    private Button btnTopups;
    private Button btnTrips;
    private Button btnAll;
    private Button btnTransactions;
    private Button btnSummary;

    private RecyclerView.LayoutManager layoutManagerSummary;
    private RecyclerView.LayoutManager layoutManagerTransaction;

    private RecyclerView recyclerViewSummary;
    private RecyclerView recyclerViewTransactions;

    private StudentHistorySummaryRecyclerAdapter summaryAdapter;
    private StudentHistoryTransactionsRecyclerAdapter transactionsAdapter;

    /**
     * Screen states shared with StudentHistoryTransactionsRecyclerAdapter; the three transaction
     * states all show the transactions layout and differ only in which list the adapter serves.
     */
    public static final int SCREEN_SUMMARY = 1;
    public static final int SCREEN_TRANSACTIONS_ALL = 2;
    public static final int SCREEN_TRANSACTIONS_TRIPS = 3;
    public static final int SCREEN_TRANSACTIONS_TOPUPS = 4;
    /**
     * Starts on SUMMARY, which matches the title set in onCreateView.
     */
    private int currentScreenState = SCREEN_SUMMARY;
    /**
     * Transaction sub-tab to restore when the Transactions button is pressed; for example Trips,
     * then Summary, then Transactions returns to Trips.
     */
    private int lastTransactionScreenState = SCREEN_TRANSACTIONS_ALL;

    /**
     * Student whose history is fetched; set by newInstance, and stays -1 if the fragment is
     * created any other way.
     */
    public int studentId = -1;

    /**
     * Must run after both RecyclerViews are found and before fetchHistory, because the response
     * listeners call setters on the adapters built here.
     */
    public void buildRecyclerView() {

        // When app_name equals either of the two AppConstants values, rows get
        // AlternatingItemDecoration; otherwise the divider drawable is added between rows of both
        // lists.
        if(!getString(R.string.app_name).equals(AppConstants.VENTURA) &&
            !getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            //add dividers between recycler items
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
            TextInputUtil.addDivider(drawable, recyclerViewSummary);
            TextInputUtil.addDivider(drawable, recyclerViewTransactions);
        } else {
            //add dividers between alternating recycler items
            recyclerViewSummary.addItemDecoration(new AlternatingItemDecoration());
            recyclerViewTransactions.addItemDecoration(new AlternatingItemDecoration());
        }

        // Each list gets its own layout manager; layoutManagerTransaction is kept in a field so
        // updateTransactionRecyclerView can reattach it.
        layoutManagerSummary = new LinearLayoutManager(getContext());
        layoutManagerTransaction = new LinearLayoutManager(getContext());

        recyclerViewSummary.setLayoutManager(layoutManagerSummary);
        recyclerViewTransactions.setLayoutManager(layoutManagerTransaction);

        summaryAdapter = new StudentHistorySummaryRecyclerAdapter();
        // The adapter gets this fragment to read the current screen state, and the trip-tap
        // callback to pass on to trip rows.
        transactionsAdapter = new StudentHistoryTransactionsRecyclerAdapter(this, this::onTouchTripRow);

        recyclerViewSummary.setAdapter(summaryAdapter);
        recyclerViewTransactions.setAdapter(transactionsAdapter);
    }

    @Override
    public void onTouchTripRow(StudentTransaction transaction) {
        // Hides rather than replaces this fragment, so its views and tab state are still there
        // when Back pops the detail screen off the back stack.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.hide(this);
        transaction1.add(R.id.main_fragment_container, DetailedTripHistoryFragment.newInstance(transaction, studentId));
        transaction1.addToBackStack(null);
        transaction1.commit();
    }

    /**
     * Requests transactions and summaries for the year ending today; each result arrives through a
     * listener that hands the list to its adapter, which ignores a null list.
     */
    private void fetchHistory() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        // Both ends of the range are formatted as day, month and four-digit year with no
        // separators, using a fixed English locale.
        String start_date = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(calendar.getTime());
        String end_date = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(new Date());

        // Listeners are set on the shared singleton instance, and each request is issued right
        // after its own listener is set.
        APIHandler handler = APIHandler.getSingletonInstance();
        handler.setGetStudentTransactionsListener(new APIHandler.GetStudentTransactionsListener() {
            @Override
            public void responseData(ArrayList<StudentTransaction> transactions) {
                StudentHistoryFragment.this.transactionsAdapter.setTransactions(transactions);
            }
        });
        handler.getStudentTransactions(studentId, start_date, end_date);

        handler.setGetStudentTransactionSummaryListener(new APIHandler.GetStudentTransactionSummaryListener() {
            @Override
            public void responseData(ArrayList<StudentTransactionSummary> summaries) {
                StudentHistoryFragment.this.summaryAdapter.setSummaries(summaries);
            }
        });
        handler.getStudentTransactionSummary(studentId, start_date, end_date);

        handler.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result result) {
                // Only failures are shown, and only while the fragment is attached, since
                // showError needs the hosting activity.
                if(!result.success && StudentHistoryFragment.this.isAdded()) {
                    StudentHistoryFragment.this.showError(result.description);
                }
            }
        });
    }

    /**
     * Stores the id in the public field before the fragment is attached; fetchHistory sends it
     * when the view is created.
     */
    public static StudentHistoryFragment newInstance(int studentId) {
        StudentHistoryFragment fragment = new StudentHistoryFragment();
        fragment.studentId = studentId;
        return fragment;
    }

    /**
     * Read by the transactions adapter on every count, view-type and bind call.
     */
    public int getScreenState() {
        return currentScreenState;
    }

    /**
     * Pressing the tab that is already active does nothing. The state is changed before the views
     * are updated, so the adapter already sees the new list when it is rebound.
     */
    private void onTabButtonPushed(int newScreenState) {
        if(currentScreenState == newScreenState) return;
        // Only leaving for the summary records the transaction sub-tab; moving between All, Trips
        // and Top ups leaves lastTransactionScreenState unchanged until the next Summary press.
        if(newScreenState == SCREEN_SUMMARY) lastTransactionScreenState = currentScreenState;
        currentScreenState = newScreenState;
        switch (newScreenState) {
            // This case returns directly, which skips the transaction list refresh at the end of
            // the method.
            case SCREEN_SUMMARY: {
                Objects.requireNonNull(getActivity()).setTitle("Summary");
                layoutSummary.setVisibility(View.VISIBLE);
                layoutTransactions.setVisibility(View.GONE);
                btnSummary.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnSummary.setTextColor(Color.WHITE);
                btnTransactions.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnTransactions.setTextColor(Color.GRAY);
                return;
            }
            // Highlights Transactions and the All sub-tab in the secondary color and greys out the
            // other buttons; the Trips and Top ups cases below follow the same pattern.
            case SCREEN_TRANSACTIONS_ALL: {
                Objects.requireNonNull(getActivity()).setTitle("Transactions");
                layoutSummary.setVisibility(View.GONE);
                layoutTransactions.setVisibility(View.VISIBLE);
                btnSummary.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnSummary.setTextColor(Color.GRAY);
                btnTransactions.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnTransactions.setTextColor(Color.WHITE);
                btnAll.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnAll.setTextColor(Color.WHITE);
                btnTrips.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnTrips.setTextColor(Color.GRAY);
                btnTopups.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnTopups.setTextColor(Color.GRAY);
                break;
            }
            case SCREEN_TRANSACTIONS_TRIPS: {
                Objects.requireNonNull(getActivity()).setTitle("Transactions - Trips");
                layoutSummary.setVisibility(View.GONE);
                layoutTransactions.setVisibility(View.VISIBLE);
                btnSummary.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnSummary.setTextColor(Color.GRAY);
                btnTransactions.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnTransactions.setTextColor(Color.WHITE);
                btnAll.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnAll.setTextColor(Color.GRAY);
                btnTrips.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnTrips.setTextColor(Color.WHITE);
                btnTopups.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnTopups.setTextColor(Color.GRAY);
                break;
            }
            case SCREEN_TRANSACTIONS_TOPUPS: {
                Objects.requireNonNull(getActivity()).setTitle("Transactions - Top ups");
                layoutSummary.setVisibility(View.GONE);
                layoutTransactions.setVisibility(View.VISIBLE);
                btnSummary.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnSummary.setTextColor(Color.GRAY);
                btnTransactions.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnTransactions.setTextColor(Color.WHITE);
                btnAll.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnAll.setTextColor(Color.GRAY);
                btnTrips.setBackgroundColor(getResources().getColor(R.color.colorDisabled));
                btnTrips.setTextColor(Color.GRAY);
                btnTopups.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                btnTopups.setTextColor(Color.WHITE);
                break;
            }
            // Any other value returns without refreshing the list.
            default:
                return;
        }
        // Reached only from the three transaction cases.
        updateTransactionRecyclerView();
    }

    private void setupButtons() {
        // Transactions reopens whichever sub-tab was last shown rather than always All.
        btnTopups.setOnClickListener(v -> onTabButtonPushed(SCREEN_TRANSACTIONS_TOPUPS));
        btnTrips.setOnClickListener(v -> onTabButtonPushed(SCREEN_TRANSACTIONS_TRIPS));
        btnAll.setOnClickListener(v -> onTabButtonPushed(SCREEN_TRANSACTIONS_ALL));
        btnTransactions.setOnClickListener(v -> onTabButtonPushed(lastTransactionScreenState));
        btnSummary.setOnClickListener(v -> onTabButtonPushed(SCREEN_SUMMARY));
    }

    /**
     * Detaches and reattaches the adapter and layout manager so rows built for the previous tab
     * are dropped. It then notifies the adapter so counts and view types are read again for the
     * new screen state.
     */
    private void updateTransactionRecyclerView() {
        recyclerViewTransactions.setAdapter(null);
        recyclerViewTransactions.setLayoutManager(null);
        recyclerViewTransactions.setAdapter(transactionsAdapter);
        recyclerViewTransactions.setLayoutManager(layoutManagerTransaction);

        transactionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_history, container, false);

        // Matches the starting SUMMARY state; onTabButtonPushed sets the title on later switches.
        Objects.requireNonNull(getActivity()).setTitle("Summary");

        layoutSummary = v.findViewById(R.id.fsh_summary_screen);
        layoutTransactions = v.findViewById(R.id.fsh_transactions_screen);

        btnTopups = v.findViewById(R.id.fsh_topUps);
        btnTrips = v.findViewById(R.id.fsh_trips);
        btnAll = v.findViewById(R.id.fsh_all);
        btnTransactions = v.findViewById(R.id.fsh_transactions);
        btnSummary = v.findViewById(R.id.fsh_summary);

        recyclerViewSummary = v.findViewById(R.id.fsh_summary_table);
        recyclerViewSummary.setHasFixedSize(true);
        recyclerViewTransactions = v.findViewById(R.id.fsh_transaction_table);
        recyclerViewTransactions.setHasFixedSize(true);

        // The adapters must exist before the buttons can refresh them and before the fetch
        // callbacks fill them.
        buildRecyclerView();
        setupButtons();
        fetchHistory();

        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        // Runs the dialog code on the UI thread, so callers such as the API result listener can
        // reach it from any thread; the dialog uses the AlertDialogCustom theme and has a single
        // Dismiss button.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(StudentHistoryFragment.this.getContext(), R.style.AlertDialogCustom));
                builder .setTitle(R.string.error)
                        .setMessage(error)
                        .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // the dialog closes itself
                            }
                        });
                builder.create().show();
            }
        });
    }
}
