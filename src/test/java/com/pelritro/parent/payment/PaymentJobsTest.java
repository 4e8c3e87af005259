package com.pelritro.parent.payment;

import static com.pelritro.parent.AppTestSupport.PARENT_EMAIL;
import static com.pelritro.parent.AppTestSupport.PARENT_PASSWORD;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.launch;
import static com.pelritro.parent.AppTestSupport.login;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PayPalRequest;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.pelritro.parent.R;
import com.pelritro.parent.standin.StandInState;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.main.TabBarFragment;
import com.pelritro.parent.view.booking.BookingFragment;
import com.pelritro.parent.view.booking.BookingPaymentFragment;
import com.pelritro.parent.view.booking.CalendarAddBookingFragment2;
import com.pelritro.parent.view.booking.StopSelectionMapBooking.StopSelectionListBookingFragment;
import com.pelritro.parent.view.payment.PaymentMethodsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

/** The payment-method and top-up jobs (issue 8), started from the launcher with the parent's login. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /** What a working gateway answers: a nonce for the card or the PayPal account (the server keeps the card's last digits). */
    private static final BraintreeFragment.Processor PAID = new BraintreeFragment.Processor() {
        @Override
        public String tokenizeCard(CardBuilder card) throws Exception {
            return "tokencc_" + new JSONObject(card.build()).getJSONObject("creditCard").getString("number");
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

    private static List<String> screen(MainActivity main) {
        idle();
        return visibleTexts(main.getWindow().getDecorView());
    }

    private static List<String> texts(Dialog dialog) {
        idle();
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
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
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_payment_methods, 0);
        idle();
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
        for (EditText field : List.of(number, expiry, cvv)) {
            field.requestFocus();
            String keys = field == number ? "4111111111111111" : field == expiry ? "1229" : "123";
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
        assertEquals(List.of("**** 4242", "jordan.stone@example.com", "**** 1111"), storedMethods());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the new card listed", () -> top(main) instanceof PaymentMethodsFragment && screen(main).contains("**** 1111"));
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
    public void topUpWithCustomAmount() {
        MainActivity main = loginAsParent();
        customAmount(topUpAmelia(main), "12");
        AlertDialog payment = confirmPayment();
        assertTrue(texts(payment).contains("$12.00"));
        payment.findViewById(R.id.dpsPayButton).performClick();
        waitFor("the payment result", () -> ShadowAlertDialog.getLatestAlertDialog() != payment);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog()).contains("Top up completed"));
        assertEquals(37, ameliasBalance(), 0.001);
    }

    @Test
    public void customAmountOutsideTheLimitsIsRefused() {
        MainActivity main = loginAsParent();
        AlertDialog topUp = topUpAmelia(main);
        customAmount(topUp, "2");
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Amount must between minimum $5 and maximum $200"));
        assertTrue(topUp.isShowing());
        assertEquals(topUp, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(25, ameliasBalance(), 0.001);
    }

    @Test
    public void failedPaymentLeavesTheDialogUsable() {
        MainActivity main = loginAsParent();
        customAmount(topUpAmelia(main), "12");
        AlertDialog payment = confirmPayment();
        StandInState state = server().state();
        synchronized (state) {
            state.account(1).paymentMethods.remove(0); // removed meanwhile, e.g. on another device
        }
        payment.findViewById(R.id.dpsPayButton).performClick();
        waitFor("the payment result", () -> ShadowAlertDialog.getLatestAlertDialog() != payment);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(failed).containsAll(List.of("Payment failed", "Payment method 1 not found")));
        assertEquals(25, ameliasBalance(), 0.001);

        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(payment.isShowing());
        View pay = payment.findViewById(R.id.dpsPayButton), change = payment.findViewById(R.id.dpsChangeButton);
        assertTrue(pay.isEnabled() && change.isEnabled());
        assertTrue(texts(payment).contains("Pay"));
        change.performClick();
        waitFor("the payment methods", () -> top(main) instanceof PaymentMethodsFragment && screen(main).contains("jordan.stone@example.com"));
    }

    /** The shown row of the list that holds text (scrolled to, as a user would). */
    private static View row(RecyclerView list, String text) {
        waitFor("a row with " + text, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && visibleTexts(holder.itemView).contains(text)) return holder.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static <T extends Fragment> T await(MainActivity main, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top(main)) && top(main).isResumed());
        return screen.cast(top(main));
    }

    /**
     * Booking Hillcrest AM at Elm Park for Amelia up to its payment page: the route list (tab id 1, dispatched through
     * the tab bar's own listener: this flavour adds no item for it), Book, the stop, Amelia, a free day, New booking.
     */
    private static BookingPaymentFragment bookingPaymentPage(MainActivity main) throws Exception {
        Field listener = NavigationBarView.class.getDeclaredField("selectedListener");
        listener.setAccessible(true);
        ((NavigationBarView.OnItemSelectedListener) listener.get(main.tabBarFragment.tabBar)).onNavigationItemSelected(new RoboMenuItem(TabBarFragment.ROUTE_ID));
        idle();
        row(main.findViewById(R.id.fprm_recycler_view), "Hillcrest AM - North").findViewById(R.id.booking_button).performClick();
        row(await(main, StopSelectionListBookingFragment.class).requireView().findViewById(R.id.stopsRv), "Elm Park").performClick();
        BookingFragment students = await(main, BookingFragment.class);
        row(students.requireView().findViewById(R.id.sf_studentsRecyclerView), "Amelia Stone").findViewById(R.id.select_student_switch).performClick();
        students.requireView().findViewById(R.id.create_booking_btn).performClick();
        CalendarAddBookingFragment2 calendar = await(main, CalendarAddBookingFragment2.class);
        waitFor("the calendar", () -> !calendar.getCalendarEmpty());
        // The first free day after today that the calendar shows (the next month's page near a month's end).
        RecyclerView cells = calendar.requireView().findViewById(R.id.calendarRecyclerView);
        while (true) {
            List<String> shown = calendar.getDaysInMonth().stream().map(d -> d.getDateString()).collect(Collectors.toList());
            String day = calendar.getAllAvailableBookings().stream().filter(b -> b.isAvailable).map(b -> b.startDateString)
                    .filter(d -> shown.contains(d) && LocalDate.parse(d, DateTimeFormatter.ofPattern("ddMMyyyy")).isAfter(LocalDate.now()))
                    .findFirst().orElse(null);
            if (day != null) {
                cells.scrollToPosition(shown.indexOf(day));
                idle();
                cells.findViewHolderForAdapterPosition(shown.indexOf(day)).itemView.performClick();
                break;
            }
            calendar.requireView().findViewById(R.id.nextBtn).performClick();
            idle();
        }
        idle();
        calendar.requireView().findViewById(R.id.newBookingBtn).performClick();
        return await(main, BookingPaymentFragment.class);
    }

    @Test
    public void topUpFromTheBookingPaymentPage() throws Exception {
        Activity launcher = launch();
        StandInState state = server().state();
        synchronized (state) {
            state.student(1001).balance = 1; // too little for the booking: the page offers a top-up
        }
        MainActivity main = login(launcher, PARENT_EMAIL, PARENT_PASSWORD);
        BookingPaymentFragment page = bookingPaymentPage(main);
        View amelia = row(page.requireView().findViewById(R.id.studentsRecyclerView), "Amelia Stone");
        assertFalse(page.requireView().findViewById(R.id.placeOrderBtn).isEnabled());

        amelia.findViewById(R.id.top_up_btn).performClick();
        idle();
        AlertDialog topUp = ShadowAlertDialog.getLatestAlertDialog();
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
