/*
 * Stand-in for com.livechatinc.inappchat.ChatWindowConfiguration (LiveChat chat-window-android 2.x; the chat
 * is a hosted service that can't be had here): licence number, group id, visitor name and e-mail, and custom
 * parameters.
 */
package com.livechatinc.inappchat;

import java.io.Serializable;
import java.util.HashMap;

public class ChatWindowConfiguration implements Serializable {
    private final String licenceNumber;
    private final String groupId;
    private final String visitorName;
    private final String visitorEmail;
    private final HashMap<String, String> customVariables;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName, String visitorEmail,
                                   HashMap<String, String> customVariables) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customVariables = customVariables;
    }
}
