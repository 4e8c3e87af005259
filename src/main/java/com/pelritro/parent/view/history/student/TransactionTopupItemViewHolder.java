/*
 * Binds a non-trip transaction row: its date, its price and a status label whose text and color
 * come from the transaction's type id.
 */
package com.pelritro.parent.view.history.student;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.history.StudentTransaction;

/**
 * Used by the adapter for every row whose transaction type is not 2, which on the All tab includes
 * types other than top ups.
 */
public class TransactionTopupItemViewHolder extends RecyclerView.ViewHolder {
    private TextView txtViewTopupDate;
    private TextView txtViewTopupAmount;
    private TextView txtViewTopupType;

    public TransactionTopupItemViewHolder(@NonNull View itemView) {
        super(itemView);
        txtViewTopupDate = itemView.findViewById(R.id.mihtu_date);
        txtViewTopupAmount = itemView.findViewById(R.id.mihtu_amount);
        txtViewTopupType = itemView.findViewById(R.id.mihtu_state);
    }

    /**
     * The label comes from getTypeId, while the adapter picks this holder from getTransactionType;
     * the two values are read separately.
     */
    public void setData(StudentTransaction transaction) {
        txtViewTopupDate.setText(transaction.getDate());
        txtViewTopupAmount.setText(transaction.getPrice());
        // Ids 1, 9 and 10 are labelled in green, 3, 6 and 7 in yellow (6 and 7 both read Refund),
        // 4 and 5 in magenta, and anything else shows --- in black. Every branch sets both text
        // and color, so a recycled row never keeps the previous row's color.
        switch (transaction.getTypeId()) {
            case 1: {
                txtViewTopupType.setText("Top Up");
                txtViewTopupType.setTextColor(Color.GREEN);
                break;
            }
            case 9: {
                txtViewTopupType.setText("Bus Pass");
                txtViewTopupType.setTextColor(Color.GREEN);
                break;
            }
            case 10: {
                txtViewTopupType.setText("Booking Purchase");
                txtViewTopupType.setTextColor(Color.GREEN);
                break;
            }
            case 3: {
                txtViewTopupType.setText("Adjustment");
                txtViewTopupType.setTextColor(Color.YELLOW);
                break;
            }
            case 6: {
                txtViewTopupType.setText("Refund");
                txtViewTopupType.setTextColor(Color.YELLOW);
                break;
            }
            case 7: {
                txtViewTopupType.setText("Refund");
                txtViewTopupType.setTextColor(Color.YELLOW);
                break;
            }
            case 5: {
                txtViewTopupType.setText("Parent Transfer");
                txtViewTopupType.setTextColor(Color.MAGENTA);
                break;
            }
            case 4: {
                txtViewTopupType.setText("Transfer");
                txtViewTopupType.setTextColor(Color.MAGENTA);
                break;
            }
            default: {
                txtViewTopupType.setText("---");
                txtViewTopupType.setTextColor(Color.BLACK);
            }
        }
    }
}
