/*
 * Stand-in for com.braintreepayments.api.BraintreeFragment (Braintree Android SDK 3.x; payments are a hosted
 * service that can't be had here). As the real one, it is a headless fragment added to the activity, one per
 * authorization, that hands results to its listeners (the host activity too, while resumed) on the main
 * thread, queueing them until a listener of the right kind is there. What the real SDK would send to Braintree
 * or PayPal goes to a Processor instead. The default Processor answers UNPAID: no nonce, an error. Only test
 * code may install another one (setProcessor, the one stand-in hook).
 */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.braintreepayments.api.exceptions.BraintreeException;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;

public class BraintreeFragment extends Fragment {
    /**
     * Stand-in (not in the real SDK): answers the requests the real SDK sends to Braintree and PayPal. Each
     * method returns the nonce of the new payment method, or throws to refuse; the exception goes to the
     * error listener.
     */
    public interface Processor {
        /** card.build() gives the card details as the gateway would get them. */
        String tokenizeCard(CardBuilder card) throws Exception;

        String requestBillingAgreement(PayPalRequest request) throws Exception;
    }

    private static final Processor UNPAID = new Processor() {
        @Override
        public String tokenizeCard(CardBuilder card) throws Exception {
            throw new BraintreeException("Payments are not available here: the card was not accepted");
        }

        @Override
        public String requestBillingAgreement(PayPalRequest request) throws Exception {
            throw new BraintreeException("Payments are not available here: PayPal was not reached");
        }
    };

    private static volatile Processor processor = UNPAID;

    /** Stand-in test hook: installs the processor that answers payments; null puts back the default (unpaid). */
    public static void setProcessor(Processor testProcessor) {
        processor = testProcessor != null ? testProcessor : UNPAID;
    }

    private interface QueuedCallback {
        boolean shouldRun();

        void run();
    }

    private final Queue<QueuedCallback> callbackQueue = new ArrayDeque<>();
    private PaymentMethodNonceCreatedListener paymentMethodNonceCreatedListener;
    private BraintreeErrorListener errorListener;

    public BraintreeFragment() {
    }

    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization)
            throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (authorization == null) {
            throw new InvalidArgumentException("Tokenization Key or Client Token is null.");
        }
        if (authorization.trim().isEmpty()) {
            throw new InvalidArgumentException("Tokenization Key or client token was invalid.");
        }
        String tag = "BraintreeFragment." + UUID.nameUUIDFromBytes(authorization.getBytes());
        BraintreeFragment fragment = (BraintreeFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new BraintreeFragment();
            try {
                try {
                    fragmentManager.beginTransaction().add(fragment, tag).commitNow();
                } catch (IllegalStateException | NullPointerException e) {
                    fragmentManager.beginTransaction().add(fragment, tag).commit();
                    try {
                        fragmentManager.executePendingTransactions();
                    } catch (IllegalStateException ignored) {
                    }
                }
            } catch (IllegalStateException e) {
                throw new InvalidArgumentException(e.getMessage());
            }
        }
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BraintreeListener) {
            addListener((BraintreeListener) getActivity());
        }
        flushCallbacks();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof BraintreeListener) {
            removeListener((BraintreeListener) getActivity());
        }
    }

    public <T extends BraintreeListener> void addListener(T listener) {
        if (listener instanceof PaymentMethodNonceCreatedListener) {
            paymentMethodNonceCreatedListener = (PaymentMethodNonceCreatedListener) listener;
        }
        if (listener instanceof BraintreeErrorListener) {
            errorListener = (BraintreeErrorListener) listener;
        }
        flushCallbacks();
    }

    public <T extends BraintreeListener> void removeListener(T listener) {
        if (listener instanceof PaymentMethodNonceCreatedListener) {
            paymentMethodNonceCreatedListener = null;
        }
        if (listener instanceof BraintreeErrorListener) {
            errorListener = null;
        }
    }

    static Processor processor() {
        return processor;
    }

    /** Runs the request on the main thread after the caller returns, as the real SDK's network reply comes. */
    void process(Callable<String> request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String nonce;
            try {
                nonce = request.call();
            } catch (Exception e) {
                postCallback(e);
                return;
            }
            postCallback(new PaymentMethodNonce() {
                {
                    mNonce = nonce;
                }
            });
        });
    }

    void postCallback(PaymentMethodNonce nonce) {
        postOrQueueCallback(new QueuedCallback() {
            @Override
            public boolean shouldRun() {
                return paymentMethodNonceCreatedListener != null;
            }

            @Override
            public void run() {
                paymentMethodNonceCreatedListener.onPaymentMethodNonceCreated(nonce);
            }
        });
    }

    void postCallback(Exception error) {
        postOrQueueCallback(new QueuedCallback() {
            @Override
            public boolean shouldRun() {
                return errorListener != null;
            }

            @Override
            public void run() {
                errorListener.onError(error);
            }
        });
    }

    private void postOrQueueCallback(QueuedCallback callback) {
        if (callback.shouldRun()) {
            callback.run();
        } else {
            synchronized (callbackQueue) {
                callbackQueue.add(callback);
            }
        }
    }

    private void flushCallbacks() {
        synchronized (callbackQueue) {
            for (Iterator<QueuedCallback> it = new ArrayDeque<>(callbackQueue).iterator(); it.hasNext(); ) {
                QueuedCallback callback = it.next();
                if (callback.shouldRun()) {
                    callback.run();
                    callbackQueue.remove(callback);
                }
            }
        }
    }
}
