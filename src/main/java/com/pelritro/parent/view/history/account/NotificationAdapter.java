/*
 * RecyclerView adapter that shows a list of NotificationHistory entries. It inflates
 * menu_item_notification rows and binds each entry through NotificationItemViewHolder. Data
 * arrives whole through setNotifications, which swaps the list and redraws every row.
 */
package com.pelritro.parent.view.history.account;

import util.TextInputUtil;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.NotificationHistory;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {
   private ArrayList<NotificationHistory> notifications = new ArrayList<>();

   /**
    * Typed bind called by the generic override below; position must lie within the current list or
    * get throws.
    */
   public void onBindViewHolder(NotificationItemViewHolder holder, int position) {
      holder.setContent(this.notifications.get(position));
   }

   @Override
   public NotificationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new NotificationItemViewHolder(TextInputUtil.inflate(parent, R.layout.menu_item_notification, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever creates NotificationItemViewHolder
      // instances.
      this.onBindViewHolder((NotificationItemViewHolder)holder, position);
   }

   @Override
   public int getItemCount() {
      return this.notifications.size();
   }

   public void setNotifications(ArrayList<NotificationHistory> notifications) {
      // The list is stored by reference, not copied; a null list would make getItemCount throw.
      this.notifications = notifications;
      this.notifyDataSetChanged();
   }
}
