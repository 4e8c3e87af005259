/*
 * RecyclerView adapter for trip bookings that drops every booking whose bookingTypeId is 2 once,
 * at construction, and keeps the rest in dataArray. Item count, row creation and removal all work
 * on dataArray, and each BookingViewHolder gets that same list instance and reads from it by
 * position. The data field keeps the unfiltered list as given. The context and myContext fields
 * start as the same object, and rows are inflated from myContext.
 */
package com.pelritro.parent.view.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;

import java.util.ArrayList;
import java.util.List;

public final class BookingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Unfiltered list as passed in; setData replaces it without rebuilding dataArray.
     */
    private List<? extends TripBooking> data;

    private Context myContext;

    /**
     * Filtered list that holders read by position; removeAt edits this same instance in place.
     */
    private List<TripBooking> dataArray;

    public BookingAdapter(Context context, List<? extends TripBooking> data) {
        this.context = context;
        this.data = data;
        this.myContext = context;
        this.dataArray = new ArrayList<>();
        // Bookings of type 2 are not listed here
        for (TripBooking elem : this.data) {
            // A null type id is kept. For example, bookings typed 1, 2 and null leave two entries,
            // the 1 and the null one, so getItemCount returns 2.
            if (elem.bookingTypeId == null || elem.bookingTypeId.intValue() != 2)
                this.dataArray.add(elem);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<TripBooking> getData() {
        return (List<TripBooking>)this.data;
    }

    public final List<TripBooking> getDataArray() {
        return this.dataArray;
    }

    @Override
    public int getItemCount() {
        return this.dataArray.size();
    }

    public final Context getMyContext() {
        return this.myContext;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BookingViewHolder)holder).updateView(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.myContext;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_booking, parent, false);
        // Holders keep this list reference, so a list later set through setDataArray is not seen
        // by holders created before it.
        return new BookingViewHolder(view, this.dataArray);
    }

    /**
     * The position indexes the filtered dataArray, not data. It is removed from the list the
     * holders read, and an out-of-range position throws IndexOutOfBoundsException.
     */
    public final void removeAt(int position) {
        List<TripBooking> list = this.dataArray;
        list.remove(position);
        this.dataArray = list;
        // A full refresh is used because every row after the removed position shifts up by one.
        notifyDataSetChanged();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setData(List<? extends TripBooking> list) {
        this.data = list;
    }

    public final void setDataArray(List<TripBooking> list) {
        // No change notification is sent, so the caller must refresh the adapter after replacing
        // the list.
        this.dataArray = list;
    }

    public final void setMyContext(Context context) {
        this.myContext = context;
    }
}
