/*
 * Lists the user's payment methods, adds cards or PayPal, and acts as the view for both the
 * presenter and the adapter. The list object is created in onCreateView and shared with the
 * adapter, and displayPaymentMethods refills it in place. The list is fetched again on resume and
 * when the fragment is shown again, and MainActivity's back listener is set then and cleared on
 * stop or hide. A card is added in a fragment stacked over this one; PayPal gets a client token,
 * runs a billing agreement and posts the returned nonce to the server.
 */
package com.pelritro.parent.view.payment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PayPalRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelritro.parent.R;
import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.payment.PaymentMethod;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.payment.card.CardPaymentMethodFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentMethodsFragment extends Fragment implements PaymentMethodsView {

    private PaymentMethodsPresenter presenter;

    private PaymentMethodRecyclerViewAdapter adapter;
    /**
     * The same instance the adapter holds; after creation it is only cleared and refilled, so the
     * adapter always sees the current contents.
     */
    private List<PaymentMethod> paymentMethods;
    private RecyclerView recyclerView;
    private TextView feedback;
    private ProgressBar progressBar;
    /**
     * Created anew for each PayPal attempt from a fresh client token.
     */
    private BraintreeFragment mBraintreeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_methods, container, false);

        feedback = view.findViewById(R.id.fpm_feedback);

        // Setup RecyclerView
        recyclerView = view.findViewById(R.id.fpm_recycler_view);
        recyclerView.setHasFixedSize(true);
        paymentMethods = new ArrayList<>();
        adapter = new PaymentMethodRecyclerViewAdapter(paymentMethods, this);
        // The adapter passes this to each holder; with an empty body a tap only toggles the row's
        // delete button.
        adapter.setOnItemClickListener(position -> {
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        progressBar = view.findViewById(R.id.fpm_progress);
        progressBar.setVisibility(View.GONE);


        //Button for add payment methods
        Button add_btn = view.findViewById(R.id.fpm_add_pm_btn);
        add_btn.setOnClickListener(view1 -> displayAddPaymentMethodDialog());

        // Built after the views exist because its calls come back through showLoading and
        // displayPaymentMethods; the first fetch happens in onResume.
        presenter = new PaymentMethodsPresenterImpl(this);

        return view;
    }

    @Override
    public void showLoading() {
        // hideLoading does not bring the feedback text back; displayPaymentMethods decides whether
        // it shows.
        feedback.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        // An API callback can arrive after the fragment is detached, in which case no dialog is
        // built.
        if (getContext() == null) return;
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        alertBuilder.setMessage(errorMessage);
        alertBuilder.setPositiveButton("Dismiss", (dialogInterface, i) -> {
        });
        alertBuilder.create().show();
    }

    @Override
    public void displayPaymentMethods(PaymentMethod[] methods) {
        paymentMethods.clear();
        // Null and empty both show the empty-state text; the list was already cleared, so the
        // adapter draws no rows.
        if (methods == null || methods.length == 0) {
            feedback.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            feedback.setVisibility(View.GONE);
            paymentMethods.addAll(Arrays.asList(methods));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayAddPaymentMethodDialog() {
        List<String> methods = new ArrayList<>();
        methods.add("Credit or Debit Card");
        methods.add("PayPal");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add a payment method")
                .setItems(methods.toArray(new String[0]), (dialog, methodOrdinal) -> {
                    // The switch matches on the chosen label, so these case strings must equal the
                    // items added above exactly.
                    switch (methods.get(methodOrdinal)) {
                        case "Credit or Debit Card":
                            // NAVIGATE TO CARD FRAGMENT
                            CardPaymentMethodFragment childFrag = new CardPaymentMethodFragment();

                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();

                            // The card fragment is added on top and this one hidden in the same
                            // transaction; popping the back stack undoes both, which unhides this
                            // fragment.
                            transaction.hide(this);

                            //add the child fragment & store into stack
                            transaction.add(R.id.main_fragment_container, childFrag, null);
                            transaction.addToBackStack(null);
                            transaction.commit();

                            break;
                        case "PayPal":

                            APIHandler.getSingletonInstance().getBTClientToken(resp -> {
                                String error;
                                if(resp.result.success) {
                                    try {
                                        // Needs the token from the server; if creation throws,
                                        // control falls through to the error dialog below.
                                        mBraintreeFragment = BraintreeFragment.newInstance((AppCompatActivity) requireActivity(), resp.clientToken);
                                        ((MainActivity) getActivity()).setPaymentNonceListener(nonce -> {
                                            hideLoading();
                                            paymentMethodNonceReceived(nonce);
                                        });

                                        // A default request; the nonce from the PayPal flow comes
                                        // back through the listener set on MainActivity above.
                                        PayPalRequest r = new PayPalRequest();
                                        PayPal.requestBillingAgreement(mBraintreeFragment, r);

                                        // Loading stays up until that listener calls hideLoading,
                                        // and the return skips the shared showError below.
                                        showLoading();
                                        return;

                                    } catch (InvalidArgumentException exception) {
                                        error = exception.getMessage();
                                    }
                                } else {
                                    error = resp.result.description;
                                }
                                // Reached only when the token request failed or the Braintree
                                // fragment could not be created.
                                showError(error);
                            });

                            break;
                    }
                });

        builder.create().show();
    }

    @Override
    public void removePaymentMethod() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            ((MainActivity)getActivity()).setOnBackButtonListener(null);
        } else {
            getActivity().setTitle("Payment Methods");
            ((MainActivity)getActivity()).setOnBackButtonListener(() -> getFragmentManager().popBackStack());
            // Shown again after the card screen, which hid it without a pause: the list is fetched again.
            presenter.getPaymentMethods();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle("Payment Methods");
        ((MainActivity)getActivity()).setOnBackButtonListener(() -> getFragmentManager().popBackStack());

        // Fetches on every resume, so the list also refreshes after returning from the PayPal
        // flow.
        presenter.getPaymentMethods();
    }

    @Override
    public void onStop() {
        // Removes the back listener installed in onResume so MainActivity no longer pops this
        // fragment's stack.
        super.onStop();

        ((MainActivity)getActivity()).setOnBackButtonListener(null);
    }

    /**
     * On success the response carries the full list, which replaces what is shown, so no separate
     * fetch is needed.
     */
    public void paymentMethodNonceReceived(String nonce) {
        showLoading();
        APIHandler.getSingletonInstance().createPaymentMethod(nonce, resp -> {
            hideLoading();
            if (resp.result.success) {
                displayPaymentMethods(resp.paymentMethods);
            } else {
                showError(resp.result.description);
            }
        });
    }

}
