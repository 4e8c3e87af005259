/*
 * Shows a list of trip routes in a RecyclerView, one row per route showing its name. Each
 * ViewHolder registers itself as its row's click listener. On a tap it hands the view and the
 * row's adapter position to the listener set on the adapter, and with no listener set a tap does
 * nothing. getItem lets that listener look up the tapped route.
 */
package com.pelritro.parent.view.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.route.TripRoute;

import java.util.List;

public final class RouteBookingSelectionAdapter extends RecyclerView.Adapter<RouteBookingSelectionAdapter.ViewHolder> {
    private final List<TripRoute> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public RouteBookingSelectionAdapter(Context context, List<? extends TripRoute> routes) {
        this.mInflater = LayoutInflater.from(context);
        // The cast keeps the caller's list object itself, so changes the caller makes to it show
        // on the next bind.
        this.mData = (List<TripRoute>) routes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(this.mInflater.inflate(R.layout.adapter_route_booking_selection, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.getMyTextView().setText(this.mData.get(position).name);
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView myTextView;

        public ViewHolder(View view) {
            super(view);
            this.myTextView = view.findViewById(R.id.tvRoute);
            view.setOnClickListener(this);
        }

        public final TextView getMyTextView() {
            return this.myTextView;
        }

        public final void setMyTextView(TextView myTextView) {
            this.myTextView = myTextView;
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so one set after rows were created still receives
            // their clicks.
            if (RouteBookingSelectionAdapter.this.mClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before a pending layout; that value is passed on as is.
                RouteBookingSelectionAdapter.this.mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public final TripRoute getItem(int position) {
        return this.mData.get(position);
    }

    public final void setClickListener(ItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
