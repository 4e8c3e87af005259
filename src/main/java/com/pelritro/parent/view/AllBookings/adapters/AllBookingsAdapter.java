/*
 * Shows trip bookings in a RecyclerView with two row layouts. The constructor copies every booking
 * whose bookingTypeId is not 2 into dataArray, and that filtered list, not data, is what the
 * adapter counts, types and binds, and what each view holder is given to fill itself by position
 * through updateView. getItemViewType picks adapter_all_booking when a booking's start and end
 * date strings are equal and adapter_booking otherwise, and onBindViewHolder casts the holder by
 * that same type.
 */
package com.pelritro.parent.view.AllBookings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.booking.TripBooking;
import com.pelritro.parent.view.booking.adapters.BookingViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AllBookingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * TYPE_BOOKING is 1 and TYPE_ALL_BOOKING is 2; onBindViewHolder compares against the literal 1,
    * so those values and that test must change together.
    */
   private final int TYPE_ALL_BOOKING;
   private final int TYPE_BOOKING;
   private Context context;
   private Context myContext;
   private List<? extends TripBooking> data;
   private List<TripBooking> dataArray;

   public AllBookingsAdapter(Context context, List<? extends TripBooking> data) {
      super();
      this.context = context;
      this.data = data;
      this.TYPE_BOOKING = 1;
      this.TYPE_ALL_BOOKING = 2;
      this.myContext = context;
      this.dataArray = new ArrayList<>();
      // Bookings of type 2 are left out of the list
      for (TripBooking booking : this.data) {
         Integer bookingTypeId = booking.bookingTypeId;
         // The null test comes first because comparing a null Integer with 2 would unbox it and
         // throw; a booking with no type id is kept.
         if (bookingTypeId == null || bookingTypeId != 2) {
            this.dataArray.add(booking);
         }
      }
   }

   public final Context getContext() {
      return this.context;
   }

   public final void setContext(Context context) {
      this.context = context;
   }

   public final List<TripBooking> getData() {
      return (List<TripBooking>)this.data;
   }

   /**
    * Replaces only data; dataArray is built once in the constructor, so the rows shown stay the
    * same.
    */
   public final void setData(List<? extends TripBooking> data) {
      this.data = data;
   }

   public final List<TripBooking> getDataArray() {
      return this.dataArray;
   }

   /**
    * Holders already created keep the list they were built with, not this new one.
    */
   public final void setDataArray(List<TripBooking> dataArray) {
      this.dataArray = dataArray;
   }

   public final Context getMyContext() {
      return this.myContext;
   }

   public final void setMyContext(Context myContext) {
      this.myContext = myContext;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.myContext);
      RecyclerView.ViewHolder holder;
      if (viewType == this.TYPE_BOOKING) {
         View view = inflater.inflate(R.layout.adapter_booking, parent, false);
         // Holders get the adapter's list itself, so they see removals made through removeAt.
         holder = new BookingViewHolder(view, this.dataArray);
      } else {
         View view = inflater.inflate(R.layout.adapter_all_booking, parent, false);
         holder = new AllBookingsViewHolder(view, this.dataArray);
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (this.getItemViewType(position) == 1) {
         ((BookingViewHolder)holder).updateView(position);
      } else {
         ((AllBookingsViewHolder)holder).updateView(position);
      }

   }

   @Override
   public int getItemViewType(int position) {
      TripBooking booking = this.dataArray.get(position);
      int type = this.TYPE_BOOKING;
      // Objects.equals counts two null strings as equal, so a booking with neither date also takes
      // the adapter_all_booking layout.
      if (Objects.equals(booking.startDateString, booking.endDateString)) {
         type = this.TYPE_ALL_BOOKING;
      }

      return type;
   }

   @Override
   public int getItemCount() {
      return this.dataArray.size();
   }

   public final void removeAt(int position) {
      // This removes from the list the holders were given. An out-of-range position throws
      // IndexOutOfBoundsException.
      List<TripBooking> list = this.dataArray;
      list.remove(position);
      this.dataArray = list;
      // Rebinds every row instead of animating a single removal.
      this.notifyDataSetChanged();
   }
}
