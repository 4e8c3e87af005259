/*
 * Sends measurement events on to a P1_2 target, with kind choosing the path. With kind 0 the owner
 * is a P1_2, and only origins already in its HashSet o pass. They go out as an "events" bundle
 * through j(2, ...) on its field p. Any other kind takes a TaggedValue whose value is a P1_2, and
 * sends a name, timestamp and params bundle through j(3, ...) unless the origin is reserved.
 */
package app.analytics.events;

import collection.ReadOnlySet;

import measurement.EventNames;
import measurement.MeasurementEventListener;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.P1_2;

import java.util.HashSet;

import app.versioninfo.TaggedValue;

public final class AnalyticsEventListener implements MeasurementEventListener {
    public final int kind;

    public final Object owner;

    public AnalyticsEventListener(int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onEvent(long timeStamp, Bundle params, String name, String origin) {
        Object obj = this.owner;
        switch (kind) {
            case 0:
                P1_2 p1Var = (P1_2) obj;
                if (((HashSet) p1Var.o).contains(origin)) {
                    Bundle bundle = new Bundle();
                    ReadOnlySet reserved = AnalyticsConstants.reservedNames;
                    String c = EventNames.translate(origin, EventNames.fromNames, EventNames.toNames);
                    // When translate returns null the untranslated origin is kept, so an origin it
                    // doesn't know is still sent as is.
                    if (c != null) {
                        origin = c;
                    }
                    bundle.putString("events", origin);
                    ((P1_2) p1Var.p).j(2, bundle);
                    return;
                }
                return;

            default:
                // Only this path checks name; with kind 0 a null name still reaches the set check.
                if (name == null) {
                    return;
                }
                if (!AnalyticsConstants.reservedNames.contains(origin)) {
                    Bundle bundle2 = new Bundle();
                    // The origin argument, not name, is what goes under the "name" key.
                    bundle2.putString("name", origin);
                    bundle2.putLong("timestampInMillis", timeStamp);
                    bundle2.putBundle("params", params);
                    ((P1_2) ((TaggedValue) obj).value).j(3, bundle2);
                    return;
                }
                return;
        }
    }
}
