/*
 * Lets the user pick timetables and allocate a bus and trip schedule to them through the API.
 * newInstance fills the data before the view exists, and onCreateView then builds the adapter on
 * that same array and wires the buttons. Confirm sends the selected ids. If the reply lists
 * conflicting ids, the screen switches to override mode: only those timetables are shown,
 * read-only, with Override and No Override buttons. Override resends the selection with the ids in
 * the other request slot, and No Override leaves the screen. A back-button handler is registered
 * with MainActivity while the view is built and cleared in override mode and in onStop.
 */
package com.pelritro.parent.view.allocatetimetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.request.AllocateTimetableReq;
import com.pelritro.parent.model.route.TripScheduleTimetable;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;

import util.TextInputUtil;

import java.util.ArrayList;

public class AllocateTimetableFragment extends Fragment {
    private Button btnSelectAll;
    private Button btnConfirm;
    private Button btnOverride;
    private Button btnNoOverride;
    private LinearLayout layoutOverride;
    private TextView txtViewWarning;

    public RecyclerView recyclerView;
    public AllocateTimetableAdapter adapter;
    /**
     * Replaced by newInstance. The empty default means the loops and the adapter see no timetables
     * if newInstance was not used.
     */
    protected TripScheduleTimetable[] timetables = new TripScheduleTimetable[0];
    /**
     * Stays -1 unless newInstance sets it, and is passed unchanged into every request.
     */
    protected int busId = -1;
    protected int tripScheduleId = -1;
    /**
     * Shared with the holder's select-all row, which flips it and uses it to pick its label and
     * switch state.
     */
    protected boolean hasSelectedAll = false;

    private RecyclerView.LayoutManager layoutManager;
    private APIHandler api;

