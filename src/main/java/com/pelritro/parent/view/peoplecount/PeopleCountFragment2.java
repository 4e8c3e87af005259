/*
 * Shows a counting screen for passengers on a bus or people waiting at a stop, with all counts and
 * flags kept in a PeopleCountManager. The manager comes from the argument constructor, or from the
 * saved arguments in onCreate after the system re-creates the fragment. onCreateView inflates the
 * layout, caches view references and wires listeners that forward button and Enter key input to
 * the manager. It then calls update(), which redraws the views from the manager's state on the UI
 * thread. The back button goes to the manager while the fragment is shown and is cleared in
 * onStop.
 */
package com.pelritro.parent.view.peoplecount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelritro.parent.R;
import com.pelritro.parent.view.main.MainActivity;

import util.TextInputUtil;

public class PeopleCountFragment2 extends Fragment {
    private Button btnBusEmpty;
    private Button btnBusFull;
    private Button btnConfirm;
    private Button btnDeincrementWaiting;
    private Button btnIncrementWaiting;
    private ConstraintLayout constraintLayoutDisabled;
    private EditText editTxtTotalCount;
    private LinearLayout linearLayoutBody;
    private LinearLayout linearLayoutFooter;
    private LinearLayout linearLayoutHeader;
    private LinearLayout linearLayoutPassengersOff;
    private LinearLayout linearLayoutPassengersOn;
    private LinearLayout linearLayoutStates;
    private LinearLayout linearLayoutWaiting;
    /**
     * Every listener and update() read this, so it must be set by the argument constructor or
     * onCreate before onCreateView runs.
     */
    private PeopleCountManager manager;
    protected NumberPicker numberPickerPassengersOff;
    protected NumberPicker numberPickerPassengersOn;
    protected Switch switchLeftBehind;
    private TextView txtViewTitle;
    /**
     * Argument bundle keys; the argument constructor writes and onCreate reads with these same
     * keys, so a value stored under a changed key is lost after re-creation.
     */
    private static final String TYPE_KEY = "type_key", UNEXPECTED_KEY = "unexpected_key", BUS_ID_KEY = "bus_id_key",
            BUS_REGO_KEY = "bus_rego_key", STOP_ID_KEY = "stop_id_key", STOP_NAME_KEY = "stop_name_key",
            ROUTE_NAME_KEY = "route_name_key";

    /**
     * Static accessors let the anonymous Runnables reach private views and the manager; each view
     * accessor returns null until getReferences has run.
     */
    public static Button getBtnBusEmpty(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.btnBusEmpty;
    }

    public static Button getBtnBusFull(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.btnBusFull;
    }

    public static ConstraintLayout getConstraintLayoutDisabled(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.constraintLayoutDisabled;
    }

    public static EditText getEditTxtTotalCount(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.editTxtTotalCount;
    }

    public static LinearLayout getLinearLayoutPassengersOff(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.linearLayoutPassengersOff;
    }

    public static LinearLayout getLinearLayoutPassengersOn(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.linearLayoutPassengersOn;
    }

    public static LinearLayout getLinearLayoutStates(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.linearLayoutStates;
    }

    public static LinearLayout getLinearLayoutWaiting(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.linearLayoutWaiting;
    }

    public static PeopleCountManager getManager(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.manager;
    }

    public static TextView getTxtViewTitle(PeopleCountFragment2 peopleCountFragment2) {
        return peopleCountFragment2.txtViewTitle;
    }

    /**
     * Used by the system when it re-creates the fragment; the manager stays null here and onCreate
     * rebuilds it from the saved arguments.
     */
    public PeopleCountFragment2() {
    }

