/*
 * Stand-in for the Android platform component of the SignalR Java client (signalr-client-sdk-android's
 * AndroidPlatformComponent, which is not served here), for signalr4j (com.github.signalr4j, real), which has
 * none. As the original does on current Android: signalr4j's default HTTP connection, OS name "android", no
 * proxy.
 */
package com.github.signalr4j.client.http.android;

import com.github.signalr4j.client.Logger;
import com.github.signalr4j.client.Platform;
import com.github.signalr4j.client.PlatformComponent;
import com.github.signalr4j.client.http.HttpConnection;

public class AndroidPlatformComponent implements PlatformComponent {
    @Override
    public HttpConnection createHttpConnection(Logger logger) {
        return Platform.createDefaultHttpConnection(logger);
    }

    @Override
    public String getOSName() {
        return "android";
    }

    @Override
    public boolean useProxy() {
        return false;
    }

    @Override
    public String getProxyHost() {
        return null;
    }

    @Override
    public int getProxyPort() {
        return -1;
    }
}
