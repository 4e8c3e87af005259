package com.pelritro.parent.view.payment.dialog.confirmpayment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentManager;

import com.pelritro.parent.R;
import com.pelritro.parent.model.payment.PaymentMethod;
import com.pelritro.parent.model.payment.PaymentViewModel;
import com.pelritro.parent.utils.CardType;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.payment.PaymentMethodsFragment;
import com.google.gson.Gson;

import java.text.DecimalFormat;

/**
 * View for confirming a top up transaction with payment method
 * 
 */
public class ConfirmPaymentDialog extends AppCompatDialogFragment implements ConfirmPaymentView{

    /**
     * Always prints two decimal places after a dollar sign, e.g. a cost of 12.5 is shown as
     * "$12.50".
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("$0.00");

    private static final String TRANSACTION_KEY = "transaction_key";

    private TextView paymentTypeText;
    private TextView paymentInfoText;
    private TextView paymentTitle;
    private ImageView paymentImage;
    private ProgressBar progressBar;

    private PaymentViewModel transaction;
    private PaymentMethod selectedPaymentMethod;

    private ConfirmPaymentPresenter presenter;
    private PostPaymentListener paymentListener;

    private Button payButton;
    private Button changeButton;
    private TextView pmLoadingText;

    /**
     * Used by the system to recreate the dialog; onCreate reads the transaction back from the
     * arguments.
     */
    public ConfirmPaymentDialog() {
        super();
    }

