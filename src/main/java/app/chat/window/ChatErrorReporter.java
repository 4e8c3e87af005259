/*
 * A Runnable, posted to the chat view, that reports a web error through ChatWindowView.b. Kind 0
 * takes a ChatWebChromeClient and a ConsoleMessage and reports source Console with code -1. Any
 * other kind takes a ChatWebViewClient and a WebResourceError and reports source WebViewClient
 * with that error's code. flag is worked out by the poster and passed through unchanged.
 */
package app.chat.window;

import android.webkit.ConsoleMessage;
import android.webkit.WebResourceError;

import com.livechatinc.inappchat.ChatWindowView;

public final class ChatErrorReporter implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object owner;
    public final Object detail;

    public ChatErrorReporter(int kind, Object owner, Object detail, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.detail = detail;
    }

    @Override
    public final void run() {
        final ChatWindowView chatView;
        switch (kind) {
            case 0:
                chatView = ((ChatWebChromeClient) owner).chatView;
                ChatErrorSource chatErrorSource = ChatErrorSource.Console;
                ((ConsoleMessage) detail).message();
                ChatWindowView.b(chatView, flag, chatErrorSource, -1);
                return;

            default:
                chatView = ((ChatWebViewClient) owner).chatView;
                ChatErrorSource chatErrorSource2 = ChatErrorSource.WebViewClient;
                int errorCode = ((WebResourceError) detail).getErrorCode();
                String.valueOf(((WebResourceError) detail).getDescription());
                ChatWindowView.b(chatView, flag, chatErrorSource2, errorCode);
        }
    }
}
