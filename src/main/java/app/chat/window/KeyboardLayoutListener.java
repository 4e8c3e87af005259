package app.chat.window;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.livechatinc.inappchat.ChatWindowView;

/**
 * On each layout pass, pads the chat view by the height of the window that lies below the visible
 * display frame.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatWindowView chatView;
    public final WebView webView;

    public KeyboardLayoutListener(ChatWindowView chatView, WebView webView) {
        this.chatView = chatView;
        this.webView = webView;
    }

    @Override
    public final void onGlobalLayout() {
        final ChatWindowView chatView = this.chatView;
        View decorView = ChatWindowView.a(chatView).getWindow().getDecorView();
        DisplayMetrics displayMetrics = chatView.getResources().getDisplayMetrics();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // This code is intended to update the view padding for keeping the
        // chat window visible when user is typing.
        final int keyboard_height = displayMetrics.heightPixels - rect.bottom;
        // Changing the padding causes another layout pass. Scrolling runs only once the padding
        // already matches, so the focused element is centred in the area after resizing.
        if (chatView.getPaddingBottom() != keyboard_height) {
            chatView.setPadding(chatView.getPaddingLeft(), chatView.getPaddingTop(), chatView.getPaddingRight(), keyboard_height);
            return;
        }
        //this code tries to keep the most relevant content to the user visible on the chat window.
        if (keyboard_height != 0) {
            webView.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }", null);
        }
    }
}
