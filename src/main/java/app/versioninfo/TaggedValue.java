/*
 * Wraps one untyped value whose expected type is fixed by the integer kind, and implements many
 * small callback interfaces by casting that value to what each method needs. Constructors choose
 * the kind and build or store the value, so each method works only on an instance created with the
 * matching kind; any other kind fails at the cast. Some methods read or change collections held in
 * value, such as sets or an EnumMap of consent states, while others forward calls to a stored
 * executor, view, listener or binder delegate.
 */
package app.versioninfo;

import B3.u_2;

import D3.o_2;
import D3.w_2;

import H0.e_2;

import H4.K_2;

import J1.j_2;

import L4.m_2;

import Q.D_2;
import Q.E0_2;
import Q.a0_2;
import Q.d_2;
import Q.g;
import Q.f_2;
import Q.x_2;

import S1.A0_2;
import S1.C0_2;
import S1.H0_2;
import S1.e0_2;
import S1.g0_2;
import S1.i0_2;
import S1.m0_2;
import S1.z0_2;

import T2.q_2;
import T2.r_2;
import T2.s_2;

import W2.v0_2;

import android.content.ClipData;
import android.graphics.Point;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import s1.B_2;

/** Holds a single value whose meaning depends on {@code kind}. */
public class TaggedValue implements S2.a_2, S1.K1_2, e_2, x_2, R2.a_2, o_2, d_2, R2.b_2, f_2 {

    /**
     * Typed only by convention: each method casts it to the type its kind implies; it stays null
     * when built via the (int, boolean) constructor.
     */
    public Object value;
    public static volatile TaggedValue instance;
    public final int kind;

    public TaggedValue(int kind, boolean flag) {
        this.kind = kind;

    }

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedValue(int kind) {
        this.kind = kind;

        // Kinds not listed below get an empty HashSet, which snapshotSet can expose.
        switch (kind) {
            case 6:
                TimeUnit unit = TimeUnit.MINUTES;
                K4.d_2 taskRunner = K4.d_2.h;
                m_2 pool = new m_2();
                pool.b = 5;
                pool.a = unit.toNanos(5L);
                pool.c = taskRunner.f();
                String poolName = LogFormatter.appendAndBuild(new StringBuilder(), I4.b_2.g_2, " ConnectionPool");
                pool.d = new K4.b_2(pool, poolName);
                pool.e = new ConcurrentLinkedQueue<>();
                value = pool;
                break;
            case 7:
                JSONObject json = new JSONObject();
                this.value = json;
                try {
                    json.put("platform", "android");
                } catch (JSONException ignored) {
                }
                break;
            case 10:
                // Kind 10 keeps insertion order; removeRoute casts value to LinkedHashSet, so it
                // needs this kind.
                value = new LinkedHashSet();
                break;
            case 25:
                // Keyed by z0_2; setConsentStatus, setConsentFromCode and toString read and write
                // this map.
                value = new EnumMap(z0_2.class);
                break;
            default:
                value = new HashSet();
                break;
        }
    }

    public TaggedValue(ContentInfo contentInfo) {
        this.kind = 16;
        this.value = (ContentInfo) Objects.requireNonNull(contentInfo);
    }

    public TaggedValue(ClipData clipData, int flag) {
        this.kind = 15;
        this.value = Q.c_2.f(clipData, flag);
    }

    public TaggedValue(WindowInsetsController controller) {
        this.kind = 19;
        this.value = new D_2(18, null);

        ((D_2) value).r = controller;
    }

    public TaggedValue(View view) {
        this.kind = 19;
        // On API 30 and above value is a D_2 holding the view; below that it is a nested
        // TaggedValue of kind 18 wrapping the view, so value's type under kind 19 depends on
        // platform level.
        if (Build.VERSION.SDK_INT >= 30) {
            D_2 controller = new D_2(18, view);
            controller.q = view;
            value = controller;
        } else {
            value = new TaggedValue(18, view);
        }
    }

    public TaggedValue(e0_2 service) {
        this.kind = 27;
        B_2.i(service);
        this.value = service;
    }

