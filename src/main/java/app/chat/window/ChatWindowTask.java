/*
 * A Runnable posted to a ChatWindowView that does one step chosen by action. Action 0 gives a
 * new-message notice, 1 hides the view, 2 and 3 give shown and hidden notices, and any other value
 * hides q.
 */
package app.chat.window;

import android.view.View;

import com.livechatinc.inappchat.ChatWindowView;

public final class ChatWindowTask implements Runnable {
    public final int action;
    public final ChatWindowView view;

    public ChatWindowTask(ChatWindowView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            // Actions 0, 2 and 3 use s without a null check, so they may only be posted while s is
            // set.
            case 0:
                view.s.onNewMessage(null, view.isShown());
                return;
            case 1:
                view.setVisibility(View.GONE);
                if (view.s != null) {
                    // Hiding posts action 3, so the hidden notice runs on a later pass, and only
                    // when s is set.
                    view.post(new ChatWindowTask(view, 3));
                }
                return;
            case 2:
                view.s.onChatWindowVisibilityChanged(true);
                return;
            case 3:
                view.s.onChatWindowVisibilityChanged(false);
                return;
            default:
                view.q.setVisibility(View.GONE);
        }
    }
}
