/*
 * Binds the shared list of payment methods to rows and lets each row delete its method through the
 * API. The list is the same object the fragment fills, so removing an entry here and calling
 * notifyDataSetChanged also changes the fragment's data. The view is used only for the loading
 * indicator and the error dialog around the delete request. The click listener goes to each holder
 * when the holder is created.
 */
package com.pelritro.parent.view.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.payment.PaymentMethod;
import com.pelritro.parent.utils.CardType;
import com.pelritro.parent.view.base.listener.OnItemClickListener;

import java.util.List;

public class PaymentMethodRecyclerViewAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder> {

    private List<PaymentMethod> paymentMethods;
    /**
     * Read only in onCreateViewHolder, so setOnItemClickListener must be called before the first
     * holders are created, or those holders get null.
     */
    private OnItemClickListener listener;
    private PaymentMethodsView view;

    public PaymentMethodRecyclerViewAdapter(List<PaymentMethod> paymentMethods, PaymentMethodsView view) {
        this.paymentMethods = paymentMethods;
        this.view = view;
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, final int position) {
        PaymentMethod paymentMethod =  paymentMethods.get(position);

        String paymentTypeText, paymentInfo;
        // A non-empty masked number marks a card; anything else is shown as PayPal with its
        // username as the info text.
        if ((paymentMethod.maskedNumber != null) && !paymentMethod.maskedNumber.isEmpty()) {
            paymentInfo = paymentMethod.maskedNumber;
            // The first five characters of the masked number are what CardType turns into the card
            // label.
            String numberPrefix = paymentMethod.maskedNumber.substring(0, 5);
            paymentTypeText = CardType.getCardTypeString(numberPrefix);
            holder.paymentTypeImage.setImageResource(R.drawable.ic_credit_card_black_24dp);
        } else {
            paymentInfo = paymentMethod.paypalUsername;
            paymentTypeText = "PayPal".toUpperCase();
            holder.paymentTypeImage.setImageResource(R.drawable.ic_logo_paypal);
        }

        // Visibility is set in both branches because holders are recycled; a row that once showed
        // the default badge would keep it otherwise.
        if(paymentMethod.defaultMethod){
            holder.defaultImage.setVisibility(View.VISIBLE);
        }
        else{
            holder.defaultImage.setVisibility(View.GONE);
        }

        holder.paymentTypeText.setText(paymentTypeText.toUpperCase());
        holder.paymentInfoText.setText(paymentInfo);

        holder.deleteButton.setOnClickListener(view -> {
            this.view.showLoading();
            // The item is looked up at click time and kept as an object, so the remove below works
            // by identity rather than by index.
            PaymentMethod target = paymentMethods.get(position);
            APIHandler.getSingletonInstance().deletePaymentMethod(target.id, result -> {
                this.view.hideLoading();
                if (result.success){
                    paymentMethods.remove(target);
                    // Rebinding every row also gives the remaining delete buttons new lambdas with
                    // their current positions.
                    notifyDataSetChanged();
                } else {
                    this.view.showError(result.description);
                }
            });
        });

    }

    @Override
    public int getItemCount() {
       return  paymentMethods.size();
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_payment, parent, false);

        PaymentMethodViewHolder cartViewHolder = new PaymentMethodViewHolder(v, listener);

        return cartViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
