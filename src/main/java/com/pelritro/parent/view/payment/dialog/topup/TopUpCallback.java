/*
 * Routes callbacks from many listener interfaces through one class. Each instance keeps an int
 * kind and a target object, and each method switches on kind and casts target to the type its
 * branch needs, so a mismatched pair only fails when the callback fires. Branches forward UI
 * events and API results to screens and dialogs, or run SQLite work on an event store. In d() case
 * 13 a kind 16 instance is created, so apply() records per-transport counts before old rows are
 * deleted.
 */
package com.pelritro.parent.view.payment.dialog.topup;

import X1.a_2;
import X1.d_2;
import X1.q_2;

import U0.e_2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.payment.PaymentAmount;
import com.pelritro.parent.model.supervisor.SuperBus;
import com.pelritro.parent.view.main.MainActivity;
import com.pelritro.parent.view.route.map.RouteMapPresenterImpl;
import com.pelritro.parent.view.route.map.RouteMapView;
import com.pelritro.parent.view.route.map.dialog.RatePresenterImpl;
import com.pelritro.parent.view.route.menu.CharterLoginDialog;
import com.pelritro.parent.view.route.parentmenu.ParentRouteMenuFragment;
import com.pelritro.parent.view.route.parentmenu.adapter.ApiResultListener;
import com.pelritro.parent.view.student.detailed.StudentFragment;
import com.pelritro.parent.view.workingstop.WorkingStopFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.r_2;
import com.google.firebase.messaging.z_2;

import d1.i_2;

import e1.h_2;
import e1.j_2;

import f1.b_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

import x3.F_2;
import x3.G_2;

// Shared callback; kind selects which handler runs against target.
public final class TopUpCallback implements TopUpAmountAdapter.OnPaymentAmountClickListener, APIHandler.ResultInterface, APIHandler.GetCharterTripsListener, APIHandler.GetSupervisorBusesListener, MainActivity.BackButtonInterface, a_2, d_2, b_2, h_2, e_2 {
    /**
     * Kinds seen here are 0, 2, 6, 9, 10, 12, 13, 14 and 16; any other value falls to a method's
     * default branch.
     */
    public final int kind;
    public final Object target;

    public TopUpCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 16:
                Cursor cursor = (Cursor) obj;
                j_2 store = (j_2) this.target;
                // Rows come from the COUNT(*), transport_name query in d() case 13: column 0 is
                // the count and column 1 the transport name. An empty cursor makes no calls.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String transportName = cursor.getString(1);
                    store.g(count, a1.c_2.MESSAGE_TOO_OLD, transportName);
                }
                return null;
            default:
                F_2 event = (F_2) obj;
                String encoded = G_2.b.h(event);
                byte[] bytes = encoded.getBytes(q4.a_2.a);
                return bytes;
        }
    }

    @Override
    public Object d() {
        Object obj = this.target;
        switch (this.kind) {
            case 12:
                j_2 metricsStore = (j_2) obj;
                int metricsConstant = a1.a_2.e;
                r_2 collector = new r_2(5);
                HashMap map = new HashMap();
                SQLiteDatabase database = metricsStore.a();
                database.beginTransaction();
                try {
                    // Reads every row of log_event_dropped and returns what j_2.m yields for that
                    // cursor and a U2.a_2 built over the store, map and collector, cast to a1.a_2.
                    a1.a_2 metrics = (a1.a_2) j_2.m(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new U2.a_2(metricsStore, map, collector, 8));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            case 13:
                j_2 eventStore = (j_2) obj;
                // Cutoff is eventStore.o.a() minus eventStore.q.d; for 1,000,000 and 600,000 it is
                // 400,000, and only events with timestamp_ms below 400,000 are counted and
                // deleted.
                long cutoff = eventStore.o.a() - eventStore.q.d;
                SQLiteDatabase eventsDatabase = eventStore.a();
                eventsDatabase.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting runs before the delete, in the same transaction and with the same
                    // args array, so the per-transport totals match the rows removed.
                    j_2.m(eventsDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new TopUpCallback(16, eventStore));
                    int delete = eventsDatabase.delete("events", "timestamp_ms < ?", args);
                    eventsDatabase.setTransactionSuccessful();
                    return Integer.valueOf(delete);
                } finally {
                    eventsDatabase.endTransaction();
                }
            case 14:
                j_2 logStore = (j_2) ((i_2) obj).i;
                SQLiteDatabase logDatabase = logStore.a();
                logDatabase.beginTransaction();
                try {
                    // Clearing log_event_dropped and stamping last_metrics_upload_ms share one
                    // transaction, so both changes are kept or neither is.
                    logDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    logDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore.o.a()).execute();
                    logDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    logDatabase.endTransaction();
                }
            default:
                d1.j_2 source = (d1.j_2) obj;
                for (X0.j_2 item : (Iterable<X0.j_2>) ((j_2) source.b).c(new ApiResultListener(11))) {
                    source.c.a(item, 1, false);
                }
                return null;
        }
    }

    @Override
    public Object j(Task task) throws IOException {
        q_2 completedTask = (q_2) task;
        Object result;
        synchronized (completedTask.a) {
            s1.B_2.k("Task is not yet complete", completedTask.c);
            if (completedTask.d) {
                throw new CancellationException("Task is already canceled.");
            }
            // Checked before the general case so an IOException reaches the caller unwrapped,
            // while other failures are wrapped in X1.g.
            if (IOException.class.isInstance(completedTask.f)) {
                throw IOException.class.cast(completedTask.f);
            }
            Exception exc = completedTask.f;
            if (exc != null) {
                throw new X1.g(exc);
            }
            result = completedTask.e;
        }
        Bundle bundle = (Bundle) result;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        // registration_id is preferred and unregistered is the fallback; the first non-null one is
        // returned.
        if (string == null && (string = bundle.getString("unregistered")) == null) {
            String string2 = bundle.getString("error");
            // With neither key present the error value decides: RST becomes INSTANCE_ID_RESET, any
            // other non-null error becomes the message itself, and no error at all ends in
            // SERVICE_NOT_AVAILABLE.
            if ("RST".equals(string2)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string2 != null) {
                throw new IOException(string2);
            }
            bundle.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return string;
    }

    @Override
    public void onBack() {
        switch (this.kind) {
            case 6:
                StudentFragment.popBackStackNow((StudentFragment) this.target);
                return;
            default:
                WorkingStopFragment.popBackStack((WorkingStopFragment) this.target);
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 9:
                z_2.b((Intent) this.target);
                return;
            case 10:
                ((com.google.firebase.messaging.B_2) this.target).b.c(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public void onPaymentAmountClick(PaymentAmount paymentAmount) {
        switch (this.kind) {
            case 0:
                TopUpDialog.selectPaymentAmount((TopUpDialog) this.target, paymentAmount);
                return;
            default:
                TopUpDialog2.onPaymentAmountSelected((TopUpDialog2) this.target, paymentAmount);
                return;
        }
    }

    @Override
    public void responseData(Result result) {
        switch (this.kind) {
            case 2:
                RouteMapPresenterImpl.handleApiResult((RouteMapView) this.target, result);
                return;
            default:
                RatePresenterImpl.onRatingResult((RatePresenterImpl) this.target, result);
                return;
        }
    }

    @Override
    public void responseData(ArrayList arrayList) {
        CharterLoginDialog.handleCharterTrips((CharterLoginDialog) this.target, arrayList);
    }

    @Override
    public void responseData(SuperBus[] superBusArr) {
        ParentRouteMenuFragment.onBusesLoaded((ParentRouteMenuFragment) this.target, superBusArr);
    }
}
