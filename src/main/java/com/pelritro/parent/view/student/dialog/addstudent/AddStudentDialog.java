/*
 * Dialog that adds a student for a given card number. It collects a school code and name, then
 * shows a loading panel while the presenter checks the card and fetches payment rates. When there
 * is no fee, the presenter adds the student and the dialog shows the outcome with a Done button.
 * When there is a fee, the dialog closes and a payment dialog takes over, adding the student only
 * after payment succeeds. The loading panel stays up for at least minimumShowLoadingTime, and a
 * result that arrives sooner is held back and shown later.
 */
package com.pelritro.parent.view.student.dialog.addstudent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.payment.PaymentViewModel;
import com.pelritro.parent.view.payment.dialog.confirmpayment.ConfirmPaymentDialog;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.appcompat.view.ContextThemeWrapper;

public class AddStudentDialog extends AppCompatDialogFragment implements AddStudentView {

    private AddStudentPresenter presenter;

    private LinearLayout contentView, loadingView;
    private ImageView loadingImageFeedback;
    private ProgressBar loadingBar;
    private TextView loadingFeedback;
    private TextInputLayout schoolCodeInput, nameInput;
    /**
     * Minimum time, in milliseconds, that the checking panel stays visible.
     */
    private int minimumShowLoadingTime = 500;
    /**
     * Starts true, so finishCheckCard shows results directly until showPendingCheckCard starts a
     * timer.
     */
    private boolean minimumLoadingTimePassed = true;
    /**
     * These three fields hold a result that arrived before the minimum time passed, so the timer
     * can show it later.
     */
    private boolean checkCardResultReceived = false;
    private boolean checkCardResult = true;
    private String checkCardResponse;
    private String cardNumber;

    public AddStudentDialog(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogTheme));

        presenter = new AddStudentPresenterImpl(this);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_add_student, null);

        // The builder needs handlers for its buttons, but the positive button is re-bound in
        // onResume. The builder's own buttons would dismiss the dialog on any click, even when the
        // input is invalid.
        builder.setView(view)
                .setTitle("Add student")
                .setNegativeButton("Cancel", AddStudentDialog::onCancelClicked)
                .setPositiveButton("Confirm", AddStudentDialog::onConfirmClicked);

        loadingImageFeedback = view.findViewById(R.id.dasImageFeedback);
        loadingFeedback = view.findViewById(R.id.dasFeedbackText);
        loadingBar = view.findViewById(R.id.dasLoadingWheel);
        loadingView = view.findViewById(R.id.dasLoadingView);
        // Only the entry form shows at first, and the loading panel is hidden.
        loadingView.setVisibility(View.GONE);
        contentView = view.findViewById(R.id.dasCardEntryView);
        schoolCodeInput = view.findViewById(R.id.dasSchoolCodeInput);
        nameInput = view.findViewById(R.id.dasNameInput);

        return builder.create();
    }

    private static void onCancelClicked(DialogInterface dialog, int id) { }

    @Override
    public void onResume() {
        super.onResume();

        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Buttons exist only after the dialog is shown, so this is done in onResume. The new
            // listener keeps the dialog open when the input is invalid.
            positiveButton.setOnClickListener(this::onConfirmButtonClicked);
        }
    }

    private static void onConfirmClicked(DialogInterface dialog, int id) {
    }

    @Override
    public void showPendingCheckCard() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        loadingImageFeedback.setVisibility(View.GONE);
        loadingFeedback.setText("Checking card number...");
        minimumLoadingTimePassed = false;
        // Posts to the main thread, e.g. a result at 200 ms is stored, and this runnable shows it
        // at 500 ms.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                minimumLoadingTimePassed = true;
                if (checkCardResultReceived) {
                    finishCheckCard(checkCardResult, checkCardResponse);
                }
            }
        }, minimumShowLoadingTime);

        // Hides both buttons while the check is in progress.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLoadingFeedback(String text) {
        loadingFeedback.setText(text);
    }

    @Override
    public void finishCheckCard(Boolean success, String text) {

        // Hold the result until the loading indicator has been shown long enough
        if (!minimumLoadingTimePassed) {
            checkCardResultReceived = true;
            checkCardResult = success;
            checkCardResponse = text;
            return;
        }

        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        // A success shows the feedback image, while a failure shows only the message.
        if (success) {
            loadingImageFeedback.setVisibility(View.VISIBLE);
        }
        loadingFeedback.setText(text);

        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("Done");
            // After a result, the confirm button becomes Done and just closes the dialog, and
            // Cancel is hidden.
            confirmButton.setOnClickListener(v -> dialog.dismiss());
            Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void onConfirmButtonClicked(View v) {

        String schoolCode = "";
        String name = "";
        boolean validInput = true;

        // The trimmed school code needs at least two characters (e.g. "A" fails) and the name at
        // least one. Both are checked before the request, so both errors can show together.
        if (schoolCodeInput.getEditText().getText().toString().trim().length() > 1) {
            schoolCode = schoolCodeInput.getEditText().getText().toString().trim();
        } else {
            validInput = false;
            schoolCodeInput.setError("You must enter a valid school code");
        }

        if (nameInput.getEditText().getText().toString().trim().length() > 0) {
            name = nameInput.getEditText().getText().toString().trim();
        } else {
            validInput = false;
            nameInput.setError("You must enter the student's name");
        }

        if (validInput) {
            presenter.addStudentRequest(name, cardNumber, schoolCode);
        }

    }

    @Override
    public void showPaymentScreen(double amount, String studentName, String cardNumber, String schoolCode) {
        // The add dialog is closed and the payment dialog handles everything from here.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        PaymentViewModel model = new PaymentViewModel("Adding a student", studentName, "Rider registration fee", amount);
        ConfirmPaymentDialog paymentDialog = new ConfirmPaymentDialog(model);
        paymentDialog.setPaymentListener(selectedOption -> {
            // Choosing a payment option charges the fee, and the result goes to onPaymentResult
            // with the inputs captured here.
            APIHandler.getSingletonInstance().processNewStudentPayment(amount, (result) -> {
                AddStudentDialog.onPaymentResult(studentName, cardNumber, schoolCode, paymentDialog, result);
            });
        });
        paymentDialog.show(getFragmentManager(), "Confirm Payment Dialog");
    }

    /**
     * Static, and it takes all its state as parameters, so it does not use the dismissed add
     * dialog. The student is added only after a successful payment, and a failure goes to the
     * payment dialog.
     */
    private static void onPaymentResult(String studentName, String cardNumber, String schoolCode, ConfirmPaymentDialog paymentDialog, Result result) {
        if (result.success) {
            APIHandler.getSingletonInstance().addStudent(studentName, cardNumber, schoolCode, (addStudentResult) -> {
                AddStudentDialog.onAddStudentResult(paymentDialog, studentName, result, addStudentResult);
            });
        } else {
            paymentDialog.onPaymentFailure(result.description);
        }
    }

    /**
     * Reports the add result through the payment dialog; the payment result is passed in but is
     * not read here.
     */
    private static void onAddStudentResult(ConfirmPaymentDialog paymentDialog, String studentName, Result paymentResult, Result addStudentResult) {
        if (addStudentResult.success) {
            paymentDialog.onPaymentSuccess(studentName + " has been successfully added as a student");
        } else {
            paymentDialog.showError(addStudentResult.description);
        }
    }
}
