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

    public static class Builder {
        private String licenceNumber;
        private String groupId;
        private String visitorName;
        private String visitorEmail;
        private HashMap<String, String> customVariables;

        public ChatWindowConfiguration build() {
            if (licenceNumber == null) {
                throw new IllegalStateException("Licence Number cannot be null");
            }
            return new ChatWindowConfiguration(licenceNumber, groupId, visitorName, visitorEmail, customVariables);
        }

        public Builder setLicenceNumber(String licenceNumber) {
            this.licenceNumber = licenceNumber;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setVisitorName(String visitorName) {
            this.visitorName = visitorName;
            return this;
        }

        public Builder setVisitorEmail(String visitorEmail) {
            this.visitorEmail = visitorEmail;
            return this;
        }

        public Builder setCustomParams(HashMap<String, String> customVariables) {
            this.customVariables = customVariables;
            return this;
        }
    }
}
