package com.pelritro.parent.history;

import static com.pelritro.parent.AppTestSupport.drawer;
import static com.pelritro.parent.AppTestSupport.idle;
import static com.pelritro.parent.AppTestSupport.loginAsParent;
import static com.pelritro.parent.AppTestSupport.mapOf;
import static com.pelritro.parent.AppTestSupport.rotate;
import static com.pelritro.parent.AppTestSupport.row;
import static com.pelritro.parent.AppTestSupport.server;
import static com.pelritro.parent.AppTestSupport.visibleTexts;
import static com.pelritro.parent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.pelritro.parent.R;
import com.pelritro.parent.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryJobsTest {

    private static final int STUDENTS_TAB = 4;

    @Test
    public void tripHistoryListsPastTripsAndViewRouteDrawsTheLine() {
        MainActivity main = loginAsParent();
        drawer(main, R.id.nav_notifications);
        RecyclerView list = main.findViewById(R.id.rv_history);
        waitFor("the trip history", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("History", main.getTitle().toString());
        View row = row(list, "Trip: Hillcrest AM - North");
        assertTrue(visibleTexts(row).contains("Amelia Stone"));
        assertTrue(visibleTexts(row).contains("Distance travelled: 2.5 km"));

        row.findViewById(R.id.btnHistoryViewRoute).performClick();
        idle();
        GoogleMap map = mapOf(main.findViewById(R.id.mapViewHistory));
        waitFor("the route line", () -> map.getPolylines().size() == 1);
        List<LatLng> expected = PolyUtil.decode("f|bdFsp}lZzOoAzOvBnPcLfOcBjRwBjRf@fOkCnKoA");
        assertEquals(expected, map.getPolylines().get(0).getPoints());
    }

    @Test
    public void notificationHistoryListsThePastYearsNotifications() {
        MainActivity main = loginAsParent();
        drawer(main, R.id.nav_notifications_list);
        RecyclerView list = main.findViewById(R.id.fnh_notificationTable);
        waitFor("the notifications", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("Notifications", main.getTitle().toString());
        List<String> texts = visibleTexts(list);
        assertTrue(texts.contains("Amelia Stone boarded BUS-101 at Wattle Rd / Banksia St"));
        assertTrue(texts.contains("No school buses on the public holiday next Monday"));
    }

    @Test
    public void studentHistoryShowsSummaryFilteredTransactionsAndTripDetail() {
        MainActivity main = loginAsParent();
        main.findViewById(STUDENTS_TAB).performClick();
        idle();
        RecyclerView students = main.findViewById(R.id.sf_students_recycler_view);
        waitFor("the students", () -> visibleTexts(students).contains("Amelia Stone"));
        row(students, "Amelia Stone").performClick();
        idle();
        main.findViewById(R.id.fs_history).performClick();
        idle();

        RecyclerView summary = main.findViewById(R.id.fsh_summary_table);
        waitFor("the summary", () -> visibleTexts(summary).contains("2 Trips"));
        assertTrue(visibleTexts(summary).contains("$5.00"));
        assertTrue(visibleTexts(summary).contains("1 Top Up"));

        RecyclerView transactions = main.findViewById(R.id.fsh_transaction_table);
        main.findViewById(R.id.fsh_transactions).performClick();
        idle();
        assertEquals("Transactions", main.getTitle().toString());
        assertEquals(4, transactions.getAdapter().getItemCount());
        main.findViewById(R.id.fsh_topUps).performClick();
        idle();
        assertEquals(2, transactions.getAdapter().getItemCount()); // the top up and the bookings' charge
        assertTrue(visibleTexts(transactions).contains("Booking Purchase"));
        main.findViewById(R.id.fsh_trips).performClick();
        idle();
        assertEquals(2, transactions.getAdapter().getItemCount());
        assertFalse(visibleTexts(transactions).contains("Top up"));

        row(transactions, "Hillcrest AM - North").performClick();
        idle();
        TextView distance = main.findViewById(R.id.fdth_distance);
        waitFor("the trip's distance", () -> "2.5 km".equals(distance.getText().toString()));
        assertEquals("Hillcrest AM - North", main.getTitle().toString());
        assertEquals("16 Min", ((TextView) main.findViewById(R.id.fdth_duration)).getText().toString());
        GoogleMap map = mapOf(main.findViewById(R.id.fdth_map));
        waitFor("the route line", () -> map.getPolylines().size() == 1);

        synchronized (server().state()) {
            server().state().student(1001).rides.get(1).route = ""; // a ride the server has no line for
        }
        main.onBackPressed();
        idle();
        row(transactions, "Hillcrest PM - North").performClick();
        idle();
        waitFor("that trip's distance", () -> "2.6 km".equals(((TextView) main.findViewById(R.id.fdth_distance)).getText().toString()));

        MainActivity rotated = rotate();
        assertEquals("Hillcrest PM - North", rotated.getTitle().toString());
        waitFor("the trip's distance again", () -> "2.6 km".equals(((TextView) rotated.findViewById(R.id.fdth_distance)).getText().toString()));
    }
}
