/*
 * Keeps one ChatWindowView reference that can't change after construction.
 */
package app.chat.window;

import com.livechatinc.inappchat.ChatWindowView;

public final class ChatWindowHolder {
    public final ChatWindowView chatView;

    public ChatWindowHolder(ChatWindowView chatView) {
        this.chatView = chatView;
    }
}