    public TaggedValue(I4.a_2 threadFactory) {
        this.kind = 8;
        // With zero core threads and a SynchronousQueue, each task is handed straight to a thread,
        // and a new one is created whenever none is idle; idle threads end after 60 seconds.
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);

    }

    public TaggedValue(EnumMap statuses) {
        this.kind = 25;
        // Copies the given map into a fresh EnumMap, so later changes to statuses do not reach
        // this instance.
        value = new EnumMap(z0_2.class);

        ((EnumMap) value).putAll(statuses);
    }


    public TaggedValue(z1.a_2 wrapper) {
        this.kind = 11;
        B_2.i(wrapper);
        this.value = wrapper;
    }

    public TaggedValue(Handler handler) {
        this.kind = 2;
        this.value = new D0.f_2(handler, 0);

    }


    public static TaggedValue fromText(String text) {
        // Only text of exactly one character is decoded via A0_2.e; null, empty or longer text
        // yields UNINITIALIZED.
        C0_2 status = !TextUtils.isEmpty(text) && text.length() <= 1 ? A0_2.e(text.charAt(0)) : C0_2.UNINITIALIZED;
        return new TaggedValue(26, status);
    }

    /**
     * Produces {"name":name,"parameters":{...}} with each bundle entry copied under its key; a
     * null entry value leaves that key out, and a non-finite number throws JSONException.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * value must be the EnumMap of kind 25; a later put for the same type replaces the earlier
     * status.
     */
    public void setConsentStatus(z0_2 consentType, S1.h_2 status) {

        ((EnumMap) value).put(consentType, status);
    }

    public void setConsentFromCode(z0_2 consentType, int i) {
        S1.h_2 status;

        // Maps codes to sources: -30 TCF, -20 and 0 API, -10 MANIFEST, 30 INITIALIZATION; any
        // other code, e.g. 15, stores UNSET.
        switch (i) {
            case -30:
                status = S1.h_2.TCF;

                break;
            case -20:
            case 0:
                status = S1.h_2.API;
                break;
            case -10:
                status = S1.h_2.MANIFEST;
                break;
            case 30:
                status = S1.h_2.INITIALIZATION;
                break;
            default:
                status = S1.h_2.UNSET;
                break;
        }

        ((EnumMap) value).put(consentType, status);
    }

    @Override
    public String toString() {


        int currentKind = this.kind;
        if (currentKind == 7) {
            return ((JSONObject) this.value).toString();
        } else if (currentKind == 16) {
            ContentInfo contentInfo = (ContentInfo) this.value;
            return "ContentInfoCompat{" + contentInfo + "}";
        } else if (currentKind != 25) {
            return super.toString();
        } else {
            // Kind 25 encodes as "1" followed by each status's n, one per z0_2 constant in
            // declaration order, with absent entries written as UNSET; e.g. two types, one set to
            // API and one missing, give "1" + API.n + UNSET.n.
            StringBuilder builder = new StringBuilder("1");
            for (z0_2 consentType : z0_2.values()) {
                S1.h_2 status = (S1.h_2) ((EnumMap) this.value).get(consentType);
                if (status == null) {
                    status = S1.h_2.UNSET;
                }
                builder.append(status.n);
            }
            return builder.toString();

        }
    }


    /**
     * Requires kind 16: i, a, c and d read straight from the wrapped ContentInfo.
     */
    @Override
    public int i() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * value must be a ContentInfo.Builder; the built ContentInfo is wrapped in a new kind-16
     * instance and then in g.
     */
    @Override
    public g b() {
        return new g(new TaggedValue(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * value must be the CoordinatorLayout; work happens only when the insets differ from those it
     * already stores, and the insets are always returned unchanged.
     */
    @Override
    public E0_2 f(View view, E0_2 insets) {

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;

        if (!Objects.equals(coordinatorLayout.A, insets)) {
            coordinatorLayout.A = insets;
            boolean hasTopInset = insets.d() > 0;
            coordinatorLayout.B_3 = hasTopInset;
            // Drawing is skipped only when insets.d() is zero or less and the layout has no
            // background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            Q.C0_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap viewMap = a0_2.a;
                    if (childAt.getFitsSystemWindows() && ((C.f_2) childAt.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void h(Exception exception) {

    }

    @Override
    public void p(int i) {
        Q.c_2.j((ContentInfo.Builder) this.value, i);
    }

    @Override
    public void g(Uri uri) {
        Q.c_2.k((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public ClipData a() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int c() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo d() {
        return (ContentInfo) this.value;
    }

    @Override
    public void e(Bundle bundle) {
        Q.c_2.l((ContentInfo.Builder) this.value, bundle);
    }


    /**
     * value must be the q_2 listener stored by o; with none set, the event is dropped.
     */
    @Override
    public void n(Bundle bundle, String name) {
        q_2 answersAnalyticsEventListener = (q_2) this.value;
        if (answersAnalyticsEventListener != null) {
            try {
                // The breadcrumb is "$A$:" plus the JSON from bundleToJson; a JSONException drops
                // the event without notice.
                String breadcrumb = "$A$:" + bundleToJson(bundle, name);
                s_2 controller = answersAnalyticsEventListener.a;
                controller.getClass();
                // Time is passed as milliseconds elapsed since controller.d, and the write is
                // queued through controller.o rather than done inline.
                long offset = System.currentTimeMillis() - controller.d;
                controller.o.a.a(new r_2(controller, offset, breadcrumb, 0));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void o(q_2 handler) {
        this.value = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * value must be a View; a null host does nothing.
     */
    public void focusFirstView() {
        View host = (View) value;

        if (host == null) return;
        View view = null;
        // A host in edit mode, or one that reports itself as a text editor, takes focus itself;
        // otherwise the window's focused view is used, falling back to the root's content view.
        if (host.isInEditMode() || host.onCheckIsTextEditor()) {
            host.requestFocus();
            view = host;
        } else {
            View rootView = host.getRootView();
            View focused = rootView.findFocus();
            if (focused != null) {
                view = focused;
            }
        }
        if (view == null) {
            view = host.getRootView().findViewById(android.R.id.content);
        }
        if (view == null) return;
        // The follow-up task is posted only when the chosen view's window has focus.
        if (view.hasWindowFocus()) {
            view.post(new C2.d_2(4, view));
        }
    }

    /**
     * value must be an O1.d_2 delegate; the point is written into a parcel, sent through B with 2,
     * and the returned binder is unwrapped to a Point.
     */
    public Point toScreenPoint(LatLng latLng) {
        B_2.i(latLng);
        try {
            E1.a_2 delegate = (O1.d_2) value;
            Parcel data = delegate.C();
            j_2.b(data, latLng);
            Parcel reply = delegate.B(data, 2);
            z1.a_2 wrapper = z1.c_2.A(reply.readStrongBinder());
            reply.recycle();
            return (Point) z1.c_2.B(wrapper);
        } catch (RemoteException e) {
            // The method declares no checked exception, so u_2 must be unchecked; callers see the
            // RemoteException only as its cause.
            throw new u_2(e);
        }
    }

    /**
     * value must be an O1.e_2 delegate; a single int 0 is written and sent through F with 18, and
     * RemoteException is wrapped as in toScreenPoint.
     */
    public void requestRefresh() {
        try {
            E1.a_2 delegate = (O1.e_2) value;
            Parcel data = delegate.C();
            int parcelFlag = j_2.a;
            data.writeInt(0);
            delegate.F(data, 18);
        } catch (RemoteException remoteException) {
            throw new u_2(remoteException);
        }
    }

    @Override
    public void j(String origin, String name, Bundle bundle) {

        // Any non-empty origin is rejected; a null or empty one logs an "_err" event with origin
        // "auto" stamped with the current time.
        if (!TextUtils.isEmpty(origin)) {
            ((m0_2) ((H0_2) this.value).n).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            ((m0_2) ((H0_2) this.value).n).A.getClass();
            ((H0_2) this.value).E("auto", "_err", bundle, true, true, System.currentTimeMillis());
        }
    }

    /**
     * Forwards the bundle to value's a method as an "_ae" event with origin "clx".
     */
    @Override
    public void k(Bundle bundle) {
        ((K2.b_2) ((K2.a_2) this.value)).a("clx", "_ae", bundle);
    }

    /**
     * The string is parsed and re-serialized before forwarding, so only valid JSON reaches value
     * and malformed input is dropped without error.
     */
    @Override
    public void l(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ((E4.c_2) value).R(object.toString(), false);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Kind 3 creates an instance of the stored Class through w_2.a; other kinds invoke the stored
     * no-arg Constructor, passing the target's own exception on as the cause.
     */
    @Override
    public Object m() {
        switch (kind) {
            case 3: {
                Class type = (Class) value;
                try {
                    return w_2.a.a(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
            default: {
                Constructor constructor = (Constructor) value;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + G3.c_2.b(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + G3.c_2.b(constructor) + "' with no args",
                            e.getCause());
                } catch (IllegalAccessException e) {
                    v0_2 accessor = G3.c_2.a;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
            }
        }
    }

    /**
     * value must be a g0_2; v.e_2.c(i) indexes i0_2.a to pick a level, and the level plus the
     * local and remote flags choose one of service.g()'s targets, with local taking precedence
     * over remote.
     */
    public void logEvent(int i, String name, List params, boolean local, boolean remote) {

        E.x_2 service = (g0_2) this.value;

        int level = i0_2.a[v.e_2.c(i)];
        L4.b_2 target;
        if (level == 1) {
            target = service.g().z;
        } else if (level == 2) {
            if (local) {
                target = service.g().t;
            } else if (remote) {
                target = service.g().s;
            } else {
                target = service.g().u;
            }
        } else if (level != 3) {
            if (level == 4) {
                target = service.g().A;
            } else {
                target = service.g().y;
            }
        } else if (local) {
            target = service.g().w;
        } else if (remote) {
            target = service.g().v;
        } else {
            target = service.g().x;
        }
        // Parameter count picks the target call: one, two or three parameters are passed on, while
        // zero or more than three pass only the name, e.g. four params are all dropped.
        int size = params.size();
        if (size == 1) {
            target.d(name, params.get(0));
        } else if (size == 2) {
            target.b(params.get(0), params.get(1), name);
        } else if (size != 3) {
            target.c(name);
        } else {
            target.e(name, params.get(0), params.get(1), params.get(2));
        }
    }

    /**
     * Locks on this instance and requires value to be the LinkedHashSet of kind 10.
     */
    public synchronized void removeRoute(K_2 route) {
        ((LinkedHashSet) value).remove(route);

    }

    /**
     * Returns an unmodifiable view, not a copy, so later additions still show through; value must
     * be a HashSet (default kinds or kind 10). LibraryVersionList.describe reads added libraries
     * this way.
     */
    public Set snapshotSet() {

        synchronized (value) {
            return Collections.unmodifiableSet((HashSet) value);
        }

    }

    /**
     * Flags the request under its own lock before posting, then hands delivery of response and
     * callback to the kind-2 executor.
     */
    public void postResponse(D0.m_2 request, D0.o_2 response, H2.a_2 callback) {
        synchronized (request.r) {
            request.w = true;
        }
        request.a("post-response");
        ((D0.f_2) value).execute(new D0.g(request, response, callback, 0));
    }

    public void registerListener(L2.b_2 listener) {

        // value must be the measurement client; listeners are deduplicated by equals under the
        // lock on its list, and a repeat returns at once.
        com.google.android.gms.internal.measurement.m0_2 measurement = (com.google.android.gms.internal.measurement.m0_2) this.value;
        measurement.getClass();
        k0_2 wrapper;
        synchronized (measurement.e) {
            for (int i = 0; i < measurement.e.size(); i++) {
                if (listener.equals(((Pair) measurement.e.get(i)).first)) {
                    return;
                }
            }
            wrapper = new k0_2(listener);
            measurement.e.add(new Pair(listener, wrapper));
        }
        // With a service handle present the wrapper is registered directly; if it is absent or any
        // listed exception occurs, registration is queued through measurement.b instead.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
            }
        }
        measurement.b(new n0_2(measurement, wrapper, 1));
    }
}
