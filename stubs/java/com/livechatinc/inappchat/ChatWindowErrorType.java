/*
 * Stand-in for com.livechatinc.inappchat.ChatWindowErrorType (LiveChat chat-window-android 2.x; the chat is a
 * hosted service that can't be had here).
 */
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    Console,
    WebViewClient,
    InitialConfiguration
}
