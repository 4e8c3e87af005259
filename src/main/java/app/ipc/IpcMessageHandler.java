/*
 * Routes Handler messages by kind: kind 0 serves a ClientHolder, and any other kind matches an IPC
 * reply to its pending request by the id in arg1, then completes that request with the reply
 * bundle.
 */
package app.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;

import m1.j_2;
import m1.k_2;

public final class IpcMessageHandler implements Handler.Callback {
    // kind selects which handler body runs: 0 for the ClientHolder timeout, otherwise the IPC reply
    public final int kind;
    public final Object target;

    public IpcMessageHandler(int kind, Object target) { this.kind = kind; this.target = target; }

    private boolean handleResult(Message message) {
        if (message.what != 0) return false;
        ClientHolder clientHolder = (ClientHolder) this.target;
        LogFormatter.cast(message.obj);
        synchronized (clientHolder.lock) {
            throw null;
        }
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                return handleResult(message);
            default:
                // Lookup and removal happen under the client's monitor, so each reply completes
                // its request once; an unknown id, such as one already removed, is still reported
                // as handled.
                int requestId = message.arg1;
                Log.isLoggable("MessengerIpcClient", 3);
                j_2 client = (j_2) this.target;
                k_2 request;
                synchronized (client) {
                    request = (k_2) client.e.get(requestId);
                    if (request == null) {
                        return true;
                    }
                    client.e.remove(requestId);
                    client.c();
                }
                // The request is completed outside the lock; a true unsupported flag fails it with
                // an exception, otherwise the whole bundle goes to request.a.
                Bundle data = message.getData();
                if (data.getBoolean("unsupported", false)) {
                    request.c(new G0.a_2("Not supported by GmsCore", null));
                } else {
                    request.a(data);
                }
                return true;
        }
    }
}
