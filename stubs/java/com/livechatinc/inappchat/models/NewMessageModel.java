/*
 * Stand-in for com.livechatinc.inappchat.models.NewMessageModel (LiveChat chat-window-android 2.x; the chat is
 * a hosted service that can't be had here): a message from the chat, passed to the events listener. The app
 * reads nothing from it.
 */
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
