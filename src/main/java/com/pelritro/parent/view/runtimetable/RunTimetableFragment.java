/*
 * Shows a run timetable screen. The adapter is built from the list passed to the constructor, and
 * onCreateView sets the title, inflates the layout and wires the RecyclerView to that adapter.
 * While the fragment is visible it registers a back-button listener on MainActivity that pops the
 * fragment back stack. onStop clears that listener so the activity does not call back into a
 * stopped fragment. The host activity must be a MainActivity, or the casts throw.
 */
package com.pelritro.parent.view.runtimetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;

import java.util.ArrayList;

import util.TextInputUtil;

public class RunTimetableFragment extends Fragment {
    private RunTimetableAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    private MenuItem searchItem;
    private SearchView searchView;

    private void buildRecyclerView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.frt_recyclerView);
        this.recyclerView = recyclerView;
        // Item changes do not alter the RecyclerView's own size, so it can skip measuring itself
        // again.
        recyclerView.setHasFixedSize(true);
        // Two app names get alternating row styling; every other build draws a divider drawable
        // between rows.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) || getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            this.recyclerView.addItemDecoration(new AlternatingItemDecoration());
        } else {
            TextInputUtil.addDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider), this.recyclerView);
        }
        getContext();
        // A vertical list.
        this.layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void handleCreateViewBack() {
        getFragmentManager().popBackStack();
    }

    private void handleResumeBack() {
        getFragmentManager().popBackStack();
    }

    public static void dispatchCreateViewBack(RunTimetableFragment runTimetableFragment) {
        runTimetableFragment.handleCreateViewBack();
    }

    public static void dispatchResumeBack(RunTimetableFragment runTimetableFragment) {
        runTimetableFragment.handleResumeBack();
    }

    public RunTimetableFragment() {
        // Android recreates fragments through this constructor, so a recreated instance starts
        // with an empty timetable.
        this(new ArrayList<>());
    }

    public RunTimetableFragment(ArrayList<TripScheduleTimetable> arrayList) {
        this.adapter = new RunTimetableAdapter(arrayList);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getActivity().setTitle("Timetable");
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> dispatchCreateViewBack(this));
        View inflate = layoutInflater.inflate(R.layout.fragment_run_timetable, viewGroup, false);
        buildRecyclerView(inflate);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> dispatchResumeBack(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }
}