    /**
     * The transaction fills the cost table in onCreateDialog, so it must be non-null before the
     * dialog is shown. It is also kept in the arguments as JSON for a recreated dialog.
     */
    public ConfirmPaymentDialog(PaymentViewModel transaction) {
        super();
        this.transaction = transaction;
        Bundle bundle = new Bundle();
        bundle.putString(TRANSACTION_KEY, new Gson().toJson(transaction));
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (transaction == null) {
            transaction = new Gson().fromJson(getArguments().getString(TRANSACTION_KEY), PaymentViewModel.class);
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The themed context makes the dialog use AppTheme_AlertDialog instead of the activity's
        // theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AppTheme_AlertDialog));

        presenter = new ConfirmPaymentPresenterImpl(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_payment_summary, null);

        builder.setView(view);

        changeButton = view.findViewById(R.id.dpsChangeButton);
        payButton = view.findViewById(R.id.dpsPayButton);

        payButton.setOnClickListener(this::handlePayClick);
        // Pay stays disabled until showPaymentMethod receives a method to charge.
        payButton.setEnabled(false);

        ImageButton cancelButton = view.findViewById(R.id.dpsCloseButton);
        cancelButton.setOnClickListener(this::handleCancelClick);


        paymentImage = view.findViewById(R.id.dpsPaymentImage);
        paymentInfoText = view.findViewById(R.id.dpsPaymentInfo);
        paymentTypeText = view.findViewById(R.id.dpsPaymentType);
        paymentTitle = view.findViewById(R.id.dpsPaymentMethod);
        TextView tableTopUpName = view.findViewById(R.id.dpsTransactionName);
        TextView tableLineTitle = view.findViewById(R.id.dpsLineItem);
        TextView tableDescripton = view.findViewById(R.id.dpsDescription);
        TextView tableCost = view.findViewById(R.id.dpsCost);
        tableTopUpName.setText(transaction.getTransactionName());

        tableLineTitle.setText(transaction.getLineItem());

        tableDescripton.setText(transaction.getDescription());

        tableCost.setText(FORMAT.format(transaction.getCost()));

        progressBar = view.findViewById(R.id.dpsPmProgressBar);
        pmLoadingText = view.findViewById(R.id.dpsPmLoadingText);

        // Details stay hidden and the spinner shows until the presenter delivers a result.
        paymentImage.setVisibility(View.GONE);
        paymentInfoText.setVisibility(View.GONE);
        paymentTypeText.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
        pmLoadingText.setVisibility(View.VISIBLE);

        // Must run after every view lookup above, because the presenter calls showLoading right
        // away, and its response touches these same views.
        presenter.getDefaultPaymentMethod();

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * A null method means the account has none: the change button becomes ADD and pay is hidden.
     * The change listener is attached here (or in showError), so the button does nothing until a
     * result arrives.
     */
    @Override
    public void showPaymentMethod(PaymentMethod chosenPaymentMethod) {

        if (chosenPaymentMethod == null) {
            changeButton.setText("ADD");
            paymentTitle.setVisibility(View.INVISIBLE);
            payButton.setVisibility(View.INVISIBLE);
            paymentInfoText.setText("No payment method found!");
        } else {
            changeButton.setText("CHANGE");
            payButton.setEnabled(true);
            selectedPaymentMethod = chosenPaymentMethod;

            String paymentMethodType;
            String paymentMethodInfo;

            // A non-empty masked number is treated as a card, and its type is derived from that
            // number. Otherwise the method is shown as PayPal with its username.
            if (chosenPaymentMethod.maskedNumber != null && !chosenPaymentMethod.maskedNumber.isEmpty()) {
                paymentMethodInfo = chosenPaymentMethod.maskedNumber;
                paymentMethodType = CardType.getCardTypeString(chosenPaymentMethod.maskedNumber);

            } else {
                paymentMethodInfo = chosenPaymentMethod.paypalUsername;
                paymentMethodType = "PayPal";
                paymentImage.setImageResource(R.drawable.ic_paypal);
            }

            paymentImage.setVisibility(View.VISIBLE);
            paymentTypeText.setVisibility(View.VISIBLE);
            paymentInfoText.setText(paymentMethodInfo);
            paymentTypeText.setText(paymentMethodType);
        }
        changeButton.setOnClickListener(this::handleChangeClick);
        paymentInfoText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        pmLoadingText.setVisibility(View.GONE);
    }

    private void handleChangeClick(View view) {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        // Clear the whole back stack before showing the payment methods screen
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // Requires the host activity to be MainActivity, or the cast throws.
        MainActivity launcher = ((MainActivity)getActivity());
        launcher.showOnMainContainer(new PaymentMethodsFragment());

        dismiss();
    }

    /**
     * hideLoading can re-enable pay when no method was chosen, so this check keeps a click from
     * paying with nothing selected. setPaymentListener must have been called first.
     */
    private void handlePayClick(View view) {
        // A dialog recreated by the system has no listener: the dialog that set it has closed, so
        // pay does nothing and the payment can only be closed or its method changed.
        if (selectedPaymentMethod != null && paymentListener != null) {
            payButton.setText("  Processing...  ");
            showLoading();
            paymentListener.paymentAction(selectedPaymentMethod.id);
        }
    }

    private void handleCancelClick(View view) {
        Dialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Must be set before the user can press pay.
     */
    public void setPaymentListener(PostPaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Shows the error and leaves the dialog usable: the loading views are hidden, Change works and
     * the buttons are restored as after a payment failure.
     * @param errorMsg error message
     */
    @Override
    public void showError(String errorMsg) {
        progressBar.setVisibility(View.GONE);
        pmLoadingText.setVisibility(View.GONE);
        changeButton.setOnClickListener(this::handleChangeClick);
        onPaymentFailure(errorMsg);
    }

    /**
     * Disables the pay and change buttons while loading
     */
    @Override
    public void showLoading() {
        payButton.setEnabled(false);
        payButton.setAlpha(0.5f);
        changeButton.setEnabled(false);
        changeButton.setAlpha(0.5f);
    }

    /**
     * Re-enables the pay and change buttons
     */
    @Override
    public void hideLoading() {
        payButton.setEnabled(true);
        payButton.setAlpha(1f);
        changeButton.setEnabled(true);
        changeButton.setAlpha(1f);
    }

    /**
     * Upon payment failure show an alert dialog with the error message
     * @param errorMsg The error message passed to the dialog
     */
    public void onPaymentFailure(String errorMsg) {
        // Restores the buttons and the "Pay" label so the user can retry. The alert's button only
        // closes the alert, and this dialog stays open.
        hideLoading();
        payButton.setText("Pay");
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AppTheme_AlertDialog));

        builder.setTitle("Payment failed");
        builder.setMessage(errorMsg)
            .setPositiveButton("Dismiss", ConfirmPaymentDialog::handlePaymentFailureClick);

        builder.create().show();
    }

    private static void handlePaymentFailureClick(DialogInterface dialogInterface, int i) {
        // Nothing yet
    }

    /**
     * Upon successful payment show an alert dialog; confirming it closes this dialog
     * @param msg The message shown in the alert dialog
     */
    public void onPaymentSuccess(String msg) {
        // hideLoading re-enables pay, so pay is disabled again afterwards to stop the same payment
        // from being submitted twice. Reversing these steps would leave pay clickable.
        hideLoading();
        payButton.setText("Done");
        payButton.setEnabled(false);
        payButton.setAlpha(0.5f);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AppTheme_AlertDialog));

        builder.setTitle("Payment complete");
        builder.setMessage(msg)
            .setPositiveButton("OK", this::dismissPaymentSuccessDialog);

        builder.create().show();
    }

    /**
     * Confirming the success alert closes this dialog and then steps back through
     * MainActivity.showFragment, but only while this dialog still exists.
     */
    private void dismissPaymentSuccessDialog(DialogInterface dialogInterface, int i) {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.dismiss();
            MainActivity.showFragment.back();
        }
    }

    /**
     * Receives the id of the payment method selected in this dialog.
     */
    public interface PostPaymentListener {
        void paymentAction(int paymentId);
    }
}
