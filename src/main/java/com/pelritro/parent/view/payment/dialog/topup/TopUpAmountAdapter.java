/*
 * Binds an array of top-up amounts into a single-choice list. Each row shows its amount in dollars
 * with two decimals, plus an optional description, and the selected row is drawn in the dark
 * colors. A tap moves the selection, rebinds only the old and new rows, and reports the tapped
 * amount to the listener. setSelectedPosition sets the selection from outside and rebinds every
 * row.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.payment.PaymentAmount;

import util.TextInputUtil;

public class TopUpAmountAdapter extends RecyclerView.Adapter<TopUpAmountAdapter.TopUpAmountViewHolder> {

    private PaymentAmount[] paymentAmounts;
    /**
     * Starts at NO_POSITION, so no row is highlighted until a tap or setSelectedPosition.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    private OnPaymentAmountClickListener listener;

    public TopUpAmountAdapter(PaymentAmount[] paymentAmounts, OnPaymentAmountClickListener listener) {
        this.paymentAmounts = paymentAmounts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopUpAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = TextInputUtil.inflate(parent, R.layout.item_top_up_amount, parent, false);

        return new TopUpAmountViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TopUpAmountViewHolder holder, int position) {
        PaymentAmount paymentAmount = paymentAmounts[position];
        // For example, 12.5 becomes "$12.50". String.format uses the default locale, so the
        // decimal mark can differ by device.
        String formattedString = String.format("%.2f", paymentAmount.amount);
        holder.amountTextView.setText("$"+formattedString);

        // A null or empty description is hidden with GONE, so it leaves no blank space. Both
        // branches set visibility because a recycled holder keeps the state of the row it showed
        // before.
        if (paymentAmount.description != null && !paymentAmount.description.isEmpty()) {
            holder.descriptionTextView.setText(paymentAmount.description);
            holder.descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionTextView.setVisibility(View.GONE);
        }

        // Colors are set in both branches for the same reason: a reused holder would otherwise
        // keep an old highlight.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primaryDarkColor));
            holder.amountTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.lightPrimaryColor));
            holder.amountTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primaryColor));
        }

        // The position is read when the tap happens, not taken from the bound position, which can
        // be stale after items move. Taps that come while the position is unknown (NO_POSITION)
        // are ignored.
        holder.itemView.setOnClickListener(v -> {
            int curHolderPosition = holder.getAdapterPosition();
            if (curHolderPosition != RecyclerView.NO_POSITION) {
                // The old row is rebound before the index moves, then the new one. For example,
                // with row 1 selected, a tap on row 3 rebinds only rows 1 and 3.
                notifyItemChanged(selectedPosition);
                selectedPosition = curHolderPosition;
                notifyItemChanged(curHolderPosition);

                // Passes the amount captured when this holder was bound.
                listener.onPaymentAmountClick(paymentAmount);
            }
        });

        int width = holder.itemView.getWidth();
    }

    @Override
    public int getItemCount() {
        // The array must be non-null; its length is the row count.
        return paymentAmounts.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Unlike a tap, this does not call the listener.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class TopUpAmountViewHolder extends RecyclerView.ViewHolder {
        TextView amountTextView;
        TextView descriptionTextView;

        public TopUpAmountViewHolder(@NonNull View itemView) {
            super(itemView);
            amountTextView = itemView.findViewById(R.id.amountTextView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
        }
    }

    public interface OnPaymentAmountClickListener {
        void onPaymentAmountClick(PaymentAmount paymentAmount);
    }
}
