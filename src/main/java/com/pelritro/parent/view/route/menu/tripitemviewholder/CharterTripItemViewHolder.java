/*
 * Binds one charter trip row in a RecyclerView. The constructor looks up the three text views once
 * and wires a row click that reports the adapter position. setCharterData copies a trip's name,
 * description and start time into those views each time the row is rebound.
 */
package com.pelritro.parent.view.route.menu.tripitemviewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.charter.CharterTrip;
import com.pelritro.parent.view.base.listener.OnItemClickListener;

public class CharterTripItemViewHolder extends RecyclerView.ViewHolder {
    private TextView               tripName;
    private TextView               tripDescription;
    private TextView               tripStartTime;

    public CharterTripItemViewHolder(View view, OnItemClickListener listener){
        super(view);

        tripName        = view.findViewById(R.id.micCharterName);
        tripDescription = view.findViewById(R.id.micCharterDescription);
        tripStartTime   = view.findViewById(R.id.micTime);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // getAdapterPosition returns -1 when the holder is not bound to an adapter
                    // item, for example during a removal, so such clicks are dropped.
                    int position = getAdapterPosition();
                    if (position!= -1){
                        listener.onItemClick(position);
                    }
                }
            }
        });


    }

    public void setCharterData(CharterTrip trip) {
        tripName.setText(trip.name);
        tripDescription.setText(trip.description);
        tripStartTime.setText(trip.startTime);
    }
}
