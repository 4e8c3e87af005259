/*
 * Shows a five-star rating form with a comments field for one trip inside an AlertDialog, and acts
 * as the view that RatePresenterImpl drives. Tapping a star sets the rating. The Rate button,
 * wired in onResume, passes the trip id, rating and comment text to the presenter, which calls
 * showLoading before the request and doneLoading with the result. After doneLoading the form stays
 * hidden, Cancel disappears and the positive button becomes an OK that dismisses the dialog. The
 * trip id and rating survive recreation through the saved instance state.
 */
package com.pelritro.parent.view.route.map.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;

import com.pelritro.parent.R;
import com.google.android.material.textfield.TextInputLayout;

import util.TextInputUtil;

/**
 * This class handles the rating dialog where parent will be able to rate the trip with an AlertDialog
 */
public class RateDialog extends AppCompatDialogFragment implements RateView {
    /**
     * Trip being rated. It is restored from saved state on recreation, because the framework
     * rebuilds the fragment through the no-argument constructor.
     */
    private int tripId;
    /**
     * Current star count, where 0 means nothing has been chosen yet. Star taps set it, and it is
     * sent unchanged on submit.
     */
    private int rating = 0;
    private LinearLayout rateView;
    private LinearLayout loadingView;
    private TextInputLayout commentsInput;
    private ImageView loadingImageFeedback;
    private TextView loadingFeedback;
    private ProgressBar loadingBar;
    private RatePresenter presenter;

    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;
    private ImageButton button4;
    private ImageButton button5;
    /**
     * The five star buttons in display order: index i holds star i+1, which both buttonTapped
     * methods rely on.
     */
    private ImageButton[] buttons;
    /**
     * Set once the presenter reports a result, so onResume stops putting the submit listener back
     * over the OK-dismiss listener.
     */
    private boolean done;

    /**
     * Needed so the framework can recreate the fragment; tripId and rating then come from the
     * saved state.
     */
    public RateDialog() {
    }


    public RateDialog(int tripId) {
        this.tripId = tripId;
    }

    public RateDialog(int tripId, int rating) {
        this.tripId = tripId;
        this.rating = rating;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the saved values override whatever the constructor set.
        if (savedInstanceState != null) {
            tripId = savedInstanceState.getInt("tripId");
            rating = savedInstanceState.getInt("rating");
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate, null);
        presenter  = new RatePresenterImpl(this);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view).setTitle("Rate your trip").setNegativeButton("Cancel", (dialog, which) -> {}).setPositiveButton("Rate", (dialog, which) -> {});


        rateView = view.findViewById(R.id.drRateView);
        commentsInput = view.findViewById(R.id.drCommentsInput);
        button1 = view.findViewById(R.id.drRateButton1);
        button2 = view.findViewById(R.id.drRateButton2);
        button3 = view.findViewById(R.id.drRateButton3);
        button4 = view.findViewById(R.id.drRateButton4);
        button5 = view.findViewById(R.id.drRateButton5);

        button1.setOnClickListener((View) -> {
            buttonTapped(button1);
        });
        button2.setOnClickListener((View) -> {
            buttonTapped(button2);
        });
        button3.setOnClickListener((View) -> {
            buttonTapped(button3);
        });
        button4.setOnClickListener((View) -> {
            buttonTapped(button4);
        });
        button5.setOnClickListener((View) -> {
            buttonTapped(button5);
        });

        buttons = new ImageButton[5];
        buttons[0] = button1;
        buttons[1] = button2;
        buttons[2] = button3;
        buttons[3] = button4;
        buttons[4] = button5;

        loadingImageFeedback = view.findViewById(R.id.drImageFeedback);
        loadingFeedback = view.findViewById(R.id.drFeedbackText);
        loadingBar = view.findViewById(R.id.drLoadingWheel);
        loadingView = view.findViewById(R.id.drLoadingView);
        // The loading and result area starts hidden and is only revealed by showLoading.
        loadingView.setVisibility(View.GONE);

        return builder.create();
    }

    /**
     * Stores the trip id and current rating under the keys that onCreateDialog reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tripId", tripId);
        outState.putInt("rating", rating);
    }

    /**
     * The positive button only exists once the dialog is shown, so its listener is set here rather
     * than in onCreateDialog. Setting it directly on the button replaces AlertDialog's own click
     * handling, so a tap submits without closing the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null && !done) {
            Button positiveButton = (Button)dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener((View) -> {
                String comments = TextInputUtil.getText(commentsInput);
                presenter.submitRating(tripId, rating, comments);
            });
        }

        if(rating != 0) { // if there is an existing rating, select the star buttons for that rating
            // Only redraws the stars, since the rating field already holds the value.
            buttonTapped(rating);
        }
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Swaps the form for the spinner, and greys out and disables Rate so no second submit can
     * start while the request runs.
     */
    @Override
    public void showLoading() {
        // hide the entire form
        rateView.setVisibility(View.GONE);

        // disable the rate button
        AlertDialog dialog = (AlertDialog)getDialog();
        if(dialog != null) {
            Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setEnabled(false);
            okButton.setAlpha(.5f);
        }

        // reveal the loading stuff
        loadingView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        loadingImageFeedback.setVisibility(View.GONE);
        loadingFeedback.setText("Please wait...");
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ends the request state whatever the outcome. The spinner is replaced by a sent or failed
     * icon plus the presenter's message, and OK now just dismisses the dialog.
     */
    @Override
    public void doneLoading(boolean success, String message) {
        done = true;
        // enable the OK button
        AlertDialog dialog = (AlertDialog) getDialog();
        if(dialog != null) {
            Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setEnabled(true);
            okButton.setAlpha(1f);
            okButton.setText("OK");
            // A direct listener again, so OK dismisses the dialog instead of resubmitting.
            okButton.setOnClickListener((View) -> dialog.dismiss());

            Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancelButton.setVisibility(View.GONE);
        }

        loadingImageFeedback.setVisibility(View.VISIBLE);

        if(success) {
            loadingImageFeedback.setImageResource(R.drawable.ic_rating_sent);
        }
        else {
            loadingImageFeedback.setImageResource(R.drawable.ic_rating_failed);
        }

        loadingFeedback.setText(message);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Recounts the rating from the star order rather than storing an index. Every star is emptied,
     * then stars are filled from the first up to the tapped one, adding one per star. Tapping
     * button3 fills stars 1 to 3 and leaves rating at 3.
     */
    private void buttonTapped(ImageButton button) {
        rating = 0;
        // reset all stars
        for(ImageButton b : buttons) {
            b.setImageResource(R.drawable.ic_star_empty);
        }

        // fill the stars up to and including the tapped one
        for(ImageButton b : buttons) {
            rating++;
            b.setImageResource(R.drawable.ic_star_filled);

            if(b.equals(button)) {
                break;
            }
        }
    }

    /**
     * Redraws the stars for a given count without changing the rating field. A count of 2 fills
     * indices 0 and 1 and empties 2 to 4, and any count of 5 or more fills all five.
     */
    private void buttonTapped(int rating) {
        for(int i=0; i<buttons.length; i++) {
            if(i < rating) {
                buttons[i].setImageResource(R.drawable.ic_star_filled);
            }
            else {
                buttons[i].setImageResource(R.drawable.ic_star_empty);
            }
        }
    }


}
