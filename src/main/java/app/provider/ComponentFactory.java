/*
 * A Provider that builds a new object on each get call, choosing what to build by the kind set in
 * the constructor. Kind 0 builds a CacheStore from a context, a preferences store and a cache
 * config. Kind 1 builds a ComponentImpl from an executor, a preferences store, a cache store and a
 * transport factory. The four provider fields hold different things in each kind, so their names
 * fit only kind 1.
 */
package app.provider;

import app.ipc.ClientHolder;

import android.content.Context;

import cache.CacheConfig;
import cache.CacheStore;
import cache.ComponentImpl;

import store.PreferencesStore;

import transport.TransportFactory;

import timing.Timers;

import java.util.concurrent.Executor;

import di.Provider;

public final class ComponentFactory implements Provider {
    /**
     * Set only by the constructors: 1 by the four-provider one and 0 by the three-argument one.
     */
    public final int kind;
    public final Provider executor;
    public final Provider schedulingConfig;
    public final Provider storeConfig;
    public final Provider clock;

    public ComponentFactory(Provider executor, Provider holder, ComponentFactory componentFactory, Provider timingRealizer) {
        this.kind = 1;
        this.executor = executor;
        this.schedulingConfig = holder;
        this.storeConfig = componentFactory;
        this.clock = timingRealizer;
    }

    /**
     * The three arguments become the providers of the context, preferences store and cache config,
     * and the fourth slot is filled with Timers.timerFactory.
     */
    public ComponentFactory(ClientHolder normalizerRegistrar, Provider markers, RouteDataResultListener deferredResultListener) {
        this.kind = 0;
        this.executor = normalizerRegistrar;
        this.schedulingConfig = markers;
        this.storeConfig = deferredResultListener;
        this.clock = Timers.timerFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.executor.get();
                PreferencesStore preferences = (PreferencesStore) this.schedulingConfig.get();
                CacheConfig config = (CacheConfig) this.storeConfig.get();
                // the clock is fetched but not passed on
                this.clock.get();
                return new CacheStore(context, preferences, config);
            default:
                // The cache store provider can be a kind 0 ComponentFactory. Each result is cast,
                // so a provider of the wrong type fails here with a ClassCastException.
                return new ComponentImpl((Executor) this.executor.get(), (PreferencesStore) this.schedulingConfig.get(), (CacheStore) this.storeConfig.get(), (TransportFactory) this.clock.get());
        }
    }
}
