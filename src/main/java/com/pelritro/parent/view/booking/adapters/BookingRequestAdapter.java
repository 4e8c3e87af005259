/*
 * RecyclerView adapter for booking requests that, unlike BookingAdapter, filters nothing:
 * dataArray starts as the very list passed in, so every booking gets a row. Each
 * BookingRequestViewHolder is given that list at creation and fills itself from it by position.
 * Rows are inflated from myContext, which starts as the same object as context.
 */
package com.pelritro.parent.view.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;

import java.util.List;

public final class BookingRequestAdapter extends RecyclerView.Adapter<BookingRequestViewHolder> {
    private Context context;

    private List<? extends TripBooking> data;

    private Context myContext;

    private List<? extends TripBooking> dataArray;

    public BookingRequestAdapter(Context context, List<? extends TripBooking> data) {
        this.context = context;
        this.data = data;
        this.myContext = context;
        // Same instance as data, so a change to one list is visible through both fields until a
        // setter replaces either field.
        this.dataArray = data;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<TripBooking> getData() {
        return (List<TripBooking>)this.data;
    }

    public final List<TripBooking> getDataArray() {
        return (List<TripBooking>)this.dataArray;
    }

    @Override
    public int getItemCount() {
        return this.dataArray.size();
    }

    public final Context getMyContext() {
        return this.myContext;
    }

    @Override
    public void onBindViewHolder(BookingRequestViewHolder holder, int position) {
        // The position indexes dataArray, which the holder already shares.
        holder.updateView(position);
    }

    @Override
    public BookingRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.myContext;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_booking_request, parent, false);
        // The holder keeps this list reference, so a list set later through setDataArray is not
        // seen by holders created before it.
        return new BookingRequestViewHolder(view, this.dataArray);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setData(List<? extends TripBooking> list) {
        this.data = list;
    }

    public final void setDataArray(List<? extends TripBooking> list) {
        // No change notification is sent, so the caller must refresh the adapter after replacing
        // the list.
        this.dataArray = list;
    }

    public final void setMyContext(Context context) {
        this.myContext = context;
    }
}
