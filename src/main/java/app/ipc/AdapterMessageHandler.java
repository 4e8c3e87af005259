/*
 * Handles messages whose what is 0 or 1 by passing their obj to LogFormatter.cast; any other what
 * returns false, so the Handler's own handleMessage runs instead.
 */
package app.ipc;

import android.os.Handler;
import android.os.Message;

import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;

public final class AdapterMessageHandler implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what == 0) {
            LogFormatter.cast(msg.obj);
            throw null;
        }
        if (what != 1) {
            return false;
        }
        LogFormatter.cast(msg.obj);
        throw null;
    }
}
