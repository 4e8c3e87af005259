/*
 * Opens a long-polling SignalR connection to the broadcastHub hub, using the SignalR URL and auth
 * key from the logged-in user response held by the APIHandler singleton, and passes hub pushes on
 * to listeners. The constructor starts the connection at once. setGPSListener then registers the
 * join call and the gps and start handlers, so start events reach a StartListener only after
 * setGPSListener has run. Both listeners are read as each event arrives, so they may be set in
 * either order. stopHubConnection ends the connection.
 */
package com.pelritro.parent.model.signalr;

import com.pelritro.parent.model.api.APIHandler;

import com.github.signalr4j.client.ConnectionState;
import com.github.signalr4j.client.Credentials;
import com.github.signalr4j.client.ErrorCallback;
import com.github.signalr4j.client.LogLevel;
import com.github.signalr4j.client.Logger;
import com.github.signalr4j.client.Platform;
import com.github.signalr4j.client.http.Request;
import com.github.signalr4j.client.http.android.AndroidPlatformComponent;
import com.github.signalr4j.client.hubs.HubConnection;
import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.hubs.SubscriptionHandler1;
import com.github.signalr4j.client.transport.ClientTransport;
import com.github.signalr4j.client.transport.LongPollingTransport;

public class SignalRImpl {

    HubConnection hubConnection;

    HubProxy hubProxy;
    ClientTransport clientTransport;

    APIHandler api;

    public String hubId;


    private static String TAG = "SIGNALR";


    private GPSListener gpsListener;

    private StartListener startListener;


    private boolean isForTripGroup = false;

    /**
     * Requires APIHandler's loginUserResp to be non-null, since its signalRUrl and authKey are
     * both read here; isForTripGroup later decides which hub method is invoked on connect.
     */
    public SignalRImpl(String hubId, boolean isForTripGroup)
    {
        // The handler class provides the current login user response

        api = APIHandler.getSingletonInstance();
        this.hubId = hubId;


        // Discards every log message, so the library writes no log output.
        Logger logger = new Logger() {
            @Override
            public void log(String message, LogLevel level) {

            }
        };

        this.isForTripGroup = isForTripGroup;

        // Installs the Android HTTP component before any connection is built.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());


        String signalRUrl = api.loginUserResp.signalRUrl;
        // A null URL becomes an empty string before it is passed to HubConnection.
        if(signalRUrl == null)
        {
            signalRUrl = "";
        }


        // A null key becomes empty, so the query string is "token=" rather than "token=null".
        String authKey = api.loginUserResp.authKey;
        if(authKey == null)
        {
            authKey = "";
        }

        hubConnection = new HubConnection(signalRUrl, "token="+authKey, false, logger);

        // Reads authKey from the login response on every request, so a changed key is picked up
        // here, unlike the query string, which is fixed at construction.
        Credentials credentials = new Credentials() {
            @Override
            public void prepareRequest(Request request) {
                request.addHeader("Authorisation", api.loginUserResp.authKey);
            }
        };

        hubConnection.setCredentials(credentials);


        hubProxy = hubConnection.createHubProxy("broadcastHub");
        // Subscribes this object to the hub proxy before the connection starts.
        hubProxy.subscribe(this);


        clientTransport = new LongPollingTransport(hubConnection.getLogger());


        // Starts connecting at once, before any listener or connected callback has been
        // registered.
        hubConnection.start(clientTransport);

    }


    /**
     * Registers the on-connect hub call, an error callback and the gps and start handlers, and
     * runs on every setGPSListener call. With isForTripGroup true, appTripGroup is invoked with
     * hubId; otherwise appWatch is invoked.
     */
    private void setupHubConnection(final String hubId)
    {
        if(isForTripGroup)
        {
            hubConnection.connected(new Runnable() {
                @Override
                public void run() {
                    hubProxy.invoke("appTripGroup", hubId);
                }
            });
        }
        else
        {
            hubConnection.connected(new Runnable() {
                @Override
                public void run() {
                    hubProxy.invoke("appWatch", hubId);
                }
            });
        }


        hubConnection.error(new ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                String l = throwable.getLocalizedMessage();
                String m = throwable.getMessage();
                String s = throwable.toString();
            }
        });


        // Each gps payload is passed on as its toString text, and only when a GPSListener is set.
        hubProxy.on("gps", new SubscriptionHandler1<Object>() {
            @Override
            public void run(Object o) {
                String s1 = o.toString();
                String s2 = o.toString();
                String s3 = o.toString();

                if(gpsListener != null)
                {
                    gpsListener.onGPSReceived(o.toString());
                }
            }
        }, Object.class);

        // Start payloads reach startListener the same way; while no listener is set, they are
        // dropped.
        hubProxy.on("start", new SubscriptionHandler1<Object>() {
            @Override
            public void run(Object o) {
                String s1 = o.toString();

                if(startListener != null)
                {
                    startListener.onStartReceived(o.toString());
                }
            }
        }, Object.class);
    }



    /**
     * Stores the listener and then wires up the hub handlers, so this must be called before any
     * event, including start events, is delivered.
     */
    public void setGPSListener(GPSListener gpsListener)
    {
        this.gpsListener = gpsListener;

        setupHubConnection(this.hubId);
    }

    /**
     * Only stores the listener; the start handler it depends on is registered by setGPSListener.
     */
    public void setStartListener(StartListener startListener)
    {
        this.startListener = startListener;
    }


    /**
     * Stops any connection that is not already Disconnected, and any exception is
     * dropped.
     */
    public void stopHubConnection()
    {

        try
        {

            // Connecting and Reconnecting connections are stopped as well.
            if(hubConnection.getState().compareTo(ConnectionState.Disconnected) != 0)
            {
                hubConnection.stop();
            }
            else
            {
                String state = hubConnection.getState().name();

            }
        }
        catch (Exception e)
        {
        }
    }



    /**
     * Receives each gps push in its string form.
     */
    public interface GPSListener {
        void onGPSReceived(String obj);
    }

    public interface StartListener {
        void onStartReceived(String obj);
    }


}
