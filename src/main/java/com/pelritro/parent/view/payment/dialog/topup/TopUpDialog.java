/*
 * Lets a parent top up a student's balance, either by picking one of the school's preset amounts
 * or, when AppConstants enables it, by typing a custom amount. The amounts are stored in the
 * fragment arguments as JSON so that a recreated instance gets them back. Picking a row sets
 * selectedPaymentAmount and pushes the list down to make room for the validity text and the auto
 * top-up switch. Confirm checks the choice, closes this dialog and opens a ConfirmPaymentDialog.
 * The payment reference it returns goes to submitTopUp, which sends one of two API requests
 * depending on the chosen mode and reports the API result back to that confirmation dialog.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.api.request.TopUpStudent2Req;
import com.pelritro.parent.model.api.request.TopUpStudentReq;
import com.pelritro.parent.model.api.response.TopUpStudentResp;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.payment.PaymentViewModel;
import com.pelritro.parent.utils.AddDialog;
import com.pelritro.parent.utils.AppConstants;
import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;
import com.pelritro.parent.view.student.detailed.StudentView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TopUpDialog extends DialogFragment
        implements TopUpView
{
    /**
     * Arguments key under which onCreate stores paymentAmounts as JSON and later reads them back.
     */
    private static final String PAYMENT_AMOUNTS_KEY = "payment_amounts_key";

    private Button termBtn;
    private Button customBtn;
    private EditText customAmountEt;
    private LinearLayout selectionView;
    private LinearLayout top_up_recycler_view_layout;
    private TextView descriptionText;
    private TextView autoTopUpDescription;
    private ProgressBar progressBar;
    private TextView validFromText;
    private LinearLayout buttonLayout;
    private Switch autoTopUpSw;
    /**
     * The student screen that opened this dialog; submitTopUp reads the selected student's id from
     * it.
     */
    private StudentView view;
    /**
     * Set by enableCustomSelection; submitTopUp checks it before termSelected, so the custom
     * request wins if both are set.
     */
    private Boolean customSelected = FALSE;
    private Boolean termSelected = FALSE;
    /**
     * Sent with the preset-amount request; setSelectedPaymentAmount resets it to false on every
     * new pick, and toggleAutoTopUp flips it.
     */
    private Boolean autoTopUp = FALSE;
    /**
     * Inclusive bounds for a custom amount; these defaults stay in effect only when the custom
     * option is disabled, and they also appear in the error text.
     */
    private Integer minAmount = 0;
    private Integer maxAmount = 99999;
    private RecyclerView recyclerView;
    private ArrayList<Button> buttons;
    private TopUpPresenter fPresenter;
    /**
     * Stays null until a preset amount is picked. While it is null, Confirm falls back to the
     * custom amount field.
     */
    private PaymentAmount selectedPaymentAmount;
    /**
     * Assigned by the caller before the dialog is shown, and kept in the arguments by onCreate;
     * replaced when displayTopUpAmounts is called.
     */
    public PaymentAmount[] paymentAmounts;
    private TopUpAmountAdapter adapter;


    /**
     * Used by the system to recreate the dialog; onCreate takes the view and the amounts back.
     */
    public TopUpDialog()
    {
    }

    public TopUpDialog(StudentView view)
    {
        this.view = view;
        setArguments(new Bundle());
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The caller assigns paymentAmounts after construction, so they go in the arguments here.
        if (view != null)
        {
            getArguments().putString(PAYMENT_AMOUNTS_KEY, new Gson().toJson(paymentAmounts));
        }
        else
        {
            // Recreated by the system: the view is the student screen that showed this dialog in
            // its child fragment manager.
            view = (StudentView) getParentFragment();
            // Gson returns null if the stored string is absent, and displayTopUpAmounts then
            // treats that as having no amounts.
            paymentAmounts = new Gson().fromJson(getArguments().getString(PAYMENT_AMOUNTS_KEY), PaymentAmount[].class);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Context context = getContext();
        ContextThemeWrapper customTheme = new ContextThemeWrapper(context, R.style.Theme_P);
        AlertDialog.Builder builder = new AlertDialog.Builder(customTheme);

        this.fPresenter = new TopUpPresenterImpl(this);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_top_up_2, null);

        validFromText = dialogLayout.findViewById(R.id.dtu_valid_from_text);
        buttonLayout = dialogLayout.findViewById(R.id.dtu_button_container);
        descriptionText = dialogLayout.findViewById(R.id.dtu_description_text);
        descriptionText.setVisibility(View.GONE);
        validFromText.setVisibility(View.GONE);

        progressBar = dialogLayout.findViewById(R.id.dtu_progress_bar);
        progressBar.setVisibility(View.GONE);

        selectionView = dialogLayout.findViewById(R.id.selectionView);
        customAmountEt = dialogLayout.findViewById(R.id.customAmountEt);
        termBtn = dialogLayout.findViewById(R.id.termBtn);
        customBtn = dialogLayout.findViewById(R.id.customBtn);
        autoTopUpSw = dialogLayout.findViewById(R.id.autoTopUpSw);
        autoTopUpDescription = dialogLayout.findViewById(R.id.autoTopUpDescription);

        this.recyclerView = dialogLayout.findViewById(R.id.top_up_recycler_view);
        this.top_up_recycler_view_layout = dialogLayout.findViewById(R.id.top_up_recycler_view_layout);

        // A row tap in the adapter goes through applyPaymentAmount to setSelectedPaymentAmount,
        // which updates the switch, the texts and the list margin.
        this.adapter = new TopUpAmountAdapter(this.paymentAmounts, paymentAmount -> applyPaymentAmount(paymentAmount));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(adapter);


        this.buttons = new ArrayList<>();

        // AlertDialog still dismisses itself after Cancel's empty handler runs. Confirm's handler
        // is replaced in onResume, because its button exists only once the dialog is shown and a
        // replaced listener stops the automatic dismissal.
        builder.setView(dialogLayout)
                .setTitle("Top up")
                .setNegativeButton("Cancel", (dialog, which) ->
                {
                })
                .setPositiveButton("Confirm", (dialog, id) ->
                {
                });

        // With the custom option on, the user first chooses between preset and custom, and the
        // limits come from AppConstants. Otherwise the preset list opens at once.
        if (AppConstants.showCustomAutoTopUp())
        {
            this.customAmountEt.setVisibility(View.GONE);
            this.selectionView.setVisibility(View.VISIBLE);
            this.minAmount = AppConstants.getMinCustomTopUpAmount();
            this.maxAmount = AppConstants.getMaxCustomTopUpAmount();

            customBtn.setOnClickListener(this::enableCustomSelection);
            termBtn.setOnClickListener(this::enableTermSelection);
        }
        else
        {
            // show all term amounts available
            termSelected = TRUE;
            this.customAmountEt.setVisibility(View.GONE);
            this.selectionView.setVisibility(View.GONE);

            // displayTopUpAmounts, called just below, hides this progress bar again.
            progressBar.setVisibility(View.VISIBLE);

            displayTopUpAmounts(paymentAmounts);
        }

        return builder.create();
    }


    private void applyPaymentAmount(PaymentAmount paymentAmount)
    {
        this.setSelectedPaymentAmount(paymentAmount);
    }


    /**
     * The top margin of the list layout is the sum of the rows shown above it: 200 as a base, 100
     * more when both validity dates are present, and 250 more when auto top-up is offered. For
     * example, an amount with both dates and auto top-up gives 200 + 100 + 250 = 550. Every pick
     * resets the switch and the autoTopUp flag first, so the margin toggleAutoTopUp starts from
     * always matches an unchecked switch.
     */
    private void setSelectedPaymentAmount(PaymentAmount paymentAmount)
    {
        int threadHold = 0;
        this.validFromText.setVisibility(View.GONE);
        this.autoTopUpSw.setVisibility(View.GONE);
        this.autoTopUpDescription.setVisibility(View.GONE);
        this.autoTopUpSw.setChecked(FALSE);
        this.autoTopUp = FALSE;

        this.selectedPaymentAmount = paymentAmount;
        descriptionText.setVisibility(View.GONE);

        // The date range is shown only when both dates are set; if one is missing, no range is
        // shown.
        if (paymentAmount.validUntil != null && paymentAmount.validFrom != null)
        {
            threadHold = 200 + 100;
            this.validFromText.setVisibility(View.VISIBLE);
            this.validFromText.setText(paymentAmount.validFrom + " - " + paymentAmount.validUntil);
        }
        else
        {
            threadHold = 200;
        }

        // special selection
        if (paymentAmount.autoTopUpAvailable)
        {
            threadHold += 250;
            this.autoTopUpSw.setVisibility(View.VISIBLE);
            // This listener is set again on each pick; that is harmless, because it replaces the
            // previous one.
            this.autoTopUpSw.setOnClickListener(this::toggleAutoTopUp);
        }


        recyclerView.setVisibility(View.VISIBLE);
        top_up_recycler_view_layout.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
        params.setMargins(0, threadHold, 0, 0);
        top_up_recycler_view_layout.setLayoutParams(params);
    }


    /**
     * Adds 200 to the current top margin when the description appears and takes 200 away when it
     * hides. Starting from 550, switching on gives 750 and switching off returns to 550. The
     * change is relative, so it depends on setSelectedPaymentAmount having reset both the margin
     * and the flag.
     */
    private void toggleAutoTopUp(View view)
    {
        int threadHold = 0;
        autoTopUp = !autoTopUp;
        if (autoTopUp)
        {
            int threshHold = 200;
            // The message uses the selected amount's value, so it needs a selected amount; the
            // switch is only shown after one has been picked.
            this.autoTopUpDescription.setText("We'll auto topup your account by $" + selectedPaymentAmount.amount + " when it gets below $" + AppConstants.showAutoTopUpThreshold());
            this.autoTopUpDescription.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
            threadHold = params.topMargin + threshHold;
        }
        else
        {
            this.autoTopUpDescription.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
            threadHold = params.topMargin - 200;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top_up_recycler_view_layout.getLayoutParams();
        params.setMargins(0, threadHold, 0, 0);
        top_up_recycler_view_layout.setLayoutParams(params);
    }


    /**
     * Switches to preset mode and fills the list from the amounts kept since onCreate.
     */
    private void enableTermSelection(View click)
    {
        termSelected = TRUE;
        this.selectionView.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        displayTopUpAmounts(paymentAmounts);
    }


    @Override
    public void displayTopUpAmounts(PaymentAmount[] paymentAmounts)
    {
        this.progressBar.setVisibility(View.GONE);
        this.paymentAmounts = paymentAmounts;

        descriptionText.setVisibility(View.VISIBLE);

        if (paymentAmounts == null || paymentAmounts.length == 0)
        {
            descriptionText.setText("This school has not set up any purchase amounts, please contact them for more information");
        }
        else
        {
            if (paymentAmounts.length > 0)
            {
                // Pre-selects the first amount in both the adapter highlight and the dialog state,
                // so Confirm works without a tap.
                adapter.setSelectedPosition(0);
                setSelectedPaymentAmount(paymentAmounts[0]);
            }
            recyclerView.setVisibility(View.VISIBLE);
            top_up_recycler_view_layout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showLoading()
    {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null)
        {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            positiveButton.setEnabled(false);
            negativeButton.setEnabled(false);
        }
    }


    @Override
    public void hideLoading()
    {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null)
        {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            positiveButton.setEnabled(true);
            negativeButton.setEnabled(true);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();

        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null)
        {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(this::handleConfirmClick);
        }
    }


    private void enableCustomSelection(View click)
    {
        customSelected = TRUE;
        this.selectionView.setVisibility(View.GONE);
        this.customAmountEt.setVisibility(View.VISIBLE);
    }


    /**
     * A picked preset amount takes priority. Otherwise the custom text is parsed. Empty text does
     * nothing and the dialog stays open, because the replaced listener does not dismiss it. Text
     * that does not parse, or whose whole-dollar part is out of range, shows an error. For
     * example, with a minimum of 10, "9.99" becomes 9 and is rejected.
     */
    private void handleConfirmClick(View view)
    {
        if (selectedPaymentAmount != null)
        {
            this.showPaymentScreen(selectedPaymentAmount.amount, selectedPaymentAmount.description);
        }
        else
        {
            if (!this.customAmountEt.getText().toString().isEmpty())
            {
                double amount;
                try
                {
                    amount = Double.parseDouble(this.customAmountEt.getText().toString());
                }
                catch (NumberFormatException e)
                {
                    AddDialog addDialog = new AddDialog(requireContext());
                    addDialog.showSimpleDialog("Custom Payment", "Amount must between minimum $" + this.minAmount + " and maximum $" + this.maxAmount);
                    return;
                }

                // limits are compared against the whole-dollar part of the amount
                if ((int) amount >= this.minAmount && (int) amount <= this.maxAmount)
                {
                    this.showPaymentScreen(amount, "Top Up with custom amount of");
                }
                else
                {
                    AddDialog addDialog = new AddDialog(requireContext());
                    addDialog.showSimpleDialog("Custom Payment", "Amount must between minimum $" + this.minAmount + " and maximum $" + this.maxAmount);
                }
            }
        }
    }


    /**
     * Closes this dialog before opening the confirmation, which is shown in the same fragment
     * manager. The listener captures the amount and the confirmation dialog, so the result is
     * reported to that dialog even though this one has been dismissed.
     */
    private void showPaymentScreen(double amount, String reason)
    {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null)
        {
            dialog.dismiss();
        }

        PaymentViewModel paymentViewModel = new PaymentViewModel("Top up student",
                "Amount", reason, amount);

        ConfirmPaymentDialog confirmPaymentDialog = new ConfirmPaymentDialog(paymentViewModel);
        confirmPaymentDialog.setPaymentListener(ref -> submitTopUp(amount, confirmPaymentDialog, ref));
        confirmPaymentDialog.show(getFragmentManager(), "Confirm Payment Dialog");
    }

    /**
     * ref is the payment reference handed over by the confirmation dialog. The custom request
     * sends the typed amount with a fixed false flag. The preset request sends the amount's id and
     * the auto top-up choice. If neither mode flag is set, nothing is sent.
     */
    private void submitTopUp(double amount, ConfirmPaymentDialog dialog, int ref)
    {
        if (customSelected)
        {
            TopUpStudentReq req = new TopUpStudentReq(view.getSelectedStudent().id, ref, amount, FALSE);
            APIHandler.getSingletonInstance().topUpStudent(req, resp -> handleTopUpResponse(dialog, resp));
        }
        else if (termSelected)
        {
            TopUpStudent2Req req = new TopUpStudent2Req(view.getSelectedStudent().id, ref, selectedPaymentAmount.id, this.autoTopUp);
            APIHandler.getSingletonInstance().topUpStudent2(req, resp -> handleTopUpResult(dialog, resp));
        }
    }


    /**
     * Handles custom top-up results; a failure is shown through the confirmation dialog's
     * showError.
     */
    static void handleTopUpResponse(ConfirmPaymentDialog dialog, TopUpStudentResp result)
    {
        Result apiResult = result.result;

        if (apiResult.success)
        {
            dialog.onPaymentSuccess("Top up completed");
        }
        else
        {
            dialog.showError(apiResult.description);
        }
    }

    /**
     * Handles preset top-up results; unlike the custom path, a failure goes to onPaymentFailure.
     */
    static void handleTopUpResult(ConfirmPaymentDialog dialog, TopUpStudentResp result)
    {
        Result apiResult = result.result;

        if (apiResult.success)
        {
            dialog.onPaymentSuccess("Top up completed");
        }
        else
        {
            dialog.onPaymentFailure(apiResult.description);
        }
    }

    @Override
    public void showError(String err)
    {
    }


    /**
     * Puts a button back to its unselected look: grey text on a blue tint.
     */
    private void unselectPaymentAmount(Button button)
    {
        button.setTextColor(getResources().getColor(R.color.pelritro_light_grey_1));
        button.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.pelritro_blue));
    }

}
