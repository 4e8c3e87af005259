package com.pelritro.parent.view.payment.card;

import F0.c_2;
import F0.f_2;
import F0.j_2;

import G0.e_2;
import G0.h_2;

import J0.d_2;
import J0.s_2;

import L4.o_2;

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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.pelritro.parent.R;
import com.pelritro.parent.utils.InputFieldValidatorUtil;
import com.pelritro.parent.view.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import f.n_2;

import textinput.TextInputUtil;

import java.util.List;

public class CardPaymentMethodFragment extends Fragment implements CardPaymentMethodView {

    private TextInputLayout cardNumberInputLayout, expiryInputLayout, cvvInputLayout;
    private Button confirmButton;
    private CardPaymentMethodPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new AddCardPaymentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Add Card");
        View view = inflater.inflate(R.layout.fragment_add_card_payment, container, false);
        cardNumberInputLayout = view.findViewById(R.id.card_number_input_layout);
        expiryInputLayout = view.findViewById(R.id.card_expiry_input_layout);
        cvvInputLayout = view.findViewById(R.id.cvv_input_layout);
        confirmButton = view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        // Confirm starts disabled. Only checkAllStrings enables it, once all three fields pass
        // their checks.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha((float) 0.5);
        cardNumberInputLayout.getEditText().setOnFocusChangeListener(new CardFocusListener(this, 0));
        expiryInputLayout.getEditText().setOnFocusChangeListener(new CardFocusListener(this, 1));
        cvvInputLayout.getEditText().setOnFocusChangeListener(new CardFocusListener(this, 2));
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs after focus is cleared.
        cvvInputLayout.getEditText().setOnEditorActionListener((v, actionId, event) -> onCvvEditorAction(v, actionId, event));
        expiryInputLayout.getEditText().addTextChangedListener(new CreditCardExpiryTextWatcher());
        return view;
    }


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
        getFragmentManager().M();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity)getActivity()).setOnBackButtonListener(null);
        InputFieldValidatorUtil.hideSoftKeyboard(getActivity());
    }


    void onExpiryFocusChange(View view, boolean isFocussed) {
        if  (!isFocussed) {
            // Losing focus rechecks the whole form, so Confirm can become enabled before this
            // field's own error is updated.
            checkAllStrings();
            String date = TextInputUtil.getText(expiryInputLayout);
            if (!checkCreditCardExpiry(date)) {
                expiryInputLayout.setError("Please enter a valid expiry date");
            } else {
                // An empty error hides any message shown earlier.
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
        // Any run of one or more digits passes; an empty string fails because the pattern needs at
        // least one digit.
        if (cvv.matches("^[0-9]+$")) {
            return true;
        }
        return false;
    }

    private boolean checkCreditCardExpiry(String expiry) {
        // Expects MM/YY, e.g. "07/26" gives month "07" and year "26". Only the two digit pairs are
        // checked, not the character between them.
        if (expiry == null || expiry.length() != 5) return false;
        String month = expiry.substring(0,2);
        String year = expiry.substring(3);
        if (!month.matches("^[0-9]+$")) return false;
        if (!year.matches("^[0-9]+$")) return false;
        return true;
    }


    private void checkAllStrings() {
        String creditCardString = TextInputUtil.getText(cardNumberInputLayout);
        String expiry = TextInputUtil.getText(expiryInputLayout);
        String cvv = TextInputUtil.getText(cvvInputLayout);
        // All three fields must pass before Confirm is turned on.
        if (checkCreditCardString(creditCardString) && checkCreditCardExpiry(expiry) && checkCreditCardCVV(cvv)) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
            return;
        }
    }

    private boolean checkCreditCardString(String creditCardString) {
        if (creditCardString == null) return false;
        if (creditCardString.matches("^[0-9]+$")) {
            return true;
        }
        return false;
    }



    /**
     * Confirm only fetches a client token. The card is tokenized later, in clientTokenReceived.
     */
    private void onConfirmClick(View view) {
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
        d_2 cardDetails = new d_2(0);
        // Empty inputs are stored as null rather than as empty strings.
        if (TextUtils.isEmpty(numberString)) {
            cardDetails.t = null;
        } else {
            cardDetails.t = numberString;
        }
        String expiryMonth = expiry.substring(0,2);
        if (TextUtils.isEmpty(expiryMonth)) {
            cardDetails.x = null;
        } else {
            cardDetails.x = expiryMonth;
        }
        // The two-digit year is widened to four, e.g. "26" becomes "2026".
        String expiryYear = "20" + expiry.substring(3);
        if (TextUtils.isEmpty(expiryYear)) {
            cardDetails.y = null;
        } else {
            cardDetails.y = expiryYear;
        }
        if (TextUtils.isEmpty(cvv)) {
            cardDetails.w = null;
        } else {
            cardDetails.w = cvv;
        }
        expiry.substring(0,2);
        expiry.substring(3);
        try {
            n_2 activity = (n_2) requireActivity();
            f_2 paymentClient = f_2.j(activity, clientToken);
            paymentClient.g(new H0.f_2() {
                @Override
                public void onPaymentMethodNonceCreated(s_2 nonce) {
                    // The presenter shows its own "Saving details..." state right after this.
                    hideLoading();
                    presenter.sendPaymentMethodNonce(nonce.n);
                }
            });
            paymentClient.g(new H0.a_2() {
                @Override
                public void onError(Exception error) {
                    hideLoading();
                    String message = "Check your connection and try again later";
                    // For an h_2 error, the messages change only if a field named "creditCard" is
                    // found directly or through b(). If none is found, no dialog appears. Any
                    // other exception gets the connection message.
                    if (error instanceof h_2) {
                        List<e_2> fieldErrors = ((h_2) error).q;
                        e_2 ccFieldError = null;
                        if (fieldErrors != null) {
                            for (e_2 fieldError: fieldErrors) {
                                if (fieldError.n.equals("creditCard")) {
                                    ccFieldError = fieldError;
                                    break;
                                } else if (fieldError.p != null) {
                                    ccFieldError = fieldError.b();
                                    if (ccFieldError != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (ccFieldError == null) {
                            return;
                        }
                        message = "Please check your card details and try again";
                    }
                    showError(message);
                }
            });
            c_2 tokenizeCallback = new c_2(paymentClient, 1);
            cardDetails.r = paymentClient.A;
            j_2 tokenizeTask = new j_2(cardDetails, paymentClient, tokenizeCallback);
            paymentClient.h();
            paymentClient.o(new F0.a_2(paymentClient, tokenizeTask, 1));
            // Loading is shown after the request starts. Both listeners above call hideLoading
            // when a result arrives.
            showLoading("Validating card...");
        } catch (G0.j_2 error) {
            String message = error.getLocalizedMessage();
            showError("Please try again later");
        }
    }

    @Override
    public void paymentMethodSuccess(String message) {
        // After success, Confirm stays disabled and reads "Done". The dialog's OK button leaves
        // the screen.
        confirmButton.setAlpha((float)0.5);
        confirmButton.setEnabled(false);
        confirmButton.setText("Done");
        FragmentActivity activity = getActivity();
        // The response may arrive after the fragment has left its activity. In that case no dialog
        // is built.
        if (activity == null) return;
        final o_2 alertBuilder = new o_2(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));
        ((f.h_2) alertBuilder.o).f = message;
        alertBuilder.f("OK", (dialog, which) -> onPaymentSuccessDialogDismiss(dialog, which));
        alertBuilder.a().show();
    }

    @Override
    public void showError(String message) {
        final o_2 alertBuilder = new o_2(new ContextThemeWrapper(getContext(), R.style.AlertDialogTheme));
        ((f.h_2) alertBuilder.o).f = message;
        alertBuilder.f("Dismiss", (dialog, which) -> onErrorDialogDismiss(dialog, which));
        alertBuilder.a().show();
    }

    private void onPaymentSuccessDialogDismiss(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    private static void onErrorDialogDismiss(DialogInterface dialog, int which) {
        return;
    }

    @Override
    public void showLoading() {
        // All inputs and Confirm are locked, so card details cannot change while a request is in
        // flight.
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
        // The given message replaces the default "Please wait..." label.
        confirmButton.setText(message);
    }

    @Override
    public void hideLoading() {
        // Restores the inputs and an enabled Confirm, whatever the field checks last decided.
        cardNumberInputLayout.getEditText().setEnabled(true);
        expiryInputLayout.getEditText().setEnabled(true);
        cvvInputLayout.getEditText().setEnabled(true);
        confirmButton.setAlpha((float)1.0);
        confirmButton.setEnabled(true);
        confirmButton.setText("Confirm");
    }
}
