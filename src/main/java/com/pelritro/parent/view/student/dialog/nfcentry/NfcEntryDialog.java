/*
 * Shows a dialog prompting the user to tap a card and, while the fragment is resumed, puts the
 * device's NFC adapter into reader mode for NFC-A tags. A discovered tag's ID is converted with
 * ByteUtils.bytesToHex and passed to the StudentTagDelegate, and then the dialog closes. Reader
 * mode is enabled in onResume and disabled in onPause, so it is active only while the dialog is in
 * the foreground. Without an NFC adapter the dialog still shows, but no tag is ever read.
 */
package com.pelritro.parent.view.student.dialog.nfcentry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pelritro.parent.R;
import com.pelritro.parent.utils.ByteUtils;
import com.pelritro.parent.view.student.menu.StudentTagDelegate;
import com.google.android.material.textfield.TextInputLayout;

public class NfcEntryDialog extends AppCompatDialogFragment {

    /**
     * Supplied by the one-argument constructor, or recovered in onCreate from the parent fragment
     * when the empty constructor was used.
     */
    private StudentTagDelegate initialView;

    public NfcEntryDialog(){
    }

    public NfcEntryDialog(StudentTagDelegate initialView){
        this.initialView = initialView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the delegate is the fragment that showed this dialog in its child
        // fragment manager.
        if (initialView == null) {
            // The cast requires the parent to implement StudentTagDelegate; a null parent leaves
            // the delegate null.
            initialView = (StudentTagDelegate) getParentFragment();
        }
    }

    private void setupNFC(){
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        if (nfcAdapter != null) {
            // An empty Bundle passes no extra reader-mode options.
            Bundle options = new Bundle();

            nfcAdapter.enableReaderMode(getActivity(),
                    new NfcAdapter.ReaderCallback() {
                        @Override
                        public void onTagDiscovered(Tag tag) {
                            String studentTag = ByteUtils.bytesToHex(tag.getId());
                            AlertDialog d = (AlertDialog)getDialog();
                            // Once the fragment no longer has a dialog, the tag is ignored and the
                            // delegate is not called.
                            if(d != null)
                            {
                                initialView.studentTagEntered(studentTag);
                                d.dismiss();
                            }
                        }
                    },
                    NfcAdapter.FLAG_READER_NFC_A,
                    options);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.DialogStyle));

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_student_card, null);

        TextInputLayout tagInput = view.findViewById(R.id.dscCardNumberInput);

        // The shared card layout's text field is hidden, leaving only the title as the prompt.
        tagInput.setVisibility(View.GONE);

        builder.setView(view)
                .setTitle("Tap the card against your phone")
                .setNegativeButton("Cancel", (dialogInterface, i) -> {})
                .setPositiveButton("Confirm", (dialogInterface, i) -> {});

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupNFC();
    }

    @Override
    public void onPause() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        // disableReaderMode needs the activity that enableReaderMode was given, so it is skipped
        // when the fragment is already detached.
        if (nfcAdapter != null && getActivity() != null) {
            nfcAdapter.disableReaderMode(getActivity());
        }
        super.onPause();
    }
}
