/*
 * Holds the views of one payment row and shows or hides its delete button each time the row is
 * tapped. The button starts hidden, and the flag records its state for this holder. After the
 * toggle, the tap goes to the optional listener with the current adapter position.
 */
package com.pelritro.parent.view.payment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.view.base.listener.OnItemClickListener;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

    public TextView paymentTypeText;
    public TextView paymentInfoText;
    public ImageView paymentTypeImage;
    public  ImageView defaultImage;
    public  ImageButton deleteButton;

    private boolean deleteButtonShowing;

    public PaymentMethodViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        paymentInfoText = itemView.findViewById(R.id.mip_payment_info_text);
        paymentTypeText = itemView.findViewById(R.id.mip_payment_type_text);
        paymentTypeImage = itemView.findViewById(R.id.mip_payment_image);
        defaultImage = itemView.findViewById(R.id.mip_default_image);

        deleteButton = itemView.findViewById(R.id.mip_delete_button);

        deleteButton.setVisibility(View.GONE);
        deleteButtonShowing = false;

        itemView.setOnClickListener(view -> {

            if (deleteButtonShowing){
                deleteButton.setVisibility(View.GONE);
                deleteButtonShowing = false;
            }else{
                deleteButton.setVisibility(View.VISIBLE);
                deleteButtonShowing = true;
            }

            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or before layout catches up
                // with a data change; such taps still toggle the button but are not forwarded.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            }
        });

    }
}
