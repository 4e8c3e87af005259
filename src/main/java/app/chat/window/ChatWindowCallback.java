/*
 * Hooks the host gives the chat window for new messages, file picking, errors, links and
 * visibility changes.
 */
package app.chat.window;

import android.content.Intent;
import android.net.Uri;

import com.livechatinc.inappchat.models.NewMessageModel;

public interface ChatWindowCallback {
    void onNewMessage(NewMessageModel message, boolean isShown);

    void onStartFilePickerActivity(Intent intent, int code);

    /**
     * The returned boolean becomes the flag passed to ChatWindowView.b.
     */
    boolean onError(ChatErrorSource source, int code, String message);

    boolean handleUri(Uri uri);

    void onChatWindowVisibilityChanged(boolean isVisible);
}
