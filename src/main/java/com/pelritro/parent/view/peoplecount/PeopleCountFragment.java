/*
 * Counts people either waiting at a stop or riding a bus, and sends each change to the server
 * through the shared APIHandler singleton. The type field picks the mode: WAITING works against
 * stopId, PASSENGER against busId, and UNEXPECTED gathers counts into an UnknownBusReq that is
 * sent only when the screen is left. setDisplay wires the views and listeners for the current
 * type. Buttons and typed entry change totalCount and call updateWaitingCount or
 * updatePassengerCount, while fetched counts come back through listeners that call updateUI.
 * Leaving goes through the back-button listener or the submit button, and a bus screen with the
 * switch on turns itself into a WAITING screen through changeFragTypeTo.
 */
package com.pelritro.parent.view.peoplecount;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelritro.parent.Globals;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.UnknownBusReq;
import com.pelritro.parent.model.api.request.UpdatePassengerCountReq;
import com.pelritro.parent.model.api.request.UpdateWaitingCountReq;
import com.pelritro.parent.utils.SupervisorLocationTracking;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.workingstop.WorkingStopFragment;


/**
 * Holds one count at a time in totalCount, which the buttons, typed entry, server fetches and the
 * leave flow all read and write, together with the full and empty flags and changesMade.
 */
public class PeopleCountFragment extends Fragment {

	/**
	 * Mode of the screen. UNEXPECTED shows the same passenger layout as PASSENGER but sends
	 * nothing per change; its counts go out in one unknown-bus report.
	 */
	public enum PeopleCountType {
		WAITING, PASSENGER, UNEXPECTED;
	}

	/**
	 * btnFakeSubmit is the "Confirm Waiting" or "Bus Departed" button, depending on the type that
	 * setDisplay last applied.
	 */
	private Button btnEmpty, btnIncrementMain, btnIncrementSecondary, btnDeincrementMain, btnDeincrementSecondary, btnFull, btnFakeSubmit;
	private TextView txtViewDetails, txtViewType;
	private EditText txtViewCounter;
	private Switch switchIsWaiting;
	private PeopleCountType type;
	/**
	 * Only created for UNEXPECTED; a non-null value is how the back and leave flows tell an
	 * unknown bus apart, even after the type has changed to WAITING.
	 */
	private UnknownBusReq unknownBusReq;
	/**
	 * Kept in a field so that onStart can register the same listener again with MainActivity after
	 * onStop cleared it.
	 */
	private MainActivity.BackButtonInterface backButtonListener;

	/**
	 * Step sizes for the four count buttons; their labels are built from these, so +1, +5, -1 and
	 * -5.
	 */
	private static final int INCREMENT_MAIN = 1, INCREMENT_SECONDARY = 5, DEINCREMENT_MAIN = 1, DEINCREMENT_SECONDARY = 5;
	/**
	 * Argument keys for the bundle written by the constructor and read back in onCreate.
	 */
	private static final String TYPE_KEY = "type_key", STOP_ID_KEY = "stop_id_key", STOP_NAME_KEY = "stop_name_key",
			BUS_ID_KEY = "bus_id_key", BUS_REGO_KEY = "bus_rego_key", TRIP_NAME_KEY = "trip_name_key";

	/**
	 * stopId and busId use -1 to mean "none"; for stopId this makes the display show "No stop
	 * found" and stops waiting counts from being sent or fetched.
	 */
	private int totalCount = 0, stopId = -1, busId = -1;
	/**
	 * changesMade decides whether backing out of a bus screen asks to confirm a departure;
	 * isBusFull and isBusEmpty lock the counter and are sent with every passenger update.
	 */
	private boolean isBusFull = false, isBusEmpty = false, changesMade = false;
	private String busRego = "", stopName = "", tripName;

	/**
	 * Empty constructor for when the system re-creates the fragment; the fields are then filled
	 * from the arguments in onCreate.
	 */
	public PeopleCountFragment() {
	}

