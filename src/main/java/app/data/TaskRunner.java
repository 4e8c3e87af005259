/*
 * Adapts one object to many callback interfaces, each instance holding an owner and an input plus
 * a taskType where one interface method serves more than one use. Most methods cast the two
 * references and forward to a method on them. apply gathers a capped batch of events across
 * priorities and attaches their metadata rows. d either deletes events by id or passes each map
 * entry to the store. The responseData overloads route API results to fragments, presenters and
 * adapters.
 */
package app.data;

import C2.E_2;

import H4.A_2;

import N2.e_2;

import X1.d_2;

import a1.c_2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.option.MenuItem;
import com.pelritro.parent.model.route.Trip;
import com.pelritro.parent.model.school.School;
import com.pelritro.parent.view.auth.ChangePasswordFragment;
import com.pelritro.parent.view.base.listener.OnItemClickListener;
import com.pelritro.parent.view.route.menu.RouteMenuFragment;
import com.pelritro.parent.view.route.menu.RouteMenuPresenterImpl;
import com.pelritro.parent.view.route.parentmenu.adapter.ParentRouteMenuAdapter2;
import com.pelritro.parent.view.student.dialog.addstudent.AddStudentPresenterImpl;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.f_2;

import e1.h_2;
import e1.i_2;
import e1.j_2;

import f1.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class TaskRunner implements e_2, n3.a_2, APIHandler.ResultInterface, OnItemClickListener, APIHandler.SchoolsInterface, APIHandler.TripsInterface, d_2, X1.a_2, b_2, h_2 {
    // taskType selects the body used by the interfaces that several callbacks share
    public final int taskType;
    /**
     * The runtime types of input and owner depend on which interface method is called; each method
     * casts them without checks, so a mismatched pairing fails with ClassCastException.
     */
    public final Object input;
    public final Object owner;

    /**
     * Restricts owner to a String, which b, j and responseData cast it to.
     */
    public TaskRunner(int taskType, Object input, String owner) {
        this.taskType = taskType;
        this.input = input;
        this.owner = owner;
    }

    public TaskRunner(Object owner, int taskType, Object input) {
        this.taskType = taskType;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object apply(Object arg) {
        // arg must be an open SQLiteDatabase and owner the event store; the first query uses the
        // priority already set in input and is capped at config.b rows.
        SQLiteDatabase database = (SQLiteDatabase) arg;
        j_2 store = (j_2) this.owner;
        e1.a_2 config = store.q;
        int limit = config.b;
        X0.j_2 eventContext = (X0.j_2) this.input;
        ArrayList events = store.e(database, eventContext, limit);
        // Fills any leftover room from each other priority in enum order; with a cap of 10 and 4
        // events from the first query, the next priority may add up to 6, and once the total
        // reaches 10 the loop stops.
        for (U0.d_2 priority : U0.d_2.values()) {
            if (priority != eventContext.c) {
                int remaining = config.b - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.e(database, eventContext.b(priority), remaining));
            }
        }
        HashMap metadata = new HashMap();
        // Builds a comma-separated id list such as event_id IN (3,7,9), so the metadata of every
        // collected event comes back in one query.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            builder.append(((e1.b_2) events.get(index)).a);
            if (index < events.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null);
        // Groups name/value rows by event id into sets, so duplicate pairs for one event collapse;
        // the finally block closes the cursor even if reading fails.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) metadata.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    metadata.put(Long.valueOf(eventId), set);
                }
                set.add(new i_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Each event that has metadata is replaced in place by a copy whose inner object is
        // rebuilt with every name/value added, keeping its id and second field; events without
        // rows stay as they are.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            e1.b_2 event = (e1.b_2) listIterator.next();
            if (metadata.containsKey(Long.valueOf(event.a))) {
                X0.h_2 eventBuilder = event.c.c();
                long id = event.a;
                for (i_2 pair : (Set<i_2>) metadata.get(Long.valueOf(id))) {
                    eventBuilder.a(pair.a, pair.b);
                }
                listIterator.set(new e1.b_2(id, event.b, eventBuilder.b()));
            }
        }
        return events;
    }

    @Override
    public final Object b(A_2 container) {
        // Case 0 runs the call on target.f inside a trace section named by owner, and endSection
        // in finally keeps begin and end paired even when it throws; any other type reads a
        // Context from container and pairs owner with the string input derives from it.
        switch (this.taskType) {
            case 0:
                String str = (String) this.owner;
                N2.b_2 target = (N2.b_2) this.input;
                try {
                    Trace.beginSection(str);
                    return target.f.b(container);
                } finally {
                    Trace.endSection();
                }
            default:
                Context context = (Context) container.a(Context.class);
                String value = ((E_2) this.input).e(context);
                return new v3.a_2((String) this.owner, value);
        }
    }

    @Override
    public final void c(final n3.b_2 value) {
        ((n3.a_2) this.owner).c(value);
        ((n3.a_2) this.input).c(value);
    }

    @Override
    public final Object d() {
        switch (this.taskType) {
            // The empty check means no DELETE is run with an empty id list; the id list text comes
            // from j_2.l.
            case 9:
                j_2 store = (j_2) ((d1.i_2) this.owner).c;
                store.getClass();
                Iterable iterable = (Iterable) this.input;
                if (iterable.iterator().hasNext()) {
                    store.a().compileStatement("DELETE FROM events WHERE _id in " + j_2.l(iterable)).execute();
                    return null;
                }
                return null;
            default:
                // Passes each entry's Integer value and String key to g along with the
                // INVALID_PAYLOD constant; a value that is not an Integer fails the cast.
                d1.i_2 holder = (d1.i_2) this.owner;
                holder.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.input).entrySet()) {
                    ((j_2) holder.i).g(((Integer) entry.getValue()).intValue(), c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final Object j(Task task) {
        com.google.firebase.messaging.h_2 pending = (com.google.firebase.messaging.h_2) this.input;
        String str = (String) this.owner;
        // Removes owner's key from the shared map while holding the lock on pending, then returns
        // the task unchanged so the continuation sees the same result.
        synchronized (pending) {
            ((s.e_2) pending.b).remove(str);
        }
        return task;
    }

    @Override
    public final void onComplete(Task task) {
        ((f_2) this.owner).a((Intent) this.input);
    }

    @Override // com.pelritro.parent.view.base.listener.OnItemClickListener
    public final void onItemClick(int position) {
        RouteMenuFragment.rootItemTappedAt((RouteMenuFragment) this.owner, (MenuItem[]) this.input, position);
    }

    @Override // com.pelritro.parent.model.api.APIHandler.ResultInterface
    public final void responseData(Result result) {
        // Type 2 hands the result to the password-change screen; every other type treats it as an
        // add-student reply, with owner as the extra string.
        switch (this.taskType) {
            case 2:
                ChangePasswordFragment.handlePasswordUpdateResult((ChangePasswordFragment) this.input, (String) this.owner, result);
                break;
            default:
                AddStudentPresenterImpl.onStudentAdded((AddStudentPresenterImpl) this.input, (String) this.owner, result);
                break;
        }
    }

    @Override // com.pelritro.parent.model.api.APIHandler.TripsInterface
    public final void responseData(Trip[] trips) {
        ParentRouteMenuAdapter2.addFavourites((ParentRouteMenuAdapter2) this.owner, (ArrayList) this.input, trips);
    }

    @Override // com.pelritro.parent.model.api.APIHandler.SchoolsInterface
    public final void responseData(School[] schools) {
        RouteMenuPresenterImpl.showSchoolsOrSelect((RouteMenuPresenterImpl) this.owner, (MenuItem) this.input, schools);
    }
}
