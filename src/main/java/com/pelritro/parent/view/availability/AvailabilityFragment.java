/*
 * Hosts the availability screen: a list showing either upcoming dates with four time-slot switches
 * or depots with one switch each, chosen by two tab buttons. A button click calls changeScreen,
 * which sets the activity title, swaps the buttons' background colours and tells the single
 * adapter to change menu. While resumed, the fragment registers itself as the main activity's back
 * handler, which pops the fragment back stack, and it clears that handler on stop. The host must
 * be MainActivity, since it is cast to that type.
 */
package com.pelritro.parent.view.availability;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.base.decoration.AlternatingItemDecoration;
import com.pelritro.parent.view.main.MainActivity;

import util.TextInputUtil;

public class AvailabilityFragment extends Fragment {

    private RecyclerView recyclerView;
    private AvailabilityAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private View rootView;
    private Button btnAvailableTimes;
    private Button btnAvailableDepots;

    public AvailabilityFragment() {

    }

    private void buildRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Two builds, matched by their app name string, use alternating row decoration; all others
        // get a drawable divider between rows.
        if (getString(R.string.app_name).equals(AppConstants.VENTURA)
                || getString(R.string.app_name).equals(AppConstants.WILLUNGA)) {
            recyclerView.addItemDecoration(new AlternatingItemDecoration());
        } else {
            Drawable horizontalDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
            TextInputUtil.addDivider(horizontalDivider, recyclerView);
        }
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        // The adapter must already exist here, which is why onCreateView creates it before calling
        // this method.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title matches the adapter's starting menu; changeScreen updates it on later
        // switches.
        getActivity().setTitle("Availability");
        rootView = inflater.inflate(R.layout.fragment_availability, container, false);

        btnAvailableDepots = rootView.findViewById(R.id.fa_depot_select);
        btnAvailableTimes = rootView.findViewById(R.id.fa_availability_select);

        recyclerView = rootView.findViewById(R.id.fa_timetable_selection);
        adapter = new AvailabilityAdapter(AvailabilityMenus.AVAILABILITY);
        buildRecyclerView();
        btnAvailableDepots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(AvailabilityMenus.DEPOTS);
            }
        });
        btnAvailableTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(AvailabilityMenus.AVAILABILITY);
            }
        });

        return rootView;
    }

    private void changeScreen(AvailabilityMenus menu) {
        switch (menu) {
            case AVAILABILITY:
                getActivity().setTitle("Availability");
                btnAvailableDepots.setBackgroundResource(R.color.border_deselected_time);
                btnAvailableTimes.setBackgroundResource(R.color.border_selected_time);
                adapter.changeMenu(AvailabilityMenus.AVAILABILITY);
                break;
            case DEPOTS:
                getActivity().setTitle("Depot Availability");
                btnAvailableDepots.setBackgroundResource(R.color.border_selected_time);
                btnAvailableTimes.setBackgroundResource(R.color.border_deselected_time);
                adapter.changeMenu(AvailabilityMenus.DEPOTS);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Static entry point that the back listener lambda uses to reach the private handler.
     */
    public static void onBackButtonPressed(AvailabilityFragment fragment) {
        fragment.handleBackButton();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // After inflating the main menu, the host is asked to hide its navigation bar shadow while
        // this screen is shown.
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
        ((MainActivity) getActivity()).hideNavBarShadow();
    }

    @Override
    public void onResume() {
        // The back listener is installed on resume and cleared in onStop, so the activity routes
        // back presses here only while this screen is visible.
        super.onResume();
        ((MainActivity) getActivity()).setOnBackButtonListener(() -> onBackButtonPressed(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    private void handleBackButton() {
        // Pops the most recent entry from the back stack of the fragment manager this fragment
        // belongs to.
        getFragmentManager().popBackStack();

    }

    public enum AvailabilityMenus {
        AVAILABILITY,
        DEPOTS
    }
}
