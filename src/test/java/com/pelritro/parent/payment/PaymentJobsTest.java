package com.pelritro.parent.payment;

import static com.pelritro.parent.AppTestSupport.PARENT_EMAIL;
import static com.pelritro.parent.AppTestSupport.PARENT_PASSWORD;
import static com.pelritro.parent.AppTestSupport.await;
import static com.pelritro.parent.AppTestSupport.drawer;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.launch;
import static com.pelritro.parent.AppTestSupport.login;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.rotate;
import static com.pelritro.parent.AppTestSupport.row;
import static com.pelritro.parent.AppTestSupport.screen;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.texts;
import static com.pelritro.parent.AppTestSupport.top;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PayPalRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.pelritro.parent.R;
import com.pelritro.parent.booking.BookingJobsTest;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;
import com.pelritro.parent.view.booking.BookingPaymentFragment;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionListBookingFragment;
import com.pelritro.parent.view.payment.PaymentMethodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The payment-method and top-up jobs, started from the launcher with the parent's login. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /** What a working gateway answers: a nonce for the card (the server reads its last digits and expiry) or the PayPal account. */
    private static final BraintreeFragment.Processor PAID = new BraintreeFragment.Processor() {
        @Override
        public String tokenizeCard(CardBuilder card) {
            return "tokencc_" + card.build();
        }

        @Override
        public String requestBillingAgreement(PayPalRequest request) {
            return "paypal-billing-agreement-nonce";
        }
    };

    @After
    public void unpaid() {
        BraintreeFragment.setProcessor(null);
    }

    /** The masked numbers / PayPal names of the account's methods, as the server keeps them. */
    private static List<String> storedMethods() {
        StandInState state = server().state();
        synchronized (state) {
            return state.account(1).paymentMethods.stream().map(m -> m.masked != null ? m.masked : m.paypal).collect(Collectors.toList());
        }
    }

    /** Drawer: Payment methods; returns once the list has arrived. */
    private static RecyclerView paymentMethods(MainActivity main) {
        drawer(main, R.id.nav_payment_methods);
        RecyclerView list = main.findViewById(R.id.fpm_recycler_view);
        waitFor("the payment methods", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Add, then the chooser's option with that label. */
    private static void add(MainActivity main, String option) {
        main.findViewById(R.id.fpm_add_pm_btn).performClick();
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(List.of(shadowOf(chooser).getItems()).indexOf(option));
        idle();
    }

    @Test
    public void paymentMethodsListedAndDeleted() {
        MainActivity main = loginAsParent();
        RecyclerView list = paymentMethods(main);
        assertTrue(screen(main).containsAll(List.of("**** 4242", "jordan.stone@example.com", "PAYPAL")));

        View payPal = list.findViewHolderForAdapterPosition(1).itemView;
        payPal.performClick();
        View delete = payPal.findViewById(R.id.mip_delete_button);
        assertTrue(delete.isShown());
        delete.performClick();
        waitFor("the row gone", () -> list.getAdapter().getItemCount() == 1);
        assertFalse(screen(main).contains("jordan.stone@example.com"));
        assertEquals(List.of("**** 4242"), storedMethods());
    }

    /** Card number, MM/YY and CVV typed, each field left as a user moves on; then Confirm. */
    private static void enterCard(MainActivity main) {
        add(main, "Credit or Debit Card");
        EditText number = ((TextInputLayout) main.findViewById(R.id.facpm_card_input)).getEditText();
        EditText expiry = ((TextInputLayout) main.findViewById(R.id.facpm_expiry_input)).getEditText();
        EditText cvv = ((TextInputLayout) main.findViewById(R.id.facpm_cvv_input)).getEditText();
        expiry.requestFocus();
        for (char key : "122".toCharArray()) expiry.append(String.valueOf(key));
        expiry.getText().delete(0, 1); // the month's first digit, from "12/2"
        assertEquals("2/2", expiry.getText().toString());
        expiry.setText("");
        for (EditText field : List.of(number, expiry, cvv)) {
            field.requestFocus();
            String keys = field == number ? "5555555555554444" : field == expiry ? "1229" : "123";
            for (char key : keys.toCharArray()) field.append(String.valueOf(key));
        }
        number.requestFocus();
        idle();
        assertEquals("12/29", expiry.getText().toString());
        View confirm = main.findViewById(R.id.facpm_confirm_button);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
    }

    @Test
    public void addCard() {
        BraintreeFragment.setProcessor(PAID);
        MainActivity main = loginAsParent();
        paymentMethods(main);
        enterCard(main);
        waitFor("the added dialog", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("This payment method has been successfully added to your account"));
        assertEquals(List.of("**** 4242", "jordan.stone@example.com", "**** 4444"), storedMethods());
        synchronized (server().state()) {
            StandInState.PaymentMethod card = server().state().account(1).paymentMethods.get(2);
            assertEquals("12/2029", card.month + "/" + card.year);
        }
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the new card listed", () -> top(main) instanceof PaymentMethodsFragment && screen(main).contains("**** 4444"));
    }

    @Test
    public void unpaidCardShowsTheErrorAndAddsNothing() {
        MainActivity main = loginAsParent();
        paymentMethods(main);
        enterCard(main);
        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("Check your connection and try again later"));
        assertEquals(List.of("**** 4242", "jordan.stone@example.com"), storedMethods());
    }

    @Test
    public void addPayPal() {
        BraintreeFragment.setProcessor(PAID);
        MainActivity main = loginAsParent();
        RecyclerView list = paymentMethods(main);
        add(main, "PayPal");
        waitFor("the PayPal account listed", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("**** 4242", "jordan.stone@example.com", "parent@example.com"), storedMethods());
        assertTrue(screen(main).contains("parent@example.com"));
    }

    /** Students tab, Amelia, Top up: returns the top-up dialog. */
    private static AlertDialog topUpAmelia(MainActivity main) {
        main.findViewById(TabBarFragment.STUDENTS_ID).performClick();
        RecyclerView students = main.findViewById(R.id.sf_students_recycler_view);
        waitFor("the students", () -> students.getAdapter().getItemCount() > 0);
        students.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        main.findViewById(R.id.top_up_button).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** In the top-up dialog: the custom amount typed, Confirm. */
    private static void customAmount(AlertDialog topUp, String amount) {
        topUp.findViewById(R.id.customBtn).performClick();
        ((EditText) topUp.findViewById(R.id.customAmountEt)).setText(amount);
        topUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The confirm-payment dialog, once it shows the default method. */
    private static AlertDialog confirmPayment() {
        idle();
        AlertDialog payment = ShadowAlertDialog.getLatestAlertDialog();
        waitFor("the default payment method", () -> texts(payment).contains("**** 4242"));
        return payment;
    }

    private static double ameliasBalance() {
        StandInState state = server().state();
        synchronized (state) {
            return state.student(1001).balance;
        }
    }

    @Test
    public void topUpWithPresetAmountAndAutoTopUp() {
        MainActivity main = loginAsParent();
        server().acceptCharges();
        AlertDialog topUp = topUpAmelia(main);
        topUp.findViewById(R.id.termBtn).performClick();
        idle();
        topUp.findViewById(R.id.autoTopUpSw).performClick();
        assertTrue(texts(topUp).toString(), texts(topUp).containsAll(List.of("$10 top up", "We'll auto topup your account by $10.0 when it gets below $5")));
        topUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AlertDialog payment = confirmPayment();
        assertTrue(texts(payment).containsAll(List.of("$10 top up", "$10.00")));
        payment.findViewById(R.id.dpsPayButton).performClick();
        waitFor("the payment result", () -> ShadowAlertDialog.getLatestAlertDialog() != payment);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog()).contains("Top up completed"));
        StandInState state = server().state();
        synchronized (state) {
            assertEquals(35, state.student(1001).balance, 0.001);
            assertTrue(state.student(1001).autoTopUp);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the new balance in the students list", () -> screen(main).contains("$35.00"));
    }

    @Test
    public void customAmountOutsideTheLimitsIsRefused() {
        MainActivity main = loginAsParent();
        AlertDialog topUp = topUpAmelia(main);
        customAmount(topUp, ".");
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Amount must between minimum $5 and maximum $200"));
        customAmount(topUp, "2");
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Amount must between minimum $5 and maximum $200"));
        assertTrue(topUp.isShowing());
        assertEquals(topUp, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(25, ameliasBalance(), 0.001);
    }

    /** Unpaid (the stand-in's default), the card is declined: the balance stays, the dialog can be used again. */
    @Test
    public void failedPaymentLeavesTheDialogUsable() {
        MainActivity main = loginAsParent();
        topUpAmelia(main);
        main = rotate();
        AlertDialog topUp = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(topUp.isShowing() && texts(topUp).contains("Top up"));
        assertEquals(2, ((RecyclerView) topUp.findViewById(R.id.top_up_recycler_view)).getAdapter().getItemCount()); // Amelia's amounts
        customAmount(topUp, "12");
        AlertDialog payment = confirmPayment();
        payment.findViewById(R.id.dpsPayButton).performClick();
        waitFor("the payment result", () -> ShadowAlertDialog.getLatestAlertDialog() != payment);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(failed).containsAll(List.of("Payment failed", "Payment declined")));
        assertEquals(25, ameliasBalance(), 0.001);

        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(payment.isShowing());
        View pay = payment.findViewById(R.id.dpsPayButton), change = payment.findViewById(R.id.dpsChangeButton);
        assertTrue(pay.isEnabled() && change.isEnabled());
        assertTrue(texts(payment).contains("Pay"));
        MainActivity rotated = rotate();
        AlertDialog restored = confirmPayment();
        assertTrue(texts(restored).containsAll(List.of("Top Up with custom amount of", "$12.00")));
        restored.findViewById(R.id.dpsChangeButton).performClick();
        waitFor("the payment methods", () -> top(rotated) instanceof PaymentMethodsFragment && screen(rotated).contains("jordan.stone@example.com"));
    }

    @Test
    public void topUpFromTheBookingPaymentPage() {
        Activity launcher = launch();
        StandInState state = server().state();
        synchronized (state) {
            state.student(1001).balance = 1; // too little for the booking: the page offers a top-up
        }
        server().acceptCharges();
        MainActivity main = login(launcher, PARENT_EMAIL, PARENT_PASSWORD);
        // Hillcrest AM at Elm Park for Amelia, up to its payment page
        BookingJobsTest.bookTrip(main, "Hillcrest AM - North");
        row(await(main, StopSelectionListBookingFragment.class).requireView().findViewById(R.id.stopsRv), "Elm Park").performClick();
        BookingJobsTest.toPayment(main);
        BookingPaymentFragment page = await(main, BookingPaymentFragment.class);
        View amelia = row(page.requireView().findViewById(R.id.studentsRecyclerView), "Amelia Stone");
        assertFalse(page.requireView().findViewById(R.id.placeOrderBtn).isEnabled());

        amelia.findViewById(R.id.top_up_btn).performClick();
        idle();
        AlertDialog topUp = ShadowAlertDialog.getLatestAlertDialog();
        MainActivity rotated = rotate();
        topUp = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(topUp.isShowing() && topUp.findViewById(R.id.customAmountEt).isShown());
        page = await(rotated, BookingPaymentFragment.class);
        ((EditText) topUp.findViewById(R.id.customAmountEt)).setText("12");
        topUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog payment = confirmPayment();
        payment.findViewById(R.id.dpsPayButton).performClick();
        waitFor("the payment result", () -> ShadowAlertDialog.getLatestAlertDialog() != payment);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog()).contains("Top up completed"));
        synchronized (state) {
            assertEquals(13, state.student(1001).balance, 0.001);
        }
        assertTrue(visibleTexts(row(page.requireView().findViewById(R.id.studentsRecyclerView), "Amelia Stone")).contains("$13.00"));
        assertTrue(page.requireView().findViewById(R.id.placeOrderBtn).isEnabled());
    }
}