    /**
     * The manager is built before any view exists, so it must not touch views until onCreateView
     * has run. The values are also kept in the arguments, so onCreate can build it again after the
     * system re-creates the fragment.
     */
    public PeopleCountFragment2(PeopleCountType peopleCountType, boolean unexpected, int busId, String busRego, int stopId, String stopName, String routeName) {
        this.manager = new PeopleCountManager(this, peopleCountType, unexpected, routeName, stopId, stopName, busId, busRego);
        Bundle bundle = new Bundle();
        // Stored as a Serializable and read back in onCreate with a cast to PeopleCountType.
        bundle.putSerializable(TYPE_KEY, peopleCountType);
        bundle.putBoolean(UNEXPECTED_KEY, unexpected);
        bundle.putInt(BUS_ID_KEY, busId);
        bundle.putString(BUS_REGO_KEY, busRego);
        bundle.putInt(STOP_ID_KEY, stopId);
        bundle.putString(STOP_NAME_KEY, stopName);
        bundle.putString(ROUTE_NAME_KEY, routeName);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds only when null, so a manager made by the argument constructor keeps its live
        // state; the arguments bundle must exist here, as the argument constructor sets it.
        if (manager == null) {
            Bundle bundle = getArguments();
            // Argument order matches the argument constructor's call: route name, stop id, stop
            // name, bus id, bus rego, which differs from the fragment constructor's own parameter
            // order.
            manager = new PeopleCountManager(this, (PeopleCountType) bundle.getSerializable(TYPE_KEY), bundle.getBoolean(UNEXPECTED_KEY),
                    bundle.getString(ROUTE_NAME_KEY), bundle.getInt(STOP_ID_KEY), bundle.getString(STOP_NAME_KEY),
                    bundle.getInt(BUS_ID_KEY), bundle.getString(BUS_REGO_KEY));
        }
    }

