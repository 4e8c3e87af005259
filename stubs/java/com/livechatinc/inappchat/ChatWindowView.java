/*
 * Stand-in for com.livechatinc.inappchat.ChatWindowView (LiveChat chat-window-android 2.x; the chat is a
 * hosted service that can't be had here): a plain FrameLayout that shows no chat page. It is set up and
 * initialised as the real view is, shows and hides itself through its visibility, and tells its events
 * listener when that changes. One extra member, marked "stand-in", lets a test deliver a chat message.
 */
package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.livechatinc.inappchat.models.NewMessageModel;

public class ChatWindowView extends FrameLayout {
    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

        boolean handleUri(Uri uri);
    }

    private ChatWindowConfiguration config;
    private ChatWindowEventsListener chatWindowListener;
    private boolean initialized;

    public ChatWindowView(Context context) {
        super(context);
    }

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpWindow(ChatWindowConfiguration config) {
        this.config = config;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.chatWindowListener = listener;
    }

    /** As the real view: needs a configuration, and may be called once. The hosted page counts as loaded. */
    public void initialize() {
        if (config == null) {
            throw new IllegalStateException("Config must be provided before initialization");
        }
        if (initialized) {
            throw new IllegalStateException("Chat Window already initialized");
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (chatWindowListener != null) {
            post(() -> chatWindowListener.onChatWindowVisibilityChanged(true));
        }
    }

    public void hideChatWindow() {
        post(() -> {
            setVisibility(GONE);
            if (chatWindowListener != null) {
                chatWindowListener.onChatWindowVisibilityChanged(false);
            }
        });
    }

    /** Hides the window if it is shown; returns whether it took the back press. */
    public boolean onBackPressed() {
        if (isShown()) {
            hideChatWindow();
            return true;
        }
        return false;
    }

    /** Stand-in (not in the real SDK): a message arrives from the chat, as an agent's reply would. */
    public void deliverNewMessage(NewMessageModel message) {
        if (chatWindowListener != null) {
            chatWindowListener.onNewMessage(message, isShown());
        }
    }
}
