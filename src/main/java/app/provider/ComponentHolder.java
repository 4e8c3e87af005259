/*
 * Holds final references to an executor, an error callback, a cache store, a preferences store and
 * a transport factory as a Component, storing only what its constructor receives.
 */
package app.provider;

import core.LogSource;

import callback.ErrorCallback2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import cache.CacheStore;
import store.PreferencesStore;
import transport.TransportFactory;

public final class ComponentHolder implements Component {
    /**
     * The logger is named after LogSource, not after this class.
     */
    public static final Logger LOGGER = Logger.getLogger(LogSource.class.getName());
    public final Executor executor;
    public final ErrorCallback2 service;
    public final CacheStore cache;
    public final PreferencesStore preferences;
    public final TransportFactory transport;

    public ComponentHolder(Executor executor, ErrorCallback2 service, CacheStore cache, PreferencesStore preferences, TransportFactory transport) {
        this.executor = executor;
        this.service = service;
        this.cache = cache;
        this.preferences = preferences;
        this.transport = transport;
    }
}
