/*
 * Holds the three TextViews of one notification row and fills them from a NotificationHistory on
 * each bind. The views are looked up once, when the row is created.
 */
package com.pelritro.parent.view.history.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.NotificationHistory;

public class NotificationItemViewHolder extends RecyclerView.ViewHolder {
   private TextView txtViewContent;
   private TextView txtViewDate;
   private TextView txtViewType;

   /**
    * The ids min_date, min_type and min_content must exist in the row layout; otherwise the fields
    * stay null and setContent throws.
    */
   public NotificationItemViewHolder(View itemView) {
      super(itemView);
      TextView dateView = (TextView)itemView.findViewById(R.id.min_date);
      this.txtViewDate = dateView;
      TextView typeView = (TextView)itemView.findViewById(R.id.min_type);
      this.txtViewType = typeView;
      TextView contentView = (TextView)itemView.findViewById(R.id.min_content);
      this.txtViewContent = contentView;
   }

   /**
    * Date and text are shown as stored, while the type label comes from getNotificationType rather
    * than a raw field.
    */
   public void setContent(NotificationHistory history) {
      String date = history.date;
      this.txtViewDate.setText(date);
      String type = history.getNotificationType();
      this.txtViewType.setText(type);
      String notification = history.notification;
      this.txtViewContent.setText(notification);
   }
}
