/*
 * Shows a themed alert dialog with one text field for typing a student's card code, and hands an
 * accepted code to the StudentTagDelegate given at construction. onCreateDialog builds the view
 * with placeholder button handlers. onResume then replaces the positive button's click handler,
 * since AlertDialog buttons only exist once the dialog is showing. The tagInput field is shared
 * between the two, so the handler reads and flags the same input that was inflated.
 */
package com.pelritro.parent.view.student.dialog.manualtagentry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;

import util.TextInputUtil;

import com.pelritro.parent.R;
import com.pelritro.parent.view.student.menu.StudentTagDelegate;
import com.google.android.material.textfield.TextInputLayout;

public class ManualTagEntryDialog extends AppCompatDialogFragment {

    private TextInputLayout tagInput;
    /**
     * Receives the code once validation passes; it is set only by the constructor.
     */
    private StudentTagDelegate initialView;

    public ManualTagEntryDialog(StudentTagDelegate initialView){
        this.initialView = initialView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.DialogStyle));

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_student_card, null);

        tagInput = view.findViewById(R.id.dscCardNumberInput);



        builder.setView(view)
               .setTitle("Enter code located on the back of the card")
               .setNegativeButton("Cancel", (dialogInterface, i) -> {})
               .setPositiveButton("Confirm", (dialogInterface, i) -> {});


        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        final AlertDialog d = (AlertDialog)getDialog();
        if(d != null)
        {
            // Replaces the default handler so the dialog stays open on invalid input
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean shouldDismiss = true;
                    String tag = "";

                    // Needs more than one character after trimming: " a " trims to "a" (length 1)
                    // and shows the error, while "ab" passes. The check reads the raw EditText
                    // text, but the delegate receives TextInputUtil's value.
                    if(tagInput.getEditText().getText().toString().trim().length() > 1){
                        tag = TextInputUtil.getText(tagInput);
                    }else{
                        tagInput.setError("You must enter a valid school code");
                        shouldDismiss = false;
                    }

                    // On failure the error stays on the field and the dialog remains open for
                    // another attempt.
                    if(shouldDismiss){
                        initialView.studentTagEntered(tag);
                        d.dismiss();
                    }
                }
            });
        }
    }
}
