/*
 * Takes the JSON strings that the chat page's script posts through the JavaScript interface and
 * turns known messageType values into ChatWindowTask runs posted to the ChatWindowView.
 */
package app.chat.window;

import json.JsonBuilder;

import android.webkit.JavascriptInterface;

import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;
import com.livechatinc.inappchat.ChatWindowView;

import message.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatJsBridge {
    public final ChatWindowView view;

    public ChatJsBridge(ChatWindowView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void postMessage(String jsonMessage) {
        // Malformed JSON is printed and dropped; an object without messageType is ignored.
        try {
            JSONObject jsonObj = new JSONObject(jsonMessage);
            if (jsonObj.has("messageType")) {
                handleMessageType(jsonObj.getString("messageType"), jsonMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void handleMessageType(String messageType, String jsonMessage) {
        final ChatWindowView view = this.view;
        // Any other message type matches no case and does nothing.
        switch (messageType) {
            case "newMessage":
                LogFormatter.format(new JsonBuilder().build().fromJson(jsonMessage, ChatMessage.class));
                if (view.s != null) {
                    // Task 0 calls into s without a check, so it is posted only when s is
                    // non-null.
                    view.post(new ChatWindowTask(view, 0));
                    break;
                }
                break;
            case "uiReady":
                view.w = true;
                // Work is posted to the view and not done here, because JavascriptInterface calls
                // arrive on a WebView background thread.
                view.post(new ChatWindowTask(view, 4));
                break;
            case "hideChatWindow":
                view.getClass();
                view.post(new ChatWindowTask(view, 1));
                break;
        }
    }
}
