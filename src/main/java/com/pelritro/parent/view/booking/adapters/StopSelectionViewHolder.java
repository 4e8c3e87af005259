/*
 * Holds one row's label and fills it with the name of the stop at a given index of the list it
 * shares with StopSelectionAdapter.
 */
package com.pelritro.parent.view.booking.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripStop;

import java.util.List;

public final class StopSelectionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same list instance the adapter passes in, indexed by adapter position.
     */
    private List<? extends TripStop> dataArray;

    private TextView stopNameLbl;

    public StopSelectionViewHolder(View itemView, List<? extends TripStop> dataArray) {
        super(itemView);
        this.stopNameLbl = (TextView)itemView.findViewById(R.id.label);
        itemView.getContext();
        this.dataArray = dataArray;
    }

    public final List<TripStop> getDataArray() {
        return (List<TripStop>)this.dataArray;
    }

    public final TextView getStopNameLbl() {
        return this.stopNameLbl;
    }

    public final void setDataArray(List<? extends TripStop> list) {
        this.dataArray = list;
    }

    public final void setStopNameLbl(TextView textView) {
        this.stopNameLbl = textView;
    }

    public final void updateView(int index) {
        TextView textView = this.stopNameLbl;
        // An index outside the list throws IndexOutOfBoundsException.
        String text = ((TripStop)this.dataArray.get(index)).name;
        if (text == null)
            text = "";
        textView.setText(text);
    }
}