    private void buildRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.fat_timetables);
        recyclerView.setHasFixedSize(true);

        // The row decoration depends on whether the app name string equals either of two
        // AppConstants values.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA) ||
                getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            recyclerView.addItemDecoration(new AlternatingItemDecoration());
        } else {
            TextInputUtil.addDivider(
                    ContextCompat.getDrawable(getContext(), R.drawable.divider),
                    recyclerView);
        }

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // adapter must already exist; onCreateView creates it just before calling this method.
        recyclerView.setAdapter(adapter);
    }

    private void actionConfirm() {
        allocateBus(false);
    }

    private void actionNoOverride() {
        navigateBack();
    }

    private void actionOverride() {
        allocateBus(true);
    }

    /**
     * Selects every entry of the full array but leaves hasSelectedAll unchanged, then refreshes
     * the rows and the Confirm button.
     */
    private void actionSelectAll() {
        for (TripScheduleTimetable timetable: timetables) {
            timetable.isSelected = true;
        }

        adapter.notifyDataSetChanged();
        checkEnableConfirm();
    }

    /**
     * Gathers the ids of selected timetables from the adapter's current array: the full list at
     * first, only the conflicting ones in override mode. The ids go in the third argument normally
     * and in the fourth when overriding; the other argument is null. For example, with ids 4 and 7
     * selected, Confirm sends (busId, tripScheduleId, [4, 7], null). The listener is set before
     * the call that sends the request.
     */
    private void allocateBus(boolean override) {
        AllocateTimetableReq request;
        ArrayList<Integer> invalidTimetables = new ArrayList<>();

        for (TripScheduleTimetable timetable : adapter.timetables) {
            if (timetable.isSelected) {
                invalidTimetables.add(timetable.timetableId);
            }
        }

        if (override) {
            request = new AllocateTimetableReq(busId, tripScheduleId, null, invalidTimetables);
        } else {
            request = new AllocateTimetableReq(busId, tripScheduleId, invalidTimetables, null);
        }

        api.setAllocateTimetableListener(new APIHandler.AllocateTimetableListener() {
            @Override
            public void responseData(ArrayList<Integer> conflictIds) {
                // A non-null list switches to override mode; null is treated as done and the
                // screen closes. A reply after the screen has gone is dropped.
                if (getActivity() == null) return;
                if (conflictIds != null) {
                    adapter.isOverride = true;
                    ArrayList<TripScheduleTimetable> conflictTimetables = new ArrayList<>();

                    // Keeps the order of timetables, not of conflictIds, and skips ids with no
                    // matching timetable. For example, ids [3, 5, 9] with conflicts [9, 3] give
                    // [3, 9].
                    for (TripScheduleTimetable timetable : timetables) {
                        for (Integer id : conflictIds) {
                            if (timetable.timetableId == id) {
                                conflictTimetables.add(timetable);
                                break;
                            }
                        }
                    }

                    // converts array list to array
                    TripScheduleTimetable[] confTimetables = conflictTimetables.toArray(
                            new TripScheduleTimetable[conflictTimetables.size()]);

                    // Only the adapter's array is replaced. fragment.timetables still holds every
                    // entry, and checkEnableConfirm and the select-all row read that array.
                    adapter.timetables = confTimetables;
                    adapter.notifyDataSetChanged();

                    // The normal controls are hidden and the warning and override buttons are
                    // shown in their place.
                    btnConfirm.setVisibility(View.GONE);
                    btnSelectAll.setVisibility(View.GONE);
                    txtViewWarning.setVisibility(View.VISIBLE);

                    getActivity().setTitle("Override Confirmation");
                    ((MainActivity) requireActivity()).setOnBackButtonListener(null);

                    layoutOverride.setVisibility(View.VISIBLE);
                } else {
                    // Reached when the reply carries null conflict ids.
                    navigateBack();
                }
            }
        });

        api.allocateTimetable(request);
    }

    private void navigateBack() {
        // Pops this fragment off the back stack, returning to the screen that opened it.
        getFragmentManager().popBackStack();
    }

    /**
     * Stores the caller's array itself, so selection changes made here land on the caller's
     * objects.
     */
    public static AllocateTimetableFragment newInstance(TripScheduleTimetable[] timetables,
                                                        int busId, int tripScheduleId) {
        AllocateTimetableFragment result = new AllocateTimetableFragment();
        result.timetables = timetables;
        result.busId = busId;
        result.tripScheduleId = tripScheduleId;

        return result;
    }

    /**
     * Confirm is enabled and shown when at least one entry in the full array is selected;
     * otherwise it is disabled and hidden. Called after any selection change.
     */
    public void checkEnableConfirm() {
        boolean enabled = false;

        for (TripScheduleTimetable timetable : timetables) {
            if (timetable.isSelected) {
                enabled = true;
                break;
            }
        }

        final boolean finalEnabled = enabled;

        // Runs the button update on the UI thread; getActivity() must not be null at this point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnConfirm.setEnabled(finalEnabled);
                btnConfirm.setVisibility(finalEnabled ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        api = APIHandler.getSingletonInstance();
        ((MainActivity)requireActivity()).setOnBackButtonListener(() -> navigateBack());

        View view = inflater.inflate(R.layout.fragment_allocate_timetable, container, false);

        btnSelectAll = view.findViewById(R.id.fat_select_all);
        btnConfirm = view.findViewById(R.id.fat_confirm);
        btnOverride = view.findViewById(R.id.fat_override);
        btnNoOverride = view.findViewById(R.id.fat_no_override);
        layoutOverride = view.findViewById(R.id.fat_overrides);
        txtViewWarning = view.findViewById(R.id.fat_override_warning);

        // The adapter receives the same array and clears its flags, and it must exist before
        // buildRecyclerView attaches it.
        adapter = new AllocateTimetableAdapter(AllocateTimetableFragment.this, timetables);
        buildRecyclerView(view);

        getActivity().setTitle("Select Timetables");

        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSelectAll();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionConfirm();
            }
        });

        btnNoOverride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionNoOverride();
            }
        });

        btnOverride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionOverride();
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        // Removes the back handler so MainActivity stops routing back presses to this screen once
        // it is no longer visible.
        super.onStop();
        ((MainActivity)getActivity()).setOnBackButtonListener(null);
    }
}
