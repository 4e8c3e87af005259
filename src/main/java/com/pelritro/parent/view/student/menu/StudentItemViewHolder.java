/*
 * Holds one student row's name, balance, trip and image views, and turns a tap on the row into a
 * position-based callback.
 */
package com.pelritro.parent.view.student.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.view.base.listener.OnItemClickListener;

public class StudentItemViewHolder extends RecyclerView.ViewHolder {

    public TextView studentName;
    public TextView studentBalance;
    public TextView studentTrip;
    public ImageView studentImage;

    public StudentItemViewHolder(View itemView, final OnItemClickListener listener) {
        super(itemView);
        studentName = itemView.findViewById(R.id.mis_student_name);
        studentBalance = itemView.findViewById(R.id.mis_student_balance);
        studentTrip = itemView.findViewById(R.id.mis_student_trip);
        studentImage = itemView.findViewById(R.id.mis_student_image);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing. NO_POSITION occurs while the adapter is
                // updating or after the item was removed, so such taps are dropped instead of
                // being passed on as -1.
                if(listener != null){
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION){
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }
}
