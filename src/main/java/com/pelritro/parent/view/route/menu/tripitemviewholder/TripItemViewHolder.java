/*
 * Displays one trip row and lets the user toggle it as a favourite. setTrip stores the trip, fills
 * the texts, shows the warning icon when the trip has alerts and puts the favourite button into
 * the matching state. favouriteTrip and unfavouriteTrip each set the button image and a click
 * handler that asks the presenter for the opposite change. The presenter calls them back when its
 * result arrives, so the button flips after each answered request. In guest mode a click opens a
 * registration dialog instead of sending a request.
 */
package com.pelritro.parent.view.route.menu.tripitemviewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.main.MainActivity;

public class TripItemViewHolder extends RecyclerView.ViewHolder implements TripItemView {

    private Trip trip;
    private boolean isGuest = false;
    public ImageButton favouriteButton;
    private TextView textViewName;
    private TextView textViewDescription;
    private ImageView warningIcon;
    private Fragment fragment;
    private TripItemPresenter presenter;

    public TripItemViewHolder(Fragment fragment, View view, OnItemClickListener listener){
        super(view);

        this.fragment = fragment;
        this.presenter = new TripItemPresenterImpl(this);
        this.textViewName        = view.findViewById(R.id.tmi_title);
        this.textViewDescription = view.findViewById(R.id.tmi_subtitle);
        this.warningIcon         = view.findViewById(R.id.tmi_warning);
        this.favouriteButton     = view.findViewById(R.id.tmi_button);

        // Guest mode is read once, when the holder is created; the host activity must be a
        // MainActivity or the cast throws.
        this.isGuest = (((MainActivity) fragment.getActivity()).isGuestMode());

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // A position of -1 means the holder is not bound to an item, so the click is
                    // ignored.
                    int position = TripItemViewHolder.this.getAdapterPosition();
                    if (position!= -1){
                        listener.onItemClick(position);
                    }
                }
            }
        });

    }

    @Override
    public void favouriteTrip() {
        favouriteButton.setImageResource(R.drawable.route_loved);
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( isGuest ){
                    ((MainActivity)fragment.getActivity()).showRegisterDialog("You have be logged in to use Favourites");

                } else {
                    // Acts on the trip stored by the latest setTrip, so after recycling the
                    // request follows the row's current binding.
                    presenter.unfavouriteTrip(trip);
                }
            }
        });
    }

    @Override
    public void hideWarning() {
        warningIcon.setVisibility(View.GONE);
    }

    @Override
    public void setTrip(Trip trip) {
        this.trip = trip;
        textViewName.setText(trip.name);
        textViewDescription.setText(trip.description);

        if( trip.alerts > 0 ){
            showWarning();
        }
        else {
            hideWarning();
        }

        // Both branches reassign the button's click handler, so a recycled holder never keeps the
        // previous trip's favourite action.
        if (trip.favourite) {
            favouriteTrip();
        }else{
            unfavouriteTrip();
        }
    }

    @Override
    public void showWarning() {
        warningIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void unfavouriteTrip() {
        favouriteButton.setImageResource(R.drawable.route_unloved);
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( isGuest ){
                    ((MainActivity)fragment.getActivity()).showRegisterDialog("You have be logged in to use Favourites");

                } else {
                    presenter.favouriteTrip(trip);
                }
            }
        });
    }

}
