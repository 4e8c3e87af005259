/*
 * Routes callbacks from several unrelated interfaces through one class, with the integer kind
 * given at construction picking the behaviour. Each interface method switches on that kind. API
 * results go to static handlers on the route menu adapter, the trip row holder or the map
 * fragment. The other methods encode events, read transport contexts from SQLite, build instances
 * from a container, or call methods on a receiver. A kind meant for one interface falls into the
 * default branch of every other interface's switch, so an instance should be used only through the
 * interface its kind was chosen for.
 */
package com.pelritro.parent.view.route.parentmenu.adapter;

import H4.A_2;

import X0.j_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.view.showmap.ShowMapFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import e1.h_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import y0.o_2;
import y0.p;
import y0.q_2;

public final class ApiResultListener implements APIHandler.ResultInterface, X1.a_2, k3.a_2, U0.e_2, h_2, N2.e_2, p {
    /**
     * Fixed at construction and read by every method. The shown cases are 0–5 for responseData, 7
     * for j, 10–11 for apply, 13–22 for b and 24–27 for a, and any other value takes each method's
     * default branch.
     */
    public final int switching_field;

    public ApiResultListener(int kind) {
        this.switching_field = kind;
    }

    @Override
    public final void a(o_2 receiver, q_2 value) {
        // Kinds 24 to 26 pass value to three different receiver methods; kind 27 and the default
        // call no-argument methods and ignore value.
        switch (this.switching_field) {
            case 24:
                receiver.a(value);
                return;
            case 25:
                receiver.e(value);
                return;
            case 26:
                receiver.b(value);
                return;
            case 27:
                receiver.d();
                return;
            default:
                receiver.f();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.switching_field) {
            case 10:
                u3.e_2 event = (u3.e_2) obj;
                E4.c_2 encoder = com.google.firebase.messaging.o_2.a;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException is swallowed, so the caller gets whatever bytes were written
                // before the failure, possibly an empty array, instead of an error.
                try {
                    encoder.s(event, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            case 11:
                // Selects each transport context that has at least one event; DISTINCT turns a
                // context with many events into a single row.
                Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        E4.c_2 builder = j_2.a();
                        builder.Q(cursor.getString(1));
                        builder.q = h1.a_2.b(cursor.getInt(2));
                        String string = cursor.getString(3);
                        // Extras are stored as Base64 text and decoded with flag 0, the default
                        // alphabet; a null column stays null instead of being decoded.
                        builder.o = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.o());
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                // True when the cursor has rows, e.g. a count of 3 gives true and 0 gives false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    @Override
    public final Object j(Task task) {
        switch (this.switching_field) {
            case 7:
                // The task is not read; the result depends only on the kind.
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public final Object b(A_2 container) {
        switch (this.switching_field) {
            case 13:
                return TransportRegistrar.c(container);
            case 14:
                return TransportRegistrar.b(container);
            case 15:
                return TransportRegistrar.a(container);
            case 16:
                return FirebaseInstallationsRegistrar.a(container);
            case 17:
                Set versions = container.q(v3.a_2.class);
                v3.c_2 registrar = v3.c_2.p;
                // Creates the shared instance once. The unlocked check skips the lock after
                // creation, and the second check under the class lock stops two threads that both
                // saw null from each creating one.
                if (registrar == null) {
                    synchronized (v3.c_2.class) {
                        registrar = v3.c_2.p;
                        if (registrar == null) {
                            registrar = new v3.c_2(0);
                            v3.c_2.p = registrar;
                        }
                    }
                }
                return new v3.b_2(versions, registrar);
            case 18:
                return FirebaseSessionsRegistrar.f(container);
            case 19:
                return FirebaseSessionsRegistrar.e(container);
            case 20:
                return FirebaseSessionsRegistrar.d(container);
            case 21:
                return FirebaseSessionsRegistrar.c(container);
            case 22:
                return FirebaseSessionsRegistrar.a(container);
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void responseData(Result result) {
        switch (this.switching_field) {
            case 0:
                // Kinds 0 to 3 go to the route menu adapter, 4 and 5 to the trip row holder, and
                // every other kind to the map fragment.
                ParentRouteMenuAdapter2.ignoreSupervisorResult(result);
                return;
            case 1:
                ParentRouteMenuAdapter2.ignoreRunResult(result);
                return;
            case 2:
                ParentRouteMenuAdapter2.ignoreFavouriteResult(result);
                return;
            case 3:
                ParentRouteMenuAdapter2.ignoreRouteResult(result);
                return;
            case 4:
                TripItemViewHolder2.ignoreFavouriteResult(result);
                return;
            case 5:
                TripItemViewHolder2.ignoreUnfavouriteResult(result);
                return;
            default:
                ShowMapFragment.onSupervisorResult(result);
                return;
        }
    }
}