    /**
     * Caches views from the fragment_people_count_2 layout; findViewById returns null for an id
     * absent from it, and setup() would then fail on that view.
     */
    private void getReferences(View view) {
        this.linearLayoutHeader = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_header);
        this.linearLayoutStates = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_states);
        this.txtViewTitle = (TextView) view.findViewById(R.id.fpc2_text_view_title);
        this.editTxtTotalCount = (EditText) view.findViewById(R.id.fpc2_edit_text_total_count);
        this.btnBusFull = (Button) view.findViewById(R.id.fpc2_button_full);
        this.btnBusEmpty = (Button) view.findViewById(R.id.fpc2_button_empty);
        this.linearLayoutBody = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_body);
        this.constraintLayoutDisabled = (ConstraintLayout) view.findViewById(R.id.fpc2_constraint_layout_disabled);
        this.linearLayoutPassengersOff = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_passengers_off);
        this.numberPickerPassengersOff = (NumberPicker) view.findViewById(R.id.fpc2_number_picker_count_off);
        this.linearLayoutPassengersOn = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_passengers_on);
        this.numberPickerPassengersOn = (NumberPicker) view.findViewById(R.id.fpc2_number_picker_count_on);
        this.linearLayoutWaiting = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_waiting);
        this.btnIncrementWaiting = (Button) view.findViewById(R.id.fpc2_button_increase_waiting);
        this.btnDeincrementWaiting = (Button) view.findViewById(R.id.fpc2_button_decrease_waiting);
        this.linearLayoutFooter = (LinearLayout) view.findViewById(R.id.fpc2_linear_layout_footer);
        this.switchLeftBehind = (Switch) view.findViewById(R.id.fpc2_switch_waiting);
        this.btnConfirm = (Button) view.findViewById(R.id.fpc2_button_confirm_bus_departed);
    }

    private void setup() {
        ((MainActivity) getActivity()).setOnBackButtonListener(new MainActivity.BackButtonInterface() {
            @Override
            public void onBack() {
                PeopleCountFragment2.this.manager.onBack();
            }
        });
        this.btnBusEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click passes the negation of the current flag: with isBusEmpty false,
                // changeBusEmpty(true) is called, and the next click passes false.
                PeopleCountFragment2.this.manager.changeBusEmpty(!PeopleCountFragment2.this.manager.isBusEmpty);
            }
        });
        this.btnBusFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeopleCountFragment2.this.manager.changeBusFull(!PeopleCountFragment2.this.manager.isBusFull);
            }
        });
        this.editTxtTotalCount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Action 0 is KeyEvent.ACTION_DOWN and key code 66 is KEYCODE_ENTER, so only the
                // press of Enter is handled, not its release.
                if (keyEvent.getAction() == 0 && keyCode == 66) {
                    // In WAITING the field's text is handed to the manager as a raw string; in
                    // PASSENGER, Enter changes nothing.
                    if (PeopleCountFragment2.this.manager.type == PeopleCountType.WAITING) {
                        PeopleCountFragment2.this.manager.setWaitingPassengers(PeopleCountFragment2.this.editTxtTotalCount.getText().toString());
                    }
                    // Enter presses are consumed in both types; other keys and all releases return
                    // false and get default handling.
                    return true;
                }
                return false;
            }
        });
        this.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PASSENGER confirms departure with the left-behind switch state, WAITING confirms
                // the waiting count, and any other type ignores the click.
                if (PeopleCountFragment2.this.manager.type == PeopleCountType.PASSENGER) {
                    PeopleCountFragment2.this.manager.confirmDeparted(PeopleCountFragment2.this.switchLeftBehind.isChecked());
                } else if (PeopleCountFragment2.this.manager.type == PeopleCountType.WAITING) {
                    PeopleCountFragment2.this.manager.confirmWaiting();
                }
            }
        });
        this.btnIncrementWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeopleCountManager peopleCountManager = PeopleCountFragment2.this.manager;
                PeopleCountFragment2.getManager(PeopleCountFragment2.this);
                // Steps the waiting count up by one; the decrement button below passes -1.
                peopleCountManager.changeWaiting(1);
            }
        });
        this.btnDeincrementWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PeopleCountManager peopleCountManager = PeopleCountFragment2.this.manager;
                PeopleCountFragment2.getManager(PeopleCountFragment2.this);
                peopleCountManager.changeWaiting(-1);
            }
        });
        // Limits both pickers to 0 through 100.
        this.numberPickerPassengersOff.setMinValue(0);
        this.numberPickerPassengersOn.setMinValue(0);
        this.numberPickerPassengersOff.setMaxValue(100);
        this.numberPickerPassengersOn.setMaxValue(100);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_people_count_2, viewGroup, false);
        // Order matters: references must exist before setup() attaches listeners, and setup() must
        // run before update() writes to the views. update() runs at once here because
        // runOnUiThread executes immediately when already on the UI thread.
        getReferences(inflate);
        setup();
        update();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the screen in sight takes the back button.
        if (getView() != null && getView().isShown()) {
            ((MainActivity) getActivity()).setOnBackButtonListener(new MainActivity.BackButtonInterface() {
                @Override
                public void onBack() {
                    PeopleCountFragment2.this.manager.onBack();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).setOnBackButtonListener(null);
    }

    /**
     * Builds and shows a confirm dialog on the UI thread, so callers may use it from any thread
     * while the fragment is attached to its activity. Confirm runs the given listener and Cancel
     * only dismisses.
     */
    public void showDialog(String title, String msg, DialogInterface.OnClickListener positiveButton) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wraps the context so the dialog uses the AlertDialogCustom style.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(PeopleCountFragment2.this.getContext(), R.style.AlertDialogCustom));
                builder.setMessage(msg);
                builder.setTitle(title);
                builder.setPositiveButton("Confirm", positiveButton);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Redraws the screen from the manager's type and flags on the UI thread; only PASSENGER and
     * WAITING are drawn, and any other type leaves the views as they are.
     */
    public void update() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (PeopleCountFragment2.getManager(PeopleCountFragment2.this).type) {
                    case PASSENGER: {
                        PeopleCountFragment2.this.getActivity().setTitle("Passenger Count");
                        PeopleCountFragment2.getManager(PeopleCountFragment2.this);
                        // isUnexpected, busRego and stopName are read through the
                        // PeopleCountManager class rather than this fragment's instance, so they
                        // are class-wide values shared by every manager.
                        if (PeopleCountManager.isUnexpected) {
                            TextView titleView = PeopleCountFragment2.getTxtViewTitle(PeopleCountFragment2.this);
                            StringBuilder sb = new StringBuilder("Unexpected Bus\n");
                            PeopleCountFragment2.getManager(PeopleCountFragment2.this);
                            TextInputUtil.appendAndSetText(sb, PeopleCountManager.busRego, titleView);
                            // Visibility 8 is View.GONE and 0 is View.VISIBLE. An unexpected bus
                            // hides the states row, and the title is built from an Unexpected Bus
                            // line and the rego.
                            PeopleCountFragment2.getLinearLayoutStates(PeopleCountFragment2.this).setVisibility(8);
                        } else {
                            PeopleCountFragment2.getLinearLayoutStates(PeopleCountFragment2.this).setVisibility(0);
                            TextView titleView = PeopleCountFragment2.getTxtViewTitle(PeopleCountFragment2.this);
                            PeopleCountFragment2.getManager(PeopleCountFragment2.this);
                            titleView.setText(PeopleCountManager.busRego);
                        }
                        // Three display states, with empty checked first so it wins if both flags
                        // are set. Empty shows Empty, hides the full button and offers Set Bus Not
                        // Empty. Neither shows the editable total count with both buttons and
                        // hides the disabled overlay. Full shows Full, hides the empty button and
                        // offers Set Bus Not Full.
                        if (PeopleCountFragment2.getManager(PeopleCountFragment2.this).isBusEmpty) {
                            PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setText("Empty");
                            PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setEnabled(false);
                            PeopleCountFragment2.getBtnBusFull(PeopleCountFragment2.this).setVisibility(8);
                            PeopleCountFragment2.getBtnBusFull(PeopleCountFragment2.this).setText("Set Bus Full");
                            PeopleCountFragment2.getBtnBusEmpty(PeopleCountFragment2.this).setVisibility(0);
                            PeopleCountFragment2.getBtnBusEmpty(PeopleCountFragment2.this).setText("Set Bus Not Empty");
                            PeopleCountFragment2.getConstraintLayoutDisabled(PeopleCountFragment2.this).setVisibility(0);
                        } else if (!PeopleCountFragment2.getManager(PeopleCountFragment2.this).isBusFull) {
                            PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setText(String.valueOf(PeopleCountFragment2.getManager(PeopleCountFragment2.this).totalCount));
                            PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setEnabled(true);
                            PeopleCountFragment2.getBtnBusFull(PeopleCountFragment2.this).setVisibility(0);
                            PeopleCountFragment2.getBtnBusFull(PeopleCountFragment2.this).setText("Set Bus Full");
                            PeopleCountFragment2.getBtnBusEmpty(PeopleCountFragment2.this).setVisibility(0);
                            PeopleCountFragment2.getBtnBusEmpty(PeopleCountFragment2.this).setText("Set Bus Empty");
                            PeopleCountFragment2.getConstraintLayoutDisabled(PeopleCountFragment2.this).setVisibility(8);
                        } else {
                            PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setText("Full");
                            PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setEnabled(false);
                            PeopleCountFragment2.getBtnBusFull(PeopleCountFragment2.this).setVisibility(0);
                            PeopleCountFragment2.getBtnBusFull(PeopleCountFragment2.this).setText("Set Bus Not Full");
                            PeopleCountFragment2.getBtnBusEmpty(PeopleCountFragment2.this).setVisibility(8);
                            PeopleCountFragment2.getBtnBusEmpty(PeopleCountFragment2.this).setText("Set Bus Empty");
                            PeopleCountFragment2.getConstraintLayoutDisabled(PeopleCountFragment2.this).setVisibility(0);
                        }
                        // Whichever branch ran, PASSENGER ends with the total count field hidden.
                        PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setVisibility(8);
                        break;
                    }
                    case WAITING: {
                        PeopleCountFragment2.this.getActivity().setTitle("Waiting Count");
                        // WAITING hides the passengers off and on rows, the states row and the
                        // left-behind switch, then shows the waiting row.
                        PeopleCountFragment2.getLinearLayoutPassengersOff(PeopleCountFragment2.this).setVisibility(8);
                        PeopleCountFragment2.getLinearLayoutPassengersOn(PeopleCountFragment2.this).setVisibility(8);
                        PeopleCountFragment2.getLinearLayoutStates(PeopleCountFragment2.this).setVisibility(8);
                        PeopleCountFragment2.getLinearLayoutWaiting(PeopleCountFragment2.this).setVisibility(0);
                        PeopleCountFragment2.this.switchLeftBehind.setVisibility(8);
                        TextView titleView = PeopleCountFragment2.getTxtViewTitle(PeopleCountFragment2.this);
                        PeopleCountFragment2.getManager(PeopleCountFragment2.this);
                        titleView.setText(PeopleCountManager.stopName);
                        PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setVisibility(0);
                        // totalCount is shown as a decimal string, for example 7 as "7"; Enter in
                        // this field sends the edited text back through setWaitingPassengers.
                        PeopleCountFragment2.getEditTxtTotalCount(PeopleCountFragment2.this).setText(String.valueOf(PeopleCountFragment2.getManager(PeopleCountFragment2.this).totalCount));
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }
}
