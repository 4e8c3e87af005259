/*
 * The chrome client for the chat WebView. It reports console errors, opens pop-up windows in a
 * second WebView inside the chat view, and hands file chooser requests to the view's callback in
 * s.
 */
package app.chat.window;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.livechatinc.inappchat.ChatWindowView;

public final class ChatWebChromeClient extends WebChromeClient {
    public final ChatWindowView chatView;

    public ChatWebChromeClient(ChatWindowView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onCloseWindow(WebView view) {
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR-level messages are reported. The callback's onError answer becomes the
        // reporter's flag, or false when there is no callback.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            final ChatWindowView chatView = this.chatView;
            ChatWindowCallback chatWindowCallback = chatView.s;
            // The report is posted, so ChatWindowView.b runs later on the view's thread and not
            // inside this callback.
            chatView.post(new ChatErrorReporter(0, this, consoleMessage,
                    chatWindowCallback != null && chatWindowCallback.onError(ChatErrorSource.Console, -1, consoleMessage.message())));
        }
        consoleMessage.messageLevel().name();
        consoleMessage.message();
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        ChatWindowView view2 = this.chatView;
        Context context = view2.getContext();
        // Each pop-up gets a new WebView stored in r, which overwrites any earlier one, and it is
        // added over the chat view at full size (-1 is MATCH_PARENT).
        view2.r = new WebView(context);
        CookieManager.getInstance();
        CookieManager.getInstance().setAcceptThirdPartyCookies(view2.r, true);
        view2.r.setVerticalScrollBarEnabled(false);
        view2.r.setHorizontalScrollBarEnabled(false);
        view2.r.setWebViewClient(new ChatWebViewClient(view2));
        view2.r.getSettings().setJavaScriptEnabled(true);
        view2.r.getSettings().setSavePassword(false);
        view2.r.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        view2.addView(view2.r);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(view2.r);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        final ChatWindowView chatView = this.chatView;
        ValueCallback valueCallback2 = chatView.t;
        // A callback left from an earlier chooser is answered with null first, so that request is
        // not left hanging when t is overwritten.
        if (valueCallback2 != null) {
            valueCallback2.onReceiveValue(null);
            chatView.t = null;
        }
        chatView.t = valueCallback;
        if (chatView.s != null) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            chatView.s.onStartFilePickerActivity(intent, 21354);
        } else {
            Toast.makeText(chatView.getContext(), 2132017206, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
