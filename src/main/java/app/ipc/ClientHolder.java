/*
 * Wraps a lock object that other code fetches through get and synchronizes on. The int constructor
 * picks the lock by mode, and the request methods here return null or false so subclasses can
 * supply behaviour.
 */
package app.ipc;

import R.k_2;
import R.l_2;
import R.m_2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ClientHolder implements X3.a_2 {
    public static ClientHolder instance;
    public final Object lock;

    public ClientHolder(Object value) {
        this.lock = value;
    }

    @Override // X3.a_2
    public Object get() {
        return this.lock;
    }

    public ClientHolder(int mode) {
        switch (mode) {
            case 1:
                // Mode 1 builds an m_2 on API 26 and above, otherwise an l_2, each given this
                // holder.
                this.lock = Build.VERSION.SDK_INT >= 26 ? new m_2(this) : new l_2(this);
                return;
            default:
                this.lock = new Object();
                // Other modes use a plain Object as the lock and create a main-looper Handler
                // whose callback is an IpcMessageHandler of kind 0 bound to this holder.
                new Handler(Looper.getMainLooper(), new IpcMessageHandler(0, this));
                return;
        }
    }

    public k_2 getRequest(int requestId) {
        return null;
    }

    public boolean handleCommand(final int requestId, int errorCode, Bundle data) {
        return false;
    }

    public k_2 getPendingRequest(int requestId) {
        return null;
    }

    /**
     * Blocks until any thread holding the lock releases it, then returns at once.
     */
    public void sync() {
        synchronized (this.lock) {
        }
    }
}
