/*
 * Collects a card number, expiry and CVV, checks each field as it loses focus, and enables the
 * confirm button only when all three pass. Confirm asks the presenter for a client token; the
 * presenter then calls clientTokenReceived, which rechecks the fields, builds a Braintree client
 * from the token and tokenizes the card. The nonce listener hands the nonce to the presenter to
 * save, and the presenter ends in paymentMethodSuccess or showError. Between steps, showLoading
 * and hideLoading lock and unlock the inputs, and the Braintree listeners are held in fields so
 * they can be detached when the client is replaced or the fragment is destroyed.
 */
package com.pelritro.parent.view.payment.card;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelritro.parent.R;
import com.pelritro.parent.utils.InputFieldValidatorUtil;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import util.TextInputUtil;

public class CardPaymentMethodFragment extends Fragment implements CardPaymentMethodView {

    private TextInputLayout cardNumberInputLayout, expiryInputLayout, cvvInputLayout;
    private Button confirmButton;
    private CardPaymentMethodPresenter presenter;
    /**
     * Client built in the latest clientTokenReceived; it stays null until a token has arrived,
     * which removePaymentListeners relies on.
     */
    private BraintreeFragment braintreeFragment;
    /**
     * Both listeners are kept so they can later be removed from the same client they were added
     * to.
     */
    private PaymentMethodNonceCreatedListener nonceListener;
    private BraintreeErrorListener errorListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created before onCreateView, so the presenter exists before any click or focus handler
        // can use it.
        presenter = new AddCardPaymentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Add Card");
        View view = inflater.inflate(R.layout.fragment_card_payment_method, container, false);
        cardNumberInputLayout = view.findViewById(R.id.facpm_card_input);
        expiryInputLayout = view.findViewById(R.id.facpm_expiry_input);
        cvvInputLayout = view.findViewById(R.id.facpm_cvv_input);
        confirmButton = view.findViewById(R.id.facpm_confirm_button);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        // The button starts disabled and at half opacity; only checkAllStrings turns it on once
        // all three fields are valid.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha((float) 0.5);
        // Ids 0, 1 and 2 select which fragment handler CardFocusListener calls.
        cardNumberInputLayout.getEditText().setOnFocusChangeListener(new CardFocusListener(this, 0));
        expiryInputLayout.getEditText().setOnFocusChangeListener(new CardFocusListener(this, 1));
        cvvInputLayout.getEditText().setOnFocusChangeListener(new CardFocusListener(this, 2));
        cvvInputLayout.getEditText().setOnEditorActionListener((v, actionId, event) -> onCvvEditorAction(v, actionId, event));
        // The watcher adds or removes the slash so the expiry reads as "MM/YY", the five-character
        // form checkCreditCardExpiry requires.
        expiryInputLayout.getEditText().addTextChangedListener(new CreditCardExpiryTextWatcher());
        return view;
    }


    /**
     * Static entry point that forwards to the private CVV editor handler.
     */
    public static boolean handleEditorAction(CardPaymentMethodFragment fragment, TextView v, int actionId, KeyEvent event) {
        return fragment.onCvvEditorAction(v, actionId, event);
    }

    /**
     * Returning false lets the default IME action handling still run. On Done, clearing focus
     * makes onCvvFocusChange run its check.
     */
    private boolean onCvvEditorAction(TextView v, int actionId, KeyEvent event) {
        if  (actionId == EditorInfo.IME_ACTION_DONE) {
            cvvInputLayout.getEditText().clearFocus();
            InputFieldValidatorUtil.hideSoftKeyboard(getActivity());
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).setOnBackButtonListener(() -> popBackStackOnResume());
    }

    private void popBackStackOnResume() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity)getActivity()).setOnBackButtonListener(null);
        InputFieldValidatorUtil.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        removePaymentListeners();
        super.onDestroy();
    }

    private void removePaymentListeners() {
        // No client exists until a client token has been received, so there is nothing to detach.
        if (braintreeFragment == null) return;
        if (nonceListener != null) braintreeFragment.removeListener(nonceListener);
        if (errorListener != null) braintreeFragment.removeListener(errorListener);
    }


    void onExpiryFocusChange(View view, boolean isFocussed) {
        if  (!isFocussed) {
            // checkAllStrings runs on every blur, so the button state follows all three fields,
            // not just the one that lost focus.
            checkAllStrings();
            String date = TextInputUtil.getText(expiryInputLayout);
            if (!checkCreditCardExpiry(date)) {
                expiryInputLayout.setError("Please enter a valid expiry date");
            } else {
                // An empty string clears an earlier error on the field.
                expiryInputLayout.setError("");
            }
        }
    }


    void onCardNumberFocusChange(View view, boolean isFocussed) {
        if  (!isFocussed) {
            checkAllStrings();
            String cardString = TextInputUtil.getText(cardNumberInputLayout);
            if (!checkCreditCardString(cardString)) {
                cardNumberInputLayout.setError("Please enter a valid card number");
            } else {
                cardNumberInputLayout.setError("");
            }
        }
    }

    void onCvvFocusChange(View view, boolean isFocussed) {
        if  (!isFocussed) {
            checkAllStrings();
            String cvv = TextInputUtil.getText(cvvInputLayout);
            if (!checkCreditCardCVV(cvv)) {
                cvvInputLayout.setError("Please enter a valid cvv");
            } else {
                cvvInputLayout.setError("");
            }
        }
    }


    private boolean checkCreditCardCVV(String cvv) {
        if (cvv == null) return false;
        // Accepts one or more digits with no length limit, so both "1" and "1234" pass; null or
        // any non-digit fails.
        if (cvv.matches("^[0-9]+$")) {
            return true;
        }
        return false;
    }

    private boolean checkCreditCardExpiry(String expiry) {
        // Requires exactly five characters, then tests only that the two leading and two trailing
        // characters are digits; the middle character is not examined. For example, "08/27" gives
        // month "08" and year "27" and passes, while "8/27" fails on length.
        if (expiry == null || expiry.length() != 5) return false;
        String month = expiry.substring(0,2);
        String year = expiry.substring(3);
        if (!month.matches("^[0-9]+$")) return false;
        if (!year.matches("^[0-9]+$")) return false;
        return true;
    }


    /**
     * Enables the button at full opacity only when number, expiry and CVV all pass; any failure
     * disables and dims it.
     */
    private void checkAllStrings() {
        String creditCardString = TextInputUtil.getText(cardNumberInputLayout);
        String expiry = TextInputUtil.getText(expiryInputLayout);
        String cvv = TextInputUtil.getText(cvvInputLayout);
        if (checkCreditCardString(creditCardString) && checkCreditCardExpiry(expiry) && checkCreditCardCVV(cvv)) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
            return;
        }
        confirmButton.setEnabled(false);
        confirmButton.setAlpha((float) 0.5);
    }

    private boolean checkCreditCardString(String creditCardString) {
        if (creditCardString == null) return false;
        // Same rule as the CVV check: one or more digits and nothing else.
        if (creditCardString.matches("^[0-9]+$")) {
            return true;
        }
        return false;
    }



    private void onConfirmClick(View view) {
        // Confirm only starts the token request; the card fields are read later, in
        // clientTokenReceived.
        presenter.getClientToken();
    }



    @Override
    public void clientTokenReceived(String clientToken) {
        String numberString = TextInputUtil.getText(cardNumberInputLayout);
        String expiry = TextInputUtil.getText(expiryInputLayout);
        String cvv = TextInputUtil.getText(cvvInputLayout);
        // The expiry may have been edited after the confirm button was enabled
        if (!checkCreditCardExpiry(expiry)) {
            expiryInputLayout.setError("Please enter a valid expiry date");
            return;
        }
        // The checks run in the order expiry, number, CVV; the first failure marks its field and
        // stops before any Braintree client is made.
        if (!checkCreditCardString(numberString)) {
            cardNumberInputLayout.setError("Please enter a valid card number");
            return;
        }
        if (!checkCreditCardCVV(cvv)) {
            cvvInputLayout.setError("Please enter a valid cvv");
            return;
        }
        CardBuilder cardDetails = new CardBuilder();
        cardDetails.cardNumber(numberString);
        // For "08/27" the month is "08" and the year becomes "2027"; the "20" prefix turns the
        // two-digit entry into a four-digit year.
        String expiryMonth = expiry.substring(0,2);
        cardDetails.expirationMonth(expiryMonth);
        String expiryYear = "20" + expiry.substring(3);
        cardDetails.expirationYear(expiryYear);
        cardDetails.cvv(cvv);
        expiry.substring(0,2);
        expiry.substring(3);
        try {
            // requireActivity throws if the fragment is detached, and the cast needs the host to
            // be an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            BraintreeFragment paymentClient = BraintreeFragment.newInstance(activity, clientToken);
            // Listeners are taken off any previous client before the field is overwritten, so an
            // earlier client does not stay hooked to this fragment.
            removePaymentListeners();
            braintreeFragment = paymentClient;
            nonceListener = new PaymentMethodNonceCreatedListener() {
                @Override
                public void onPaymentMethodNonceCreated(PaymentMethodNonce nonce) {
                    // hideLoading comes first because sendPaymentMethodNonce immediately calls
                    // showLoading("Saving details...") again.
                    hideLoading();
                    presenter.sendPaymentMethodNonce(nonce.getNonce());
                }
            };
            paymentClient.addListener(nonceListener);
            errorListener = new BraintreeErrorListener() {
                @Override
                public void onError(Exception error) {
                    hideLoading();
                    String message = "Check your connection and try again later";
                    // For an ErrorWithResponse, the messages change only if an error for the field
                    // "creditCard" is found (at any depth). If none is found, a general message
                    // is shown. Any other exception gets the connection message.
                    if (error instanceof ErrorWithResponse) {
                        BraintreeError ccFieldError = ((ErrorWithResponse) error).errorFor("creditCard");
                        if (ccFieldError == null) {
                            message = "Please try again later";
                        } else {
                            message = "Please check your card details and try again";
                        }
                    }
                    showError(message);
                }
            };
            paymentClient.addListener(errorListener);
            // The nonce or the error arrives later through the two listeners added above; the
            // loading state is shown once the request has been started.
            Card.tokenize(paymentClient, cardDetails);
            showLoading("Validating card...");
        } catch (InvalidArgumentException error) {
            String message = error.getLocalizedMessage();
            showError("Please try again later");
        }
    }

    @Override
    public void paymentMethodSuccess(String message) {
        // After success the button stays disabled and reads "Done", so the same card cannot be
        // submitted again from this screen.
        confirmButton.setAlpha((float)0.5);
        confirmButton.setEnabled(false);
        confirmButton.setText("Done");
        FragmentActivity activity = getActivity();
        // No dialog is shown if the fragment is no longer attached to an activity.
        if (activity == null) return;
        final MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton("OK", (dialog, which) -> onPaymentSuccessDialogDismiss(dialog, which));
        alertBuilder.create().show();
    }

    @Override
    public void showError(String message) {
        // Same guard as in paymentMethodSuccess, here via the context.
        if (getContext() == null) return;
        final MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogTheme));
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton("Dismiss", (dialog, which) -> onErrorDialogDismiss(dialog, which));
        alertBuilder.create().show();
    }

    private void onPaymentSuccessDialogDismiss(DialogInterface dialog, int which) {
        // Pressing OK leaves the screen through the activity's own back handling.
        getActivity().onBackPressed();
    }

    /**
     * Nothing to do here; the dialog closes itself when its button is pressed.
     */
    private static void onErrorDialogDismiss(DialogInterface dialog, int which) {
        return;
    }

    @Override
    public void showLoading() {
        // Locks all three fields and the button during a request. showLoading(String) calls this
        // and then replaces the button text.
        cardNumberInputLayout.getEditText().setEnabled(false);
        expiryInputLayout.getEditText().setEnabled(false);
        cvvInputLayout.getEditText().setEnabled(false);
        confirmButton.setAlpha((float)0.5);
        confirmButton.setEnabled(false);
        confirmButton.setText("Please wait...");
    }

    @Override
    public void showLoading(String message) {
        showLoading();
        confirmButton.setText(message);
    }

    @Override
    public void hideLoading() {
        // Unlocks the fields and re-enables the button without rechecking the field contents.
        cardNumberInputLayout.getEditText().setEnabled(true);
        expiryInputLayout.getEditText().setEnabled(true);
        cvvInputLayout.getEditText().setEnabled(true);
        confirmButton.setAlpha((float)1.0);
        confirmButton.setEnabled(true);
        confirmButton.setText("Confirm");
    }
}
