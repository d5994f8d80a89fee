package com.ralvitec.jo.ws;

import com.ralvitec.jo.data.Session;

/**
 * WsManager — WebSocket connection state manager.
 *
 * Handles:
 *   - Connection state (connect, disconnect)
 *   - Reconnection limits with exponential backoff
 */
public class WsManager {

    private static WsManager instance;

    private static final String WS_URL_PRIMARY = "wss://ws.rideapp.example/v2/connect";
    private static final String WS_URL_FALLBACK = "wss://ws-backup.rideapp.example/connect";

    /**
     * Backoff starts at 1 s, doubles each call and is capped at 30 s.
     */
    private static final long RECONNECT_DELAY_MS = 1000;
    private static final long MAX_RECONNECT_DELAY_MS = 30000;
    private static final int MAX_RECONNECT_ATTEMPTS = 5;
    private static final long PING_INTERVAL_SEC = 25;
    private WsListener listener;
    private boolean isConnected = false;

    private int reconnectAttempts = 0;
    private long currentBackoff = RECONNECT_DELAY_MS;

    private WsManager() {}

    /**
     * Thread-safe singleton.
     */
    public static synchronized WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    /**
     * Marks the WebSocket as connected when an access token is present.
     */
    public void connect() {
        // Calling connect while connected does nothing.
        if (isConnected) return;

        String token = Session.getAccessToken();
        // Without a token the manager silently stays disconnected.
        if (token == null) return;

        buildConnectionUrl();

        // Connection established
        isConnected = true;
        // A successful connect clears the attempt count, so shouldReconnect() returns true again,
        // and the backoff starts over.
        reconnectAttempts = 0;
        currentBackoff = RECONNECT_DELAY_MS;
    }

    /**
     * Closes WebSocket connection.
     */
    public void disconnect() {
        // Reconnect attempts and the backoff are left unchanged.
        isConnected = false;
    }

    /**
     * Returns true if WebSocket is currently connected.
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Returns whether reconnection should be attempted.
     */
    public boolean shouldReconnect() {
        // At most MAX_RECONNECT_ATTEMPTS (5) reconnects are allowed before this returns false.
        return reconnectAttempts < MAX_RECONNECT_ATTEMPTS;
    }

    /**
     * Returns the next reconnect delay in ms (exponential backoff).
     */
    public long getNextReconnectDelay() {
        // The value doubles before it is returned, so the sequence is 2000, 4000, 8000, 16000,
        // then 30000 for every later call. Each delay is one reconnect attempt.
        reconnectAttempts++;
        currentBackoff = Math.min(currentBackoff * 2, MAX_RECONNECT_DELAY_MS);
        return currentBackoff;
    }

    /**
     * Sets the event listener.
     */
    public void setListener(WsListener listener) {
        this.listener = listener;
    }

    /**
     * Constructs the connection URL with auth params.
     */
    private String buildConnectionUrl() {
        String token = Session.getAccessToken();
        // A null token becomes an empty string, so the URL ends in "?token=".
        return WS_URL_PRIMARY + "?token=" + (token != null ? token : "");
    }
}
