/*
 * Drives a RecyclerView of calendar cells: the adapter inflates one layout for every item, sizes
 * each row from the parent's height, and hands each item and its view to a caller-supplied
 * CalendarAdapterBinding to fill in. Clicks travel the other way: each ViewHolder listens on its
 * own view and reports its adapter position to the shared CalendarSelectedListener. The data list
 * is held by reference, so a caller that changes it must notify the adapter itself.
 */
package com.pelritro.parent.utils.Calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class CalendarAdapter<T> extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
   private final CalendarAdapterBinding<T> bindingInterface;
   private final ArrayList<T> dataSet;
   private final CalendarAdapter.CalendarSelectedListener daySelectedListener;
   private final int layoutID;

   public CalendarAdapter(ArrayList<T> dataSet, int layoutID, CalendarAdapterBinding<T> bindingInterface, CalendarAdapter.CalendarSelectedListener daySelectedListener) {
      super();
      this.dataSet = dataSet;
      this.layoutID = layoutID;
      this.bindingInterface = bindingInterface;
      this.daySelectedListener = daySelectedListener;
   }

   public final ArrayList<T> getDataSet() {
      return this.dataSet;
   }

   public final int getLayoutID() {
      return this.layoutID;
   }

   @Override
   public CalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutID, parent, false);
      // Each item takes a tenth of the parent's height
      int height = (int)((double)parent.getHeight() * 0.1D);
      // Inflating with the parent (but not attaching) gives the view the parent's layout params,
      // so getLayoutParams here has params to change.
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // The int cast truncates: an 805-pixel parent gives 80-pixel rows, and a parent not yet laid
      // out (height 0) gives rows of height 0.
      params.height = height;
      return new CalendarAdapter.ViewHolder(view, this.daySelectedListener);
   }

   @Override
   public void onBindViewHolder(CalendarAdapter.ViewHolder holder, int position) {
      T item = this.dataSet.get(position);
      holder.bind(item, this.bindingInterface);
   }

   @Override
   public int getItemCount() {
      return this.dataSet.size();
   }

   public interface CalendarSelectedListener {
      void onDaySelected(int position);
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      private final CalendarAdapter.CalendarSelectedListener daySelectedListener;
      private final View view;

      public ViewHolder(View view, CalendarAdapter.CalendarSelectedListener daySelectedListener) {
         super(view);
         this.view = view;
         this.daySelectedListener = daySelectedListener;
         // Each holder is built once per recycled view, so one listener serves every item that
         // view shows later.
         view.setOnClickListener(clicked -> onItemClick(this, clicked));
      }

      public final View getView() {
         return this.view;
      }

      public final CalendarAdapter.CalendarSelectedListener getDaySelectedListener() {
         return this.daySelectedListener;
      }

      private static final void onItemClick(CalendarAdapter.ViewHolder holder, View clicked) {
         // The position is read at click time, so it follows moves; RecyclerView reports
         // NO_POSITION (-1) while the item is being removed.
         holder.daySelectedListener.onDaySelected(holder.getAdapterPosition());
      }

      public final <T> void bind(T item, CalendarAdapterBinding<T> bindingInterface) {
         bindingInterface.bindData(item, this.view, this.getAdapterPosition());
      }
   }
}
