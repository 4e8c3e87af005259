/*
 * A Runnable that reports a WebViewClient error for the client's chat view through
 * ChatWindowView.b, using the stored flag and error code.
 */
package app.chat.window;

import com.livechatinc.inappchat.ChatWindowView;

public final class ChatWebViewErrorNotifier implements Runnable {
    public final int errorCode;
    public final boolean flag;
    public final ChatWebViewClient client;

    public ChatWebViewErrorNotifier(ChatWebViewClient client, boolean flag, int errorCode, String description) {
        this.client = client;
        this.flag = flag;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        ChatWindowView chatView = client.chatView;
        ChatErrorSource chatErrorSource = ChatErrorSource.WebViewClient;
        // It does what the default case of ChatErrorReporter does, but gets the code already taken
        // from the error.
        ChatWindowView.b(chatView, flag, chatErrorSource, errorCode);
    }
}
