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

/**
 * Lists trip routes by name. Row clicks go to the single listener set through setClickListener.
 */
public final class RouteBookingSelectionAdapter extends RecyclerView.Adapter<RouteBookingSelectionAdapter.ViewHolder> {
    private final List<TripRoute> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public RouteBookingSelectionAdapter(Context context, List<? extends TripRoute> list) {
        this.mInflater = LayoutInflater.from(context);
        // The list is held by reference, not copied, so it is shared with the caller. getItemCount
        // reads its size on every call.
        this.mData = (List<TripRoute>) list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i4) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = this.mInflater.inflate(R.layout.adapter_route_booking_selection, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i4) {
        TripRoute tripRoute = this.mData.get(i4);
        viewHolder.getMyTextView().setText(tripRoute.name);
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView myTextView;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvRoute);
            this.myTextView = (TextView) findViewById;
            // The whole row view is the click target, not only the name text.
            view.setOnClickListener(this);
        }

        public final TextView getMyTextView() {
            return this.myTextView;
        }

        public final void setMyTextView(TextView textView) {
            this.myTextView = textView;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are dropped.
            if (RouteBookingSelectionAdapter.this.mClickListener != null) {
                ItemClickListener itemClickListener = RouteBookingSelectionAdapter.this.mClickListener;
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the row has no
                // bound position, and that value is passed on unchanged.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public final TripRoute getItem(int i4) {
        return this.mData.get(i4);
    }

    public final void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int i4);
    }
}
