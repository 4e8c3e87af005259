/*
 * Lets a parent choose how much to add to a student's balance, either a typed custom amount held
 * to AppConstants limits or a preset term amount from a list, and hands the choice to a
 * ConfirmPaymentDialog. onCreateDialog builds the views and picks the first screen, and onResume
 * replaces the Confirm handler. onConfirmClicked checks the amount and calls showPaymentScreen,
 * whose payment action comes back to handlePaymentConfirmed. That method calls topUpStudent or
 * topUpStudent2 according to customSelected and termSelected. The result handlers then report to
 * the confirmation dialog and, on success, to topUpCompletion.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.request.TopUpStudent2Req;
import com.pelritro.parent.model.api.request.TopUpStudentReq;
import com.pelritro.parent.model.api.response.TopUpStudentResp;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.payment.PaymentViewModel;
import com.pelritro.parent.utils.AddDialog;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

//TopUpDialog2 is a dialog for topping up a student's balance
public class TopUpDialog2 extends AppCompatDialogFragment implements TopUpView {
    /**
     * Argument keys under which the constructor and onCreate save state, so that a dialog rebuilt
     * through the empty constructor can restore it.
     */
    private static final String STUDENT_ID_KEY = "student_id_key";
    private static final String BOOKING_PAGE_KEY = "booking_page_key";
    private static final String MINIMUM_TOP_UP_KEY = "minimum_top_up_key";
    private static final String PAYMENT_AMOUNTS_KEY = "payment_amounts_key";

    ///Properties
    private LinearLayout buttonLayout;
    private TextView descriptionText;
    private TextView validFromText;
    private ProgressBar progressBar;
    private LinearLayout selectionView;
    private EditText customAmountEt;
    private Button termBtn;
    private Button customBtn;
    private Switch autoTopUpSw;
    private TextView autoTopUpDescription;
    private RecyclerView recyclerView;
    private TopUpAmountAdapter adapter;
    private ArrayList<Button> buttons;
    private LinearLayout top_up_recycler_view_layout;

    /**
     * Preset picked from the list, null until a term amount is selected; when set, it takes
     * priority over any typed amount in onConfirmClicked.
     */
    private PaymentAmount selectedPaymentAmount;
    private TopUpPresenter presenter;
    /**
     * The caller fills this before showing the dialog, and onCreate saves it as JSON;
     * displayTopUpAmounts replaces it with whatever array it receives.
     */
    public PaymentAmount[] paymentAmounts;
    /**
     * Mode flags set from the first screen; handlePaymentConfirmed checks customSelected first,
     * and when neither flag is set no request is sent.
     */
    private Boolean customSelected = false;
    private Boolean termSelected = false;
    private Boolean autoTopUp = false;
    /**
     * Defaults only; onCreateDialog replaces both with the limits from AppConstants.
     */
    private Integer minAmount = 0;
    private Integer maxAmount = 99999;
    private boolean bookingPage = false;

    /**
     * Receives the balance string from a successful response, after the confirmation dialog has
     * been told of the success.
     */
    public interface TopUpCompletion {
        void successfullyToppedUp(String newBalance);
    }

    private int studentId;
    private TopUpCompletion topUpCompletion;
    private Float minimumTopUp;

    /**
     * Used by the system to recreate the dialog; onCreate takes the arguments and the completion
     * back.
     */
    public TopUpDialog2() {
    }

    /**
     * bookingPage true skips the choice screen and goes straight to custom amount entry. All but
     * topUpCompletion are also kept in the arguments for a recreated dialog.
     */
    public TopUpDialog2(int studentId, TopUpCompletion topUpCompletion, Boolean bookingPage, Float minimum) {
        // bookingPage and minimum are unboxed when stored, so passing null for either throws
        // NullPointerException.
        this.studentId = studentId;
        this.topUpCompletion = topUpCompletion;
        this.bookingPage = bookingPage;
        this.minimumTopUp = minimum;
        Bundle bundle = new Bundle();
        bundle.putInt(STUDENT_ID_KEY, studentId);
        bundle.putBoolean(BOOKING_PAGE_KEY, bookingPage);
        bundle.putFloat(MINIMUM_TOP_UP_KEY, minimum);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller assigns paymentAmounts after construction, so they go in the arguments here.
        if (topUpCompletion != null) {
            getArguments().putString(PAYMENT_AMOUNTS_KEY, new Gson().toJson(paymentAmounts));
        } else {
            // Recreated by the system: the completion is the screen that showed this dialog in its
            // child fragment manager.
            topUpCompletion = (TopUpCompletion) getParentFragment();
            studentId = getArguments().getInt(STUDENT_ID_KEY);
            bookingPage = getArguments().getBoolean(BOOKING_PAGE_KEY);
            minimumTopUp = getArguments().getFloat(MINIMUM_TOP_UP_KEY);
            // A null array is written as JSON null and read back as null.
            paymentAmounts = new Gson().fromJson(getArguments().getString(PAYMENT_AMOUNTS_KEY), PaymentAmount[].class);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // The ContextThemeWrapper applies the AlertDialogCustom style to the dialog being built.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        // TopUpPresenter declares no methods, so this presenter only keeps a reference to the
        // dialog.
        presenter = new TopUpPresenterImpl(this);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_top_up_2, null);

        validFromText = dialogView.findViewById(R.id.dtu_valid_from_text);
        buttonLayout = dialogView.findViewById(R.id.dtu_button_container);
        descriptionText = dialogView.findViewById(R.id.dtu_description_text);
        descriptionText.setVisibility(View.GONE);
        validFromText.setVisibility(View.GONE);

        progressBar = dialogView.findViewById(R.id.dtu_progress_bar);
        progressBar.setVisibility(View.GONE);
        selectionView = dialogView.findViewById(R.id.selectionView);
        customAmountEt = dialogView.findViewById(R.id.customAmountEt);
        termBtn = dialogView.findViewById(R.id.termBtn);
        customBtn = dialogView.findViewById(R.id.customBtn);
        autoTopUpSw = dialogView.findViewById(R.id.autoTopUpSw);
        autoTopUpDescription = dialogView.findViewById(R.id.autoTopUpDescription);

        recyclerView = dialogView.findViewById(R.id.top_up_recycler_view);
        top_up_recycler_view_layout = dialogView.findViewById(R.id.top_up_recycler_view_layout);
        // The adapter receives the array as it is at this moment; tapping a row makes that entry
        // the selection through setSelectedPaymentAmount.
        this.adapter = new TopUpAmountAdapter(this.paymentAmounts, paymentAmount -> onPaymentAmountSelected(paymentAmount));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.adapter);

        buttons = new ArrayList<>();

        // Both callbacks are empty, so Cancel only dismisses the dialog; the Confirm listener
        // given here is replaced in onResume.
        builder.setView(dialogView)
                .setTitle("Top up")
                .setNegativeButton("Cancel", TopUpDialog2::onDialogButtonClicked)
                .setPositiveButton("Confirm", TopUpDialog2::onCancelClicked);

        minAmount = AppConstants.getMinCustomTopUpAmount();
        maxAmount = AppConstants.getMaxCustomTopUpAmount();
        // There are three starting screens: the booking page goes straight to custom entry,
        // showCustomAutoTopUp offers the custom-or-term choice, and otherwise the term list opens
        // at once with termSelected already set.
        if (bookingPage) {
            customSelected = true;
            selectionView.setVisibility(View.GONE);
            customAmountEt.setVisibility(View.VISIBLE);
        } else {
            if (AppConstants.showCustomAutoTopUp()) {
                customAmountEt.setVisibility(View.GONE);
                selectionView.setVisibility(View.VISIBLE);
                customBtn.setOnClickListener(this::onCustomAmountSelected);
                termBtn.setOnClickListener(this::onTermAmountSelected);
            } else {
                termSelected = true;
                customAmountEt.setVisibility(View.GONE);
                selectionView.setVisibility(View.GONE);
                // The progress bar shows only until displayTopUpAmounts, called on the next line,
                // hides it again.
                progressBar.setVisibility(View.VISIBLE);
                this.displayTopUpAmounts(this.paymentAmounts);
            }
        }

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // AlertDialog's own button handler dismisses the dialog on every click; putting a listener
        // directly on the shown button keeps the dialog open so an invalid amount can be reported.
        // getButton only returns the button once the dialog is shown, which is why this runs here
        // and not in onCreateDialog.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(this::onConfirmClicked);
        }
    }


    private void onPaymentAmountSelected(PaymentAmount paymentAmount) {
        setSelectedPaymentAmount(paymentAmount);
    }

    private static void onDialogButtonClicked(DialogInterface dialog, int which) {
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
    }

    void onCustomAmountSelected(View view) {
        customSelected = true;
        selectionView.setVisibility(View.GONE);
        customAmountEt.setVisibility(View.VISIBLE);
    }

    void onTermAmountSelected(View view) {
        termSelected = true;
        selectionView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        this.displayTopUpAmounts(paymentAmounts);
    }

    /**
     * A selected preset is used as it is; otherwise the typed text is parsed, and empty text with
     * no preset does nothing.
     */
    void onConfirmClicked(View view) {
        double amount = 0.0;

        if (selectedPaymentAmount != null) {
            amount = selectedPaymentAmount.amount;
            showPaymentScreen(amount, selectedPaymentAmount.description);
        } else {
            if (!customAmountEt.getText().toString().isEmpty()) {
                try {
                    amount = Double.parseDouble(customAmountEt.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is not a number gets the same range message as an amount outside
                    // the range.
                    new AddDialog(requireContext()).showSimpleDialog("Custom Payment", "Amount must be between minimum $" + minAmount + " and maximum $" + maxAmount);
                    return;
                }
                // The range check uses only the integer part: with limits 10 and 500, 9.5 becomes
                // 9 and is rejected, while 500.9 becomes 500, passes, and goes on as 500.9.
                Double dAmount = Double.valueOf(amount);
                if (dAmount.intValue() >= minAmount.intValue() && dAmount.intValue() <= maxAmount.intValue()) {
                    showPaymentScreen(amount, "Top Up with custom amount of");
                } else {
                    new AddDialog(requireContext()).showSimpleDialog("Custom Payment", "Amount must be between minimum $" + minAmount + " and maximum $" + maxAmount);
                }
            }
        }
    }

    /**
     * The switch is handled through clicks rather than its checked state, so this flag flips once
     * per click. It reads selectedPaymentAmount, which is set whenever the switch is visible,
     * because setSelectedPaymentAmount is what shows it.
     */
    void onAutoTopUpToggled(View view) {
        autoTopUp = !autoTopUp;
        if (autoTopUp) {
            autoTopUpDescription.setText("We'll auto topup your account by $" + selectedPaymentAmount.amount + " when it gets below $" + AppConstants.showAutoTopUpThreshold());
            autoTopUpDescription.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
            // Moves the list down 200 pixels to make room for the description, and moves it back
            // up when the switch is turned off. setSelectedPaymentAmount resets both the flag and
            // the margin, so these offsets do not add up across selections.
            layoutParams.setMargins(0, layoutParams.topMargin + 200, 0, 0);
            top_up_recycler_view_layout.setLayoutParams(layoutParams);
        } else {
            autoTopUpDescription.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin - 200, 0, 0);
            top_up_recycler_view_layout.setLayoutParams(layoutParams);
        }
    }

    // Handle response from confirm top up
    void onTopUpStudentResult(ConfirmPaymentDialog postPaymentListener, TopUpStudentResp resp) {
        // On success the confirmation dialog is told first and topUpCompletion second; on failure
        // only the confirmation dialog hears, through showError with the server's description.
        if (resp.result.success) {
            postPaymentListener.onPaymentSuccess("Top up completed");
            topUpCompletion.successfullyToppedUp(resp.newBalance);
        } else {
            postPaymentListener.showError(resp.result.description);
        }
    }

    // Handle response from confirm top up 2
    void onTopUpStudent2Result(ConfirmPaymentDialog postPaymentListener, TopUpStudentResp resp) {

        if (resp.result.success) {
            postPaymentListener.onPaymentSuccess("Top up completed");
            topUpCompletion.successfullyToppedUp(resp.newBalance);
        } else {
            // Unlike onTopUpStudentResult, a failure here goes to onPaymentFailure.
            postPaymentListener.onPaymentFailure(resp.result.description);
        }
    }

    /**
     * The custom path sends the typed amount with the final flag false. The term path sends the
     * preset's id and the autoTopUp flag but not the amount, and it needs selectedPaymentAmount to
     * be non-null.
     */
    void handlePaymentConfirmed(double amount, ConfirmPaymentDialog confirmPaymentDialog, int paymentAction) {
        if (customSelected) {
            // Call topupstudent api
            TopUpStudentReq req = new TopUpStudentReq(studentId, paymentAction, amount, false);
            // The anonymous listener keeps a reference to this fragment, whose fields are still
            // read after showPaymentScreen has dismissed it.
            APIHandler.getSingletonInstance().topUpStudent(req, new APIHandler.TopUpStudentListener() {
                @Override
                public void responseReceived(TopUpStudentResp response) {
                    onTopUpStudentResult(confirmPaymentDialog, response);
                }
            });
        } else if (termSelected) {
            // call topupstudent2
            TopUpStudent2Req req = new TopUpStudent2Req(studentId, paymentAction, this.selectedPaymentAmount.id, autoTopUp);
            APIHandler.getSingletonInstance().topUpStudent2(req, new APIHandler.TopUpStudentListener() {
                @Override
                public void responseReceived(TopUpStudentResp response) {
                    onTopUpStudent2Result(confirmPaymentDialog, response);
                }
            });
        }
    }

    /**
     * This dialog is dismissed before the confirmation appears, so the two are never shown
     * together.
     */
    private void showPaymentScreen(double amount, String title) {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

        PaymentViewModel paymentViewModel = new PaymentViewModel(
                "Top up student",
                "Amount",
                title,
                amount
        );

        ConfirmPaymentDialog confirmPaymentDialog = new ConfirmPaymentDialog(paymentViewModel);
        // The lambda captures this amount, so the request uses the same value the confirmation
        // showed.
        confirmPaymentDialog.setPaymentListener(paymentAction -> handlePaymentConfirmed(amount, confirmPaymentDialog, paymentAction));
        confirmPaymentDialog.show(getFragmentManager(), "Confirm Payment Dialog");
    }

    /**
     * Each new preset resets auto top-up, then the list's top margin is set from what the preset
     * shows. The base is 200, plus 100 when both validity dates are present and 250 when auto
     * top-up is offered, so a preset with both gets 550.
     */
    private void setSelectedPaymentAmount(PaymentAmount paymentAmount) {
        validFromText.setVisibility(View.GONE);
        int bottomMargin = 200;
        autoTopUpSw.setVisibility(View.GONE);
        autoTopUpDescription.setVisibility(View.GONE);
        autoTopUpSw.setChecked(false);
        autoTopUp = false;

        selectedPaymentAmount = paymentAmount;

        // This hides the description that displayTopUpAmounts has just made visible, so it stays
        // on screen only when the list is empty.
        descriptionText.setVisibility(View.GONE);
        if (paymentAmount.validUntil != null && paymentAmount.validFrom != null) {
            bottomMargin += 100;
            validFromText.setVisibility(View.VISIBLE);
            validFromText.setText(paymentAmount.validFrom + " - " + paymentAmount.validUntil);
        }

        if (paymentAmount.autoTopUpAvailable) {
            bottomMargin += 250;
            autoTopUpSw.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so selecting presets again does
            // not stack toggles.
            autoTopUpSw.setOnClickListener(this::onAutoTopUpToggled);
        }

        recyclerView.setVisibility(View.VISIBLE);
        top_up_recycler_view_layout.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
        layoutParams.setMargins(0, bottomMargin, 0, 0);
        top_up_recycler_view_layout.setLayoutParams(layoutParams);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading only disable or enable the two buttons, and do nothing while
        // no dialog exists.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            View positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            View negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
            positiveButton.setEnabled(false);
            negativeButton.setEnabled(false);
        }
    }

    @Override
    public void hideLoading() {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            View positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            View negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
            positiveButton.setEnabled(true);
            negativeButton.setEnabled(true);
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void displayTopUpAmounts(PaymentAmount[] paymentAmounts) {
        // Selects the first entry in both the adapter and this fragment; a null or empty array
        // shows a message asking the parent to contact the school instead.
        progressBar.setVisibility(View.GONE);

        this.paymentAmounts = paymentAmounts;
        descriptionText.setVisibility(View.VISIBLE);
        if (paymentAmounts != null && paymentAmounts.length != 0) {
            if (paymentAmounts.length > 0) {
                this.adapter.setSelectedPosition(0);
                setSelectedPaymentAmount(paymentAmounts[0]);
            }

            recyclerView.setVisibility(View.VISIBLE);
            top_up_recycler_view_layout.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setText("This school has not set up any purchase amounts, please contact them for more information");
        }
    }
}
