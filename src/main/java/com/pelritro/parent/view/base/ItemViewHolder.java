/*
 * Holds the title and subtitle views of one menu row and passes each row click to an
 * OnItemClickListener as the row's adapter position. menuId is a public field that the holder
 * never sets itself, so whoever binds the row assigns it. A click is passed on only when a
 * listener was given and the position is known.
 */
package com.pelritro.parent.view.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.view.base.listener.OnItemClickListener;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView textViewName;
    public TextView textViewStatus;
    public int menuId;

    public ItemViewHolder(View itemView, final OnItemClickListener listener) {
        super(itemView);
        this.textViewName = itemView.findViewById(R.id.mi_title);
        this.textViewStatus = itemView.findViewById(R.id.mi_subtitle);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // its layout is pending, and a click in that state is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (textViewName.getText().toString().equals("Telebus")) {
                            int selectedMenuId = menuId;
                        }
                        listener.onItemClick(position);
                    }
                }
            }
        });
    }
}