	// constructor; its values are also kept in the arguments, so onCreate can read them back after
	// the system re-creates the fragment
	public PeopleCountFragment(PeopleCountType type, int stopId, String stopName, int busId, String busRego,
						String tripName) {
		this.type = type;
		this.busId = busId;
		this.stopId = stopId;
		this.stopName = stopName;
		this.busRego = busRego;
		this.tripName = tripName;
		Bundle bundle = new Bundle();
		bundle.putSerializable(TYPE_KEY, type);
		bundle.putInt(STOP_ID_KEY, stopId);
		bundle.putString(STOP_NAME_KEY, stopName);
		bundle.putInt(BUS_ID_KEY, busId);
		bundle.putString(BUS_REGO_KEY, busRego);
		bundle.putString(TRIP_NAME_KEY, tripName);
		setArguments(bundle);

		// An unknown bus starts its report with only the registration; the counts are filled in as
		// the user moves through the passenger and waiting steps.
		if (type == PeopleCountType.UNEXPECTED){
			unknownBusReq = new UnknownBusReq();
			unknownBusReq.busRegistration = busRego;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null type means the fragment was built through the empty constructor, so every field,
		// and the unknown-bus request, has to come from the arguments instead.
		if (type == null) {
			type = (PeopleCountType) getArguments().getSerializable(TYPE_KEY);
			stopId = getArguments().getInt(STOP_ID_KEY);
			stopName = getArguments().getString(STOP_NAME_KEY);
			busId = getArguments().getInt(BUS_ID_KEY);
			busRego = getArguments().getString(BUS_REGO_KEY);
			tripName = getArguments().getString(TRIP_NAME_KEY);

			if (type == PeopleCountType.UNEXPECTED){
				unknownBusReq = new UnknownBusReq();
				unknownBusReq.busRegistration = busRego;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is handed to getReferences before setDisplay, because setDisplay uses
		// every view field.
		View root = inflater.inflate(R.layout.fragment_people_count, container, false);

		// Back handling depends on the current type, on changesMade and on the switch, and each
		// path ends either in popping the back stack or in turning the screen into a WAITING
		// screen.
		backButtonListener = new MainActivity.BackButtonInterface() {
			@Override
			public void onBack() {
				// unexpected bus - report the waiting count when leaving
				if (unknownBusReq != null && type == PeopleCountType.WAITING){
					// Second step of an unknown bus: passengerCount was already stored when the
					// screen switched over, so this report carries both counts and is sent without
					// waiting for a result.
					showConfirmation("Confirm", "Are you done editing how many people are waiting at your stop?", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							APIHandler unknownBusHandler = APIHandler.getSingletonInstance();
							unknownBusHandler.setResultListener(result -> { });
							unknownBusReq.setBatteryLevel(getContext());
							unknownBusReq.setUserLocation(getContext());
							unknownBusReq.waitingCount = totalCount;
							unknownBusHandler.unknownBus(unknownBusReq);

							getFragmentManager().popBackStack();
						}
					});

				// normal bus - checking for if waiting or passenger
				} else {
					// This first branch is taken for WAITING and, for a bus screen, only when
					// nothing has changed; a bus screen with changes goes to the departure prompt
					// in the else branch.
					if (type == PeopleCountType.WAITING ||
							(type != PeopleCountType.PASSENGER && type != PeopleCountType.UNEXPECTED) ||
							!changesMade) {
						if (type == PeopleCountType.WAITING) {
							showConfirmation("Confirm", "Are you done editing how many people are waiting at your stop?", new DialogInterface.OnClickListener() {
								@SuppressLint("MissingPermission")
								public void onClick(DialogInterface dialog, int id) {
									getFragmentManager().popBackStack();
								}
							});

						// get the result of whether or not that bus is waiting or a passenger
						} else {
							// Unchanged bus screen: with the switch on, it switches to counting
							// waiting people instead of leaving, and the passenger count is kept
							// in the unknown-bus report for the later send.
							if (switchIsWaiting.isChecked()) {
								changesMade = false;
								if (unknownBusReq != null){
									unknownBusReq.passengerCount = totalCount;
								}
								changeFragTypeTo(PeopleCountType.WAITING);
							} else {
								getFragmentManager().popBackStack();
							}
						}
					} else {
						// Same flow as the "Bus Departed" button: the departure is reported first,
						// then the switch decides between counting waiting people and leaving.
						showConfirmation("Bus departed?", "You have made changes, can you confirm the bus has departed?",
								new DialogInterface.OnClickListener() {
									@SuppressLint("MissingPermission")
									public void onClick(DialogInterface dialog, int id) {
										updateBusDeparted();

										// get the result of whether or not that bus is waiting or a passenger
										if (switchIsWaiting.isChecked()) {
											changesMade = false;
											if (unknownBusReq != null){
												unknownBusReq.passengerCount = totalCount;
											}
											changeFragTypeTo(PeopleCountType.WAITING);
										} else {
											// An unknown bus that has no waiting step is reported
											// here with a waiting count of 0.
											if (unknownBusReq != null){
												APIHandler unknownBusHandler = APIHandler.getSingletonInstance();
												unknownBusHandler.setResultListener(result -> { });
												unknownBusReq.passengerCount = totalCount;
												unknownBusReq.setBatteryLevel(getContext());
												unknownBusReq.setUserLocation(getContext());
												unknownBusReq.waitingCount = 0;
												unknownBusHandler.unknownBus(unknownBusReq);
											}

											getFragmentManager().popBackStack();
										}
									}
								});
					}
				}
			}
		};
		((MainActivity) getActivity()).setOnBackButtonListener(backButtonListener);

		getReferences(root);
		setDisplay();
		// Only PASSENGER fetches its count when the view is built; WAITING fetches in
		// onHiddenChanged or changeFragTypeTo, and UNEXPECTED starts from 0.
		if (type == PeopleCountType.PASSENGER) {
			getPassengerCount();
		}
		return root;
	}

	/**
	 * Sets titles, labels and visible buttons for the current type and attaches every listener.
	 * changeFragTypeTo calls it again, so the listeners are replaced rather than added twice.
	 */
	private void setDisplay() {
		switch (type) {
			case WAITING:
				getActivity().setTitle("Waiting");
				btnFull.setVisibility(View.INVISIBLE);
				btnEmpty.setVisibility(View.INVISIBLE);

				// WAITING hides the full and empty buttons and the switch, and clears the switch
				// so that a screen that came from a bus step cannot switch a second time.
				btnFakeSubmit.setVisibility(View.VISIBLE);
				btnFakeSubmit.setText("Confirm Waiting");
				switchIsWaiting.setVisibility(View.GONE);
				switchIsWaiting.setChecked(false);

				if (stopId == -1) {
					txtViewDetails.setText("Stop:\nNo stop found");
				}
				else {
					txtViewDetails.setText("Stop:\n" + stopName + "(" + stopId + ")");
				}
				txtViewType.setText("Waiting");

				break;
			case UNEXPECTED:
			// UNEXPECTED and PASSENGER share this layout, and only PASSENGER shows the trip name;
			// without a break, the case ends in the empty default.
			case PASSENGER:
				getActivity().setTitle("Passengers");
				btnFull.setVisibility(View.VISIBLE);
				btnEmpty.setVisibility(View.VISIBLE);
				btnFakeSubmit.setVisibility(View.VISIBLE);
				btnFakeSubmit.setText("Bus Departed");
				if (type == PeopleCountType.PASSENGER) {
					txtViewDetails.setText(
							"Bus Registration: " + busRego + '\n' + tripName);
				} else {
					txtViewDetails.setText("Bus Registration: " + busRego);
				}
				txtViewType.setText("Passenger");
				switchIsWaiting.setChecked(false);
				switchIsWaiting.setVisibility(View.VISIBLE);

			default:
				break;
		}

		// Typed entry is applied only on Enter. Its difference from the previous count becomes the
		// boarded or alighted value, for example from 10 to 14 sends boarded 4, and from 10 to 7
		// sends alighted 3. WAITING sends the whole new count.
		txtViewCounter.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_ENTER)) {
					// When not at work, the typed text is put back to the current count so the box
					// never shows a value that was not applied.
					if (!Globals.AtWork) {
						txtViewCounter.setText(String.valueOf(totalCount));
						showNotAtWorkError();
						return true;
					}
					String inputString = txtViewCounter.getText().toString();
					int prevCount = totalCount;
					// This local flag is separate from the changesMade field: it only records
					// whether the typed text parsed, and the field is left as it was.
					boolean changesMade = false;

					// Empty text or text that does not parse leaves totalCount as it was, and the
					// box is rewritten to show it.
					if (!inputString.equals("")) {
						try {
							totalCount = Integer.parseInt(inputString);
							changesMade = true;
						} catch (NumberFormatException e) {
							// keep the previous count
							totalCount = prevCount;
						}
					}
					txtViewCounter.setText(String.valueOf(totalCount));

					// For UNEXPECTED nothing is sent here; the parsed value stays in totalCount
					// until the unknown-bus report is sent.
					if (changesMade) {
						if (totalCount >= prevCount) {
							int difference = totalCount - prevCount;
							if (type == PeopleCountType.PASSENGER) {
								updatePassengerCount(difference, 0);
							}
							else if (type == PeopleCountType.WAITING) {
								updateWaitingCount();
							}
						} else {
							int difference = prevCount - totalCount;
							if (type == PeopleCountType.PASSENGER) {
								updatePassengerCount(0, difference);
							}
							else if (type == PeopleCountType.WAITING) {
								updateWaitingCount();
							}
						}
					}

					return true;
				}
				return false;
			}
		});

		// Same checks as leaving with the back button, except that this path always asks for
		// confirmation, whether or not changes were made.
		btnFakeSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (type) {
					case WAITING:
						if (Globals.AtWork) {
							showConfirmation("Confirm", "Are you done editing how many people are waiting at your stop?", new DialogInterface.OnClickListener() {
								@SuppressLint("MissingPermission")
								public void onClick(DialogInterface dialog, int id) {
									getFragmentManager().popBackStack();
								}
							});
						} else {
							showNotAtWorkError();
						}
						break;
					case UNEXPECTED:
					case PASSENGER:
						if (Globals.AtWork) {
							showConfirmation("Bus departed?", "You have made changes, can you confirm the bus has departed?",
									new DialogInterface.OnClickListener() {
										@SuppressLint("MissingPermission")
										public void onClick(DialogInterface dialog, int id) {
											// The departure is reported before the screen switches
											// or pops, because changeFragTypeTo sets type to
											// WAITING and updateBusDeparted only acts for
											// PASSENGER or UNEXPECTED.
											updateBusDeparted();
											// get the result of whether or not that bus is waiting or a passenger
											if (switchIsWaiting.isChecked()) {
												changesMade = false;
												if (unknownBusReq != null){
													unknownBusReq.passengerCount = totalCount;
												}
												changeFragTypeTo(PeopleCountType.WAITING);
											} else {
												if (unknownBusReq != null){
													APIHandler unknownBusHandler = APIHandler.getSingletonInstance();
													unknownBusHandler.setResultListener(result -> { });
													unknownBusReq.passengerCount = totalCount;
													unknownBusReq.setBatteryLevel(getContext());
													unknownBusReq.setUserLocation(getContext());
													unknownBusReq.waitingCount = 0;
													unknownBusHandler.unknownBus(unknownBusReq);
												}

												getFragmentManager().popBackStack();
											}
										}
									});
						} else {
							showNotAtWorkError();
						}
						break;
					default:
						break;
				}
			}
		});
		// Shows the starting count of 0 (or the restored count) until a fetch result calls
		// updateUI.
		txtViewCounter.setText(String.valueOf(totalCount));
		btnIncrementMain.setText("+" + INCREMENT_MAIN);
		btnIncrementSecondary.setText("+" + INCREMENT_SECONDARY);

		btnDeincrementMain.setText("-" + DEINCREMENT_MAIN);
		btnDeincrementSecondary.setText("-" + DEINCREMENT_SECONDARY);

		btnIncrementMain.setOnClickListener(listenerIncrementMain);
		btnIncrementSecondary.setOnClickListener(listenerIncrementSecondary);

		btnDeincrementMain.setOnClickListener(listenerDeincrementMain);
		btnDeincrementSecondary.setOnClickListener(listenerDeincrementSecondary);

		btnEmpty.setOnClickListener(listenerBusEmpty);
		btnFull.setOnClickListener(listenerBusFull);

	}

	/**
	 * Looks up every view once; all other methods use these fields, so this must run before
	 * setDisplay.
	 */
	private void getReferences(View fragView) {
		txtViewCounter = (EditText) fragView.findViewById(R.id.fpc_people_count);

		txtViewDetails = (TextView) fragView.findViewById(R.id.fpc_details);
		txtViewType = (TextView) fragView.findViewById(R.id.fpc_count_type);

		btnIncrementMain = (Button) fragView.findViewById(R.id.fpc_increment_main);
		btnIncrementSecondary = (Button) fragView.findViewById(R.id.fpc_increment_secondary);

		btnDeincrementMain = (Button) fragView.findViewById(R.id.fpc_deincrement_main);
		btnDeincrementSecondary = (Button) fragView.findViewById(R.id.fpc_deincrement_secondary);

		btnFull = (Button) fragView.findViewById(R.id.fpc_full);
		btnEmpty = (Button) fragView.findViewById(R.id.fpc_empty);
		btnFakeSubmit = (Button) fragView.findViewById(R.id.fpc_fake_submit);

		switchIsWaiting = (Switch) fragView.findViewById(R.id.fpc_is_waiting);
	}

	/**
	 * Each count button follows the same pattern: checkCanUpdateCount, then change totalCount,
	 * send the new state for the current type, then redraw.
	 */
	private View.OnClickListener listenerIncrementMain = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (checkCanUpdateCount()) {
				changesMade = true;
				totalCount = totalCount + INCREMENT_MAIN;
				// WAITING sends the whole count, PASSENGER sends the step as boarded people, and
				// UNEXPECTED only changes the local count.
				if (type == PeopleCountType.WAITING) {
					updateWaitingCount();
				}
				else if (type == PeopleCountType.PASSENGER) {
					updatePassengerCount(INCREMENT_MAIN, 0);
				}
				else if (type == PeopleCountType.UNEXPECTED) {
					// doesn't do anything yet
				}
				else {
					return;
				}
				updateUI(totalCount);
			}
		}
	};

	private View.OnClickListener listenerIncrementSecondary = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (checkCanUpdateCount()) {
				changesMade = true;
				totalCount = totalCount + INCREMENT_SECONDARY;
				if (type == PeopleCountType.WAITING) {
					updateWaitingCount();
				}
				else if (type == PeopleCountType.PASSENGER) {
					updatePassengerCount(INCREMENT_SECONDARY, 0);
				}
				else if (type == PeopleCountType.UNEXPECTED) {
					// doesn't do anything yet
				}
				else {
					return;
				}
				updateUI(totalCount);
			}

		}
	};

	private View.OnClickListener listenerDeincrementMain = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (checkCanUpdateCount()) {
				changesMade = true;
				// changesMade is set before this range check, so a press that would go below zero
				// changes nothing but still counts as a change for the leave flow; for example 0
				// minus 1 leaves the count at 0.
				if((totalCount - DEINCREMENT_MAIN) >= 0) {
					totalCount = totalCount - DEINCREMENT_MAIN;
					if (type == PeopleCountType.WAITING) {
						updateWaitingCount();
					}
					else if (type == PeopleCountType.PASSENGER) {
						updatePassengerCount(0, DEINCREMENT_MAIN);
					}
					else if (type == PeopleCountType.UNEXPECTED) {
						// doesn't do anything yet
					}
					else {
						return;
					}
					updateUI(totalCount);
				}
			}

		}
	};

	private View.OnClickListener listenerDeincrementSecondary = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (checkCanUpdateCount()) {
				changesMade = true;
				// Same rule with the larger step: from 3, pressing -5 leaves the count at 3.
				if((totalCount - DEINCREMENT_SECONDARY) >= 0) {
					totalCount = totalCount - DEINCREMENT_SECONDARY;
					if (type == PeopleCountType.WAITING) {
						updateWaitingCount();
					}
					else if (type == PeopleCountType.PASSENGER) {
						updatePassengerCount(0, DEINCREMENT_SECONDARY);
					}
					else if (type == PeopleCountType.UNEXPECTED) {
						// doesn't do anything yet
					}
					else {
						return;
					}
					updateUI(totalCount);
				}
			}

		}
	};

	/**
	 * Setting the bus to full needs a confirmation, while clearing it applies at once. Only
	 * PASSENGER sends the new flag, as an update with 0 boarded and 0 alighted.
	 */
	private View.OnClickListener listenerBusFull = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Globals.AtWork) {
				if (!isBusFull) {
					showConfirmation("Confirm Bus Full", "Press confirm to change the state of the bus to full!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							changesMade = true;
							isBusFull = true;
							updateUI(totalCount);
							if (type == PeopleCountType.PASSENGER) {
								updatePassengerCount(0, 0);
							}
						}
					});
				} else {
					changesMade = true;
					isBusFull = false;
					updateUI(totalCount);
					if (type == PeopleCountType.PASSENGER) {
						updatePassengerCount(0, 0);
					}
				}

			} else {
				showNotAtWorkError();
			}
		}
	};

	/**
	 * Mirrors the full button for the empty flag; updateUI gives the full flag priority if both
	 * are set.
	 */
	private View.OnClickListener listenerBusEmpty = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Globals.AtWork) {
				if (!isBusEmpty) {
					showConfirmation("Confirm Bus Empty", "Press confirm to change the state of the bus to empty!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							changesMade = true;
							isBusEmpty = true;
							updateUI(totalCount);
							if (type == PeopleCountType.PASSENGER) {
								updatePassengerCount(0, 0);
							}
						}
					});
				} else {
					changesMade = true;
					isBusEmpty = false;
					updateUI(totalCount);
					if (type == PeopleCountType.PASSENGER) {
						updatePassengerCount(0, 0);
					}
				}

			} else {
				showNotAtWorkError();
			}

		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// The counts are fetched again each time the screen is shown, since they may have changed
		// while it was hidden. UNEXPECTED resets its local count without redrawing.
		if (!hidden) {
			switch (type) {
				case WAITING:
					getActivity().setTitle("Waiting");
					getWaitingCount();
					break;
				case PASSENGER:
					getActivity().setTitle("Passengers");
					getPassengerCount();
					break;
				case UNEXPECTED:
					getActivity().setTitle("Passengers");
					totalCount = 0;
					break;
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Only the screen in sight takes the back button; a hidden tab's count does not.
		if (getView() != null && getView().isShown()) {
			((MainActivity)getActivity()).setOnBackButtonListener(backButtonListener);
		}
	}

	@Override
	public void onStop() {
		// Clears the activity's back listener so that back presses do not reach this fragment
		// while it is stopped.
		super.onStop();
		((MainActivity)getActivity()).setOnBackButtonListener(null);
	}

	/**
	 * Result listener for waiting-count updates, passed as a static reference so it keeps no link
	 * to the fragment.
	 */
	private static void onUpdateWaitingCountResult(Result result) {
		// the result is not used
	}

	/**
	 * PASSENGER reports the departure with the current count and flags, 0 boarded and 0 alighted,
	 * and the last argument set to true, which ordinary updates send as false. Without a location
	 * nothing is sent. UNEXPECTED only copies the count into the pending report.
	 */
	public void updateBusDeparted(){
		Location departureLocation = new SupervisorLocationTracking(getContext()).
				getLastLocation(true);
		if (type == PeopleCountType.PASSENGER) {
			APIHandler updatePassengerCountAPIHandler = APIHandler.getSingletonInstance();
			updatePassengerCountAPIHandler.setResultListener(PeopleCountFragment::onUpdateBusDepartedResult);
			if (departureLocation != null){
				updatePassengerCountAPIHandler.updatePassengerCount(new UpdatePassengerCountReq(busId, -1,
						totalCount, 0, 0, isBusFull, isBusEmpty,
						departureLocation.getLatitude(), departureLocation.getLongitude(),
						new SupervisorLocationTracking(getContext()).getBatteryLevel(),
						true));
			}
		}
		else if (type == PeopleCountType.UNEXPECTED) {
			unknownBusReq.passengerCount = totalCount;
		}
	}

	private static void onUpdateBusDepartedResult(Result result) {
		// the result is not used
	}

	private static void onUpdatePassengerCountResult(Result result) {
		// the result is not used
	}

	/**
	 * Without a stop there is nothing to fetch, so the count is shown as 0.
	 */
	private void getWaitingCount() {
		APIHandler getWaitingCountAPIHandler = APIHandler.getSingletonInstance();
		if (stopId != -1) {
			getWaitingCountAPIHandler.setGetWaitingCountListener(this::onWaitingCountReceived);
			getWaitingCountAPIHandler.getWaitingCount(stopId);
		} else {
			totalCount = 0;
			updateUI(totalCount);
		}
	}

	/**
	 * The result comes back through onPassengerCountReceived, which also restores the full and
	 * empty flags.
	 */
	private void getPassengerCount() {
		APIHandler getPassengerCountAPIHandler = APIHandler.getSingletonInstance();
		getPassengerCountAPIHandler.setGetPassengerCountListener(this::onPassengerCountReceived);
		getPassengerCountAPIHandler.getPassengerCount(busId);
	}

	private void onWaitingCountReceived(int waitingCount) {
		totalCount = waitingCount;
		updateUI(totalCount);
	}

	/**
	 * The fetched flags replace the local ones, so updateUI may lock the counter as "Full" or
	 * "Empty".
	 */
	private void onPassengerCountReceived(int passengerCount, boolean isBusFull, boolean isBusEmpty) {
		totalCount = passengerCount;
		this.isBusFull = isBusFull;
		this.isBusEmpty = isBusEmpty;
		updateUI(totalCount);
	}

	/**
	 * Sends the whole waiting count for the stop, not a difference; with no stop (-1) nothing is
	 * sent.
	 */
	private void updateWaitingCount() {

		if (stopId == -1) {
			return;
		}

		Location departureLocation = new SupervisorLocationTracking(getContext()).
				getLastLocation(true);

		APIHandler updateWaitingCountAPIHandler = APIHandler.getSingletonInstance();
		updateWaitingCountAPIHandler.setResultListener(PeopleCountFragment::onUpdateWaitingCountResult);
		// When no last location is available, fixed coordinates are sent in place of the device
		// position so that the update still goes out.
		if (departureLocation != null){
		updateWaitingCountAPIHandler.updateWaitingCount(new UpdateWaitingCountReq(stopId, totalCount,
				departureLocation.getLatitude(), departureLocation.getLongitude(),
				new SupervisorLocationTracking(getContext()).getBatteryLevel()));
		} else {
			updateWaitingCountAPIHandler.updateWaitingCount(new UpdateWaitingCountReq(stopId, totalCount,
					-37.810000, 144.960000,
					new SupervisorLocationTracking(getContext()).getBatteryLevel()));
		}
	}

	/**
	 * boarded and alighted are the change since the last update, while totalCount is the new
	 * total; the flag calls pass 0 and 0 so that only the flags and the total are sent.
	 */
	private void updatePassengerCount(int boarded, int alighted) {
		Location departureLocation = new SupervisorLocationTracking(getContext()).
				getLastLocation(true);

		APIHandler updatePassengerCountAPIHandler = APIHandler.getSingletonInstance();
		updatePassengerCountAPIHandler.setResultListener(PeopleCountFragment::onUpdatePassengerCountResult);
		if (departureLocation != null) {
			updatePassengerCountAPIHandler.updatePassengerCount(new UpdatePassengerCountReq(busId, -1,
					totalCount, boarded, alighted, isBusFull, isBusEmpty,
					departureLocation.getLatitude(), departureLocation.getLongitude(),
					new SupervisorLocationTracking(getContext()).getBatteryLevel(),
					false));
		} else {
			updatePassengerCountAPIHandler.updatePassengerCount(new UpdatePassengerCountReq(busId, -1,
					totalCount, boarded, alighted, isBusFull, isBusEmpty,
					-37.810000, 144.960000,
					new SupervisorLocationTracking(getContext()).getBatteryLevel(),
					false));
		}
	}

	/**
	 * The parameter hides the field of the same name, and the value passed is what gets shown. The
	 * work is posted to the UI thread so that fetch listeners can call it. It returns early once
	 * the fragment has no activity.
	 */
	private void updateUI(int totalCount) {
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				switch (type) {
					case WAITING:
						btnFull.setVisibility(View.INVISIBLE);
						btnEmpty.setVisibility(View.INVISIBLE);

						if (stopId == -1) {
							txtViewDetails.setText("Stop:\nNo stop found");
						}
						else {
							txtViewDetails.setText("Stop:\n" + stopName + "(" + stopId + ")");
						}
						txtViewType.setText("Waiting");

						txtViewCounter.setText(String.valueOf(totalCount));
						break;
					case UNEXPECTED:
						// Full takes priority over empty: the counter shows the word and is
						// disabled with no input type, so typing and the count buttons stay locked
						// until the flag is cleared.
						if (isBusFull) {
							btnFull.setVisibility(View.VISIBLE);
							btnFull.setText("Not Full");

							btnEmpty.setVisibility(View.INVISIBLE);

							txtViewCounter.setText("Full");
							txtViewCounter.setEnabled(false);
							txtViewCounter.setInputType(InputType.TYPE_NULL);
						}
						else if (!isBusEmpty) {
							btnFull.setVisibility(View.VISIBLE);
							btnFull.setText("Full");

							btnEmpty.setVisibility(View.VISIBLE);
							btnEmpty.setText("Empty");

							txtViewCounter.setText(String.valueOf(totalCount));
							txtViewCounter.setEnabled(true);
							txtViewCounter.setInputType(InputType.TYPE_CLASS_NUMBER);
						}
						else {
							btnFull.setVisibility(View.INVISIBLE);

							btnEmpty.setVisibility(View.VISIBLE);
							btnEmpty.setText("Not Empty");

							txtViewCounter.setText("Empty");
							txtViewCounter.setEnabled(false);
							txtViewCounter.setInputType(InputType.TYPE_NULL);
						}
						txtViewDetails.setText("Bus Registration: " + busRego);
						txtViewType.setText("Passenger");

						break;
					case PASSENGER:
						if (isBusFull) {
							btnFull.setVisibility(View.VISIBLE);
							btnFull.setText("Not Full");

							btnEmpty.setVisibility(View.INVISIBLE);

							txtViewCounter.setText("Full");
							txtViewCounter.setEnabled(false);
							txtViewCounter.setInputType(InputType.TYPE_NULL);
						}
						else if (!isBusEmpty) {
							btnFull.setVisibility(View.VISIBLE);
							btnFull.setText("Full");

							btnEmpty.setVisibility(View.VISIBLE);
							btnEmpty.setText("Empty");

							txtViewCounter.setText(String.valueOf(totalCount));
							txtViewCounter.setEnabled(true);
							txtViewCounter.setInputType(InputType.TYPE_CLASS_NUMBER);
						}
						else {
							btnFull.setVisibility(View.INVISIBLE);

							btnEmpty.setVisibility(View.VISIBLE);
							btnEmpty.setText("Not Empty");

							txtViewCounter.setText("Empty");
							txtViewCounter.setEnabled(false);
							txtViewCounter.setInputType(InputType.TYPE_NULL);
						}

						txtViewDetails.setText(
								"Bus Registration: " + busRego + '\n' + tripName);
						txtViewType.setText("Passenger");

						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * With goToWorkingStop, a Confirm button is added that opens WorkingStopFragment; every call
	 * in this class passes false, so these dialogs only offer Cancel.
	 */
	private void showError(final String errorTitle, final String errorMessage, final boolean goToWorkingStop) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.Theme_Dialog));
				dialogBuilder.setMessage(errorMessage);
				dialogBuilder.setTitle(errorTitle);
				dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				if (goToWorkingStop) {
					dialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							// Switch to the "Working Stop" fragment.
							((MainActivity) getActivity()).showOnMainContainer(new WorkingStopFragment());
						}
					});
				}
				dialogBuilder.create().show();

			}
		});
	}

	/**
	 * Confirm runs the given listener and Cancel only closes the dialog, so the callers' actions
	 * happen only on Confirm.
	 */
	private void showConfirmation(final String errorTitle, final String errorMessage, final DialogInterface.OnClickListener listener) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.Theme_Dialog));
				dialogBuilder.setMessage(errorMessage);
				dialogBuilder.setTitle(errorTitle);
				dialogBuilder.setPositiveButton("Confirm", listener);
				dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				dialogBuilder.create().show();

			}
		});

	}

	/**
	 * Switches modes in place: setDisplay redraws for the new type, then the new type's count is
	 * fetched. totalCount keeps the old value until that fetch returns.
	 */
	private void changeFragTypeTo(PeopleCountType type) {
		this.type = type;
		setDisplay();
		switch (type) {
			case WAITING:
				// The flags are cleared and the counter is enabled again because the WAITING
				// branch of updateUI never touches these, so a counter locked as "Full" on the bus
				// step would stay locked.
				isBusFull = false;
				isBusEmpty = false;
				txtViewCounter.setEnabled(true);
				txtViewCounter.setInputType(InputType.TYPE_CLASS_NUMBER);
				getWaitingCount();
				break;
			case PASSENGER:
				getPassengerCount();
				break;
		}

	}

	/**
	 * The checks run in this order, so not being at work is reported before the full or empty
	 * lock; it returns true only when none applies.
	 */
	private boolean checkCanUpdateCount() {
		String errorTitle = "";
		String errorMessage = "";

		if (!Globals.AtWork) {
			errorTitle = "Not At Work";
			errorMessage = "Please set your status to at work in the Menu";
		} else if (isBusFull) {
			errorTitle = "Bus Full";
			errorMessage = "Set bus to not full to change the passenger count";
		} else if (isBusEmpty) {
			errorTitle = "Bus Empty";
			errorMessage = "Set bus to not empty to change the passenger count";
		} else {
			return true;
		}

		showError(errorTitle, errorMessage, false);

		return false;
	}

	private void showNotAtWorkError() {
		showError("Not At Work", "Please set your status to at work in the Menu", false);
	}

	/**
	 * Asks whether people are waiting for another bus. Yes keeps the passenger count in the
	 * unknown-bus report and switches to WAITING, while No sends the report with a waiting count
	 * of 0 and leaves the screen.
	 */
	private void promptWaitingCheck() {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.Theme_Dialog));
				dialogBuilder.setMessage("Are there passengers waiting for another bus?");
				dialogBuilder.setTitle("Passengers Waiting?");
				dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (unknownBusReq != null) {
							unknownBusReq.passengerCount = totalCount;
						}
						changeFragTypeTo(PeopleCountType.WAITING);
					}
				});
				dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (unknownBusReq != null) {
							APIHandler unknownBusHandler = APIHandler.getSingletonInstance();
							unknownBusHandler.setResultListener(result -> { });
							unknownBusReq.passengerCount = totalCount;
							unknownBusReq.setBatteryLevel(getContext());
							unknownBusReq.setUserLocation(getContext());
							unknownBusReq.waitingCount = 0;
							unknownBusHandler.unknownBus(unknownBusReq);
						}
						getFragmentManager().popBackStack();
						dialog.dismiss();
					}
				});
				dialogBuilder.create().show();
			}
		});
	}
}
